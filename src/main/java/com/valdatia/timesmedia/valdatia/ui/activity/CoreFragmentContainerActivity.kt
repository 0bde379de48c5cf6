/*
 * Shows one of several screens inside a single container activity, chosen from the launching
 * intent: dev settings, an article list (also used for search intents), a single article
 * (including links whose URL path yields a slug), a profile, or comments. onCreate resolves the
 * lazy display value and puts the matching fragment into R.id.container. On article screens,
 * onResume subscribes to articlePresentedPublisher, so each presented summary updates the menu and
 * may start a comments-count request whose result reaches setComments through commentsResponse.
 * While the "key_swap_deeplink_pub" preference is true, Up and Back finish the whole task
 * affinity; onPause clears that flag, and so does that back path.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.client.ArticlePersistService
import com.galravan.sdk.core.getCore
import com.galravan.sdk.core.getDisqusThreadInfo
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosCoreConfig
import com.galravan.sdk.core.model.CosmosDisqusThreadMeta
import com.galravan.sdk.core.utils.PubUtils
import com.galravan.sdk.ui.createViaFouraCommentsFragment
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.business.CosmosService
import com.valdatia.timesmedia.valdatia.data.model.NullableWrapper
import com.valdatia.timesmedia.valdatia.ui.fragment.ArticleFragment
import com.valdatia.timesmedia.valdatia.ui.fragment.ArticleListFragment
import com.valdatia.timesmedia.valdatia.ui.fragment.CoreFragmentContainerFragment
import com.valdatia.timesmedia.valdatia.ui.fragment.DevSettingsFragment
import com.valdatia.timesmedia.valdatia.ui.fragment.EmptyStateFragment
import com.valdatia.timesmedia.valdatia.utils.ArticleUtils
import com.valdatia.timesmedia.valdatia.utils.UiUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import org.kodein.di.Instance
import org.kodein.di.TT
import timber.log.Timber

@Suppress("SENSELESS_COMPARISON")
open class CoreFragmentContainerActivity
    : BaseActivity()
    , ArticlePresenterActivity {

    private val sharedPrefs: SharedPreferences by lazy { getSharedPreferences("sunday_times_prefs", Context.MODE_PRIVATE) }

    // Resolved in priority order: a search action always gives the list; otherwise an explicit
    // DISPLAY_KEY extra; otherwise a slug from the last URL path segment, which is stored back on
    // the intent as "slug_key". With no extra and a null or empty slug the value is -1, and no
    // fragment is shown.
    val display: Int by lazy {
        val action = intent.action
        val display = intent.getIntExtra(DISPLAY_KEY, -1)
        val isSearch = Intent.ACTION_SEARCH == action
        when {
            isSearch -> DISPLAY_ARTICLE_LIST
            display != -1 -> display
            else -> {
                val slug = ArticleUtils.getSlugFromLastSectionOfUrlPath(intent.action, intent.data)
                Timber.d("display: slug = $slug")
                if (slug == null || slug.isEmpty()) {
                    -1
                } else {
                    intent.putExtra("slug_key", slug)
                    DISPLAY_ARTICLE
                }
            }
        }
    }

    // Being lazy, this is cached on first read, so it must first be read after onCreate has set
    // hideArticle from the intent; the menu callbacks and onResume read it only after that.
    private val isArticleActivity: Boolean by lazy { display == CoreFragmentContainerActivity.DISPLAY_ARTICLE && !hideArticle }

    override val articlePresentedPublisher: PublishSubject<NullableWrapper<CosmosArticleSummary>> by lazy(
        CoreFragmentContainerActivityArticlePresentedPublisherClosure2
    )

    internal var hideArticle: Boolean = false

    private var toolbar: Toolbar? = null

    override val coreConfig: CosmosCoreConfig by App.kodein.Instance(TT(CoreFragmentContainerActivitySpecialInlinedInstanceClosure()), null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first, before the base class onCreate and before any fragment is created for this
        // intent.
        ArticleUtils.switchPubOnDeeplink(cosmosService, intent, sharedPrefs)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_container)
        // Created on the main thread here; reading the lateinit handler before onCreate throws.
        handler = Handler()

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar?.let { UiUtils.initLogoToolbar(this, it) }

        val logo = findViewById<AppCompatImageView>(R.id.publication_logo)
        logo.setOnClickListener { gotoHomepage() }

        var fragment: Fragment? = null
        when (display) {
            DISPLAY_DEV_SETTINGS -> fragment = DevSettingsFragment.newInstance()
            DISPLAY_ARTICLE_LIST -> fragment = ArticleListFragment.newInstance()
            DISPLAY_ARTICLE      -> {
                // A missing extra keeps the current value, which is false at this point.
                hideArticle = intent?.getBooleanExtra(HIDE_ARTICLE_KEY, hideArticle) ?: hideArticle
                fragment = ArticleFragment.newInstance(savedInstanceState ?: Bundle())
            }
            DISPLAY_PROFILE      -> fragment = CoreFragmentContainerFragment.newInstance(CoreFragmentContainerFragment.DISPLAY_PROFILE)
            DISPLAY_COMMENTS     -> {
                val artKey = intent.getStringExtra(KEY_ARTICLE_KEY)
                fragment = createCommentsFragment(cosmosService, resources, artKey)
            }
        }
        // The fragment stays null for -1 or any unlisted display, and the container is then left
        // empty.
        if (fragment != null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
        }
    }

    // The comments fragment is used only when the device is online and the key is non-null and
    // non-empty; for example, an empty key or no network gives the empty-state fragment instead.
    private fun createCommentsFragment(cosmosService: CosmosService, resources: Resources, artKey: String?): Fragment =
            if (connectionService.hasNetworkConnection &&
                    (artKey?.isNotEmpty() == true)) {
                cosmosService.cosmos.createViaFouraCommentsFragment(artKey)
            } else {
                EmptyStateFragment.newInstance(
                        null,
                        getString(R.string.no_comment_title),
                        getString(R.string.no_comment_msg),
                        R.drawable.ic_comments
                )
            }

    // Article menu items are added only for a visible article; returning true lets the menu show
    // on every screen.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isArticleActivity) {
            onArticleMenuCreate(menu, this, cosmosService)
        }
        return true
    }

    // Unlike creation, the prepare step runs for every display value.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        onArticleMenuPrepare(menu, this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.d("onOptionsItemSelected")
        // The article menu handler gets the first chance; items it does not consume fall back to
        // Up handling or the base class. True is returned in every case, whether or not anything
        // consumed the item.
        if (!isArticleActivity || !onArticleMenuClicked(item, this)) {
            when (item.itemId) {
                android.R.id.home -> {
                    onSupportNavigateUp()
                }
                else -> super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onResume() {
        if (isArticleActivity) {
            // Subscribed before super.onResume; each event first updates presenter state and then
            // requests a comment count only when it wraps a non-null summary.
            rxSubs.add(articlePresentedPublisher
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onPresenterPublishedNext(it, this)
                        it.wrapped?.run { updateCommentsCount(this) }
                    }, CoreFragmentContainerActivityOnResumeClosure2))
        }
        super.onResume()
        logScreenView()
    }

    private fun logScreenView() {
        // DISPLAY_COMMENTS and -1 have no title, so those screens only log a warning and publish
        // no screen event.
        val screenTitle = when (display) {
            DISPLAY_DEV_SETTINGS -> getString(R.string.dev_settings_screen_title)
            DISPLAY_ARTICLE_LIST -> getString(R.string.article_results_screen_title)
            DISPLAY_ARTICLE      -> getString(R.string.article_screen_title)
            DISPLAY_PROFILE      -> getString(R.string.settings_profile)
            else -> null
        }
        when {
            screenTitle != null -> evtScreenPublisher.onNext(screenTitle)
            else                -> Timber.w("logScreenView: display $display is not supported")
        }
    }

    // With the flag set, the whole affinity is finished; otherwise a fragment back-stack entry is
    // popped, or control goes through onBackPressed, which may rebuild the parent task.
    override fun onSupportNavigateUp(): Boolean {
        if (sharedPrefs.getBoolean("key_swap_deeplink_pub", false)) {
            backHandleForDeeplinkedArticle()

        } else {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()

            } else {
                onBackPressed()
            }
        }
        return true
    }

    // Applies only when this activity is the task root and a parent activity is declared; it then
    // finishes and starts the parent stack, and returns true so callers skip their own back
    // handling.
    private fun launchedNewParentTask(): Boolean {
        if (isTaskRoot) {
            val upIntent = NavUtils.getParentActivityIntent(this)

            if (upIntent != null) {
                finish()
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities()
                return true
            }
        }
        return false
    }

    override fun onBackPressed() {
        if (sharedPrefs.getBoolean("key_swap_deeplink_pub", false)) {
            backHandleForDeeplinkedArticle()

        } else {
            if (!launchedNewParentTask()) {

                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()

                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onPause() {
        // Cleared on every pause, so the deep-link back behaviour holds only while this activity
        // stays in the foreground.
        sharedPrefs.edit()
                .putBoolean("key_swap_deeplink_pub", false)
                .apply()
        super.onPause()
    }

    private fun backHandleForDeeplinkedArticle() {
        // The flag is cleared before finishing, so it cannot carry over to the next launch.
        sharedPrefs.edit()
                .putBoolean("key_swap_deeplink_pub", false)
                .apply()
        finishAffinity()
    }

    internal lateinit var handler: Handler

    override val articlePersistService: ArticlePersistService
        get() = cosmosService.cosmos.getCore().articlePersistService

    // Volatile makes writes from one thread visible to reads on another.
    @Volatile override var currentArticleSummary: CosmosArticleSummary? = null

    private val commentsResponse: AsyncResponse<CosmosDisqusThreadMeta> by lazy(
        CoreFragmentContainerActivityCommentsResponseClosure2(this)
    )

    // A request is sent only when pub_url is non-null and comments_enabled is exactly true, and
    // when both string resources are non-empty. The thread URL is the article URL built from the
    // default base URL and pub_url, with "/" appended.
    fun updateCommentsCount(summary: CosmosArticleSummary) {
        val pubUrl = summary.pub_url
        val commentsEnabled = summary.comments_enabled
        if (pubUrl != null &&
            commentsEnabled != null &&
            commentsEnabled) {
            val baseUrl = PubUtils.getArticleUrl(resources.getString(R.string.base_url_default), pubUrl) + "/"
            val slug = summary.slug
            val apiKey = resources.getString(R.string.disqus_api_key)
            val pubName = resources.getString(R.string.disqus_publication_name)
            if (apiKey?.isNotEmpty() == true && pubName?.isNotEmpty() == true) {
                cosmosService.cosmos.getDisqusThreadInfo(apiKey, pubName, baseUrl, slug, commentsResponse)
            }
        }
    }

    fun setComments(numComments: Int?) {
        val menu = toolbar?.menu
        val menuItem = menu?.findItem(R.id.menu_article_comments)
        val actionView = menuItem?.actionView
        val textviewCommentsCount = actionView?.findViewById<TextView>(R.id.textview_comments_count)
        // For example, null leaves the text null, 42 shows "42", and 150 shows MAX_COMMENTS. If
        // any view in the chain is missing, nothing is set.
        textviewCommentsCount?.text =
                if (numComments == null || numComments <= 99) {
                    numComments?.toString()
                } else {
                    ArticlePagerActivity.MAX_COMMENTS
                }
        Timber.d("Comment: $actionView")
    }

    private fun gotoHomepage() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK starts MainActivity in a fresh task and removes every
            // activity already in that task.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    companion object {
        const val DISPLAY_KEY = "display_key"
        const val KEY_ARTICLE_SLUG = "key_article_slug"
        const val KEY_ARTICLE_PUB_URL = "key_article_pub_url"
        const val KEY_ARTICLE_KEY = "key_article_key"
        const val HIDE_ARTICLE_KEY: String = "hide_article_key"
        const val DISPLAY_DEV_SETTINGS = 0
        const val DISPLAY_ARTICLE_LIST = 1
        const val DISPLAY_ARTICLE = 2
        const val DISPLAY_PROFILE = 3
        const val DISPLAY_COMMENTS = 4

        /**
         * This always writes DISPLAY_DEV_SETTINGS; the other builders then write DISPLAY_KEY
         * again, and the later putExtra replaces the earlier value.
         */
        fun gotoInstance(activity: Activity, destinationActivityClass: Class<out Activity>): Intent {
            return Intent(activity, destinationActivityClass).apply {
                putExtra(DISPLAY_KEY, DISPLAY_DEV_SETTINGS)
            }
        }
        fun gotoDevSettings(activity: Activity): Intent {
            return gotoInstance(activity, CoreFragmentContainerActivity::class.java).apply {
                putExtra(DISPLAY_KEY, DISPLAY_DEV_SETTINGS)
            }
        }
        fun gotoArticle(activity: Activity): Intent {
            return gotoInstance(activity, CoreFragmentContainerActivity::class.java).apply {
                putExtra(DISPLAY_KEY, DISPLAY_ARTICLE)
            }
        }

        /**
         * Only KEY_ARTICLE_KEY is read by this activity's onCreate, where it decides between the
         * comments fragment and the empty state.
         */
        fun gotoComments(activity: Activity, articlePubUrl: String?, articleSlug: String?, articleKey: String?): Intent {
            return gotoInstance(activity, CoreFragmentContainerActivity::class.java).apply {
                putExtra(DISPLAY_KEY, DISPLAY_COMMENTS)
                putExtra(KEY_ARTICLE_PUB_URL, articlePubUrl)
                putExtra(KEY_ARTICLE_SLUG, articleSlug)
                putExtra(KEY_ARTICLE_KEY, articleKey)
            }
        }

        /**
         * The article is still created, but the hide flag makes isArticleActivity false, so no
         * article menu or publisher subscription is set up.
         */
        fun gotoHiddenArticle(activity: Activity): Intent {
            return gotoArticle(activity).apply {
                putExtra(HIDE_ARTICLE_KEY, true)
            }
        }
    }
}
