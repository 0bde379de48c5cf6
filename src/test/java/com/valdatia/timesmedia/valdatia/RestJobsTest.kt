/*
 * Runs reader journeys end to end under Robolectric against a local CosmosApiServer, one journey
 * per test. JUnit 4 builds a new instance for each test, so every test gets its own server, its
 * own captured proxy selector and a fresh view of the shared preferences. Before each test, the
 * app is pointed at the server and two outside hosts are routed to a proxy that fails. After each
 * test, the proxy selector is restored and the server is stopped. Helpers build activities, walk
 * view trees and poll with waitFor, and the results are read back through Robolectric shadows,
 * preferences and the analytics service.
 */
package com.valdatia.timesmedia.valdatia

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.core.model.CosmosAccessToken
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.ui.ArticleAdapterTest.NotifiedCount
import com.galravan.sdk.ui.fragment.ViaFouraCommentsFragment
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.valdatia.timesmedia.valdatia.AppStartTest.Companion.texts
import com.valdatia.timesmedia.valdatia.AppStartTest.Companion.waitForText
import com.valdatia.timesmedia.valdatia.business.AnalyticsService
import com.valdatia.timesmedia.valdatia.business.FirebasePushNotificationService
import com.valdatia.timesmedia.valdatia.business.UserService
import com.valdatia.timesmedia.valdatia.ui.activity.CoreFragmentContainerActivity
import com.valdatia.timesmedia.valdatia.ui.activity.LoginActivity
import com.valdatia.timesmedia.valdatia.ui.activity.MainActivity
import com.valdatia.timesmedia.valdatia.ui.adapter.VideosAdapter
import com.valdatia.timesmedia.valdatia.ui.fragment.VideoListFragment
import com.valdatia.timesmedia.valdatia.ui.presenter.VideoListPresenter
import com.valdatia.timesmedia.valdatia.ui.vu.HomeVu
import cosmos.server.CosmosApiServer
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Videos, in-article video, settings, push, deep links, dev mode, comments and analytics, as a reader runs them. */
@RunWith(AppTestRunner::class)
class RestJobsTest {

    private val server = CosmosApiServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preferences file the app itself uses, read by name from resources; the font size, push
     * topic and dev mode assertions all read it back from here.
     */
    private val prefs = app.getSharedPreferences(app.getString(R.string.pref_name), Context.MODE_PRIVATE)
    /**
     * Captured before refuseOutsideHosts replaces the default, so stopServer can put it back and
     * later tests in the same JVM see the normal selector.
     */
    private val defaultProxySelector = ProxySelector.getDefault()

