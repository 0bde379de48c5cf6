/*
 * Shows a Disqus comment thread for one article inside a `WebView`. `newInstance` stores a
 * `CosmosCommentsMeta` in the arguments. `onCreateView` reads it, configures the `WebView` and
 * calls `setUpAndLoadComments`, which loads the HTML built by `getDisqusThread`. The custom
 * `WebViewClient` reloads that HTML after a Disqus login or logout page finishes. It also
 * intercepts link clicks whose first query parameter holds an article URL, opening them through an
 * `ACTION_VIEW` intent via `slugIfArticleIsDeepLink`.
 */
package com.galravan.sdk.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.galravan.sdk.core.model.CosmosCommentsMeta
import com.galravan.sdk.ui.databinding.FragmentCommentsBinding
import com.galravan.sdk.ui.utils.UiUtils
import java.util.regex.Pattern
import org.json.JSONObject
import timber.log.Timber

class CommentsFragment : Fragment() {
    private var _binding: FragmentCommentsBinding? = null
    private val binding: FragmentCommentsBinding
        get() = _binding!!

    /**
     * Assigned in `onCreateView`; `setUpAndLoadComments` must not run before that.
     */
    private lateinit var commentsWebview: WebView

    /**
     * Stays null if the arguments lack metadata, in which case the generated script carries the
     * text "null" for every value.
     */
    private var commentsMeta: CosmosCommentsMeta? = null

    /**
     * Captures the last path segment when it starts with a digit pattern nnnn-nn-nn, e.g.
     * ".../1111-22-33-story/" yields "1111-22-33-story"; the trailing slash is optional.
     */
    private val articleUrlRegexPattern: Pattern by lazy {
        "\\/(\\d{4}-\\d{2}-\\d{2}[^\\/]+)\\/?$".toRegex().toPattern()
    }

    private val commentsWebViewClient: WebViewClient by lazy {
        object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Timber.d("onPageFinished, url = $url")
                url?.let {
                    // After a Disqus login or logout page finishes, the thread HTML is rebuilt and
                    // reloaded so it renders with the new session.
                    if (it.contains("disqus.com/logout") ||
                        it.contains("disqus.com/next/login-success")
                    ) {
                        Timber.d("onPageFinished, setUpAndLoadComments")
                        setUpAndLoadComments()
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null url becomes the string "null" here and simply yields no embedded URL.
                val uri = Uri.parse(url.toString())
                val embeddedUrl = try {
                    // The value of the first query parameter is taken as the embedded link;
                    // `getQueryParameterNames` throws `UnsupportedOperationException` for
                    // non-hierarchical URIs such as "mailto:" ones.
                    uri.queryParameterNames.takeIf(Set<String>::isNotEmpty)?.run {
                        uri.getQueryParameter(toList()[0])
                    }
                } catch (e: UnsupportedOperationException) {
                    Timber.w(e, "URL has no query params")
                    null
                }
                // Returns true (load consumed) only when the embedded link matches the article
                // pattern and the intent was started; otherwise the default `WebViewClient`
                // result, false, lets the `WebView` load the URL itself.
                return slugIfArticleIsDeepLink(Intent.ACTION_VIEW, embeddedUrl)?.also {
                    // open the embedded article link
                    val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(embeddedUrl))
                    startActivity(deepLinkIntent)
                } != null || super.shouldOverrideUrlLoading(view, url)
            }

            /**
             * Same handling as the String overload, for the request-based variant the platform
             * calls on newer API levels.
             */
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val uri = Uri.parse(request?.url.toString())
                val embeddedUrl = try {
                    uri.queryParameterNames.takeIf(Set<String>::isNotEmpty)?.run {
                        uri.getQueryParameter(toList()[0])
                    }
                } catch (e: UnsupportedOperationException) {
                    Timber.w(e, "URL has no query params")
                    null
                }
                return slugIfArticleIsDeepLink(Intent.ACTION_VIEW, embeddedUrl)?.also {
                    // open the embedded article link
                    val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(embeddedUrl))
                    startActivity(deepLinkIntent)
                } != null || super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCommentsBinding.inflate(inflater, container, false)
        val view = binding.root

