/*
 * Presents the registration screen: onLink wires the RegisterVu event streams into rxSubs, sends
 * the entered email to UserService.createUser and shows the outcome on the view. The typed email
 * is kept under "email_key" across unlink and saved state, and restored on the next link. The
 * terms and privacy links open a hidden-article activity with a slug.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.app.Activity
import android.os.Bundle

import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosCreateUserResponse
import com.galravan.sdk.core.model.CosmosError
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.business.UserService
import com.valdatia.timesmedia.valdatia.ui.activity.CoreFragmentContainerActivity
import com.valdatia.timesmedia.valdatia.ui.vu.RegisterVu
import com.valdatia.timesmedia.valdatia.utils.ErrorUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import timber.log.Timber

class RegisterPresenter(kodein: Kodein = App.Companion.kodein) : BasePresenter<RegisterVu>() {

    /**
     * Resolved from the given Kodein container on first use.
     */
    private val userService: UserService by kodein.instance()

    /**
     * Email carried between links, from saved state, arguments or the last linked view.
     */
    private var argEmail: String? = null

    override fun onLink(vu: RegisterVu, inState: Bundle?, args: Bundle) {
        super.onLink(vu, inState, args)

        // Saved state wins over the arguments, so a restored screen keeps what was typed rather
        // than the initial email.
        argEmail = inState?.getString("email_key") ?: args.getString("email_key")

        rxSubs += vu.onExitButtonClicked.subscribe {
            Timber.d("clicked exit button")
            vu.dismiss()
        }

        rxSubs += vu.onSendSubmit.subscribe({ registerData ->
            Timber.d("onSendSubmit $registerData")

            // The presenter's nullable vu property is used here, while the callbacks below use the
            // vu passed to onLink.
            this@RegisterPresenter.vu?.showLoading()

            userService.createUser(registerData.email,
                    object : AsyncResponse<CosmosCreateUserResponse> {
                        override fun onSuccess(response: CosmosCreateUserResponse?) {
                            if (response != null) {
                                // View updates from the async callback go through handler.post
                                // instead of running inside the callback.
                                handler.post {
                                    vu.hideLoading()
                                    vu.showMessage(R.string.register_verify_email)
                                }
                            }
                        }

                        override fun onFail(error: CosmosError) {
                            handler.post {
                                vu.hideLoading()
                                // Two known error codes map to string resources, and any other
                                // code shows the raw error text.
                                when (error.code) {
                                    ErrorUtils.CODE_USER_EXISTS -> vu.showMessage(
                                            R.string.msg_registration_duplicate_email)
                                    ErrorUtils.CODE_USER_NOT_EXIST -> vu.showMessage(
                                            R.string.msg_signin_user_not_exist)
                                    else -> vu.showMessage("create user fail for error ${error.error}")
                                }
                            }
                        }
                    })
        }, { Timber.e(it, "onSendSubmit failed") }) // triggers when vu.onSendSubmit calls onError

        // Navigation handlers are moved to the main thread with observeOn before they touch the
        // activity.
        rxSubs += vu.onLoginClicked.observeOn(AndroidSchedulers.mainThread()).subscribe({ vu.gotoLogin() }, { Timber.e(it, "onLoginClicked failed") })
        rxSubs += vu.onTermsClicked.observeOn(AndroidSchedulers.mainThread()).subscribe({ goToInfoArticle("terms") }, { Timber.e(it, "OnTermsAncConditionsClicked Failed") })
        rxSubs += vu.onPrivacyClicked.observeOn(AndroidSchedulers.mainThread()).subscribe({ goToInfoArticle("privacy-policy") }, { Timber.e(it, "OnTermsAncConditionsClicked Failed") })

        // Prefills only when firstLink is set and an email was found.
        if (firstLink && argEmail != null) {
            vu.inputEmail = argEmail!!
        }

        vu.setClickableSubscriptionLink()
    }

    override fun onUnlink() {
        // Copied before super.onUnlink runs, so the email typed so far feeds the next onLink.
        argEmail = vu?.inputEmail
        super.onUnlink()
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        // Falls back to argEmail when no view is linked, and writes nothing if both are null,
        // leaving onLink to read the arguments.
        val email = vu?.inputEmail ?: argEmail
        if (email != null) outState.putString("email_key", email)
    }

    fun goToInfoArticle(infoArticleSlug: String) {
        // The slug goes under "slug_key", for example "terms" or "privacy-policy".
        val intent = CoreFragmentContainerActivity.gotoHiddenArticle(vu?.activity as Activity)
        val bundle = Bundle()
        bundle.putString("slug_key", infoArticleSlug)
        intent.putExtras(bundle)
        vu?.activity?.startActivity(intent)
    }

}
