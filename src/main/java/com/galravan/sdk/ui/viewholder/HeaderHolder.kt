/*
 * Binds one section header row in a RecyclerView. `newInstance` inflates the header layout and
 * builds the holder. `init` colours the optional background container, and `update` sets the title
 * text and recolours the title view. The theme supplies the first accent colour and typeface, and
 * `update` then replaces that colour.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.HolderHeaderBinding
import com.galravan.sdk.ui.model.CosmosUiConfig

/**
 * [com.galravan.sdk.ui.viewholder.HeaderHolder]
 * handles a single Header View
 */

class HeaderHolder(
    itemView: View,
    private val theme: CosmosUiConfig,
    private val headerBackgroundColour: Int,
    private val headerTextColour: Int
) : RecyclerView.ViewHolder(itemView) {

    private val binding = HolderHeaderBinding.bind(itemView)

    /**
     * The accent colour set here on first access is overwritten by `update`, which sets the text
     * colour again straight away. The typeface falls back to `fontTitle`.
     */
    private val headerView: TextView by lazy {
        binding.headerTitle.apply {
            setTextColor(theme.colorAccent)
            typeface = theme.fontHeader ?: theme.fontTitle
        }
    }

    /**
     * This is null when the inflated layout has no `bg_header` view, and in that case `init` skips
     * the background.
     */
    private val bgHeader: LinearLayout? by lazy {
        itemView.findViewById<LinearLayout>(R.id.bg_header)
    }

    init {
        bgHeader?.setBackgroundColor(headerBackgroundColour)
    }

    fun update(title: String?) {
        // A null title is shown as empty text, so the view keeps its place in the row.
        headerView.text = title ?: ""
        headerView.setBackgroundColor(itemView.resources.getColor(headerBackgroundColour))
        headerView.setTextColor(itemView.resources.getColor(headerTextColour))
    }

    companion object {

        /**
         * The view is inflated with `attachToRoot` false, so RecyclerView can attach it when
         * binding.
         */
        fun createView(parentView: ViewGroup): View {
            return LayoutInflater
                .from(parentView.context)
                .inflate(R.layout.holder_header, parentView, false)
        }

        fun newInstance(
            parentView: ViewGroup,
            theme: CosmosUiConfig,
            headerBackgroundColour: Int,
            headerTextColour: Int
        ): HeaderHolder {
            return HeaderHolder(
                createView(parentView),
                theme,
                headerBackgroundColour,
                headerTextColour
            )
        }
    }

}
