/*
 * Provides Android UI helpers, most of them stateless. The loading spinner is a PopupWindow that
 * createLoadingIndicator builds and the caller keeps. showLoading resizes it through updateLoading
 * and shows it. hideLoading dismisses it, either right away or posted. Both skip the work when the
 * Activity is destroyed or the Fragment is inactive. Other helpers launch an app or fall back to
 * its store page, build a share intent, resolve theme attributes, tint menu icons, adjust a label
 * margin and build a header predicate. The only mutable state is requestCodeCounter, which
 * genRequestCode reads and increments.
 */
package com.valdatia.timesmedia.valdatia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.galravan.sdk.core.model.CosmosCoreConfig
import com.valdatia.timesmedia.valdatia.R

import java.util.Locale

import timber.log.Timber

object UiUtils {

    const val FOCUSED_ARTICLE_KEY = "current_article_key"
    const val ARTICLES_PER_PAGE = 20
    const val NO_PAGE = -1

    /**
     * Process-wide counter shared by every caller of genRequestCode; it starts at 0 and only
     * grows.
     */
    private var requestCodeCounter = 0

    /**
     * Converts the dimen resource to pixels; both width and height of the non-modal popup use it,
     * so that popup is square.
     */
    private fun getLoadingViewDim(resources: Resources): Int =
        resources.getDimensionPixelSize(getLoadingViewDimRes())

    private fun getLoadingViewDimRes(): Int =
        R.dimen.loading_widget_dimen

    /**
     * True only while the fragment is added and not detached; the show and hide paths return early
     * otherwise.
     */
    internal fun fragmentUiIsActive(fragment: Fragment): Boolean =
        fragment.isAdded && !fragment.isDetached

    /**
     * Retrieves  DisplayMetrics  for the given [Activity]
     */
    private fun getDisplayMetrics(activity: Activity): DisplayMetrics {
        // Fills a fresh DisplayMetrics from the window's default display; modal mode sizes the
        // popup from its widthPixels and heightPixels.
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics
    }

    /**
     * Creates a loading indicator (progress spinner) for the given [Activity].
     * @return  a new [PopupWindow] instance to be used for displaying the loading spinner
     */
    fun createLoadingIndicator(activity: Activity): PopupWindow {
        // Inflated with no parent, so the popup's size comes from the constructor arguments below
        // rather than from the layout root.
        val loadingView = LayoutInflater.from(activity).inflate(R.layout.layout_loading, null)
        val loadingViewDim = getLoadingViewDim(activity.resources)
        // The popup is created but not shown; pass it to showLoading and hideLoading.
        return PopupWindow(loadingViewDim, loadingViewDim).apply {
            contentView = loadingView
        }
    }

