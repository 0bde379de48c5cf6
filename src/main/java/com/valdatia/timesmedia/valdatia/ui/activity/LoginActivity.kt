/*
 * Shows the sign-in screen through an MVP dispatcher that pairs a LoginPresenter with a LoginVu.
 * It also reads an optional publication value from the launching intent, sets a theme before the
 * base onCreate runs, and publishes the screen title each time the screen resumes.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import android.os.Bundle

import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.ui.presenter.LoginPresenter
import com.valdatia.timesmedia.valdatia.ui.presenter.PresenterCacheLazy
import com.valdatia.timesmedia.valdatia.ui.vu.LoginVu

import io.chthonic.mythos.mvp.MVPDispatcher

class LoginActivity : MVPActivity<LoginPresenter, LoginVu>() {

    override fun createMVPDispatcher() = MVPDispatcher<LoginPresenter, LoginVu>(
            MVP_UID,
            PresenterCacheLazy { LoginPresenter() },
            ::LoginVu
    )

    private var publication: String? = null
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so subscribers get the sign-in title again when the user returns
        // to this screen.
        evtScreenPublisher.onNext(getString(R.string.signin))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras
        if (extras != null) {
            // If there are no extras or no "publication_key" string, publication stays null.
            if (extras.getString("publication_key") != null) {
                publication = extras.getString("publication_key")
            }
        }

        // The theme is set before super.onCreate so that it applies to views the base class
        // inflates.
        setTheme(R.style.AppTheme_Live)
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * The companion object's hash code is computed once, so every instance of this activity
         * passes the same id.
         */
        private val MVP_UID: Int by lazy { LoginActivity.hashCode() }
    }
}
