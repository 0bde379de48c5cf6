/*
 * Each call searches itemView's tree for the content type icon view, returning null when the
 * layout lacks it.
 */
package com.galravan.sdk.ui.viewholder

import android.view.View
import android.widget.ImageView
import com.galravan.sdk.ui.R

/**
 * Lazy lookup for premium icon.
 */
internal class ArticleSummaryHolderPremiumIconClosure2(private val itemView: View) : () -> ImageView? {
    override operator fun invoke(): ImageView? = itemView.findViewById(R.id.content_type_icon)
}
