/*
 * Binds a child row under an expandable section. The row has a marker icon tinted once with the
 * accent colour, a title parsed from basic HTML, and a separator that the caller toggles for each
 * row.
 */
package com.galravan.sdk.ui.viewholder

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.galravan.sdk.core.model.CosmosSection
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.HolderSubSectionBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.UiUtils
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder

class SubSectionHolder(itemView: View, private val theme: CosmosUiConfig) : ChildViewHolder(itemView) {

    private val binding = HolderSubSectionBinding.bind(itemView)

    private val markerIcon by lazy {
        binding.markerIcon
    }

    /**
     * Runs once per holder. Multiply mode scales the icon's pixels by the accent colour instead of
     * replacing them, so a recycled row keeps its tint.
     */
    init {
        markerIcon?.setColorFilter(theme.colorAccent, PorterDuff.Mode.MULTIPLY)
    }

    fun update(section: CosmosSection?, isLastSubSection: Boolean = false) {
        binding.subSectionTitle.text = UiUtils.fromBasicHtml(section?.name.orEmpty())
        // The separator shows only under the row flagged as last, and the default false hides it.
        binding.separator.isVisible = isLastSubSection
    }

    companion object {
        fun createView(parentView: ViewGroup?): View =
            LayoutInflater.from(parentView?.context).inflate(
                R.layout.holder_sub_section,
                parentView,
                false
            )

        fun newInstance(parentView: ViewGroup?, theme: CosmosUiConfig) =
            SubSectionHolder(
                createView(parentView),
                theme
            )
    }
}
