/*
 * Binds a list row that renders a widget's HTML in the inherited web view and opens a full-screen
 * view when the web view is tapped. update picks the HTML and base URL, prefixes a link style and
 * passes them to updateHtmlWidget, which hides the launcher button, rewrites protocol-relative
 * sources and loads the page. webviewClick then turns short presses into clicks that call
 * openFullScreen, which adds the HTML fragment or an empty-state fragment depending on
 * connectivity.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetIssuBinding
import com.galravan.sdk.ui.fragment.EmptyStateFragment
import com.galravan.sdk.ui.fragment.HtmlWidgetFragment
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.ArticleUtils
import com.galravan.sdk.ui.utils.NetUtils
import com.galravan.sdk.ui.utils.UiUtils
import timber.log.Timber

class IssuHolder(itemView: View, theme: CosmosUiConfig) : WebWrapperHolder(itemView, theme) {

    private val binding: WidgetIssuBinding =
        WidgetIssuBinding.bind(itemView)

    private val issuRoot: ConstraintLayout? by lazy {
        binding.webWidgetHolder
    }

    private val webContainer: FrameLayout? by lazy {
        binding.webContainer
    }

    init {

        issuRoot?.setBackgroundColor(theme.colorBackground)
        webContainer?.setBackgroundColor(theme.colorBackground)
    }

    override fun update(widget: ProcessedWidget<*>) {
        val meta = widget.data?.meta
        // Meta values win: html comes from meta before data, and the base URL prefers provider_url
        // over url.
        val html = meta?.html ?: widget.data?.html
        val url = meta?.provider_url ?: meta?.url
        Timber.d("update: html = $html, url = $url")

        when {
            // Null or empty HTML hides the web view and loads nothing, but the click handlers
            // below are still installed.
            !html.isNullOrEmpty() -> {
                webview.visibility = View.VISIBLE
                // The prepended style tag gives every link the theme link colour and removes
                // underlines.
                val htmlBody = "<style> a {color:${theme.webLinkColour}; text-decoration:none}</style>$html"
                Timber.d("Not crossword and htmlBody: $htmlBody")
                updateHtmlWidget(url, htmlBody)
            }
            else -> webview.visibility = View.GONE
        }
        webviewClick(widget)
    }

    override fun updateHtmlWidget(url: String?, htmlBody: String) {
        button?.visibility = View.GONE
        // Protocol-relative sources would not resolve inside the web view
        val body = htmlBody.replace("src=\"//", "src=\"https://")
        val cleanBody = ArticleUtils.htmlWidgetStyleRemoval(body)
        // A non-empty URL serves as the base so relative links and resources resolve against it;
        // without one the page loads through UiUtils.
        if (!url.isNullOrEmpty()) {
            webview.loadDataWithBaseURL(url, cleanBody, "text/html; charset=utf-8", "UTF-8", null)
        } else {
            UiUtils.loadHtmlData(webview, cleanBody.orEmpty())
        }
    }

    fun webviewClick(widget: ProcessedWidget<*>) {
            webview.isClickable = true
            webview.isFocusable = true

            var startClickTime: Long = 0

            // startClickTime is local to this call, so each bind gets a fresh timer. Down returns
            // false so the web view still receives the press; up returns true, consuming it, and
            // clicks only if less than MAX_CLICK_DURATION ms passed: down at 1000 and up at 1150
            // gives 150, a click, while up at 1250 gives 250, none.
            webview.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startClickTime = System.currentTimeMillis()
                        false
                    }
                    MotionEvent.ACTION_UP -> {
                        val deltaTime = System.currentTimeMillis() - startClickTime
                        if (deltaTime < MAX_CLICK_DURATION) {
                            webview.performClick()
                        }
                        true
                    }
                    else -> false }
            }

            webview.setOnClickListener {
                openFullScreen(widget)
            }
        }

    private fun openFullScreen(widget: ProcessedWidget<*>) {
        // The offline message always comes from this resource and the custom no-internet option is
        // always off, unlike HtmlWidgetHolder, which takes both from its constructor.
        val emptyStateText = itemView.context.getString(R.string.empty_state_no_internet_msg)
        // With null widget data nothing opens; the casts below require an AppCompatActivity
        // context.
        widget.data?.let { widgetData ->
            val context = itemView.context
            if (NetUtils.isOnline(context)) {
                //open html widget fragment
                val (fragment, tag) = Pair(HtmlWidgetFragment.newInstance(widgetData, theme, isIssuuWidget = true), HtmlWidgetFragment.TAG)
                val manager = (itemView.context as AppCompatActivity).supportFragmentManager
                manager.beginTransaction()
                    .add(android.R.id.content, fragment, tag)
                    .addToBackStack(null)
                    .commit()
            } else {
                    //Show an empty state notification
                    val (fragment, tag) = Pair(
                            EmptyStateFragment.newInstance(
                                    theme = theme,
                                    emptyStateNoInternetMsg = emptyStateText,
                                    showCustomNoInternet = false
                            ), HtmlWidgetFragment.TAG
                    )

                    val manager = (itemView.context as AppCompatActivity).supportFragmentManager
                    manager.beginTransaction()
                            .add(android.R.id.content, fragment, tag)
                            .addToBackStack(null)
                            .commit()
                }
            }
        }

    companion object {
        fun createView(parentView: ViewGroup): View =
                LayoutInflater.from(parentView.context).inflate(R.layout.widget_issu, parentView, false)

        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig): WebWrapperHolder =
                IssuHolder(createView(parentView), theme)
        /**
         * Upper bound, in milliseconds, for a press to count as a tap.
         */
        private const val MAX_CLICK_DURATION  = 200
        }
    }
