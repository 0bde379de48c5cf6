/*
 * Each call searches itemView's tree again for the summary click view, without caching.
 */
package com.galravan.sdk.ui.viewholder

import android.view.View
import com.galravan.sdk.ui.R

/**
 * Lazy lookup for click view.
 */
internal class ArticleSummaryHolderClickViewClosure2(private val itemView: View) : () -> View {
    override operator fun invoke(): View = itemView.findViewById(R.id.summary_click)
}
