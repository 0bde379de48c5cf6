/*
 * Shows a markets web widget for an article's first listed company, loading a URL made of a
 * string-resource base followed by that company's symbol. The web view serves as this holder's
 * online-sensitive view and is configured lazily on first use. It is hidden when the article has
 * no companies. update picks visibility and builds the URL, and updateHtmlWidget does the loading.
 */
package com.galravan.sdk.ui.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetMarketsWebviewBinding
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.UiUtils

/**
 * The openAppWithPredefinedIntent flag reaches only the web view configuration, and newInstance
 * always leaves it at false.
 */
class ArticleMarketsHolder(
    itemView: View,
    theme: CosmosUiConfig,
    openAppWithPredefinedIntent: Boolean = false
) : ArticleHolder(itemView, theme), OnlineSensitiveViewHolder {

    private val binding = WidgetMarketsWebviewBinding.bind(itemView)

    companion object {
        val LOG_TAG: String by lazy { "WebWrapperHolder" }

        fun createView(parentView: ViewGroup) =
            LayoutInflater.from(parentView.context)
                .inflate(R.layout.widget_markets_webview, parentView, false)

        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig) =
            ArticleMarketsHolder(createView(parentView), theme)
    }

    /**
     * Reading this property forces the lazy web view, so its configuration runs on whichever
     * access comes first, here or in update.
     */
    override val onlineView: View get() {
        return webview
    }

    protected val webview by lazy {
        binding.webWidget.run {
            isVerticalScrollBarEnabled = true
            UiUtils.configureWebView(this, openAppWithPredefinedIntent = openAppWithPredefinedIntent)
        }
    }

    override fun update(article: CosmosArticle?, listInfo: CosmosArticleListInfo?) {
        val companies = article?.companies
        if (!companies.isNullOrEmpty()) {
            webview.visibility = View.VISIBLE

            // Only the first company is used. For a symbol ABC, the URL is the base string with
            // ABC appended directly, with no separator added here.
            val company = companies[0]
            val baseUrl = itemView.context.getString(R.string.markets_widget_base_url)
            updateHtmlWidget("$baseUrl${company.symbol}")
        } else {
            webview.visibility = View.GONE
        }
    }

    /**
     * A null or empty URL leaves the view and its last loaded page untouched.
     */
    private fun updateHtmlWidget(url: String?) {
        if (!url.isNullOrEmpty()) {
            webview.apply {
                // Background and layer type are reapplied on every load, not once at creation.
                setBackgroundColor(Color.TRANSPARENT)
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                loadUrl(url)
            }
        }
    }
}