        arguments?.getParcelable<CosmosCommentsMeta>(KEY_COMMENTS_META)?.also {
            commentsMeta = it
        }
        commentsWebview = binding.commentsWebview

        with(commentsWebview) {
            // The Disqus embed script needs JavaScript to run.
            settings?.javaScriptEnabled = true
            settings?.builtInZoomControls = true
            requestFocusFromTouch()
            webViewClient = commentsWebViewClient
            webChromeClient = WebChromeClient()
            // `setAcceptThirdPartyCookies` exists only from Lollipop on; it lets the embedded
            // Disqus pages set cookies from their own domain.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance()?.setAcceptThirdPartyCookies(commentsWebview, true)
            }
        }

        // Initial load; `commentsWebview` is already assigned at this point.
        setUpAndLoadComments()
        return view
    }

    /**
     * Called both from `onCreateView` and from `onPageFinished` after login or logout.
     */
    fun setUpAndLoadComments() {
        val disqusThreadHtml = getDisqusThread(commentsMeta)
        UiUtils.loadHtmlData(commentsWebview, disqusThreadHtml, "text/html")
    }

    fun slugIfArticleIsDeepLink(action: String?, data: String?): String? {
        Timber.d("Sample News Action is: $action and data is: $data")
        // Only `ACTION_VIEW` with non-null data is examined; anything else returns null.
        if (Intent.ACTION_VIEW == action && data != null) {
            Timber.d("slugIfArticleIsDeepLink: data = $data")
            val m = articleUrlRegexPattern.matcher(data)
            // `matches()` needs the whole string to fit the pattern, so for a full URL this log
            // can show false even when `find()` below succeeds.
            Timber.d("Does matcher match: ${articleUrlRegexPattern.matcher(data).matches()}")
            // `find()` succeeds when some match ends at the string's end; the pattern has exactly
            // one group, so `group(1)` is the slug.
            if (m.find() && m.groupCount() >= 1) {
                return m.group(1)
            }
        }
        return null
    }

    companion object {
        val LOG_TAG by lazy { "CommentsFragment" }
        /**
         * Same value as `LOG_TAG`.
         */
        val TAG by lazy { LOG_TAG }

        /**
         * The embed script renders the thread into the div with this id.
         */
        private const val DISQUS_THREAD_ID = "disqus_thread"
        private const val KEY_COMMENTS_META = "key_comments_meta"

        fun newInstance(commentsMeta: CosmosCommentsMeta): CommentsFragment {
            return CommentsFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable(KEY_COMMENTS_META, commentsMeta)
                }
            }
        }

        private fun getDisqusThread(commentsMeta: CosmosCommentsMeta?): String {
            val url = commentsMeta?.articleUrl
            val subdomain = commentsMeta?.publicationName
            val commentsAuth = commentsMeta?.commentAuth
            // The publication name is used as the Disqus subdomain; a null name produces "null" as
            // the subdomain.
            val commentJsUrl = "https://$subdomain.disqus.com/embed.js"
            val apiKey = commentsMeta?.disqusApiKey
            val articleSlug = commentsMeta?.articleSlug
            Timber.d("Comment Auth present: ${commentsAuth != null}")
            // the values go into the script as quoted JavaScript strings
            return ("<div id='$DISQUS_THREAD_ID'></div>" +
                    "<script>var disqus_config = function () { this.page.remote_auth_s3 = ${JSONObject.quote("$commentsAuth")}; " +
                    "this.page.url = ${JSONObject.quote("$url")}; " +
                    "this.page.identifier = ${JSONObject.quote("$articleSlug")}; " +
                    "this.page.api_key = ${JSONObject.quote("$apiKey")};" +
                    "};( function() { var d = document, s = d.createElement('script'); " +
                    "s.src = ${JSONObject.quote(commentJsUrl)}; " +
                    "s.setAttribute('data-timestamp', +new Date());" +
                    " (d.head || d.body).appendChild(s);})();</script>")
        }
    }
}
