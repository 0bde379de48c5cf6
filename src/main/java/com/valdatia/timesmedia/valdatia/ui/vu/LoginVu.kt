/*
 * Builds the sign-in screen and exposes its user actions as RxJava streams for a presenter to
 * subscribe to. A submission comes from either the keyboard's Done action on the password field or
 * the submit button. It hides the keyboard, and it passes on only if validation succeeds. onCreate
 * reads the publication from the launching intent, and gotoRegister forwards it together with any
 * typed email. Both navigation methods then finish this activity.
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
import com.valdatia.timesmedia.valdatia.data.model.SigninData
import com.valdatia.timesmedia.valdatia.databinding.VuLoginBinding
import com.valdatia.timesmedia.valdatia.ui.activity.ForgotPasswordActivity
import com.valdatia.timesmedia.valdatia.ui.activity.RegisterActivity
import com.valdatia.timesmedia.valdatia.utils.AuthUtils
import com.thedeadpixelsociety.passport.Passport
import com.thedeadpixelsociety.passport.Rules
import com.thedeadpixelsociety.passport.passport
import com.thedeadpixelsociety.passport.validators.TextInputLayoutValidator
import io.chthonic.mythos.mvp.FragmentWrapper
import io.reactivex.Observable
import timber.log.Timber

/**
 * This view represents the sign-in UI.
 *
 */
class LoginVu(
    inflater: LayoutInflater,
    activity: Activity,
    fragmentWrapper: FragmentWrapper?,
    parentView: ViewGroup?) : BaseVu(inflater, activity, fragmentWrapper, parentView) {
    override fun getRootViewLayoutId(): Int = R.layout.vu_login

    /**
     * Runs during construction, after the BaseVu constructor has finished.
     */
    internal val binding = VuLoginBinding.bind(rootView)

    /**
     * Built lazily on the first validate call, so errors appear on each field's TextInputLayout.
     */
    internal val validator: Passport by lazy {
        passport {
            with(binding.authEmailLayout, TextInputLayoutValidator()) { rule(Rules.emailRequired) }
            with(binding.authPasswordLayout, TextInputLayoutValidator()) { rule(Rules.required) }
        }
    }

    /**
     * Both sources map to a SigninData snapshot of the two fields at the moment of the event.
     */
    val onSigninSubmit: Observable<SigninData> by lazy {
        RxTextView.editorActionEvents(binding.authPassword)
                .filter { actionEvt ->
                    Timber.d("editorActionEvents: actionId = ${actionEvt.actionId()}")
                    actionEvt.actionId() == EditorInfo.IME_ACTION_DONE }
                .map {
                    Timber.d("map: $it")
                    SigninData(binding.authEmail.text.toString(),binding.authPassword.text.toString())
                }
                .mergeWith(RxView.clicks(binding.authSubmit).map { SigninData(binding.authEmail.text.toString(),binding.authPassword.text.toString()) })
                .filter { rootView.post({hideKeyboard()}); validator.validate(activity) }
    }

    val onExitButtonClicked: Observable<Any> by lazy {
        RxView.clicks(binding.exitImagView)
    }

    val onRegisterClicked: Observable<Any> by lazy {
        RxView.clicks(binding.registerView)
    }

    val onForgotClicked: Observable<Any> by lazy {
        RxView.clicks(binding.forgotPasswordView)
    }

    var publication: String? = null
    var inputEmail: String?
        get() {
            val email = binding.authEmail.text.toString()
            // An empty field reads as null, so navigation passes null rather than an empty string.
            return if (email.length == 0) null else email
        }
        set(nuEmail) {
            // Assigning null leaves the field untouched. Otherwise the cursor is moved to the end
            // of the new text.
            if (nuEmail != null) {
                binding.authEmail.setText(nuEmail)
                binding.authEmail.setSelection(binding.authEmail.text?.length ?: 0)
            }
        }

    override fun onCreate() {
        super.onCreate()

        val intent = activity.intent
        val extras = intent.extras
        // The value is only overwritten when the extra is present, so an earlier value survives
        // otherwise.
        if (extras?.getString("publication_key") != null) {
            publication = extras.getString("publication_key")
        }
    }

    /**
     * With the default false, the activity finishes with RESULT_CANCELED.
     */
    fun dismiss(success: Boolean = false) {
        activity.setResult(if(success){Activity.RESULT_OK}else{Activity.RESULT_CANCELED})
        activity.finish()
    }

    fun gotoForgotPassword() {
        AuthUtils.gotoAuth(activity, ForgotPasswordActivity::class.java, inputEmail)
        dismiss()
    }

    fun gotoRegister() {
        AuthUtils.gotoAuth(activity, RegisterActivity::class.java, inputEmail, publication)
        dismiss()
    }

    internal fun hideKeyboard() {
        // The posted hide may run after teardown, so it is skipped once the view is destroyed.
        if (!destroyed) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(rootView.windowToken, 0)
        }
    }
}
