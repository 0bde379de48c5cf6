/*
 * Renders an article widget's HTML in a view holder, either inline in a WebView or, when
 * FullScreenHtml.newInstance accepts the body, as a launcher button that opens a full-screen
 * fragment. update picks the HTML and URL from the widget's meta before its data, chooses one of
 * those two paths, then sets click handling for meta.url. The views come lazily from the binding
 * or findViewById, and the init block reads them first so that the theme background is applied at
 * construction. Offline handling uses the OnlineSensitiveViewHolder defaults, with the WebView as
 * the online view.
 */
package com.galravan.sdk.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.callback.OnClickListener
import com.galravan.sdk.ui.databinding.WidgetWebWrapperBinding
import com.galravan.sdk.ui.fragment.EmptyStateFragment
import com.galravan.sdk.ui.fragment.HtmlWidgetFragment
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.FullScreenHtml
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.NetUtils
import com.galravan.sdk.ui.utils.UiUtils
import com.google.android.material.button.MaterialButton

import timber.log.Timber

/**
 * A wrapper of webview that takes the dynamically generated html content of the article widget and
 * shows it in webview component
 */
open class WebWrapperHolder(
    itemView: View,
    theme: CosmosUiConfig,
    openAppWithPredefinedIntent: Boolean = false,
    private val showCustomNoInternet: Boolean = false,
) : ArticleWidgetHolder(itemView, theme), OnlineSensitiveViewHolder {

    private val binding = WidgetWebWrapperBinding.bind(itemView)

    /**
     * The first access enables vertical scrolling and passes the view through
     * UiUtils.configureWebView, whose return value becomes this property.
     */
    protected val webview: WebView by lazy {
        binding.webWidget.apply { isVerticalScrollBarEnabled = true }
            .let {
                UiUtils.configureWebView(it, openAppWithPredefinedIntent = openAppWithPredefinedIntent)
            }
    }

    /**
     * The tint list has a single state, enabled, mapped to theme.colorAccent.
     */
    protected val button: MaterialButton? by lazy {
        itemView.findViewById<MaterialButton>(R.id.html_launcher).apply {
            supportBackgroundTintList = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(theme.colorAccent))
        }
    }

    private val webContainer: FrameLayout? by lazy { binding.webContainer }

    private val webWidgetHolder: ConstraintLayout? by lazy { binding.webWidgetHolder }

    private val htmlContainer: ConstraintLayout? by lazy {
        itemView.findViewById<ConstraintLayout?>(R.id.html_container)
    }

    private val htmlRoot: FrameLayout? by lazy {
        itemView.findViewById<FrameLayout?>(R.id.html_layout_root)
    }

    /**
     * Reading webview here forces its lazy setup, so the WebView is configured before any update
     * call.
     */
    init {
        webview.setBackgroundColor(theme.colorBackground)
        webContainer?.setBackgroundColor(theme.colorBackground)
        webWidgetHolder?.setBackgroundColor(theme.colorBackground)
        htmlContainer?.setBackgroundColor(theme.colorBackground)
        htmlRoot?.setBackgroundColor(theme.colorBackground)
    }

    /**
     * The qualified super call selects the OnlineSensitiveViewHolder implementation of
     * getOfflineView.
     */
    override fun getOfflineView(itemView: View) = super<OnlineSensitiveViewHolder>.getOfflineView(itemView)

    /**
     * The WebView is the view that the online and offline handling swaps against.
     */
    override val onlineView: View get() = webview

    override fun hideOfflineView(itemView: View) {
        super.hideOfflineView(itemView)
    }

    override fun showOfflineView(itemView: View,
                                 text: String,
                                 offlineClickListener: OnClickListener<Boolean>) {
        super.showOfflineView(itemView, text, offlineClickListener)
    }

    override fun update(widget: ProcessedWidget<*>) {
        val data = widget.data
        val meta = data?.meta
        // meta.html wins over data.html; for the URL, provider_url wins over url. For example,
        // with provider_url null and url "a", articleUrl is "a".
        val htmlBody: String? = meta?.html ?: data?.html
        val articleUrl: String? = meta?.provider_url ?: meta?.url
        Timber.d("update: html = ${htmlBody}, url = ${articleUrl}")
        // A null or empty body skips rendering, but click handling below still runs.
        if (!htmlBody.isNullOrEmpty()) {
            // A non-null FullScreenHtml selects the launcher path; null falls back to inline
            // rendering.
            FullScreenHtml.newInstance(htmlBody)?.let {
                updateFullScreenHtmlWidget(widget, it)
            } ?: run {
                Timber.d("Not crossword and htmlBody: ${htmlBody}")
                updateHtmlWidget(articleUrl, htmlBody)
            }
        }

        // The click target is meta.url, not provider_url, so it can differ from the base URL used
        // for loading.
        manageClick(meta?.url)
    }

    private fun updateFullScreenHtmlWidget(widget: ProcessedWidget<*>, fullScreenHtml: FullScreenHtml){
        val puzzleView = itemView.findViewById<ImageView>(R.id.puzzle_view)
        val offlineMessage = itemView.findViewById<ConstraintLayout>(R.id.offline_widget)

        // FullScreenHtml decides what the puzzle image, the button and the offline message show.
        fullScreenHtml.setView(puzzleView, button, offlineMessage)

        val noNetworkErrorMsg = itemView.context.getString(R.string.empty_state_no_internet_msg)

        // Connectivity is checked when the button is tapped, not when it is bound, so the same
        // button can open either fragment.
        button?.setOnClickListener {
            widget.data?.let {
                button?.visibility = View.VISIBLE

                val fragment = if(!NetUtils.isOnline(itemView.context)) {
                    EmptyStateFragment.newInstance(
                        emptyStateNoInternetMsg = noNetworkErrorMsg,
                        showCustomNoInternet = showCustomNoInternet,
                        theme = theme
                    )
                } else HtmlWidgetFragment.newInstance(
                    htmlWidgetData = it,
                    theme = theme,
                )

                val fm = (itemView.context as AppCompatActivity).supportFragmentManager
                // The fragment is added over android.R.id.content with a back-stack entry, so Back
                // removes it.
                if (fm != null && fragment != null) {
                    fm.beginTransaction()
                        .add(android.R.id.content, fragment, HtmlWidgetFragment.TAG)
                        .addToBackStack(null)
                        .commit()
                }
            } ?: run {
                // Without widget data the tap hides the button instead of opening anything.
                button?.visibility = View.GONE
            }

        }

    }

    /**
     * On the inline path the launcher button is always hidden.
     */
    open fun updateHtmlWidget(url: String?, htmlBody: String) {
        button?.visibility = View.GONE
        val modifiedHtmlBody = htmlBody.replace("src=\"//", "src=\"https://")
        if (!url.isNullOrEmpty()) {
            // Using the article URL as the base lets relative links and resources in the HTML
            // resolve against it.
            webview.loadDataWithBaseURL(url,
                modifiedHtmlBody, "text/html; charset=utf-8", "UTF-8", null)
        }
        else UiUtils.loadHtmlData(webview, modifiedHtmlBody)
    }

    open fun manageClick(clickUrl: String?) {
        if (clickUrl != null) { // Add click callback
            webview.isClickable = true
            webview.isFocusable = true
            // Treat a short touch as a click; longer touches are not handled as clicks
            var startClickTime: Long = 0
            // ACTION_DOWN returns false so the WebView still receives the gesture for scrolling.
            // ACTION_UP is always consumed, and it fires a click only if it comes within
            // MAX_CLICK_DURATION ms. For example, a down at 1000 and an up at 1150 gives 150 ms
            // and a click, while an up at 1300 gives no click.
            webview.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startClickTime = System.currentTimeMillis()
                        return@setOnTouchListener false
                    }
                    MotionEvent.ACTION_UP -> {
                        val clickDuration: Long = System.currentTimeMillis() - startClickTime
                        if (clickDuration < MAX_CLICK_DURATION) {
                            webview.performClick()
                        }
                        return@setOnTouchListener true
                    }
                }
                return@setOnTouchListener false
            }
            // performClick from the touch listener lands here and opens the URL through
            // UiUtils.viewUrl.
            webview.setOnClickListener {
                UiUtils.viewUrl(clickUrl, webview.context)
            }
        } else {
            // A null URL resets both flags and both listeners, so handlers from an earlier call on
            // this WebView do not stay active.
            webview.isClickable = false
            webview.isFocusable = false
            // Clear listeners so the webview no longer handles clicks
            webview.setOnTouchListener(null)
            webview.setOnClickListener(null)
        }
    }

    companion object {
        /**
         * Max duration of user touch to treat it a click
         */
        private const val MAX_CLICK_DURATION: Int = 200

        val LOG_TAG by lazy { "WebWrapperHolder" }

        /**
         * The layout is inflated with the parent's layout parameters but is not attached to the
         * parent.
         */
        fun createView(parentView: ViewGroup): View =
            LayoutInflater.from(parentView.context).inflate(R.layout.widget_web_wrapper, parentView, false)

        /**
         * openAppWithPredefinedIntent keeps its default, false, in holders built here.
         */
        fun newInstance(
            parentView: ViewGroup,
            theme: CosmosUiConfig,
            showCustomNoInternet: Boolean,
        ) = WebWrapperHolder(createView(parentView), theme, showCustomNoInternet = showCustomNoInternet)
    }
}
