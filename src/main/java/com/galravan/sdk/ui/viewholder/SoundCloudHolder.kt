/*
 * Shows an embedded audio widget's HTML in the web view inherited from WebWrapperHolder, inflated
 * from the shared web-wrapper layout.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import timber.log.Timber

class SoundCloudHolder(itemView: View, theme: CosmosUiConfig) : WebWrapperHolder(itemView, theme, true) {

    override fun update(widget: ProcessedWidget<*>) {
        // The meta HTML wins over the widget's top-level HTML, and provider_url wins over meta.url
        // as the URL passed along.
        val rawHtml =
            widget.data?.meta?.html
                ?: widget.data?.html
        val url = widget.data?.meta?.provider_url
            ?: widget.data?.meta?.url
        Timber.d("update: html = $rawHtml, url = $url")
        // Null or empty HTML hides the web view and loads nothing. Otherwise a style block is put
        // in front so links take the theme's link colour without underlines; for example,
        // "<iframe…>" becomes "<style>…</style><iframe…>".
        webview.visibility = if (rawHtml.isNullOrEmpty()) View.GONE else View.VISIBLE
        rawHtml?.let {
            if (it.isNotEmpty()) {
                updateHtmlWidget(
                    url,
                    "<style> a {color:${theme.webLinkColour}; text-decoration:none}</style>$it"
                )
            }
        }
    }

    companion object {

        val LOG_TAG by lazy { SoundCloudHolder::class.java.simpleName }

        fun createView(parentView: ViewGroup): View =
            LayoutInflater.from(parentView.context).inflate(R.layout.widget_web_wrapper, parentView, false)

        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig): WebWrapperHolder =
            SoundCloudHolder(createView(parentView), theme)
    }
}
