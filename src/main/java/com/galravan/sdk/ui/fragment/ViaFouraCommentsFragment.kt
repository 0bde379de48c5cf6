/*
 * A Fragment that shows an article's comments page in a WebView. newInstance packs the base path,
 * an optional access token and the article key into the arguments bundle. onCreateView reads them
 * back, configures the WebView and loads the address built by getCommentsUrl. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.galravan.sdk.ui.fragment

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.galravan.sdk.ui.databinding.FragmentCommentsBinding
import timber.log.Timber

/**
 * Shows the Viafoura comments page of an article, loaded from the publisher's site with the user's access token.
 */
class ViaFouraCommentsFragment : Fragment() {
    private var _binding: FragmentCommentsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null there.
     */
    private val binding: FragmentCommentsBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCommentsBinding.inflate(inflater, container, false)
        val view = binding.root

        // Missing arguments become an empty base path and article key rather than an error, and a
        // URL is still loaded.
        val basePath = arguments?.getString(KEY_BASE_PATH) ?: ""
        val accessToken = arguments?.getString(KEY_ACCESS_TOKEN)
        val articleKey = arguments?.getString(KEY_ARTICLE_KEY) ?: ""

        with(binding.commentsWebview) {
            // Both settings are off by default in a WebView, so they are switched on here.
            settings?.javaScriptEnabled = true
            settings?.domStorageEnabled = true
            requestFocusFromTouch()
            // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
            // handing it to another app.
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, a WebView rejects third-party cookies by default, so they are
                // allowed here explicitly.
                CookieManager.getInstance()?.setAcceptThirdPartyCookies(this, true)
            }
            val url = getCommentsUrl(basePath, accessToken, articleKey)
            Timber.d("Loading comments of article $articleKey")
            loadUrl(url)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    companion object {
        val LOG_TAG by lazy { "ViaFouraCommentsFragment" }
        /**
         * TAG and LOG_TAG hold the same string, computed lazily on first read.
         */
        val TAG by lazy { LOG_TAG }

        private const val KEY_BASE_PATH = "key_base_path"
        private const val KEY_ACCESS_TOKEN = "key_access_token"
        private const val KEY_ARTICLE_KEY = "key_article_key"

        private const val PATH_COMMENTS = "comments"
        private const val PARAM_ACCESS_TOKEN = "access_token"

        /**
         * A null accessToken is stored as null and later skipped by getCommentsUrl.
         */
        fun newInstance(basePath: String, accessToken: String?, articleKey: String): ViaFouraCommentsFragment {
            return ViaFouraCommentsFragment().also {
                it.arguments = Bundle().apply {
                    putString(KEY_BASE_PATH, basePath)
                    putString(KEY_ACCESS_TOKEN, accessToken)
                    putString(KEY_ARTICLE_KEY, articleKey)
                }
            }
        }

        /**
         * The comments page of the article: `<basePath>/comments/<articleKey>`, with the access token if the user has one.
         */
        fun getCommentsUrl(basePath: String, accessToken: String?, articleKey: String): String =
            Uri.parse(basePath).buildUpon()
                .appendPath(PATH_COMMENTS)
                .appendPath(articleKey)
                .apply {
                    // With base path p, key abc and token t, the result is
                    // p/comments/abc?access_token=t. A null or empty token adds no query.
                    if (!accessToken.isNullOrEmpty()) appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken)
                }
                .build()
                .toString()
    }
}
