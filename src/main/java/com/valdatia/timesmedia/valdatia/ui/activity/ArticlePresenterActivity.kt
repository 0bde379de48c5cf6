/*
 * Shared article options-menu behaviour for activities that show an article: implementers supply
 * the current article summary, config, a persist service and a publisher, and the default methods
 * drive the menu from them. When a presenter event arrives, onPresenterPublishedNext stores the
 * article and invalidates the options menu, so the activity's menu callbacks run again and can
 * refresh the items. Menu creation inflates and tints items and wires the comments chip. Clicks
 * toggle bookmarks, which are written on a background coroutine, open a share chooser, or route to
 * comments or to login.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.galravan.sdk.core.isLoggedIn
import com.galravan.sdk.core.client.ArticlePersistService
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosCoreConfig
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.business.CosmosService
import com.valdatia.timesmedia.valdatia.data.model.NullableWrapper
import com.valdatia.timesmedia.valdatia.utils.ArticleUtils
import com.valdatia.timesmedia.valdatia.utils.AuthUtils
import com.valdatia.timesmedia.valdatia.utils.UiUtils

import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

interface ArticlePresenterActivity {
    /**
     * Shared mutable state read by the prepare and click handlers; null means no article is
     * presented, which hides the bookmark, share and comments items when the menu is prepared.
     */
    var currentArticleSummary: CosmosArticleSummary?
    val coreConfig: CosmosCoreConfig
    val articlePersistService: ArticlePersistService
    /**
     * Exposed for implementers; none of the default methods here read it.
     */
    val articlePresentedPublisher: PublishSubject<NullableWrapper<CosmosArticleSummary>>

    fun bookmarkArticle(article: CosmosArticleSummary) {
        // Fire-and-forget: the coroutine runs in GlobalScope, so it is not cancelled with the
        // activity, and the caller does not wait for the write to finish.
        GlobalScope.launch {
            articlePersistService.addArticle(article)
        }
    }

    fun unBookmarkArticle(article: CosmosArticleSummary) {
        // Same fire-and-forget pattern as bookmarkArticle, removing the article instead of adding
        // it.
        GlobalScope.launch {
            articlePersistService.removeArticle(article)
        }
    }

    fun onPresenterPublishedNext(event: NullableWrapper<CosmosArticleSummary>, activity: Activity) {
        Timber.d("onPresenterPublishedNext: activity = ${event.wrapped}")
        // A wrapper whose wrapped value is null clears the current article, so the next menu
        // preparation hides the article items.
        currentArticleSummary = event.wrapped
        activity.invalidateOptionsMenu()
    }

    fun onArticleMenuCreate(menu: Menu?, activity: Activity, cosmosService: CosmosService) {
        // Inflates article_menu into the given menu, then sets the bookmark icon from the checked
        // state the item has after inflation.
        activity.menuInflater.inflate(R.menu.article_menu, menu)

        menu?.findItem(R.id.menu_article_bookmark)?.let {
            updateBookmarkIcon(it, activity)
        }
        menu?.findItem(R.id.menu_article_share)?.let {
            UiUtils.tintMenuItem(it, activity)
        }
        menu?.findItem(R.id.menu_article_comments)?.let {
            UiUtils.tintMenuItem(it, activity)
        }

        // The comments item is driven by its action view's chip, whose clicks do not reach
        // onArticleMenuClicked, so the listener is attached here each time the menu is created.
        setupCommentsClickListener(menu, cosmosService)
    }

    fun onArticleMenuPrepare(menu: Menu?, context: Context) {
        // Each item is hidden when there is no article; share also needs
        // ArticleUtils.supportsShare, and comments also need comments_enabled to be true, with
        // null counting as false.
        val articleSummary = currentArticleSummary
        Timber.d("onPrepareArticleMenu: articleSumary = $articleSummary")
        // Bookmark
        menu?.findItem(R.id.menu_article_bookmark)?.let { bookmarkItem ->
            bookmarkItem.isVisible = articleSummary?.let {
                // The checked state comes from the persist service rather than from the last
                // click. For example, a persisted article gives checked true, the selected icon
                // and a visible item.
                bookmarkItem.isChecked = articlePersistService.isPersisted(it)
                updateBookmarkIcon(bookmarkItem, context)
                true
            } ?: false
        }
        // Share
        menu?.findItem(R.id.menu_article_share)?.let { shareItem ->
            shareItem.isVisible = articleSummary?.let {ArticleUtils.supportsShare(it) } ?: false
        }
        // Comments
        menu?.findItem(R.id.menu_article_comments)?.let { commentsItem ->
            commentsItem.isVisible = currentArticleSummary?.comments_enabled ?: false
        }
    }

    fun onArticleMenuClicked(item: MenuItem?, activity: Activity) : Boolean {
        // Returns true for bookmark and share, and false for any other id or a null item, so the
        // caller can fall back to default handling.
        var handled = true
        when (item?.itemId) {
            R.id.menu_article_bookmark -> {
                onBookmarkMenuClicked(item, activity)
            }
            R.id.menu_article_share -> {
                onShareMenuClicked(activity)
            }
            // R.id.menu_article_comments is handled with click listener on chip
            else -> {
                handled = false
            }
        }
        return handled
    }

    /**
     * The drawable follows isChecked, resolved with the context's theme; callers invoke this after
     * changing the checked state so the icon matches it.
     */
    private fun updateBookmarkIcon(bookmarkItem: MenuItem, context: Context) {
        if (bookmarkItem.isChecked) {
            bookmarkItem.icon = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_nav_bookmarks_selected,
                context.theme)
        } else {
            bookmarkItem.icon = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_nav_bookmarks_unselected,
                context.theme)
        }
    }

    fun onBookmarkMenuClicked(item: MenuItem, context: Context) {
        Timber.d("onBookmarkMenuClicked: item.checked before = ${item.isChecked}")

        // Toggle checked state
        item.isChecked = !item.isChecked

        // Read after the toggle, so true means the user just added the bookmark. For example,
        // unchecked becomes checked, which leads to bookmarkArticle.
        val isBookmarked = item.isChecked

        Timber.d("onBookmarkMenuClicked: item.checked after = $isBookmarked, ${item.isChecked}")
        updateBookmarkIcon(item, context)

        // Do persist / edit stuff
        if (isBookmarked) {
            // With no current article, the toggle changes only the checked state and the icon;
            // nothing is persisted.
            currentArticleSummary?.let {
                bookmarkArticle(it)
            }
        } else {
            currentArticleSummary?.let {
                unBookmarkArticle(it)
            }
        }
    }

    fun onShareMenuClicked(activity: Activity) {
        // Built from the config, the section title, pub_url and the default base URL; either
        // article field may be null when there is no article.
        val sendIntent: Intent? = UiUtils.getShareIntent(
            coreConfig,
            currentArticleSummary?.title_section_text,
            currentArticleSummary?.pub_url,
            activity.resources.getString(R.string.base_url_default))
        // The chooser opens only when an intent exists and some app can handle it; otherwise the
        // click does nothing.
        if (sendIntent?.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_title)))
        }
    }

    fun setupCommentsClickListener(menu: Menu?, cosmosService: CosmosService) {
        // If the menu, the item, its action view or the comments_root view is missing, no listener
        // is set.
        val commentsChip = menu?.findItem(R.id.menu_article_comments)?.actionView?.findViewById<View>(R.id.comments_root)
        commentsChip?.setOnClickListener {
            // Login state is read at click time for logging; onCommentsMenuClicked checks it again
            // before acting.
            val loggedIn = cosmosService.cosmos.isLoggedIn()
            Timber.d("Comments icon clicked & isLoggedIn: $loggedIn")
            if (it.context != null) {
                // The view's context may not be the Activity itself, so the Activity is resolved
                // from it before a screen is started.
                val activity: Activity? = com.galravan.sdk.ui.utils.UiUtils.getActivityFromViewContext(it.context)
                onCommentsMenuClicked(activity!!, cosmosService)
            }
        }
    }

    fun onCommentsMenuClicked(activity: Activity, cosmosService: CosmosService) {
        // A logged-in user opens comments only when the current article has both pub_url and slug;
        // the key is passed through toString, which gives the text "null" for a null key.
        if (cosmosService.cosmos.isLoggedIn()) {
            currentArticleSummary?.pub_url?.let { url ->
                currentArticleSummary?.slug?.let { slug ->
                    activity.startActivity(
                        CoreFragmentContainerActivity.gotoComments(
                            activity,
                            url,
                            slug,
                            currentArticleSummary?.key.toString()
                        )
                    )
                }
            }
        } else {
            // A user who is not logged in is sent to LoginActivity through AuthUtils, and no
            // comments screen is opened.
            AuthUtils.gotoAuth(activity, LoginActivity::class.java)
            Timber.d("Cannot access Disqus Thread: Not logged in")
        }
    }
}
