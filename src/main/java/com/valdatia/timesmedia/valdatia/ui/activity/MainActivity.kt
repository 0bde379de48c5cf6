/*
 * Hosts the home screen: an MVP dispatcher wires the home presenter and view, and the activity
 * itself handles article deep links, the options menu and sign-in state. Intents arriving at
 * creation or through onNewIntent are checked for an App Link URL or a push-notification article
 * key and forwarded to the article screen. Whenever dev mode or login state may change, the menu
 * is rebuilt with invalidateOptionsMenu, and onPrepareOptionsMenu then relabels the sign-in item.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.SearchView

import bolts.AppLinks

import com.google.android.gms.ads.MobileAds
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.business.DevService
import com.valdatia.timesmedia.valdatia.business.UserService
import com.valdatia.timesmedia.valdatia.ui.presenter.HomePresenter
import com.valdatia.timesmedia.valdatia.ui.presenter.PresenterCacheLazy
import com.valdatia.timesmedia.valdatia.ui.vu.HomeVu
import com.valdatia.timesmedia.valdatia.utils.ArticleUtils
import com.valdatia.timesmedia.valdatia.utils.UiUtils

import io.chthonic.mythos.mvp.MVPDispatcher

import org.kodein.di.generic.instance

import timber.log.Timber

class MainActivity : ToolbarMVPActivity<HomePresenter, HomeVu>() {
    companion object {
        /**
         * Computed once, on first access, from this companion object's hash code, so the id handed
         * to the dispatcher stays fixed for the life of the process.
         */
        private val MVP_UID: Int by lazy { hashCode() }
    }

    /**
     * Set in onCreateOptionsMenu and passed to the dev service on submit; it stays null until the
     * menu exists, or if the search item's action view is not a SearchView.
     */
    var searchView: SearchView? = null

    //region Dependencies
    private val userService: UserService by App.kodein.instance()
    private val devService: DevService by App.kodein.instance()
    //endregion

    override fun createMVPDispatcher(): MVPDispatcher<HomePresenter, HomeVu> = MVPDispatcher(MVP_UID, PresenterCacheLazy {
        HomePresenter()
    }, ::HomeVu)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize ads sdk.
        MobileAds.initialize(this) { }

        //Check if we're launched from an Article App Link and open the article if we are.
        checkForArticleIntentAndOpen()

        mvpDispatcher.vu?.getToolbar()?.let { toolbar ->
            UiUtils.initLogoToolbar(this, toolbar, false)
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    // region Search
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Dev-mode status picks the menu resource, so when a query toggles dev mode,
        // invalidateOptionsMenu re-runs this method and the other menu is inflated.
        menuInflater.inflate(
            if (devService.isDevMode) R.menu.main_menu_dev else R.menu.main_menu,
            menu
        )

        // Associate searchable configuration with the SearchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView = (menu?.findItem(R.id.action_search)?.actionView as? SearchView)?.apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
        }

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returns true only when the query toggled dev mode, which marks it handled; any
                // other query returns false, so the SearchView runs its default search with the
                // searchable info set above.
                val wasDevmodeToggled = devService.toggleDevModeIfRequested(query, searchView)
                if (wasDevmodeToggled) {
                    invalidateOptionsMenu()
                }
                return wasDevmodeToggled
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }
        })

        return true
    }
    // endregion

    // region Lifecycle and Navigation
    override fun onResume() {
        super.onResume()
        mvpDispatcher.vu?.logScreenView(0)
        // the sign in / sign out item follows a login or logout done on another screen
        invalidateOptionsMenu()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // onNewIntent does not replace getIntent(), so the new intent must be passed in
        // explicitly.
        checkForArticleIntentAndOpen(intent)
    }

    /**
     * With no argument, as when called from onCreate, this uses the activity's current intent. An
     * App Link wins: once a target URL is found, the method returns without checking push extras,
     * even when no slug can be extracted.
     */
    private fun checkForArticleIntentAndOpen(intentParam: Intent? = null) {
        var intent = intentParam
        if (intent == null) {
            intent = getIntent()
        }

        var extras: Bundle? = null
        if (intent != null) {
            extras = intent.getExtras()

            // Handle app link intent.
            if (null != AppLinks.getTargetUrlFromInboundIntent(this, intent)) {
                val targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, intent)
                if (null != targetUrl) {
                    Timber.i("Activity App Link Target URL: " + targetUrl.toString())
                    // Only the last segment of the URL path becomes the slug; a null or empty slug
                    // opens nothing.
                    val slug = ArticleUtils.getSlugFromLastSectionOfUrlPath(Intent.ACTION_VIEW, targetUrl)
                    if (!slug.isNullOrEmpty()) {
                        val params = Bundle()
                        params.putString("slug_key", slug)
                        // Swapping in an empty intent means a later fallback to getIntent() finds
                        // no link or extras, so the same article is not opened twice.
                        setIntent(Intent())
                        gotoArticle(params)
                    }
                }
                return
            }
        }

        // Handle push notification intent.
        if (extras != null && extras.get("article_key") != null) {
            // The extra must be a String holding a decimal id: for example "123" becomes id_key
            // 123L, with is_notification set to true.
            var articleKey = extras.get("article_key") as String
            Timber.d("Main activity ON NEW INTENT article key from background is " + articleKey)

            if (!articleKey.isNullOrEmpty()) {
                val params = Bundle()
                params.putLong("id_key", articleKey.toLong())
                params.putBoolean("is_notification", true)
                setIntent(Intent())
                gotoArticle(params)
            }
        }
    }

    private fun gotoArticle(params: Bundle) {
        // Go to article activity.
        val startArticleActivityIntent = CoreFragmentContainerActivity.gotoArticle(this)
        startArticleActivityIntent.putExtras(params)
        startActivity(startArticleActivityIntent)
    }
    //endregion

    //region settings
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        Timber.d("onPrepareOptionsMenu")
        // update settings menu item
        menu?.findItem(R.id.login_setting)?.let {
            // The title tracks the current login state every time the menu is prepared, which
            // happens after each invalidateOptionsMenu call in this class.
            it.title = getString(
                when {
                    userService.isLoggedIn() -> R.string.settings_sign_out
                    else -> R.string.settings_sign_in
                }
            )
            it.isEnabled = true
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        Timber.d("onCreateOptionsMenu")
        when (item?.itemId) {
            R.id.login_setting -> toggleLogin()
            R.id.nav_settings -> startActivity(CoreFragmentContainerActivity.gotoDevSettings(this))
        }
        // Every selection is reported as handled, including items that match neither branch above.
        return true
    }

    private fun toggleLogin() {
        // Sign-out happens here directly; when no one is logged in, this method starts no sign-in
        // flow and only refreshes the menu.
        if (userService.isLoggedIn()) {
            userService.logout()
            mvpDispatcher.vu?.showMessage(R.string.msg_signed_out)
        } else {
            invalidateOptionsMenu()
        }
        //force toolbar to update
        invalidateOptionsMenu()
    }
    // endregion
}
