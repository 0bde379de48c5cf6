package com.galravan.sdk.ui.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Base64
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.preference.SwitchPreference
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.view.HtmlTagHandler
import java.net.URISyntaxException
import java.util.concurrent.TimeUnit
import timber.log.Timber

object UiUtils {

    /**
     * The config is built on first access and the same instance is shared afterwards.
     */
    val defaultUiConfig: CosmosUiConfig by lazy {
        createDefaultUiConfig()
    }

    private fun createDefaultUiConfig(): CosmosUiConfig = CosmosUiConfig()

    private const val MAX_LINES = 4
    const val LOG_TAG = "UiUtils"
    /**
     * Default linkify mask: web urls and email addresses
     */
    const val LINKIFY_DEFAULT = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES

    /**
     * A fallback image taking the format of a 1x1 gif pixel to ensure there isn't a
     * crash when parsing bitmaps with invalid data
     */
    const val FALLBACK_BASE64_IMAGE = "R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"

    fun getArticleTextSize(fontSize: CosmosUiConfig.FontSizes): Int {
        return when (fontSize) {
            CosmosUiConfig.FontSizes.SMALL -> R.dimen.cosmos_label_small
            CosmosUiConfig.FontSizes.MEDIUM -> R.dimen.cosmos_label_medium
            CosmosUiConfig.FontSizes.LARGE -> R.dimen.cosmos_label_large
            else -> R.dimen.cosmos_label_medium
        }
    }

    fun getFontSizeForInt(size: Int): CosmosUiConfig.FontSizes {
        // Unknown values fall back to MEDIUM. Together with getIntSizeForFontSize this gives the
        // round trip 0, 1, 2 for SMALL, MEDIUM, LARGE.
        return when (size) {
            0 -> CosmosUiConfig.FontSizes.SMALL
            1 -> CosmosUiConfig.FontSizes.MEDIUM
            2 -> CosmosUiConfig.FontSizes.LARGE
            else -> CosmosUiConfig.FontSizes.MEDIUM
        }
    }

    fun getIntSizeForFontSize(size: CosmosUiConfig.FontSizes): Int {
        return when (size) {
            CosmosUiConfig.FontSizes.SMALL -> 0
            CosmosUiConfig.FontSizes.LARGE -> 2
            else -> 1
        }
    }

    fun dipToPixels(dip: Int, context: Context): Int {
        // toInt truncates the result, e.g. 3 dip at density 2.625 is 7.875, which becomes 7 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip.toFloat(), context.resources.displayMetrics).toInt()
    }

    private fun getActivityContentHeight(activity: Activity): Int =
        activity.findViewById<View>(android.R.id.content).height

