/*
 * Each call searches itemView's tree for the divider line, returning null when it is absent.
 */
package com.galravan.sdk.ui.viewholder

import android.view.View
import com.galravan.sdk.ui.R

/**
 * Lazy lookup for divider line.
 */
internal class ArticleSummaryHolderDividerLineClosure2(private val itemView: View) : () -> View? {
    override operator fun invoke(): View? = itemView.findViewById(R.id.hr_line)
}
