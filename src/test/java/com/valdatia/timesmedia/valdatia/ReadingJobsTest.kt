/*
 * Drives the reading screens against the CosmosApiServer, as a reader does: the Today feed with
 * paging, refresh and offline state, the article pager and its widgets, gallery and zoom, share,
 * bookmarks, sections and search. server is a var because setOnline stops it to go offline and
 * starts a new one on the same port to come back online. It also sets the shadow
 * ConnectivityManager's network and broadcasts the change. The helpers differ from
 * AccountJobsTest's: tap climbs to a view with click listeners, follow builds the next activity
 * without pausing the first, and idle always runs ten rounds.
 */
package com.valdatia.timesmedia.valdatia

import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.core.model.CosmosSection
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.galravan.sdk.ui.fragment.ArticleGalleryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valdatia.timesmedia.valdatia.AppStartTest.Companion.texts
import com.valdatia.timesmedia.valdatia.AppStartTest.Companion.waitForText
import com.valdatia.timesmedia.valdatia.ui.activity.ArticlePagerActivity
import com.valdatia.timesmedia.valdatia.ui.activity.CoreFragmentContainerActivity
import com.valdatia.timesmedia.valdatia.ui.activity.MainActivity
import com.valdatia.timesmedia.valdatia.ui.activity.ResultsActivity
import com.valdatia.timesmedia.valdatia.ui.fragment.ArticleListFragment
import com.valdatia.timesmedia.valdatia.ui.fragment.BookmarksFragment
import com.valdatia.timesmedia.valdatia.ui.fragment.SectionsFragment
import com.valdatia.timesmedia.valdatia.ui.presenter.ArticleListPresenter
import cosmos.server.CosmosApiServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.kodein.di.direct
import org.kodein.di.generic.instance
import com.galravan.sdk.core.core

/** The reading jobs, driven as a reader drives them, against the replacement API server. */
@RunWith(AppTestRunner::class)
class ReadingJobsTest {

