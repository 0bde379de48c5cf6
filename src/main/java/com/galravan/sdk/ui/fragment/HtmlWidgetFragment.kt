/*
 * Shows an article's HTML widget in a WebView, with a themed progress bar and a close icon.
 * newInstance packs the widget data, theme and two flags into the arguments bundle, and
 * onCreateView reads them back. The HTML comes from meta first, then the top-level field. It gets
 * protocol-relative sources rewritten and is passed through ArticleUtils.htmlWidgetStyleRemoval.
 * Then either that HTML or the widget url is loaded.
 */
package com.galravan.sdk.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.galravan.sdk.core.model.CosmosArticleWidgetData
import com.galravan.sdk.ui.databinding.FragmentHtmlWidgetBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.ArticleUtils
import com.galravan.sdk.ui.utils.UiUtils

internal class HtmlWidgetFragment: Fragment() {

  companion object{
    val TAG: String by lazy {
      "HtmlWidgetFragment"
    }
    const val HTML_WIDGET_DATA_KEY = "html_widget_data_key"
    const val THEME_KEY = "theme_key"
    const val LINK_OUT_TO_BROWSER_ON_CLICK = "linkOutToBrowserOnClick"

    // issuu widgets are always loaded from their url
    const val IS_ISSUU_WIDGET = "is_issuu"

    /**
     * By default links open in the browser and the widget is not treated as issuu.
     */
    fun newInstance(htmlWidgetData: CosmosArticleWidgetData, theme: CosmosUiConfig, linkOutToBrowserOnClick: Boolean = true, isIssuuWidget: Boolean = false) : HtmlWidgetFragment {
      val fragment = HtmlWidgetFragment()
      val args = Bundle()
      args.putParcelable(HTML_WIDGET_DATA_KEY, htmlWidgetData)
      args.putParcelable(THEME_KEY, theme)
      args.putBoolean(LINK_OUT_TO_BROWSER_ON_CLICK, linkOutToBrowserOnClick)
      args.putBoolean(IS_ISSUU_WIDGET, isIssuuWidget)
      fragment.arguments = args
      return fragment
    }
  }

  private var _binding: FragmentHtmlWidgetBinding? = null

  /**
   * Throws if read before onCreateView assigns _binding.
   */
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentHtmlWidgetBinding.inflate(inflater, container, false)
    val view: View = binding.root

    val htmlWidgetData = arguments?.getParcelable<CosmosArticleWidgetData>(HTML_WIDGET_DATA_KEY)
    // getBoolean returns false for a missing key, so the true fallback applies only when arguments
    // is null.
    val linkOutToBrowserOnClick = arguments?.getBoolean(LINK_OUT_TO_BROWSER_ON_CLICK) ?: true
    val isIssuuWidget = arguments?.getBoolean(IS_ISSUU_WIDGET) ?: false

    // Null when the fragment has no activity or no theme argument; inflate receives the
    // application context.
    val theme: CosmosUiConfig? = activity?.let {
      arguments?.getParcelable<CosmosUiConfig>(THEME_KEY)?.apply {
        this.inflate(it.applicationContext)
      }
    }

    var htmlString : String?
    htmlString = htmlWidgetData?.meta?.html
    // fall back to the top-level 'html' field when meta has none
    if (htmlString == null) {
      htmlString = htmlWidgetData?.html
    }
    var html = htmlString?.replace("src=\"//", "src=\"https://")

    html = ArticleUtils.htmlWidgetStyleRemoval(html)

    val webProgress = binding.webProgress
    theme?.let {
      webProgress.progressDrawable =
        UiUtils.tintDrawable(
          webProgress.progressDrawable,
          it.colorAccent
        )
    }

    // Whatever configureWebView returns is the view used for settings and loading below.
    val webview: WebView by lazy {
      val webHtmlWidget = binding.webHtmlWidget
      UiUtils.configureWebView(webHtmlWidget, webProgress, linkOutToBrowserOnClick = linkOutToBrowserOnClick)
    }
    val webSettings = webview.settings
    webSettings.userAgentString = "Android"
    // The url path is taken when the processed HTML is null or empty, or when the issuu flag is
    // set.
    if (html.isNullOrEmpty() || isIssuuWidget) {
      // load as Url
      webview.loadUrl(htmlWidgetData?.url)
    }
    else {
      // try load html
      UiUtils.loadHtmlData(webview, html)
    }

    binding.htmlCloseIcon.setOnClickListener {
      // The cast throws if the view's context does not resolve to an AppCompatActivity.
      val activity = UiUtils.getActivityFromViewContext(it.context) as AppCompatActivity
      activity.supportFragmentManager.popBackStack()
    }

    return view
  }
}
