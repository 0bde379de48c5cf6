/*
 * A forgot-password screen built on MVPActivity. createMVPDispatcher pairs a lazily cached
 * ForgotPasswordPresenter with a ForgotPasswordVu under one fixed id. Every resume reports the
 * screen name through the base screen publisher.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.ui.presenter.ForgotPasswordPresenter
import com.valdatia.timesmedia.valdatia.ui.presenter.PresenterCacheLazy
import com.valdatia.timesmedia.valdatia.ui.vu.ForgotPasswordVu
import io.chthonic.mythos.mvp.MVPDispatcher

class ForgotPasswordActivity : MVPActivity<ForgotPasswordPresenter, ForgotPasswordVu>() {
    companion object {
        /**
         * The hash code of the companion object, computed once per process, so the id can differ
         * between processes.
         */
        private val MVP_UID: Int by lazy { hashCode() }
    }

    override fun createMVPDispatcher() = MVPDispatcher(
            MVP_UID,
            PresenterCacheLazy({ ForgotPasswordPresenter() }),
            ::ForgotPasswordVu
    )

    override fun onResume() {
        super.onResume()
        // This must come after super.onResume, which subscribes to the publisher; an earlier
        // emission would be dropped.
        evtScreenPublisher.onNext(getString(R.string.forgot_password))
    }
}
