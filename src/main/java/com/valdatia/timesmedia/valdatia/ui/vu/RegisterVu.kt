/*
 * Builds the registration screen: it binds the layout, reads an optional publication extra from
 * the launching intent, and exposes click and editor-action streams for a presenter to subscribe
 * to. The keyboard Done action and the send button feed one stream of RegisterData. That stream
 * hides the keyboard and passes on only input that the email rule accepts.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.galravan.sdk.ui.utils.UiUtils
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.data.model.RegisterData
import com.valdatia.timesmedia.valdatia.databinding.VuRegisterBinding
import com.valdatia.timesmedia.valdatia.ui.activity.LoginActivity
import com.valdatia.timesmedia.valdatia.utils.AuthUtils
import com.thedeadpixelsociety.passport.Rules
import com.thedeadpixelsociety.passport.passport
import com.thedeadpixelsociety.passport.validators.TextInputLayoutValidator
import io.chthonic.mythos.mvp.FragmentWrapper
import timber.log.Timber

class RegisterVu(inflater: LayoutInflater, activity: Activity, fragmentWrapper: FragmentWrapper?, parentView: ViewGroup?) : BaseVu(inflater, activity, fragmentWrapper, parentView) {

    private val binding = VuRegisterBinding.bind(rootView)
    var publication: String? = null

    public override fun getRootViewLayoutId() = R.layout.vu_register

    override fun onCreate() {
        super.onCreate()
        val bundle = activity.intent.extras
        // Assigns only when the extra is present, so a missing key leaves publication null.
        if (bundle?.getString("publication_key") != null) {
            publication = bundle.getString("publication_key")
        }
    }

    fun setClickableSubscriptionLink() {
        UiUtils.makeTextViewLinksClickable(binding.registerText2)
    }

    fun dismiss() {
        activity.finish()
    }

    private fun hideKeyboard() {
        // The check matters because this runs from a posted runnable, which may execute after the
        // view is destroyed.
        if(!destroyed) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(rootView.windowToken, 0)
        }
    }

    fun gotoLogin() {
        // Reads inputEmail before dismiss, so the typed address (or null if the field is blank) is
        // passed to the login screen.
        AuthUtils.gotoAuth(activity, LoginActivity::class.java, inputEmail)
        dismiss()
    }

    /**
     * Lazy, so the rule is attached to the email layout on first use rather than at construction.
     */
    private val validator by lazy {
        passport {
            with(binding.registerAuthEmailLayout, TextInputLayoutValidator()) {
                rule(Rules.emailRequired)
            }
        }
    }

    val onSendSubmit by lazy {
        RxTextView.editorActionEvents(binding.registerAuthEmail).filter { event ->
            Timber.d("editorActionEvents: actionId = ${event.actionId()}")
            event.actionId() == EditorInfo.IME_ACTION_DONE
        }.map { event ->
            Timber.d("map: $event")
            val email = binding.registerAuthEmail.text.toString()
            RegisterData(email)
        }.mergeWith(RxView.clicks(binding.authSend).map {
            val email = binding.registerAuthEmail.text.toString()
            RegisterData(email)
        }).filter {
            // hide the keyboard on every submit, only pass on valid input
            rootView.post {
                hideKeyboard()
            }
            validator.validate(activity)
        }
    }

    val onExitButtonClicked by lazy { RxView.clicks(binding.registerExitImagView) }
    val onLoginClicked by lazy { RxView.clicks(binding.registerSigninText) }
    val onTermsClicked by lazy { RxView.clicks(binding.registerTerms) }
    val onPrivacyClicked by lazy { RxView.clicks(binding.registerPrivacy) }

    var inputEmail: String?
        get() = binding.registerAuthEmail.text.toString().let { if(it.isEmpty()) null else it }
        set(nuEmail) {
            if(nuEmail != null) {
                binding.registerAuthEmail.setText(nuEmail)
                binding.registerAuthEmail.setSelection(binding.registerAuthEmail.text?.length ?: 0)
            }
        }

}