    /**
     * setOnline(true) replaces this with a new server on the same port.
     */
    private var server = CosmosApiServer.start(0)
    /**
     * Read once when the instance is built; JUnit builds one instance for every test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        AppStartTest.pointAppAt(server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Hidden subtrees are skipped; returns the first visible TextView, depth-first, whose text
     * equals text exactly.
     */
    private fun findText(view: View, text: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the nearest clickable view holding [text]. */
    private fun tap(root: View, text: String) {
        var v: View? = findText(root, text) ?: throw AssertionError("no '$text' to tap")
        // Climbs to the nearest ancestor with a click listener; if there is none, v ends null and
        // the !! throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    private fun <T : AppCompatActivity> follow(from: AppCompatActivity, cls: Class<T>): T {
        // Unlike startNext in AccountJobsTest, from is left resumed.
        val next = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started")
        assertEquals(cls.name, next.component?.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /**
     * Ten rounds give one second of looper time and about 300 ms of real time for background
     * answers.
     */
    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * Setting selectedItemId selects the tab as a tap would. first throws if no fragment of type F
     * is attached to the activity, and requireView throws if it has no view.
     */
    private inline fun <reified F : Fragment> tab(main: MainActivity, navId: Int): View {
        main.findViewById<BottomNavigationView>(R.id.home_nav).selectedItemId = navId
        idle()
        return main.supportFragmentManager.fragments.first { it is F }.requireView()
    }

    private fun openFromToday(main: MainActivity, title: String): ArticlePagerActivity {
        waitForText(main.window.decorView, title)
        tap(main.window.decorView, title)
        return follow(main, ArticlePagerActivity::class.java)
    }

    /**
     * Builds a fresh MainActivity and opens the article from its Today tab.
     */
    private fun openFromToday(title: String) =
        openFromToday(Robolectric.buildActivity(MainActivity::class.java).setup().get(), title)

    /** The connection as the system reports it; without one the server can't be reached. */
    private fun setOnline(online: Boolean) {
        // Restarting on the same port keeps the base URL the app already read pointing at a live
        // server.
        if (online) server = CosmosApiServer.start(server.port) else server.stop()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network info is Wi-Fi, subtype 0, available, and its detailed state and state both
        // follow online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            if (online) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true,
            if (online) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED))
        // Receivers registered for connectivity changes get this broadcast and react as they would
        // to a real change.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
    }

    /** Every text of the article screen, its widget list laid out at a height that holds them all. */
    private fun articleTexts(root: View): String {
        val list = root.findViewById<RecyclerView>(R.id.article_component_list)
        // A RecyclerView only creates views for rows that fit its height, so an exact 1080 by
        // 30000 measure and layout binds every widget and makes its text readable.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 30000)
        return texts(list).joinToString("\n")
    }

    private fun menuClick(activity: AppCompatActivity, id: Int) {
        // Calls onOptionsItemSelected directly with the toolbar's item for id; findItem gives null
        // if the menu lacks it.
        activity.onOptionsItemSelected(activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(id))
        idle()
    }

    @Test
    fun todayTabListsPagesRefreshesAndShowsOfflineState() {
        // The app is offline before MainActivity is built, so the feed's first load has no
        // connection.
        setOnline(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) // as the system does on registering
        val today = main.supportFragmentManager.fragments.first { it is ArticleListFragment } as ArticleListFragment
        // The Today list must show the no-internet empty state before the connection returns.
        waitForText(today.requireView(), app.getString(R.string.empty_state_no_internet_msg_live))
        setOnline(true)
        waitForText(today.requireView(), "Council approves R2.1bn water budget")

        val presenter = today.mvpDispatcher.presenter!!
        // Only the first page has loaded so far.
        assertEquals(1, presenter.lastPage)
        val list = today.requireView().findViewById<RecyclerView>(R.id.article_summary_list)
        // Five scrolls of 5000 px reach the list's end and make the presenter ask for the next
        // page.
        repeat(5) { list.scrollBy(0, 5000); idle() }
        waitForText(today.requireView(), "Valdatia joins regional weather satellite programme")
        assertEquals(2, presenter.lastPage) // the next page was asked for: the server has no more

        val refresh = today.requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh)
        // SwipeRefreshLayout keeps its listener in the private mListener, and setting isRefreshing
        // from code doesn't call it, so the test reads it by reflection and calls onRefresh as a
        // pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        refresh.isRefreshing = true
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(); idle()
        // A finished refresh must clear the spinner and reset paging to the first page.
        assertFalse(refresh.isRefreshing)
        assertEquals(1, presenter.lastPage)
    }

    @Test
    fun tappingAnArticleOpensThePagerThatSwipesToItsNeighbours() {
        val pager = openFromToday("Council approves R2.1bn water budget")
        waitForText(pager.window.decorView, "Marivale council approves R2.1bn budget to fix the city's water network")
        val vp = pager.findViewById<ViewPager>(R.id.viewpager_articles)
        // The pager opens on the tapped article at index 0; index 1 must show the next article's
        // headline.
        assertEquals(0, vp.currentItem)
        vp.currentItem = 1
        waitForText(pager.window.decorView, "Marivale United clinch the Coastal Cup with a late header")
    }

    @Test
    fun articleScreenShowsEveryWidgetAndOpensRelatedArticles() {
        val pager = openFromToday("Council approves R2.1bn water budget")
        waitForText(pager.window.decorView, "after a heated four-hour sitting")
        idle()
        val shown = articleTexts(pager.window.decorView)
        // Each widget type the article holds must yield its text, from the headline and byline
        // down to the related-stories heading.
        for (text in listOf("Marivale council approves R2.1bn budget to fix the city's water network", "Naledi Vorster",
                "10 Dec 2026 - 06:15", "after a heated four-hour sitting",
                "Every litre we lose underground", "Mayor Rethabile Osei", "R500m for smart meters",
                "When does the work start?", "Other stories you may like"))
            assertTrue(text, shown.contains(text))
        // The search is limited to the widget list, so the tapped title is the related story's row
        // and not text elsewhere on the screen.
        tap(pager.findViewById(R.id.article_component_list), "Valdatia signs coastal trade pact with three neighbours")
        val related = follow(pager, CoreFragmentContainerActivity::class.java)
        waitForText(related.window.decorView, "removes tariffs on fish, fruit and fertiliser moving between their ports")
    }

