/*
 * Shows an accordion's header row: the companion inflates the layout and builds the holder, init
 * paints the header containers with the theme background, and update writes the widget title into
 * a title view styled with the accent color and font.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetAccordionHeaderBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget

class ArticleAccordionHeaderHolder(itemView: View, theme: CosmosUiConfig) :
    ArticleWidgetHolder(itemView, theme) {

    private val binding = WidgetAccordionHeaderBinding.bind(itemView)

    /**
     * The accent color and font are applied once, on first access, which is normally the first
     * update call.
     */
    val titleView: TextView by lazy {
        binding.accordionTitle.apply {
            setTextColor(theme.colorAccent)
            typeface = theme.fontAccent
        }
    }

    val accordionHeader: ConstraintLayout? by lazy {
        binding.widgetAccordianHeader
    }

    val titleBackground: ConstraintLayout? by lazy {
        binding.accordionTitleRoot
    }

    /**
     * Both containers are nullable bindings, so a layout without them is simply left unpainted.
     */
    init {
        accordionHeader?.setBackgroundColor(theme.colorBackground)
        titleBackground?.setBackgroundColor(theme.colorBackground)
    }

    override fun update(widget: ProcessedWidget<*>) {
        // Missing data or a missing title gives an empty string, so a recycled row never keeps an
        // older title.
        val title = widget.data?.title ?: ""
        titleView.text = title
    }

    companion object {
        fun createView(parentView: ViewGroup): View {
            return LayoutInflater.from(
                parentView.context
            ).inflate(R.layout.widget_accordion_header, parentView, false)
        }

        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig) =
            ArticleAccordionHeaderHolder(createView(parentView), theme)

        /**
         * Sets the text straight on a view found by id, without applying the holder's accent color
         * or font.
         */
        fun update(itemView: View, title: String) {
            itemView.findViewById<TextView>(R.id.accordion_title).text = title
        }
    }
}
