/*
 * Each call searches itemView's tree for the summary image, returning null when that id is absent.
 */
package com.galravan.sdk.ui.viewholder

import android.view.View
import android.widget.ImageView
import com.galravan.sdk.ui.R

/**
 * Lazy lookup for image view.
 */
internal class ArticleSummaryHolderImageViewClosure2(private val itemView: View) : () -> ImageView? {
    override operator fun invoke(): ImageView? = itemView.findViewById(R.id.summary_image)
}