    fun getActivityFromViewContext(inContext: Context): Activity? {
        var context = inContext

        // The loop follows baseContext until it finds an Activity. A context that is not a
        // ContextWrapper ends the search with null.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Returns the height of an image scaled to the device width, capped to half the device height,
     * or to the content height when shown fullscreen.
     */
    fun getMaxHeightForMaxWidth(context: Context, imgWidthDip: Int, imgheightDip: Int, fullscreen: Boolean = false): Int {
        Timber.d("getMaxHeightForMaxWidth: imgWidthDip = $imgWidthDip, imgheightDip = $imgheightDip")

        // Only the ratio of the dip values is used, so their unit cancels out. Clamping the width
        // to at least 1 avoids dividing by zero. Example: 300×200 dip on a 1080×2000 px screen
        // gives ratio 0.667 and 720 px, under the 1000 px half-height cap, so the result is 720.
        val ratio = imgheightDip / imgWidthDip.toFloat().coerceAtLeast(1f)
        val deviceWidth = context.resources.displayMetrics.widthPixels
        val deviceHeight = context.resources.displayMetrics.heightPixels

        val activity = getActivityFromViewContext(context)
        // Without an Activity the content height is unbounded, so fullscreen falls back to the
        // device height. Before the content view is laid out its height is 0, which makes the
        // fullscreen result 0.
        val contentHeight = activity?.let { getActivityContentHeight(it) } ?: Int.MAX_VALUE

        Timber.d("getMaxHeightForMaxWidth: contentHeight = $contentHeight, deviceHeight = $deviceHeight")

        val maxHeightForBorder =
            if (fullscreen) {
                minOf(deviceHeight, contentHeight)
            }
            else {
                // only choose half of the screen size when the image is not composed in fullscreen view
                deviceHeight / 2
            }

        val heightPixels = (deviceWidth * ratio).toInt()
        Timber.d("getMaxHeightForMaxWidth: ratio = $ratio, heightPixels = $heightPixels, maxHeight = $maxHeightForBorder")
        return minOf(maxHeightForBorder, heightPixels)
    }

    fun viewUrl(url: String?, context: Context) {
        // A null url does nothing. Nothing checks for a handler here, so callers must expect
        // ActivityNotFoundException when no app can open the URL.
        url?.let {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(it)
                )
            )
        }
    }

    /**
     * Using a URI send off a request to open a web browser
     *
     * @param uri The URI containing the url to open
     * @param context Context for the activity which called this method
     */
    fun gotoBrowser(uri: Uri, context: Context) {
        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, uri), null)
    }

    /**
     * Parses the link into an intent and opens it in the application that handles it.
     * When no installed application can handle the intent, the intent's package
     * is opened in the Play Store.
     *
     * @param url defined as the URI string ("intent://")
     * @param context Context for the activity which called this method
     */
    fun gotoAppWithPredefinedIntent(url: String?, context: Context) {
        url?.let {
            val intent = try {
                Intent.parseUri(it, Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                Timber.w(e, "gotoAppWithPredefinedIntent: malformed link $it")
                // This return exits gotoAppWithPredefinedIntent itself, not just the let block,
                // because let is inline. A malformed link therefore opens nothing.
                return
            }
            // Component and selector are cleared so that only action, data and categories pick the
            // target. With CATEGORY_BROWSABLE added, only activities declaring that category can
            // match. The package from the link is kept and also serves as the Play Store fallback.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            val targetPackage = intent.getPackage()

            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                gotoPlayStore(context, targetPackage)
            }
        }
    }

    /**
     *
     * @param encodedImage A bitmap encoded in format base 64
     * @return Bitmap of the encoded String which was provided.
     */
    private fun bitmapFromBase64(encodedImage: String): Bitmap {
        Timber.d("bitmapFromBase64: encodedImage = $encodedImage")
        // An http(s) string is never decoded as base64. It is swapped for the 1×1 fallback image
        // instead.
        val decodedByte = if (encodedImage.startsWith("https://") || encodedImage.startsWith("http://")) {
            Timber.w("bitmapFromBase64: encodedImage was a URL. Using fallback base64 image.")
            Base64.decode(FALLBACK_BASE64_IMAGE, Base64.NO_WRAP)
        } else {
            Base64.decode(encodedImage, Base64.NO_WRAP)
        }
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
    }

    /**
     * Create a bitmap from either the encoded data, and if this fails or is null, then the fallback encoded image.
     */
    private fun bitmapFromBase64(encodedImage: String?, fallback: String?) : Bitmap? {
        // Candidates are tried in order, encoded image first, and null or empty strings are
        // skipped. Any throw from decoding, such as bad base64, moves on to the next one. The
        // result is null only when both fail.
        return (listOf(encodedImage, fallback)).firstNotNullOfOrNull {
            try {
                if (it != null && it.isNotEmpty()) {
                    bitmapFromBase64(it)
                } else {
                    null
                }
            } catch (t: Throwable) {
                Timber.e("bitmapFromBase64 failed")
                null
            }
        }
    }

    /**
     * Creates a drawable from Base 64 encoded string.
     *
     * @param encodedImage The Base 64 encoded image
     * @param context Context of the activity
     *
     */
    fun drawableFromBase64(encodedImage: String?, fallbackEncoded: String?, context: Context, fallbackDrawableRes: Int): Drawable {
        val bitmapFromBase64 = bitmapFromBase64(encodedImage, fallbackEncoded)
        return if (bitmapFromBase64 != null) {
            BitmapDrawable(context.resources, bitmapFromBase64)
        } else {
            // The non-null assertion requires fallbackDrawableRes to be a real drawable resource.
            // Otherwise this throws whenever both base64 inputs fail.
            ResourcesCompat.getDrawable(context.resources, fallbackDrawableRes, context.theme)!!
        }
    }

    /**
     * Checks the textView for text cut off after it has been laid out and limits it
     * to the maximum lines set in [UiUtils.MAX_LINES].
     *
     * @param textView A textView that needs to be set to a fixed size.
     */
    fun fixFixedSizeTextViewTextCutOffOnLayout(textView: TextView) {
        // lineCount is 0 until the view is laid out, so the check waits for a layout pass. The
        // listener removes itself first so the check runs only once.
        textView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fixFixedSizeTextViewTextCutOff(textView)
            }
        })
    }

    /**
     * checks the textView for text cut if the line of text exceeds the max number of lines it
     * is set to the max number of lines allowed.
     * (This can lead to text being cut off, so should be combined with a max text string length)
     *
     * @param textView A textView that needs to be set to a fixed size.
     */
    fun fixFixedSizeTextViewTextCutOff(textView: TextView) {
        if (textView.lineCount > MAX_LINES) {
            textView.setLines(MAX_LINES)
        }
    }

    /**
     * Applies the setting to a textView to make the links, from html text, clickable when set.
     *
     * @param textView A textView which contains html text
     */
    fun makeTextViewLinksClickable(textView: TextView) {
        textView.linksClickable = true
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * removes the additional bottom padding from Html.fromHtml()
     *
     * @param htmlString The Html string to parse
     * @return basic html2spanned string with removed padding
     */
    @Suppress("DEPRECATION")
    fun fromBasicHtml(htmlString: String): CharSequence {
        // From API 24 on, FROM_HTML_MODE_LEGACY matches what the single-argument call did on older
        // versions.
        val htmlSpannedString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(htmlString)
        }
        return removeHtmlBottomPadding(htmlSpannedString)
    }

    /**
     * Gets the HTML string, applies any replacements required for unsupported tags, e.g. <em> and <strong>,
     * then converts it to spanned text.
     *
     * @param view: The TextView to apply text style tags, e.g. used to style <em> tags.
     */
    @Suppress("DEPRECATION")
    fun fromHtml(view: TextView, htmlString: String): CharSequence {
        val tagHandler = HtmlTagHandler(view.paint)
        // Tags are rewritten before parsing so that the same handler can then style them during
        // fromHtml.
        val replacedHtmlString = tagHandler.overrideTags(htmlString)

        val htmlSpannedString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(replacedHtmlString, Html.FROM_HTML_MODE_LEGACY, null, tagHandler)
        } else {
            Html.fromHtml(replacedHtmlString, null, tagHandler)
        }

        return removeHtmlBottomPadding(htmlSpannedString)
    }

    /**
     * Gets the HTML string, applies any replacements required for unsupported tags, e.g. <em> and <strong>,
     * then converts it to spanned text and linkifies it.
     *
     * @param textView: The TextView to apply text style tags, e.g. used to style <em> tags.
     * @param htmlString: The HTML to convert to spanned text.
     * @param linkifyMask: The linkify mask to use i.e. set of Linkify flags to linkify links in html
     */
    fun fromHtmlAndLinkify(textView: TextView, htmlString: String, linkifyMask: Int): Spannable {
        // The cast relies on the trimmed result still being a Spannable after trailing newlines
        // are cut off with subSequence.
        val htmlSpannedString = fromHtml(textView, htmlString) as Spannable
        return linkify(htmlSpannedString, linkifyMask)
    }

    /**
     * removes the additional bottom padding from Html.fromHtml()
     *
     * @param htmlSpannedString The Html parsed string
     * @return basic html2spanned string with removed padding
     */
    private fun removeHtmlBottomPadding(htmlSpannedString: CharSequence): CharSequence {
        // Remove every trailing newline
        var unparsedString = htmlSpannedString
        // Every trailing newline is removed, not just one. Input made only of newlines, or empty
        // input, returns an empty sequence.
        while (unparsedString.isNotEmpty() && unparsedString[unparsedString.length - 1] == '\n') {
            unparsedString = unparsedString.subSequence(0, unparsedString.length - 1)
        }
        return unparsedString
    }

    private fun linkify(text: Spannable, linkifyMask: Int): Spannable {
        // The existing URL spans must be collected before addLinks runs on the copy.
        val urlSpans = text.getSpans(0, text.length, URLSpan::class.java)
        val linkified = SpannableString(text)
        Linkify.addLinks(linkified, linkifyMask)

        // Linkify drops the existing url spans, so put them back
        for (span in urlSpans) {
            // Positions are read from the original text because the copy lost these spans during
            // addLinks. Each span is put back on the same range with no flags.
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            linkified.setSpan(span, start, end, 0)
        }

        return linkified
    }

    /**
     * Returns the Activity behind the given context, unwrapping ContextWrappers,
     * or null if there is none.
     */
    fun scanForActivity(context: Context?): Activity? =
            when (context) {
                is Activity -> context
                is ContextWrapper -> scanForActivity(context.baseContext)
                else -> null
            }

    /** Loads [html] into [webView] as base64 data, so that a '#' or '%' in it is read as text, not as URL syntax. */
    fun loadHtmlData(webView: WebView, html: String, mimeType: String = "text/html; charset=utf-8") =
        webView.loadData(Base64.encodeToString(html.toByteArray(), Base64.NO_PADDING), mimeType, "base64")

    fun configureWebView(
        webView: WebView,
        progressBar: ContentLoadingProgressBar? = null,
        openAppWithPredefinedIntent: Boolean = false,
        linkOutToBrowserOnClick: Boolean = true
    ): WebView {
        // Hides the progressBar once the page has fully loaded.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar is hidden at 100% progress and also in onPageFinished. Whichever
                // callback comes first hides it.
                if (newProgress == 100) {
                    progressBar?.hide()
                    progressBar?.visibility = View.GONE
                }
            }
        }
        // Decides where clicked links are opened and manages the progressBar while loading.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request is left to the WebView to load. The intent scheme is checked
                // before the browser rule, so with both flags set, intent links go to apps rather
                // than the browser.
                val uri = request?.url ?: return false
                if (openAppWithPredefinedIntent && uri.scheme == "intent") {
                    gotoAppWithPredefinedIntent(uri.toString(), webView.context)
                    return true
                }
                if (linkOutToBrowserOnClick) {
                    gotoBrowser(uri, webView.context)
                    return true
                }
                // Returning false lets this WebView load the link in place.
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar?.show()
                progressBar?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar?.hide()
            }
        }
        // The cache is disabled and cleared on every call, so each page load fetches fresh
        // content. JavaScript and DOM storage stay on for the loaded pages.
        webView.settings.loadsImagesAutomatically = true
        webView.settings.javaScriptEnabled = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.setAppCacheEnabled(false)
        webView.settings.domStorageEnabled = true
        webView.clearCache(true)
        return webView
    }

    fun widgetRequiresNoDecoration(view: View?): Boolean =
            view != null && (view.id == R.id.widget_accordian_item ||
                    view.id == R.id.widget_accordian_header)

    fun tintDrawable(drawable: Drawable, @ColorInt color: Int): Drawable {
        // mutate() gives the wrapper its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        val newDrawable = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(newDrawable, color)
        return newDrawable
    }

    fun isSummaryPositionFeaturedArticle(summaryPosition: Int?, nextBigArticlePosition: List<Int>): Boolean =
            summaryPosition != null &&
                    (summaryPosition == 8 || summaryPosition == 14 || summaryPosition == 21 ||
                            nextBigArticlePosition.contains(summaryPosition))

    fun isSmallSummaryBeforeBigSummary(position: Int, nextBigArticlePosition: List<Int>): Boolean {
        // Each featured position is shifted down by one, so this matches the slot just before
        // every featured article. Likewise 7, 13 and 20 sit one before the fixed 8, 14 and 21.
        val nextBigArticleIndexPosition: List<Int> = nextBigArticlePosition.map { element -> element - 1 }
        return position == 7 || position == 13 || position == 20 || nextBigArticleIndexPosition.contains(position)
    }

    /** Shows notification permissions dialog, opens menu, registers listener for buttons on permission dialog prompt  **/

    fun showNotificationDialogBox(areNotificationsEnabled: Boolean, context: Context, switchPreference: SwitchPreference, btnColour: Int?) {

        val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val notificationView = layoutInflater.inflate(R.layout.layout_dialog_box, null)
        val alertDialogBox = AlertDialog.Builder(context).setView(notificationView)
                .setMessage(context.getString(getNotificationDialogMessage(areNotificationsEnabled))).setCancelable(false).create()
        val negativeButton = notificationView.findViewById<Button>(R.id.negative_action)
        val positiveButton = notificationView.findViewById<Button>(R.id.positive_action)

        if (btnColour != null) {
            negativeButton.setTextColor(btnColour)
            positiveButton.setTextColor(btnColour)
        }

        negativeButton.setOnClickListener {
            // The negative button puts the switch back to the current notification state instead
            // of the value the user toggled to.
            setShowNotificationState(areNotificationsEnabled, switchPreference, alertDialogBox)
        }

        positiveButton.setOnClickListener {
            // This opens the system app-details screen for this package, where notifications can
            // be changed.
            gotoNotificationSettings(context)
            alertDialogBox.dismiss()
        }

        alertDialogBox.show()
    }

    private fun gotoNotificationSettings(context: Context) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.parse("package:" + context.packageName)
        context.startActivity(intent)
    }

    private fun setShowNotificationState(areNotificationsEnabled: Boolean, switchPreference: SwitchPreference, alertDialogBox: AlertDialog) {
        // Keep the switch in line with the current notification state.
        if (areNotificationsEnabled) {
            switchPreference.isChecked = true
            alertDialogBox.dismiss()
        } else {
            switchPreference.isChecked = false
            alertDialogBox.dismiss()
        }
    }

    private fun getNotificationDialogMessage(areNotificationsEnabled: Boolean): Int =
            if (areNotificationsEnabled) {
                R.string.settings_disable_notifications_dialog_text
            } else {
                R.string.settings_enable_notifications_dialog_text
            }

    /**
     * Opens the Play Store page for the given package. If no app can
     * handle the store link, the page is opened in the browser.
     *
     * @param context Context for the activity which called this method
     * @param packName Package name of the app to show in the Play Store
     */
    fun gotoPlayStore(context: Context?, packName: String?)
    {
        val uri: Uri = Uri.parse("market://details")
                .buildUpon()
                .appendQueryParameter("id", packName)
                .build()
        val fallBackUri: Uri = Uri.parse("http://play.google.com/store/apps/details")
                .buildUpon()
                .appendQueryParameter("id", packName)
                .build()

        // A null context opens nothing. When no app handles market links, the web store page opens
        // instead.
        context?.let {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                gotoBrowser(fallBackUri, context)
            }
        }
    }

    //convert to readable time from published date
    fun getReadableTime(publishedTime: Long, currentTime: Long): String {

        // A publishedTime after currentTime makes this negative and lands in the first branch,
        // e.g. -5000 gives "-5sec ago". The seconds, minutes and hours labels have no space before
        // the unit; days and longer have one.
        val timeDiffInMillis = currentTime - publishedTime

        return if (timeDiffInMillis <= DateUtils.MINUTE_IN_MILLIS) {
            if (TimeUnit.MILLISECONDS.toSeconds(timeDiffInMillis) > 1L) {
                TimeUnit.MILLISECONDS.toSeconds(timeDiffInMillis).toString() + "secs ago"
            } else {
                TimeUnit.MILLISECONDS.toSeconds(timeDiffInMillis).toString() + "sec ago"
            }
        } else if (timeDiffInMillis <= DateUtils.HOUR_IN_MILLIS) {

            // 90 s falls here because it is over one minute. toMinutes truncates it to 1, so the
            // result is "1min ago", not "2mins ago".
            if (TimeUnit.MILLISECONDS.toMinutes(timeDiffInMillis) > 1L) {
                TimeUnit.MILLISECONDS.toMinutes(timeDiffInMillis).toString() + "mins ago"
            } else {
                TimeUnit.MILLISECONDS.toMinutes(timeDiffInMillis).toString() + "min ago"
            }
        } else if (timeDiffInMillis <= DateUtils.DAY_IN_MILLIS) {

            if (TimeUnit.MILLISECONDS.toHours(timeDiffInMillis) > 1L) {
                TimeUnit.MILLISECONDS.toHours(timeDiffInMillis).toString() + "hrs ago"
            } else {
                TimeUnit.MILLISECONDS.toHours(timeDiffInMillis).toString() + "hr ago"
            }
        } else if (timeDiffInMillis <= DateUtils.WEEK_IN_MILLIS) {
            if (TimeUnit.MILLISECONDS.toDays(timeDiffInMillis) > 1L) {
                TimeUnit.MILLISECONDS.toDays(timeDiffInMillis).toString() + " days ago"
            } else {
                TimeUnit.MILLISECONDS.toDays(timeDiffInMillis).toString() + " day ago"
            }
        } else if (timeDiffInMillis <= 2592000000L) {
            if (TimeUnit.MILLISECONDS.toDays(timeDiffInMillis) / 7L > 1L) {
                (TimeUnit.MILLISECONDS.toDays(timeDiffInMillis) / 7L).toString() + " weeks ago"
            } else {
                (TimeUnit.MILLISECONDS.toDays(timeDiffInMillis) / 7L).toString() + " week ago"
            }
        } else if (timeDiffInMillis <= DateUtils.YEAR_IN_MILLIS) {
            // From 31 to 365 days, whole days divided by 30 give 1 to 12, e.g. 45 days → "1 month
            // ago".
            if (TimeUnit.MILLISECONDS.toDays(timeDiffInMillis) / 30L > 1L) {
                (TimeUnit.MILLISECONDS.toDays(timeDiffInMillis) / 30L).toString() + " months ago"
            } else {
                (TimeUnit.MILLISECONDS.toDays(timeDiffInMillis) / 30L).toString() + " month ago"
            }
        } else {
            (TimeUnit.MILLISECONDS.toDays(timeDiffInMillis) / 30L).toString() + " months ago"
        }
    }
}
