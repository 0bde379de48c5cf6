/*
 * Looks up the bottom_ad_container frame under itemView on each invoke. It returns null when the
 * layout lacks it.
 */
package com.galravan.sdk.ui.viewholder

import android.view.View
import android.widget.FrameLayout

import com.galravan.sdk.ui.R

internal class ArticleHeaderHolderBottomAdContainerClosure2(private val itemView: View) : () -> FrameLayout? {

    override fun invoke(): FrameLayout? {
        return itemView.findViewById(R.id.bottom_ad_container)
    }
}
