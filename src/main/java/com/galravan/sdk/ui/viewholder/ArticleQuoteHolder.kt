/*
 * Renders a quote widget, showing the quote wrapped in curly quotation entities and an optional
 * citation prefixed by an en-dash entity. Both are parsed as HTML with clickable links. Colors for
 * the background and two rules are set at construction. The text views are styled lazily on first
 * access from update, which shows or hides each one independently.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetQuoteBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.UiUtils

class ArticleQuoteHolder(
    itemView: View,
    theme: CosmosUiConfig
) : ArticleWidgetHolder(itemView, theme) {

    private val binding = WidgetQuoteBinding.bind(itemView)

    companion object {
        fun createView(parentView: ViewGroup) =
            LayoutInflater.from(parentView.context)
                .inflate(R.layout.widget_quote, parentView, false)

        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig) =
            ArticleQuoteHolder(createView(parentView), theme)
    }

    /**
     * The quote font falls back to the title font, whereas the info block falls back to the accent
     * font. The color falls back to the text color.
     */
    private val quoteView by lazy {
        binding.quoteWidgetQuote.apply {
            setTextColor(theme.colorQuote ?: theme.colorText)
            typeface = theme.fontQuote ?: theme.fontTitle
            UiUtils.makeTextViewLinksClickable(this)
        }
    }
    private val citeView by lazy {
        binding.quoteWidgetCite.apply {
            setTextColor(theme.colorText)
            typeface = theme.fontSubTitle
            UiUtils.makeTextViewLinksClickable(this)
        }
    }
    private val quoteBackground by lazy { binding.bgQuote }

    /**
     * The lazy quote background is forced here. Each rule defaults to the text color when its
     * theme color is null.
     */
    init {
        quoteBackground?.setBackgroundColor(theme.colorBackground)
        binding.quoteWidgetHrTop.setBackgroundColor(theme.colorBlockQuote ?: theme.colorText)
        binding.quoteWidgetHrBottom.setBackgroundColor(theme.colorPrimaryDark ?: theme.colorText)
    }

    override fun update(widget: ProcessedWidget<*>) {
        val data = widget.data
        val quote = data?.quote
        val cite = data?.cite

        // Null and empty quotes both hide the view, so no bare quotation marks are ever shown.
        if (quote.isNullOrEmpty()) {
            quoteView.visibility = View.GONE
        } else {
            // For example, a quote of "Be brief" is displayed as “ Be brief ”, with a space inside
            // each mark.
            val quoteHtml = "&ldquo; $quote &rdquo;"
            quoteView.text = UiUtils.fromHtmlAndLinkify(quoteView, quoteHtml, UiUtils.LINKIFY_DEFAULT)
            quoteView.visibility = View.VISIBLE
        }

        if (cite.isNullOrEmpty()) {
            citeView.visibility = View.GONE
        } else {
            // For example, a cite of "Editor" is displayed as "– Editor". The dash appears only
            // when a cite exists.
            val citeHtml = "&#8211; $cite"
            citeView.text = UiUtils.fromHtmlAndLinkify(citeView, citeHtml, UiUtils.LINKIFY_DEFAULT)
            citeView.visibility = View.VISIBLE
        }
    }
}