    @Test
    fun galleryOpensFullScreenAndImagesZoom() {
        val pager = openFromToday("Council approves R2.1bn water budget")
        waitForText(pager.window.decorView, "after a heated four-hour sitting")
        articleTexts(pager.window.decorView)
        val images = mutableListOf<ImageView>()
        // Collects every view with the image widget's id, depth-first.
        fun collectImages(v: View) { if (v.id == R.id.image_widget_image) images.add(v as ImageView); if (v is ViewGroup) for (i in 0 until v.childCount) collectImages(v.getChildAt(i)) }
        collectImages(pager.findViewById(R.id.article_component_list))
        val image = images.first { shadowOf(it).onTouchListener != null } // the image widget's, not the header's
        // An exact 600 by 400 layout places the touch coordinates below inside the image.
        image.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        image.layout(0, 0, 600, 400)
        val t = SystemClock.uptimeMillis()
        // Builds an event with n finger pointers at y = 20, spread evenly around x = 300: pointer
        // 0 at 300 − spread, pointer 1 at 300 + spread. With spread 10 they sit at 290 and 310, 20
        // px apart; with spread 450 they sit at −150 and 750, 900 px apart.
        fun ev(action: Int, spread: Float, n: Int, dt: Long) = MotionEvent.obtain(t, t + dt, action, n,
            Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(n) { MotionEvent.PointerCoords().apply { x = 300f + (if (it == 0) -spread else spread); y = 20f; pressure = 1f; size = 1f } },
            0, 0, 1f, 1f, 0, 0, 0, 0)
        image.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 10f, 1, 0))
        // Pointer index 1 is shifted into the action bits, so this is the second finger going
        // down.
        image.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10f, 2, 10))
        // Moves at 20, 30, 40 and 50 ms spread the fingers wider each time, which is a pinch
        // outward.
        for ((i, spread) in listOf(60f, 150f, 300f, 450f).withIndex()) image.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, spread, 2, 20L + 10 * i))
        assertEquals(View.INVISIBLE, image.visibility) // its zoomed copy shows over the window instead
        // The second finger lifts, then the first at 70 ms, which ends the gesture; after idling
        // the image must be visible again.
        image.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200f, 2, 60))
        image.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 200f, 1, 70))
        idle()
        assertEquals(View.VISIBLE, image.visibility)

        val vp = pager.findViewById<ViewPager>(R.id.viewpager_articles)
        // Swipes straight to the sixth article, the one with a gallery widget.
        vp.currentItem = 5
        waitForText(pager.window.decorView, "The festive season braai guide: five spots and three recipes")
        // The pager may hold several page fragments, so this picks the one whose view shows that
        // title.
        val page = pager.supportFragmentManager.fragments.first { it.view?.let { v -> findText(v, "The festive season braai guide: five spots and three recipes") } != null }
        articleTexts(page.requireView())
        val icons = mutableListOf<View>()
        fun collect(v: View) { if (v.id == R.id.gallery_widget_icon) icons.add(v); if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        collect(page.requireView())
        // The gallery icon is the first one with a click listener.
        val icon = icons.first { it.hasOnClickListeners() }
        icon.performClick()
        idle()
        // The full-screen gallery is added to the pager activity's fragment manager under its tag;
        // the !! fails if it is not there.
        val gallery = pager.supportFragmentManager.findFragmentByTag(ArticleGalleryFragment.TAG)!!
        val pics = gallery.requireView().findViewById<RecyclerView>(R.id.gallery_widget_recyclerview)
        // The gallery must hold all three pictures and open on the first one.
        assertEquals(3, pics.adapter!!.itemCount)
        assertEquals(0, (pics.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun shareSendsTitleAndAddress() {
        val pager = openFromToday("Council approves R2.1bn water budget")
        waitForText(pager.window.decorView, "after a heated four-hour sitting")
        val share = ComponentName("com.example.share", "com.example.share.Share")
        // The test adds an activity that takes ACTION_SEND with text/plain, so the share action
        // has a target to offer.
        shadowOf(app.packageManager).addActivityIfNotPresent(share)
        shadowOf(app.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        menuClick(pager, R.id.menu_article_share)
        // The started intent is a chooser carrying the actual send intent in EXTRA_INTENT.
        val send = shadowOf(pager).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Council approves R2.1bn water budget"))
        assertTrue(text, text.endsWith("https://www.valdatia.example/news/politics/2026-12-10-marivale-council-approves-water-budget/"))
    }

    @Test
    fun bookmarkShowsInSavedEvenOfflineAndRemovingTakesItAway() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val pager = openFromToday(main, "Council approves R2.1bn water budget")
        waitForText(pager.window.decorView, "after a heated four-hour sitting")
        // The bookmark item toggles: this click saves the article, and the second click at the end
        // removes it.
        menuClick(pager, R.id.menu_article_bookmark)
        // Going offline means the Saved tab can only list the article from local storage.
        setOnline(false)
        // Pausing and resuming main makes its fragments reload what they show.
        controller.pause().resume()
        val saved = tab<BookmarksFragment>(main, R.id.nav_saved)
        waitForText(saved, "Council approves R2.1bn water budget")
        menuClick(pager, R.id.menu_article_bookmark)
        controller.pause().resume()
        idle()
        assertFalse(texts(saved).contains("Council approves R2.1bn water budget"))
    }

    @Test
    fun savedTabPagingPastTheFirstPageExtendsTheList() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val today = main.supportFragmentManager.fragments.first { it is ArticleListFragment } as ArticleListFragment
        waitForText(today.requireView(), "Council approves R2.1bn water budget")
        // Article 1001 from the loaded feed serves as a template for stored copies.
        val first = today.mvpDispatcher.vu!!.getArticles().first { it.key == 1001L }
        val store = App.kodein.direct.instance<com.valdatia.timesmedia.valdatia.business.CosmosService>().cosmos.core.articlePersistService
        // Writes 25 copies straight into the app's article store with keys 5001 to 5025, adding
        // story 25 first and story 1 last.
        for (i in 25 downTo 1) store.addArticle(first.copy(key = 5000L + i, title_section_text = "Saved story $i"))
        controller.pause().resume()
        val saved = tab<BookmarksFragment>(main, R.id.nav_saved)
        waitForText(saved, "Saved story 1")
        val list = saved.findViewById<RecyclerView>(R.id.article_summary_list)
        // Eight scrolls of 5000 px move past the first page so that the next one loads.
        repeat(8) { list.scrollBy(0, 5000); idle() }
        waitForText(saved, "Saved story 25")
        val fragment = main.supportFragmentManager.fragments.first { it is BookmarksFragment } as BookmarksFragment
        // The whole list must hold stories 1 to 25, in that order, each once.
        assertEquals((1..25).map { "Saved story $it" }, fragment.mvpDispatcher.vu!!.getArticles().mapNotNull { it.title_section_text })
    }

    @Test
    fun sectionsTabListsSectionsAndSubsectionsAndOpensOnesArticles() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sections = tab<SectionsFragment>(main, R.id.nav_sections)
        waitForText(sections, "Business")
        // texts includes the Sections header, so the header comes first in the expected list.
        assertEquals(listOf("Sections", "News", "Sport", "Business", "Lifestyle"), texts(sections))
        val list = sections.findViewById<RecyclerView>(R.id.sections_list)
        // Exactly one divider decoration: one added more than once would fail this.
        assertEquals(1, (0 until list.itemDecorationCount).count { list.getItemDecorationAt(it) is DividerItemDecoration })
        // Tapping the Business row must expand it to show its Economy subsection in place.
        list.findContainingItemView(findText(sections, "Business")!!)!!.performClick()
        idle()
        assertEquals(listOf("Sections", "News", "Sport", "Business", "Economy", "Lifestyle"), texts(sections))
        tap(sections, "Economy")
        // The Sections tab belongs to main, so main started ResultsActivity.
        val results = follow(main, ResultsActivity::class.java)
        val shown = waitForText(results.window.decorView, "Reserve Bank holds rates")
        assertTrue(shown, shown.contains("Fuel price to drop"))
        assertFalse(shown, shown.contains("Council approves"))

        // a publication with a single section lists it
        val fragment = main.supportFragmentManager.fragments.first { it is SectionsFragment } as SectionsFragment
        val cosmos = App.kodein.direct.instance<com.valdatia.timesmedia.valdatia.business.CosmosService>().cosmos
        // Calls the view's update directly with a one-section list, bypassing the server.
        fragment.mvpDispatcher.vu!!.updateSectionsView(cosmos, listOf(CosmosSection("/sowetan-live/news/", "News", "news")), true)
        idle()
        assertEquals(listOf("Sections", "News"), texts(sections))

        // a section whose link is empty opens its list all the same
        val opinion = CosmosSection("", "Opinion", "opinion", cosmosPublicationId = "sowetan-live")
        // Opens ResultsActivity from the intent gotoArticleList builds, with the section passed
        // under SECTION_KEY.
        val opened = Robolectric.buildActivity(ResultsActivity::class.java, ResultsActivity.gotoArticleList(main)
            .putExtra(ArticleListPresenter.SECTION_KEY, opinion)).setup().get()
        waitForText(opened.window.decorView, "Opinion")
    }

    private fun search(query: String): ResultsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // the system's SearchManager hands the SearchView the manifest's searchable; Robolectric's has none
        val info = app.packageManager.getActivityInfo(ComponentName(app, ResultsActivity::class.java), PackageManager.GET_META_DATA)
        // SearchableInfo's static getActivityMetaData builds the searchable from ResultsActivity's
        // manifest meta-data; reflection reaches it because the platform doesn't expose it.
        main.searchView!!.setSearchableInfo(SearchableInfo::class.java.getDeclaredMethod("getActivityMetaData", Context::class.java,
            android.content.pm.ActivityInfo::class.java, Int::class.javaPrimitiveType).invoke(null, app, info, 0) as SearchableInfo)
        // Passing true submits the query, which starts the search activity.
        main.searchView!!.setQuery(query, true)
        idle()
        return follow(main, ResultsActivity::class.java)
    }

    @Test
    fun searchOpensResultsListingMatchesOrTheEmptyState() {
        val results = search("water")
        val shown = waitForText(results.window.decorView, "Council approves R2.1bn water budget")
        assertTrue(shown, shown.contains("Inside the coalition talks"))
        // the header, then the first match: no placeholder row between them
        val list = results.findViewById<RecyclerView>(R.id.article_summary_list)
        // The first row is the header showing the query alone.
        assertEquals(listOf("water"), texts(list.getChildAt(0)))
        // The second row must already be the first match.
        val firstRow = texts(list.getChildAt(1))
        assertTrue(firstRow.toString(), firstRow.contains("Council approves R2.1bn water budget"))
        assertFalse(shown, shown.contains("United clinch"))

        // the logo of an article opened from the results goes to a home screen that starts the task afresh
        tap(list, "Council approves R2.1bn water budget")
        val pager = follow(results, ArticlePagerActivity::class.java)
        shadowOf(pager).setCallingActivity(results.componentName) // as the system sets it for startActivityForResult
        pager.findViewById<View>(R.id.publication_logo).performClick()
        // The logo must start the home screen with both flags set, so the old task is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(pager).nextStartedActivity.flags)

        // A query with no matches must open the results screen on the no-results empty state.
        waitForText(search("zzzqqq").window.decorView, app.getString(R.string.no_results_title))
    }
}
