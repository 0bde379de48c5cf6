/*
 * Registration screen whose presenter and view are created through an MVP dispatcher keyed by a
 * per-class id; on each resume it publishes the register screen title to evtScreenPublisher.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.ui.presenter.PresenterCacheLazy
import com.valdatia.timesmedia.valdatia.ui.presenter.RegisterPresenter
import com.valdatia.timesmedia.valdatia.ui.vu.RegisterVu

import io.chthonic.mythos.mvp.MVPDispatcher

class RegisterActivity : MVPActivity<RegisterPresenter, RegisterVu>() {
    companion object {
        /**
         * Fixed after first access and taken from this companion object's hash code.
         */
        private val MVP_UID: Int by lazy { hashCode() }
    }

    override fun createMVPDispatcher(): MVPDispatcher<RegisterPresenter, RegisterVu> =
            MVPDispatcher(MVP_UID,
                    PresenterCacheLazy {
                        RegisterPresenter()
                    },
                    ::RegisterVu
            )

    override fun onResume() {
        super.onResume()
        evtScreenPublisher.onNext(getString(R.string.register_screen_title))
    }
}
