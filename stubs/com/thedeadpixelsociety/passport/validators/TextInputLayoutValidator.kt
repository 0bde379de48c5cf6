// Replacement for com.thedeadpixelsociety.passport (not served by the registries): only the members this project calls.
package com.thedeadpixelsociety.passport.validators

import com.google.android.material.textfield.TextInputLayout

/**
 * Validates the text of a [TextInputLayout]'s EditText; a failing rule's message is shown as the layout's error
 * (setError / isErrorEnabled), and the error is cleared when the text passes.
 */
class TextInputLayoutValidator : ViewValidator<TextInputLayout, String?>() {

    override fun getValue(view: TextInputLayout): String? = view.editText?.text?.toString()

    override fun onFail(view: TextInputLayout, message: String?) {
        view.isErrorEnabled = true
        view.error = if (message.isNullOrEmpty()) DEFAULT_ERROR else message
    }

    override fun onPass(view: TextInputLayout) {
        view.error = null
        view.isErrorEnabled = false
    }

    private companion object {
        const val DEFAULT_ERROR = "Invalid value."
    }
}