    /**
     * Configures the toolbar for the given [AppCompatActivity]
     */
    fun initLogoToolbar(activity: AppCompatActivity, toolbar: Toolbar, showBack: Boolean = true) {
        // The logo is set on the toolbar before it becomes the support action bar.
        toolbar.findViewById<ImageView>(R.id.publication_logo).setImageResource(R.drawable.ic_logo_sl)
        activity.setSupportActionBar(toolbar)
        // The Up arrow appears only when showBack is true; home display and logo are always
        // enabled and the title always hidden.
        if (showBack) {
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        activity.supportActionBar?.setDisplayShowHomeEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        activity.supportActionBar?.setDisplayUseLogoEnabled(true)
    }

    /**
     * Launches the specified app, or opens its store page in the browser.
     */
    fun goToApp(activity: Activity, appPackageName: String?) {
        // getLinkedAppIntent never returns null: it yields either the package's launch intent or a
        // store view intent.
        val launchIntent = getLinkedAppIntent(activity, appPackageName)
        // If no installed activity can handle that intent, the store details page is opened in a
        // browser instead, with the package as the id query parameter.
        if (launchIntent.resolveActivity(activity.packageManager) != null) {
            ContextCompat.startActivity(activity, launchIntent, null)
        } else {
            val uri = Uri.parse("http://play.google.com/store/apps/details")
                .buildUpon()
                .appendQueryParameter("id", appPackageName)
                .build()

            com.galravan.sdk.ui.utils.UiUtils.gotoBrowser(uri, activity)
        }
    }

    private fun getLinkedAppIntent(activity: Activity, appPackageName: String?): Intent {
        var launchIntent =
            activity.packageManager.getLaunchIntentForPackage(
                appPackageName ?: "com.valdatia.timesmedia.valdatia"
            )

        if (launchIntent == null) {
            val playstoreUri = Uri.parse("market://details")
                .buildUpon()
                .appendQueryParameter("id", appPackageName)
                .build()
            launchIntent = Intent(Intent.ACTION_VIEW, playstoreUri)
        }
        return launchIntent
    }

    /**
     * Displays a loading indicator [Drawable] on the given [View] instance.
     * @param [modal] if true, the loading widget covers the whole screen
     * and shows its background (default = false).
     */
    fun showLoading(
        modal: Boolean = false,
        loadingIndicator: PopupWindow?,
        view: View,
        activity: Activity,
        fragment: Fragment? = null
    ) {
        // Posting defers the work to the view's UI queue, so the lifecycle checks below run at
        // execution time, when the Activity or Fragment may already be gone.
        view.post {
            /** ignore events for dead [Activity] */
            if (activity.isDestroyed) return@post
            if (fragment != null) {
                /** ignore events for dead [Fragment] */
                if (!fragmentUiIsActive(fragment)) return@post
                /** ignore events for background [Fragment] */
                if (!fragment.userVisibleHint) return@post
            }
            try {
                loadingIndicator?.let { loadingWidget ->
                    if (loadingWidget.isShowing) {
                        /**
                         * Ensure modal state remains unchanged else hide and
                         * recreate. This ensures attach position is updated.
                         */
                        if (updateLoading(modal, loadingWidget, view, activity)) {
                            hideLoading(loadingWidget, false, activity, fragment)
                        }
                    }
                    // A popup that is not showing is shown at its current size without calling
                    // updateLoading.
                    if (!loadingWidget.isShowing) {
                        // Centred with zero offsets in the window that holds view.
                        loadingWidget.showAtLocation(view, Gravity.CENTER, 0, 0)
                    }
                }
            } catch (throwable: Throwable) {
                // Any failure while showing is logged as a warning and swallowed.
                Timber.w(throwable, "showLoading failed.")
            }
        }
    }

    /**
     * Updates the size and background of the loading drawable
     */
    internal fun updateLoading(
        modal: Boolean,
        loadingIndicator: PopupWindow?,
        view: View,
        activity: Activity
    ): Boolean {
        // Non-modal defaults: the background is hidden and nothing is updated.
        var backgroundVisibility = View.GONE
        var update = false
        loadingIndicator?.let {
            val res = activity.resources
            val loadingViewDim = getLoadingViewDim(res)
            var width = loadingViewDim
            var height = loadingViewDim
            // Modal mode covers the whole display and shows the background.
            if (modal) {
                backgroundVisibility = View.VISIBLE
                val displayMetrics = getDisplayMetrics(activity)
                width = displayMetrics.widthPixels
                height = displayMetrics.heightPixels
            }
            loadingIndicator.apply {
                /** update width if changed */
                if (loadingIndicator.width != width) {
                    update = true
                    loadingIndicator.width = width
                }
                /** update height if changed */
                if (loadingIndicator.height != height) {
                    update = true
                    loadingIndicator.height = height
                }
                /** update the background visibility if the size changed */
                if (update) {
                    contentView.findViewById<View>(R.id.loading_bg)
                        .visibility = backgroundVisibility
                }
            }
        }
        // Returns false for a null popup or an unchanged size.
        return update
    }

    /**
     * Hides the previously displayed loading drawable
     */
    fun hideLoading(
        loadingIndicator: PopupWindow?,
        async: Boolean = true,
        activity: Activity,
        fragment: Fragment? = null
    ) {
        // A null popup is a no-op. With async, the dismissal is posted to the popup's content
        // view; showLoading passes false so it sees the result at once.
        loadingIndicator?.let { loadingWidget ->
            when {
                async -> loadingWidget.contentView.post {
                    _hideLoading(loadingWidget, activity, fragment)
                }
                else -> _hideLoading(loadingWidget, activity, fragment)
            }
        }
    }

    /**
     * Unlike showLoading, this does not check userVisibleHint, so a background fragment can still
     * dismiss its spinner.
     */
    internal fun _hideLoading(
        loadingIndicator: PopupWindow,
        activity: Activity,
        fragment: Fragment? = null
    ) {
        /** ignore events for dead [Activity] */
        if (activity.isDestroyed) return
        if (fragment != null) {
            /** ignore events for dead [Fragment] */
            if (!fragmentUiIsActive(fragment)) return
        }
        try {
            // Guarded by isShowing, so an unshown popup is not dismissed.
            if (loadingIndicator.isShowing) {
                loadingIndicator.dismiss()
            }
        } catch (throwable: Throwable) {
            Timber.w(throwable, "hideLoading failed.")
        }
    }

    fun getShareIntent(
        coreConfig: CosmosCoreConfig,
        article_title: String?,
        pub_url: String?,
        shareBaseUrl: String
    ): Intent? {
        // Returns null unless both title and pub_url are non-null; empty strings still produce an
        // intent.
        var shareIntent: Intent? = null
        if (article_title != null && pub_url != null) {
            shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                Timber.d("getShareIntent: title = $article_title and pub_url = $pub_url")
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    "${coreConfig.publicationDefault?.uppercase(Locale.getDefault())} - $article_title"
                )
                // Joined with no separator, so any slash must already be at the end of
                // shareBaseUrl or the start of pub_url.
                val articleUrl = "$shareBaseUrl$pub_url"
                putExtra(
                    Intent.EXTRA_TEXT,
                    "$article_title\n\n$articleUrl"
                )
                type = "text/plain"
            }
        } else {
            Timber.d("getShareIntent: incomplete info title = $article_title and pub_url = $pub_url")
        }
        return shareIntent
    }

    fun genRequestCode(): Int {
        // Post-increment: the first call returns 0, then 1, 2, and so on.
        return requestCodeCounter++
    }

    fun updateLabelLeftMarginBasedOnAuthorImageExistence(label: View, hasAuthorImage: Boolean) {
        val layoutParams: ViewGroup.MarginLayoutParams =
            label.layoutParams as ViewGroup.MarginLayoutParams
        val startMargin: Int = label.resources.getDimensionPixelSize(
            when (hasAuthorImage) {
                // With an author image the label uses the inter-component padding; without one it
                // uses the summary's horizontal margin.
                true -> R.dimen.inter_article_component_padding
                else -> R.dimen.article_summary_margin_horizontal
            }
        )
        // The margin is written only when it differs from the current one.
        if (startMargin != layoutParams.marginStart) {
            layoutParams.marginStart = startMargin
        }
    }

    fun getThemeColor(resId: Int, context: Context): Int {
        val typedValue = TypedValue()
        // References are resolved; for a colour attribute, data holds the colour value. If the
        // attribute is not in the theme, data stays 0.
        context.theme.resolveAttribute(resId, typedValue, true)
        return typedValue.data
    }

    private fun getAttributeDrawable(context: Context, attributeId: Int): Drawable? {
        val typedValue = TypedValue()
        // The attribute is resolved to a resource id, and that id's drawable is loaded through
        // ContextCompat.
        context.theme?.resolveAttribute(attributeId, typedValue, true)
        return ContextCompat.getDrawable(context, typedValue.resourceId)
    }

    fun tintMenuItem(item: MenuItem, context: Context) {
        // The icon is wrapped so the tint applies through DrawableCompat, and the wrapped drawable
        // is set back on the item.
        val wrapDrawable = DrawableCompat.wrap(item.icon)
        DrawableCompat.setTint(
            wrapDrawable,
            ContextCompat.getColor(context, R.color.off_white)
        )
        item.icon = wrapDrawable
    }

    fun isHeader(headerTitle: String?): (Int) -> Boolean {
        // Returns a predicate that is true only for position 0 with a non-empty title. Example:
        // "News" gives true for 0 and false for 1, while null or "" gives false for every
        // position.
        return { position -> position == 0 && !headerTitle.isNullOrEmpty() }
    }
}
