/*
 * Each call searches itemView's tree for the summary background view again; no result is cached.
 */
package com.galravan.sdk.ui.viewholder

import android.view.View
import com.galravan.sdk.ui.R

/**
 * Lazy lookup for background view.
 */
internal class ArticleSummaryHolderBackgroundViewClosure2(private val itemView: View) : () -> View {
    override operator fun invoke(): View =
        itemView.findViewById(R.id.article_summary_background_view)
}
