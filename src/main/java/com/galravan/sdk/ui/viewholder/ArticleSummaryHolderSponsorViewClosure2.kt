/*
 * Each call searches itemView's tree for the sponsored label image, returning null when the layout
 * lacks that id.
 */
package com.galravan.sdk.ui.viewholder

import android.view.View
import android.widget.ImageView
import com.galravan.sdk.ui.R

/**
 * Lazy provider for sponsor view.
 */
internal class ArticleSummaryHolderSponsorViewClosure2(private val itemView: View) : () -> ImageView? {
    override operator fun invoke(): ImageView? = itemView.findViewById(R.id.sponsored_label)
}
