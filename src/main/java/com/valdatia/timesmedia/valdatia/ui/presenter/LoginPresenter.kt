/*
 * Drives the login screen: onLink subscribes to the view's exit, sign-in, register and
 * forgot-password streams and adds each subscription to rxSubs. Sign-in calls UserService.login,
 * then posts the result through handler to hide the spinner and either dismiss the screen or show
 * an error. The entered email is kept in argEmail across unlink and is written under EMAIL_KEY
 * when state is saved.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.os.Bundle
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosAccessToken
import com.galravan.sdk.core.model.CosmosError
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.business.UserService
import com.valdatia.timesmedia.valdatia.ui.vu.LoginVu
import com.valdatia.timesmedia.valdatia.utils.ErrorUtils
import io.reactivex.rxkotlin.plusAssign
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import timber.log.Timber

class LoginPresenter(kodein: Kodein = App.kodein) : BasePresenter<LoginVu>() {

    /**
     * Resolved lazily from the Kodein container given to the constructor, so a caller can pass a
     * container other than App.kodein.
     */
    private val userService : UserService by kodein.instance()

    /**
     * Set from saved state or arguments in onLink, and refreshed from the view's input on unlink.
     */
    private var argEmail : String? = null

    override fun onLink(vu: LoginVu, inState : Bundle?, args: Bundle) {
        super.onLink(vu, inState, args)
        // Saved state takes precedence over the arguments, so an email typed before recreation
        // replaces the one first passed in.
        argEmail = inState?.getString(EMAIL_KEY) ?: args.getString(EMAIL_KEY)
        rxSubs += vu.onExitButtonClicked.subscribe { Timber.d("clicked exit button"); vu.dismiss() }
        rxSubs += vu.onSigninSubmit.subscribe({
            data ->
            Timber.d("onSignInSubmit $data")
            this.vu?.showLoading()
            userService.login(data.email, data.password, object: AsyncResponse<CosmosAccessToken> {
                override fun onSuccess(result: CosmosAccessToken?) {

                    Timber.d(result.toString(), "Successful Login")
                    // The view is updated only inside handler.post; on success the spinner is
                    // hidden and the screen closed.
                    handler.post {
                        vu.hideLoading()
                        vu.dismiss()
                    }
                }

                override fun onFail(error: CosmosError) {
                    Timber.w("onSignInSubmit failed: $error")
                    handler.post {
                        // 220: wrong password, 10: account does not exist
                        when(error.code) {
                            // Two known codes get their own messages; any other code gets a
                            // generic message with the error text appended after a space, or
                            // nothing if that text is empty.
                            ErrorUtils.CODE_PASSWORD_INVALID -> vu.showMessage(R.string.msg_signin_invalid_password)
                            ErrorUtils.CODE_USER_NOT_EXIST -> vu.showMessage(R.string.msg_signin_user_not_exist)
                            else -> vu.showMessage(R.string.msg_signed_in_fail, if (error.error.length > 0) " ${error.error}" else "")
                        }
                        vu.hideLoading()
                    }
                }

            })
        }, {
            // Only errors in the sign-in stream itself land here; login failures arrive through
            // onFail.
            t -> Timber.e(t, "onSignInSubmit failed")
        })

        rxSubs += vu.onRegisterClicked.subscribe({ vu.gotoRegister() }, {e -> Timber.e(e, "onRegisterClicked failed") })
        rxSubs += vu.onForgotClicked.subscribe({ vu.gotoForgotPassword() }, {e -> Timber.e(e, "gotoForgotPassword failed") })

        // Prefills only when firstLink is set, so a later link leaves the input field as it is.
        if (firstLink) {
            argEmail?.let {
                vu.inputEmail = it
            }

        }


    }

    override fun onUnlink() {
        // Read before super.onUnlink, so a later onSaveState without a view still has the typed
        // email.
        argEmail = vu?.inputEmail
        super.onUnlink()
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        // The live input wins; otherwise argEmail is used, and when both are null no key is
        // written.
        val email = vu?.inputEmail ?: argEmail
        if (email != null)
            outState.putString(EMAIL_KEY, email)

    }

    companion object {
        private val EMAIL_KEY: String = "email_key"
    }

}
