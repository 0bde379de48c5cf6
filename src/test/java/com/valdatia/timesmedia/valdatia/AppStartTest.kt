/*
 * Checks that the app starts as a phone starts it, and holds the helpers the other test classes
 * import. pointAppAt writes the base URL into the app's preferences, texts flattens the visible
 * text of a view tree, and waitForText polls that text while running the main looper. The start
 * test first checks the analytics start event recorded while App was created, then points the app
 * at the server, builds MainActivity and waits for the home feed.
 */
package com.valdatia.timesmedia.valdatia

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valdatia.timesmedia.valdatia.business.AnalyticsService
import com.valdatia.timesmedia.valdatia.ui.activity.MainActivity
import cosmos.server.CosmosApiServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app starts as a phone starts it, pointed at the replacement API server through its base URL setting. */
@RunWith(AppTestRunner::class)
class AppStartTest {

    /**
     * Each test instance starts its own server on a free port.
     */
    private val server = CosmosApiServer.start(0)

    @After
    fun stopServer() = server.stop()

    @Test
    fun mainActivityOpensOnTheHomeFeedWithItsFiveTabs() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // The by-delegate resolves the service from Kodein lazily, on first use.
        val analytics: AnalyticsService by App.kodein.instance()
        // The app start event must be the first one recorded, before any activity exists; first()
        // throws if none was recorded.
        assertEquals(AnalyticsService.EVT_APP_START, analytics.events.first().name)
        // The app is pointed at the server only after the start check, but before MainActivity is
        // built.
        pointAppAt(server.baseUrl)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.home_nav)
        assertEquals(listOf("Today", "Saved", "Sections", "Videos", "Settings"),
            (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })

        val shown = waitForText(activity.window.decorView, "Council approves R2.1bn water budget")
        assertTrue(shown, shown.contains("United clinch the Coastal Cup"))
    }

    companion object {
        /** Points the app's base URL setting at [baseUrl]; CosmosService reads it when it is first built. */
        fun pointAppAt(baseUrl: String) {
            val app = RuntimeEnvironment.getApplication()
            // commit() writes at once and returns, so the value is in place before any activity is
            // built.
            app.getSharedPreferences(app.getString(R.string.pref_name), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.base_url_key), baseUrl).commit()
        }

        /**
         * Collects text depth-first in child order; hidden subtrees give nothing, and text fields
         * count because EditText is a TextView.
         */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Lets the main thread run, for up to ten seconds, until [text] shows in [view]; what shows then. */
        fun waitForText(view: View, text: String): String {
            var shown = ""
            for (i in 0 until 100) {
                // Each round runs 100 ms of looper time, then sleeps 50 ms of real time so answers
                // from other threads can arrive.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                shown = texts(view).joinToString("\n")
                if (shown.contains(text)) return shown
                Thread.sleep(50)
            }
            // The last text shown goes into the message, so a failure shows what the screen held.
            throw AssertionError("'$text' never showed; shown:\n$shown")
        }
    }
}
