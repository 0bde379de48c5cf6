/*
 * Drives the forgot-password dialog: it restores the email from saved state or arguments, and
 * wires the view's exit, reset-submit and login streams into rxSubs. On submit it shows loading
 * and calls UserService.forgotPassword. Both callback outcomes are posted through handler before
 * touching the view, and they end in either a success message or showErrorMessage. onSaveState
 * writes the current email back under the same key that onLink reads, so the field survives
 * recreation.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.os.Bundle
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.model.CosmosUserResetPassword
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.business.UserService
import com.valdatia.timesmedia.valdatia.ui.vu.ForgotPasswordVu
import com.valdatia.timesmedia.valdatia.utils.ErrorUtils
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import timber.log.Timber

class ForgotPasswordPresenter(
        kodein: Kodein = App.kodein
                    ) : BasePresenter<ForgotPasswordVu>(), KodeinAware by kodein {

    private val userService: UserService by instance()

    /**
     * Email taken from saved state or arguments in onLink; it is used as a fallback in onSaveState
     * when the view cannot supply one.
     */
    private var argEmail: String? = null

    override fun onLink(vu: ForgotPasswordVu, inState: Bundle?, args: Bundle) {
        super.onLink(vu, inState, args)

        // Saved state wins over arguments, so an email the user edited before recreation is
        // restored instead of the one originally passed in.
        argEmail = inState?.getString(KEY_EMAIL_ARG) ?: args.getString(KEY_EMAIL_ARG)

        rxSubs.add(vu.onExitButtonClicked
                .subscribe {
                    Timber.d("clicked exit button")

                    vu.dismiss()
                })

        rxSubs.add(vu.onResetSubmit
                .subscribe({data ->
                    Timber.d("onResetSubmit $data")
                    // The vu parameter is shadowed here, so the presenter's own nullable vu is
                    // used; the callback may fire after unlinking.
                    this@ForgotPasswordPresenter.vu?.showLoading()
                    userService.forgotPassword(data.email, object : AsyncResponse<CosmosUserResetPassword>{

                        override fun onSuccess(result: CosmosUserResetPassword?) {
                            // The view updates are posted through handler rather than run directly
                            // inside the service callback.
                            handler.post {
                                this@ForgotPasswordPresenter.vu?.hideLoading()

                                // A null result counts as success: null shows the success message,
                                // and only a non-null result with success false goes to the error
                                // path.
                                if (result != null && !result.success) {
                                    showErrorMessage(result.code, result.error)
                                }
                                else {
                                    this@ForgotPasswordPresenter.vu?.showMessage(R.string.forgot_password_success_msg)
                                }
                            }
                        }

                        override fun onFail(error: CosmosError) {
                            handler.post {
                                this@ForgotPasswordPresenter.vu?.hideLoading()
                                showErrorMessage(error.code, error.error)
                            }
                        }
                    })
                },
                        { t -> Timber.e(t, "onResetSubmit failed")}))

        rxSubs.add(vu.onLoginClicked
                .subscribe({vu.gotoLogin()},
                           {e -> Timber.e(e, "onLoginClicked failed")}))

        // The prefill happens only when firstLink is set, so a later link does not overwrite text
        // already in the field.
        if (firstLink) {
            argEmail?.let {
                vu.setInputEmail(it)
            }
        }
    }

    internal fun showErrorMessage(code: Int?, msg: String?) {
        vu?.let {
            // Only CODE_USER_NOT_EXIST gets its own message; every other code, including null,
            // shows the incorrect-email message.
            when (code) {
                ErrorUtils.CODE_USER_NOT_EXIST -> it.showMessage(R.string.msg_forgot_password_user_not_exist)
                else -> it.showMessage(R.string.msg_forgot_pwd_incorrect_email)
            }
        }
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        // The live input is preferred; if the view is gone or returns null, the email from onLink
        // is saved instead.
        val email = vu?.inputEmail ?: argEmail
        email?.let {
            outState.putString(KEY_EMAIL_ARG, it)
        }
    }

    companion object {
        private const val KEY_EMAIL_ARG = "email_key"
    }
}
