package com.galravan.sdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView

class SelectableTextView: AppCompatTextView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // A new press while text is selected resets the text, which clears the selection, so the
        // touch starts from no selection.
        if (selectionStart != selectionEnd && event?.actionMasked == MotionEvent.ACTION_DOWN) {
            text.also { // save text to reapply it later
                text = null // text (null) has to differ from the current text
                text = it
            }
        }

        return super.dispatchTouchEvent(event)
    }
}
