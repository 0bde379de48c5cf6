/*
 * Each call searches itemView's tree for the free label image, giving null when the layout has no
 * such id.
 */
package com.galravan.sdk.ui.viewholder

import android.view.View
import android.widget.ImageView
import com.galravan.sdk.ui.R

/**
 * Lazy lookup for free label view.
 */
internal class ArticleSummaryHolderFreeLabelViewClosure2(private val itemView: View) : () -> ImageView? {
    override operator fun invoke(): ImageView? = itemView.findViewById<ImageView?>(R.id.summary_free_label)
}
