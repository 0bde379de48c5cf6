/*
 * Builds the forgot-password screen's view layer: it binds the layout, offers lazily created Rx
 * streams for reset submissions, exit clicks and sign-in clicks, and has helpers to read or
 * prefill the email field and leave the screen. A submission comes from either the keyboard's Done
 * action or the reset button. Each one becomes a ForgotPasswordData holding the current email text
 * and is passed on only once the email rule validates.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.data.model.ForgotPasswordData
import com.valdatia.timesmedia.valdatia.databinding.VuForgotPasswordBinding
import com.valdatia.timesmedia.valdatia.ui.activity.LoginActivity
import com.valdatia.timesmedia.valdatia.utils.AuthUtils
import com.thedeadpixelsociety.passport.Passport
import com.thedeadpixelsociety.passport.Rules
import com.thedeadpixelsociety.passport.passport
import com.thedeadpixelsociety.passport.validators.TextInputLayoutValidator
import io.chthonic.mythos.mvp.FragmentWrapper
import timber.log.Timber

class ForgotPasswordVu(layoutInflater: LayoutInflater, activity: Activity, fragmentWrapper: FragmentWrapper?, parent: ViewGroup?):
    BaseVu(layoutInflater, activity, fragmentWrapper, parent){

    val binding = VuForgotPasswordBinding.bind(rootView)

    /**
     * Created on first use, so the rule is set up the first time a submission is checked; it
     * checks only the email layout, against Rules.emailRequired.
     */
    internal val validator: Passport by lazy {
        passport {
            with(binding.forgotPasswordAuthEmailLayout, TextInputLayoutValidator()) { rule(Rules.emailRequired) }
        }
    }

    val onResetSubmit by lazy {
        RxTextView.editorActionEvents(binding.forgotPasswordAuthEmail)
                .filter {
                    it.apply {
                        Timber.d("editorActionEvents: actionId = ${actionId()}")
                    }.actionId() == EditorInfo.IME_ACTION_DONE
                }
                .map {
                    Timber.d("map: $it")
                    ForgotPasswordData(binding.forgotPasswordAuthEmail.text.toString())
                }
                .mergeWith(RxView.clicks(binding.resetBtn).map { ForgotPasswordData(binding.forgotPasswordAuthEmail.text.toString()) })
                .filter {
                    // hide the keyboard, then only pass on submissions that validate
                    rootView.post { hideKeyboard() }
                    validator.validate(activity)
                }
    }

    val onExitButtonClicked by lazy {
        RxView.clicks(binding.forgotPasswordScreenExitImagView)
    }

    val onLoginClicked by lazy {
        RxView.clicks(binding.forgotPasswordSigninView)
    }

    private val logoView by lazy { binding.forgotPasswordScreenLogo }

    // null when the field is empty
    val inputEmail
        get() = with(binding.forgotPasswordAuthEmail.text.toString()) {
            if (isEmpty()) null
            else this
        }

    fun setInputEmail(nuEmail: String?){
        nuEmail?.let {
            binding.forgotPasswordAuthEmail.setText(nuEmail)
            binding.forgotPasswordAuthEmail.setSelection(binding.forgotPasswordAuthEmail.text?.length ?: 0)
        }

    }

    override fun onCreate() {
        super.onCreate()

        if (pubUi.live) {
            logoView.setImageResource(R.drawable.ic_sl_logo_red)
        } else {
            logoView.setImageResource(R.drawable.ic_sw_logo_red)
        }

    }

    fun dismiss(){
        activity.finish()
    }

    internal fun hideKeyboard(){
        // A posted hide can arrive after teardown, so it returns early then.
        if(destroyed) return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    fun gotoLogin() {
        // Hands over the current email, null when the field is empty, then finishes this activity.
        AuthUtils.gotoAuth(activity, LoginActivity::class.java, inputEmail)
        dismiss()
    }

    override fun getRootViewLayoutId(): Int = R.layout.vu_forgot_password
}