    /** The Disqus and Narratiive hosts can't be reached here: their requests fail at once, on this machine. */
    @Before
    fun refuseOutsideHosts() {
        // The default ProxySelector is consulted by java.net connections for each request, so only
        // requests to the two named hosts are redirected; everything else, including the local
        // server, goes direct.
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "disqus.com" || uri.host == "collector.effectivemeasure.net")
                    // Requests to the two named hosts are sent to this proxy so they fail instead
                    // of reaching out.
                    listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 1)))
                else listOf(Proxy.NO_PROXY)

            // Failed proxy connections are not recorded or retried here; the request's own
            // IOException is all the app sees.
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
    }

    @After
    fun stopServer() {
        // Restored before the server stops, so no later code keeps the redirecting selector.
        ProxySelector.setDefault(defaultProxySelector)
        server.stop()
    }

    @Before
    fun pointAtServer() = AppStartTest.pointAppAt(server.baseUrl)

    private fun startMain(intent: Intent? = null): MainActivity {
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // the returned activity is already laid out.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Runs main-looper tasks due within the next 100 ms of Robolectric's paused clock; it does not
     * wait in real time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Lets the main thread run and HTTP answers come in until [check] gives something. */
    private fun <T> waitFor(what: String, check: () -> T?): T {
        // Tries up to 100 times, each with 100 ms of looper time and a 50 ms real sleep, so a
        // missing result fails after about 10 s of looper time and 5 s of wall time.
        for (i in 0 until 100) {
            idle()
            // Any non-null value ends the wait, including false, so callers that poll a condition
            // wrap it in takeIf { it } to turn false back into null.
            check()?.let { return it }
            Thread.sleep(50)
        }
        // The message names what was awaited, so a timeout shows which step stalled.
        throw AssertionError("never: $what")
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): FragmentActivity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()

    private fun article(extra: String, value: Any): FragmentActivity {
        val intent = Intent(app, CoreFragmentContainerActivity::class.java).putExtra("display_key", 2)
        // Long values go in as long extras; anything else is cast to String, so another type would
        // throw ClassCastException.
        if (value is Long) intent.putExtra(extra, value) else intent.putExtra(extra, value as String)
        return open(intent)
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Filters the walked views by type, so nested matches count as well as direct children.
     */
    private inline fun <reified T : View> find(view: View): List<T> = all(view).filterIsInstance<T>()

    /** Scrolls the lists in [root] until a view of type [T] is shown. */
    private inline fun <reified T : View> scrollTo(root: View): T = waitFor(T::class.java.simpleName) {
        // A RecyclerView only creates views for bound rows, so a widget further down exists only
        // after scrolling.
        find<T>(root).firstOrNull() ?: run {
            // When nothing matches, every list in the tree scrolls 400 px and the lambda returns
            // null, so waitFor idles and checks again.
            find<RecyclerView>(root).forEach { list -> list.scrollBy(0, 400) }
            null
        }
    }

    /** The row of [list] that shows [title], scrolled to. */
    private fun row(list: RecyclerView, title: String): View = waitFor("row $title") {
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(title) }
            ?: run { if (list.canScrollVertically(1)) list.scrollBy(0, 300) else list.scrollToPosition(0); null }
    }

    /** The Videos tab's list, once it shows the videos. */
    private fun videosTab(main: MainActivity): RecyclerView {
        // Setting selectedItemId runs the navigation listener as a tap would, which switches the
        // shown fragment.
        main.findViewById<BottomNavigationView>(R.id.home_nav).selectedItemId = R.id.nav_videos
        // The wait on a known video title means the returned list has loaded its first page.
        return main.findViewById<RecyclerView>(R.id.video_list).also { waitForText(it, "Highlights: Marivale United 2-1 Harbour City") }
    }

    private fun settingsTab(main: MainActivity): RecyclerView {
        main.findViewById<BottomNavigationView>(R.id.home_nav).selectedItemId = R.id.nav_settings
        // The preference screen sits one level down, as a child fragment of a top-level fragment,
        // so the search looks through child managers, and listView is its RecyclerView of rows.
        return waitFor("settings") {
            main.supportFragmentManager.fragments.asSequence()
                .flatMap { it.childFragmentManager.fragments.asSequence() }
                .filterIsInstance<androidx.preference.PreferenceFragmentCompat>().firstOrNull()?.listView
        }
    }

    private fun login() {
        // The `by instance()` delegate resolves the service from App.kodein on first use, not at
        // declaration.
        val userService: UserService by App.kodein.instance()
        // Set by whichever callback runs, possibly off the main thread; waitFor polls it.
        var done: String? = null
        userService.login("test@example.com", "test1234", object : AsyncResponse<CosmosAccessToken> {
            override fun onSuccess(result: CosmosAccessToken?) { done = "ok" }
            override fun onFail(error: CosmosError) { done = error.error }
        })
        // On failure done holds the server's error text, so the assertion message shows why login
        // failed.
        assertEquals("ok", waitFor("login") { done })
    }

    @Test
    fun videosTabListsVideosPlaysThemAndOpensTheirArticle() {
        val main = startMain()
        val list = videosTab(main)
        // The count is taken before any video plays; the later comparison shows the closed player
        // removed the lifecycle observers it added.
        val observers = (main.lifecycle as LifecycleRegistry).observerCount

        row(list, "Highlights: Marivale United 2-1 Harbour City").performClick()
        // A current media item means the stream was handed to the player, not only that the view
        // was inflated.
        val item = waitFor("exo player") { main.findViewById<StyledPlayerView>(R.id.player_view)?.player?.currentMediaItem }
        assertEquals("https://stream.bibliodam.example/hls/v-20261210-cup-final/master.m3u8",
            item.playbackProperties!!.uri.toString())
        main.findViewById<View>(R.id.video_close).performClick()
        idle()

        row(list, "Fly-over of the new marathon route").performClick()
        // takeIf { it.isShown } waits until the YouTube view is visible, not merely present.
        val youtube = waitFor("youtube player") { main.findViewById<YouTubePlayerView>(R.id.youtube_player)?.takeIf { it.isShown } }
        // The ExoPlayer view is hidden while a YouTube video plays, so only one player shows.
        assertEquals(View.GONE, main.findViewById<View>(R.id.player_view).visibility)
        assertNotNull(youtube)
        main.findViewById<View>(R.id.video_close).performClick()
        idle()
        // Same observer count as before playing: the closed player let go of the screen.
        assertEquals(observers, (main.lifecycle as LifecycleRegistry).observerCount) // the closed player let go of the screen

        // Tapping the title opens the article instead of playing the video the way a row tap does.
        row(list, "Fly-over of the new marathon route").findViewById<View>(R.id.video_title).performClick()
        // nextStartedActivity returns null until the activity is started and then consumes the
        // intent, so each started activity is read once.
        val article = open(waitFor("article opened") { shadowOf(main).nextStartedActivity })
        waitForText(article.window.decorView, "New Marivale marathon route will finish on the beachfront")
    }

    @Test
    fun videosListPagesRefreshesAndRebindsRowsWithoutTheirOldContent() {
        val main = startMain()
        val list = videosTab(main)
        val fragment = main.supportFragmentManager.fragments.first { it is VideoListFragment } as VideoListFragment
        // Reflection on the presenter's private lastPage, which holds the page most recently asked
        // for.
        val lastPage = VideoListPresenter::class.java.getDeclaredField("lastPage").apply { isAccessible = true }
        val adapter = list.adapter as VideosAdapter
        val count = adapter.itemCount
        // Five large scrolls reach the end of the list, which asks for the next page.
        repeat(5) { list.scrollBy(0, 5000); idle() }
        // takeIf turns false into null so waitFor keeps polling until page 2 is recorded.
        waitFor("the last page asked for") { (lastPage.get(fragment.mvpDispatcher.presenter) == 2).takeIf { it } }

        // a pull to refresh after the last page loads the first page again, in place of the list shown
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.video_pull_to_refresh)
        // Calling the private refresh listener directly runs the app's refresh without simulating
        // a swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the first page again") { (lastPage.get(fragment.mvpDispatcher.presenter) == 1).takeIf { it } }
        // An unchanged item count shows the first page replaced the rows instead of being appended
        // to them.
        assertEquals(count, adapter.itemCount)

        // a next page is inserted after the rows shown
        val notified = NotifiedCount(adapter)
        // One copied video is passed, so the count must grow by exactly one.
        fragment.mvpDispatcher.vu!!.updateVideos(listOf(adapter.videos[0].copy(title = "Older clip")), null, true)
        assertEquals(count + 1, adapter.itemCount)
        // The notified count must match the new item count.
        assertEquals(adapter.itemCount, notified.count)

        // a row bound again to a video with no title, section or date shows none of the video before
        val holder = list.getChildViewHolder(list.getChildAt(0))
        // The second entry has null title, section and date, and is bound into a holder that
        // already showed the first video.
        adapter.videos = listOf(adapter.videos[0], adapter.videos[0].copy(title = null, article_section = null, published = null))
        // Binding position 1 into that holder directly checks that null fields clear the old text
        // rather than leaving it.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(listOf("", "", ""), listOf(R.id.video_title, R.id.video_section, R.id.video_published_time)
            .map { holder.itemView.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun articleVideoWidgetsLoadTheirPlayers() {
        val bakery = article("id_key", 1009L)
        // The article's video widget is further down its list, so scrollTo scrolls until the
        // PlayerView is bound.
        val player = scrollTo<PlayerView>(bakery.window.decorView)
        val item = waitFor("hls prepared") { player.player?.currentMediaItem }
        assertEquals("https://stream.bibliodam.example/hls/v-20261205-bakery/master.m3u8", item.playbackProperties!!.uri.toString())

        val marathon = article("id_key", 1007L)
        val youtube = scrollTo<YouTubePlayerView>(marathon.window.decorView)
        // the player starts on the connectivity broadcast, which a phone delivers after registration
        val ytWeb = waitFor("youtube page") { app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)); find<WebView>(youtube).firstOrNull()?.let { shadowOf(it).lastLoadDataWithBaseURL } }
        assertTrue(ytWeb.baseUrl, ytWeb.baseUrl.contains("youtube.com"))

        val rates = article("id_key", 1008L)
        // Looks for any WebView whose loaded data contains the audio embed, scrolling the
        // article's lists between tries.
        waitFor("soundcloud") {
            find<WebView>(rates.window.decorView).mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }
                .firstOrNull { it.contains("audio.sowetan-live.example/embed") }
                ?: run { find<RecyclerView>(rates.window.decorView).forEach { it.scrollBy(0, 400) }; null }
        }
    }

    @Test
    fun settingsTabSignsInOpensInfoPagesAndChangesTheFontSize() {
        val main = startMain()
        val list = settingsTab(main)
        row(list, "Sign in").performClick()
        // Signed out, the Sign in row starts the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Each info row starts a page with its own slug extra; only the contact page is opened,
        // and its text is checked.
        for ((title, slug) in listOf("Terms and Conditions" to "terms", "Privacy Policy" to "privacy-policy",
                "Contact us" to "contact-us", "About us" to "about-us")) {
            row(list, title).performClick()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(slug, intent.getStringExtra("slug_key"))
            if (slug == "contact-us") waitForText(open(intent).window.decorView, "newsdesk@sowetan-live.example")
        }

        row(list, "Text size").performClick()
        idle()
        // Progress is set directly, without a drag; 2 is the value the preference assertion
        // expects.
        main.findViewById<SeekBar>(R.id.font_seekbar).progress = 2
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        // The default of 1 applies only if nothing was stored, so the check passes only once the
        // value 2 has been saved.
        assertEquals(2, prefs.getInt("pref_font_size", 1))

        val terms = article("slug_key", "terms")
        waitForText(terms.window.decorView, "By using this app you agree to the following terms.")
        val text = find<TextView>(terms.window.decorView).first { it.text.toString() == "By using this app you agree to the following terms." }
        // The terms page text size must equal the library's large label dimension, within a
        // tolerance of 0.01.
        assertEquals(app.resources.getDimension(com.galravan.sdk.ui.R.dimen.cosmos_label_large), text.textSize, 0.01f)
    }

    @Test
    fun pushTopicSwitchIsKeptFromTheSettingsNotificationsScreen() {
        val main = startMain()
        row(settingsTab(main), "Notifications").performClick()
        // waitFor retries the lookup, since the switches exist only after the notifications screen
        // is shown.
        val sport = waitFor("switches") { main.findViewById<SwitchCompat>(R.id.switch_sport) }
        assertTrue(sport.isChecked)
        sport.performClick()
        idle()
        // The default of true means the check passes only if false was stored explicitly.
        assertFalse(prefs.getBoolean(FirebasePushNotificationService.USER_TOPIC_SPORT, true))
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        // Reopening the screen rebuilds the switch, so an unchecked state shows the preference was
        // read back.
        row(settingsTab(main), "Notifications").performClick()
        assertFalse(waitFor("switches") { main.findViewById<SwitchCompat>(R.id.switch_sport) }.isChecked)
    }

    @Test
    fun pushMessageNotificationOpensItsArticle() {
        // setupService creates the service and calls onCreate before messages are delivered.
        val service = Robolectric.setupService(FirebasePushNotificationService::class.java)
        // Two messages with different ids and article keys check that each notification keeps its
        // own article.
        for ((id, key) in listOf("m-1" to "1007", "m-2" to "1001")) service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", id)
            putString("gcm.notification.title", "Breaking")
            putString("gcm.notification.body", "News just in")
            putString("article_key", key)
        }))
        // each notification opens its own article
        val intents = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { shadowOf(it.contentIntent).savedIntents.last() }
        // The last saved intent of each notification's content intent is compared as a set of ids,
        // so the order of notifications does not matter.
        assertEquals(setOf(1007L, 1001L), intents.map { it.getLongExtra("id_key", 0) }.toSet())
        val article = open(intents.first { it.getLongExtra("id_key", 0) == 1007L })
        waitForText(article.window.decorView, "New Marivale marathon route will finish on the beachfront")
    }

    @Test
    fun deepLinkAndAppLinkOpenTheArticle() {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.valdatia.example/sport/2026-12-03-city-marathon-route-unveiled/"))
        // Resolution goes through the manifest's intent filters, so this checks that the web
        // address is claimed by the article container.
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        assertEquals(CoreFragmentContainerActivity::class.java.name, target)
        // setClassName makes the intent explicit so open() can read its component.
        val linked = open(view.setClassName(app, target))
        waitForText(linked.window.decorView, "New Marivale marathon route will finish on the beachfront")
        // its logo goes to a home screen that starts the task afresh
        linked.findViewById<View>(R.id.publication_logo).performClick()
        val home = shadowOf(linked).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The flags are compared exactly, so any extra flag on the home intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)

        // The app link arrives as a bundle extra carrying the target address, not as the intent's
        // data.
        val appLink = Intent(Intent.ACTION_VIEW).putExtra("al_applink_data", Bundle().apply {
            putString("target_url", "https://www.valdatia.example/sport/2026-12-03-city-marathon-route-unveiled/")
        })
        val main = startMain(appLink)
        val article = open(waitFor("article from app link") { shadowOf(main).nextStartedActivity })
        waitForText(article.window.decorView, "New Marivale marathon route will finish on the beachfront")
    }

    @Test
    fun devModeEditsTheBaseUrlAndTheAppUsesIt() {
        val main = startMain()
        val menu = (main.mvpDispatcher.vu as HomeVu).getToolbar().menu
        menu.findItem(R.id.action_search).expandActionView()
        // Submitting this query through the search view is what turns dev mode on.
        main.searchView!!.setQuery("startdevmode", true)
        idle()
        // The settings menu item is present once dev mode is on.
        assertNotNull(menu.findItem(R.id.nav_settings))
        shadowOf(main).clickMenuItem(R.id.nav_settings)
        val dev = open(shadowOf(main).nextStartedActivity)
        val shown = waitForText(dev.window.decorView, "Firebase Token")
        assertTrue(shown, shown.contains("Logged Out"))

        // A second server gives the edited base URL somewhere real to point to.
        val other = CosmosApiServer.start(0)
        try {
            val fragment = dev.supportFragmentManager.fragments.filterIsInstance<androidx.preference.PreferenceFragmentCompat>().single()
            fragment.findPreference<androidx.preference.EditTextPreference>(app.getString(R.string.base_url_key))!!.text = other.baseUrl
            // The first server is stopped, so the home text below can only come from the new base
            // URL.
            server.stop()
            // Rebuilding the dependency graph makes the app read the edited base URL again.
            App.kodein = depInject(app) // the app restarted
            val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitForText(restarted.window.decorView, "Council approves R2.1bn water budget")
            (restarted.mvpDispatcher.vu as HomeVu).getToolbar().menu.findItem(R.id.action_search).expandActionView()
            restarted.searchView!!.setQuery("stopdevmode", true)
            idle()
            // The default of true means only an explicit false passes.
            assertFalse(prefs.getBoolean("dev_mode_key", true))
        } finally {
            // Stops the second server even when an assertion fails; @After handles only the first.
            other.stop()
        }
    }

    @Test
    fun commentsOpenForSignedInReaderAndAskForLoginOtherwise() {
        val signedOut = article("id_key", 1001L)
        waitForText(signedOut.window.decorView, "Marivale council approves R2.1bn budget to fix the city's water network")
        val chip = waitFor("comments entry") { signedOut.findViewById<View>(R.id.comments_root) }
        chip.performClick()
        // Signed out, the comments entry starts the login screen instead of the comments.
        assertEquals(LoginActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component!!.className)

        // Logging in after the first article means the second article opens with a signed-in user.
        login()
        val signedIn = article("id_key", 1001L)
        waitForText(signedIn.window.decorView, "Marivale council approves R2.1bn budget to fix the city's water network")
        waitFor("comments entry") { signedIn.findViewById<View>(R.id.comments_root) }.performClick()
        val comments = open(shadowOf(signedIn).nextStartedActivity)
        val fragment = waitFor("comments") { comments.supportFragmentManager.fragments.filterIsInstance<ViaFouraCommentsFragment>().firstOrNull() }
        val url = shadowOf(find<WebView>(fragment.requireView()).single()).lastLoadedUrl
        // The comments page must load from the local server and name the article id.
        assertTrue(url, url.startsWith(server.baseUrl) && url.contains("1001"))
    }

    @Test
    fun analyticsReceivesScreenAndArticleEvents() {
        val analytics: AnalyticsService by App.kodein.instance()
        val main = startMain()
        waitForText(main.window.decorView, "Council approves R2.1bn water budget")
        // The headline text is found first; the click handler sits on an ancestor.
        var summary: View? = find<TextView>(main.window.decorView).first { it.isShown && it.text.toString() == "Council approves R2.1bn water budget" }
        // Climbs the parents until one has a click listener; if none has one, summary ends up null
        // and the !! below fails.
        while (summary != null && !summary.hasOnClickListeners()) summary = summary.parent as? View
        summary!!.performClick()
        val pager = open(waitFor("pager opened") { shadowOf(main).nextStartedActivity })
        waitForText(pager.window.decorView, "Marivale council approves R2.1bn budget to fix the city's water network")
        main.findViewById<BottomNavigationView>(R.id.home_nav).selectedItemId = R.id.nav_videos
        idle()
        // Each event is paired with the first value in its parameter map.
        val events = analytics.events.map { it.name to it.params.values.firstOrNull() }
        assertTrue(events.toString(), events.contains(AnalyticsService.EVT_SCREEN_VIEW to "Videos"))
        // The article view event must carry the opened article's slug.
        assertTrue(events.toString(), events.any { it.first == AnalyticsService.EVT_ARTICLE_VIEW && it.second!!.contains("2026-12-10-marivale-council-approves-water-budget") })
    }
}
