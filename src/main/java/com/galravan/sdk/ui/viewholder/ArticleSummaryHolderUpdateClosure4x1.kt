/*
 * Wraps one UiUtils cut-off adjustment of the given TextView in a Runnable, so it can run later.
 */
package com.galravan.sdk.ui.viewholder

import android.widget.TextView
import com.galravan.sdk.ui.utils.UiUtils

/**
 * Text updating runnable.
 */
internal class ArticleSummaryHolderUpdateClosure4x1(private val textView: TextView) : Runnable {
    override fun run() {
        UiUtils.fixFixedSizeTextViewTextCutOff(textView)
    }
}
