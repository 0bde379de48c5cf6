/*
 * Binds a plain section header row in an expandable list: it inflates the layout without attaching
 * it, and each bind sets the title text in the header font.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.HolderHeaderBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class SectionHeaderHolder(itemView: View, private val theme: CosmosUiConfig) : GroupViewHolder(itemView) {

    private val binding = HolderHeaderBinding.bind(itemView)

    /**
     * The typeface is set only once, on first access, and falls back to the title font when no
     * header font is configured.
     */
    private val headerView by lazy {
        binding.headerTitle.apply {
            typeface = theme.fontHeader ?: theme.fontTitle
        }
    }

    fun update(title: String?) {
        // A null title clears the text.
        headerView.setText(title.orEmpty())
    }

    companion object {
        fun createView(parentView: ViewGroup?): View =
            LayoutInflater.from(parentView?.context).inflate(
                R.layout.holder_header,
                parentView,
                false
            )

        fun newInstance(parentView: ViewGroup?, theme: CosmosUiConfig) =
            SectionHeaderHolder(
                createView(parentView),
                theme
            )
    }
}
