/*
 * Shows a GIF widget by loading its URL into a WebView. UiUtils configures the WebView lazily on
 * first access. The WebView is also exposed as onlineView for OnlineSensitiveViewHolder. The init
 * block paints the container and background with the theme's background color. Each update loads
 * embed_url, falls back to url, and loads about:blank when neither is set.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetWebGifBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.UiUtils
import timber.log.Timber

class ArticleGifHolder(itemView: View, theme: CosmosUiConfig) :
    ArticleWidgetHolder(itemView, theme), OnlineSensitiveViewHolder {

    private val binding: WidgetWebGifBinding = WidgetWebGifBinding.bind(itemView)
    private val webContainer: FrameLayout by lazy { binding.webContainer }
    private val webBackground: ConstraintLayout by lazy { binding.webBackground }
    /**
     * Because this is lazy, configuration runs once, on first use from update or onlineView.
     */
    private val webview: WebView by lazy {
        UiUtils.configureWebView(binding.webWidget.apply {
            isVerticalScrollBarEnabled = true
        })
    }

    init {
        webBackground.setBackgroundColor(theme.colorBackground)
        webContainer.setBackgroundColor(theme.colorBackground)
    }

    /**
     * The getter returns the same lazily created WebView on every access.
     */
    override val onlineView: View get() = webview

    override fun update(widget: ProcessedWidget<*>) {
        val gifData = widget.data?.gif
        // Prefer the embed URL, fall back to the plain GIF URL
        val embedUrl: String? = gifData?.embed_url ?: gifData?.url
        // run executes only for a non-null URL; its Unit result is non-null, so about:blank loads
        // only when both URLs are missing, clearing a GIF left on a recycled holder.
        embedUrl?.run {
            updateGif(this)
        } ?: webview.loadUrl("about:blank")
    }

    private fun updateGif(url: String) {
        Timber.d("html Before edit: \$")
        webview.loadUrl(url)
    }

    companion object {
        val LOG_TAG by lazy { "WebWrapperHolder" }

        fun createView(parentView: ViewGroup): View {
            return LayoutInflater.from(parentView.context)
                .inflate(R.layout.widget_web_gif, parentView, false)
        }

        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig): ArticleGifHolder {
            return ArticleGifHolder(createView(parentView), theme)
        }
    }
}
