/*
 * Shows an embedded tweet's HTML in a WebView inside a themed RecyclerView row. Construction binds
 * the layout, and init paints holder, root and WebView with the theme background. Reading
 * twitterWebView in init also triggers its lazy setup through UiUtils, so the WebView is
 * configured before any update.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetTwitterBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.UiUtils

/**
 * Article Twitter view holder.
 */
class ArticleTwitterHolder(itemView: View, theme: CosmosUiConfig) : ArticleWidgetHolder(itemView, theme) {
    private val binding = WidgetTwitterBinding.bind(itemView)

    private val twitterHolder: ConstraintLayout? by lazy {
        binding.twitterHolder
    }

    private val twitterRoot: FrameLayout? by lazy {
        binding.twitterRoot
    }

    /**
     * The lazy block runs UiUtils.configureWebView once, passing null and false, before the
     * WebView is first used.
     */
    private val twitterWebView: WebView? by lazy {
        binding.twitterWebview.apply {
            UiUtils.configureWebView(this, null, false)
        }
    }

    init {
        twitterHolder?.setBackgroundColor(theme.colorBackground)
        twitterRoot?.setBackgroundColor(theme.colorBackground)
        twitterWebView?.setBackgroundColor(theme.colorBackground)
    }

    override fun update(widget: ProcessedWidget<*>) {
        // Only meta.html is read; the widget's plain text and html fields are ignored here.
        val html = widget.data?.meta?.html
        if (html != null) {
            // The twitter.com base URL makes relative links and scripts in the HTML resolve
            // against that origin; a null html skips loading, so a reused holder keeps its last
            // content.
            twitterWebView?.loadDataWithBaseURL("https://twitter.com", html, "text/html", "UTF-8", null)
        }
    }

    companion object {
        /**
         * Creates a view using the given [parentView] [ViewGroup] as a parent.
         */
        fun createView(parentView: ViewGroup): View {
            val context = parentView.context
            val inflater = LayoutInflater.from(context)
            // attachToRoot is false, since the RecyclerView attaches the row itself.
            return inflater.inflate(R.layout.widget_twitter, parentView, false)
        }

        /**
         * Creates a new [ArticleTwitterHolder] using the given [parentView] [ViewGroup] as a parent
         * and [theme] as a style provider.
         */
        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig): ArticleTwitterHolder =
            ArticleTwitterHolder(createView(parentView), theme)
    }
}
