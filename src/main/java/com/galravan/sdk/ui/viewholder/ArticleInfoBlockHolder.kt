/*
 * Renders an info-block widget in an article, showing a title and a description as themed text
 * with clickable links, framed by two colored rules over a themed background. Construction applies
 * the frame and background colors once. Each update call then fills or hides the two text views
 * independently from the widget data.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetInfoBlockBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.UiUtils

class ArticleInfoBlockHolder(
    itemView: View,
    theme: CosmosUiConfig
) : ArticleWidgetHolder(itemView, theme) {

    private val binding = WidgetInfoBlockBinding.bind(itemView)

    companion object {
        fun createView(parentView: ViewGroup) =
            LayoutInflater.from(parentView.context)
                .inflate(R.layout.widget_info_block, parentView, false)

        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig) =
            ArticleInfoBlockHolder(createView(parentView), theme)
    }

    /**
     * Styling runs once, on first access. The title uses the quote color, falling back to the text
     * color, and the quote font, falling back to the accent font.
     */
    val titleView by lazy {
        binding.infobWidgetTitle.apply {
            setTextColor(theme.colorQuote ?: theme.colorText)
            typeface = theme.fontQuote ?: theme.fontAccent
            UiUtils.makeTextViewLinksClickable(this)
        }
    }
    private val descriptView by lazy {
        binding.infobWidgetDescript.apply {
            setTextColor(theme.colorText)
            typeface = theme.fontRegular
            UiUtils.makeTextViewLinksClickable(this)
        }
    }
    private val infoBackground by lazy { binding.bgInfoBlock }

    /**
     * The lazy background view is forced here. The top rule takes the block-quote color and the
     * bottom rule the dark primary color, each falling back to the text color when the theme
     * leaves it null.
     */
    init {
        infoBackground?.setBackgroundColor(theme.colorBackground)
        binding.infobWidgetHrTop.setBackgroundColor(theme.colorBlockQuote ?: theme.colorText)
        binding.infobWidgetHrBottom.setBackgroundColor(theme.colorPrimaryDark ?: theme.colorText)
    }

    override fun update(widget: ProcessedWidget<*>) {
        val data = widget.data
        val title = data?.title
        val description = data?.description

        // Null and empty titles both set the view to GONE, which also hides text left from an
        // earlier update.
        if (title.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            // The title is parsed as HTML and linkified with the default link mask before display.
            titleView.text = UiUtils.fromHtmlAndLinkify(titleView, title, UiUtils.LINKIFY_DEFAULT)
            titleView.visibility = View.VISIBLE
        }

        if (description.isNullOrEmpty()) {
            descriptView.visibility = View.GONE
        } else {
            descriptView.text = UiUtils.fromHtmlAndLinkify(titleView, description, UiUtils.LINKIFY_DEFAULT)
            descriptView.visibility = View.VISIBLE
        }
    }
}
