/*
 * Each call searches itemView's tree for the bottom ad container, returning null when the layout
 * lacks that id.
 */
package com.galravan.sdk.ui.viewholder

import android.view.View
import android.widget.FrameLayout
import com.galravan.sdk.ui.R

/**
 * Lazy lookup for bottom ad container.
 */
internal class ArticleSummaryHolderBottomAdContainerClosure2(private val itemView: View) : () -> FrameLayout? {
    override operator fun invoke(): FrameLayout? = itemView.findViewById(R.id.bottom_ad_container)
}
