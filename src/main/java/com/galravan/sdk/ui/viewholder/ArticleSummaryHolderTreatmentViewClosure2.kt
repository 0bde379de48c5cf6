/*
 * Each call searches itemView's tree for the treatment icon, typed as AppCompatImageView,
 * returning null when that id is absent.
 */
package com.galravan.sdk.ui.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.galravan.sdk.ui.R

/**
 * Lazy lookup for treatment icon.
 */
internal class ArticleSummaryHolderTreatmentViewClosure2(private val itemView: View) : () -> AppCompatImageView? {

    override operator fun invoke(): AppCompatImageView? = itemView.findViewById(R.id.treatment_icon)

}
