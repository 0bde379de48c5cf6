/*
 * Drives the account screens under Robolectric as a reader would, against a CosmosApiServer that
 * each test instance starts on a free port. Before each test the app's base URL setting is pointed
 * at that server, and after each test the server is stopped. Each test builds activities, fills
 * fields by view id and clicks. It then follows the intent the current activity started with
 * startNext, which pauses the first activity so that resuming it later replays the return to it.
 * HTTP answers arrive on real threads, so waiting mixes main-looper idling with real sleeps,
 * through waitUntil here and waitForText from AppStartTest. Sign-in state is read back from the
 * stored token and the toolbar menu title.
 */
package com.valdatia.timesmedia.valdatia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import com.valdatia.timesmedia.valdatia.AppStartTest.Companion.texts
import com.valdatia.timesmedia.valdatia.AppStartTest.Companion.waitForText
import com.valdatia.timesmedia.valdatia.ui.activity.CoreFragmentContainerActivity
import com.valdatia.timesmedia.valdatia.ui.activity.ForgotPasswordActivity
import com.valdatia.timesmedia.valdatia.ui.activity.LoginActivity
import com.valdatia.timesmedia.valdatia.ui.activity.MainActivity
import com.valdatia.timesmedia.valdatia.ui.activity.RegisterActivity
import com.valdatia.timesmedia.valdatia.ui.fragment.EmptyStateFragment
import cosmos.server.CosmosApiServer
import java.net.InetAddress
import java.net.ServerSocket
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The account jobs (log in, register, forgot password, profile, log out, the paywall) as a reader does them. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1000dp") // a tall phone: the profile's email shows without scrolling
class AccountJobsTest {

    /**
     * JUnit makes a new instance for every test, so every test gets its own server; port 0 lets
     * the system choose a free port, which is read later through server.baseUrl and server.port.
     */
    private val server = CosmosApiServer.start(0)
    /**
     * A getter, so each use reads the application Robolectric set up for the running test rather
     * than one kept from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        // This has to happen before any activity is built, since CosmosService reads the setting
        // when it is first built.
        AppStartTest.pointAppAt(server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun logInFromTheSettingsTabStoresTheTokenAndShowsTheReaderSignedIn() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist and respond to clicks.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        openSettingsTab(main.get())
        clickText(main.get(), "Sign in")
        // Tapping Sign in starts LoginActivity as a new activity; startNext checks that and builds
        // it from the same intent.
        val login = startNext(main, LoginActivity::class.java)

        submitLogin(login.get(), "test@example.com", "test1234")
        // A successful login finishes the login screen; waitUntil throws if that has not happened
        // after 100 rounds.
        waitUntil { login.get().isFinishing }
        assertTrue(token().isNotEmpty())

        // Resuming the paused main activity is what happens when the reader comes back from login;
        // the settings list must then offer Profile, and the toolbar item must read Sign out.
        main.resume()
        waitForText(main.get().window.decorView, "Profile")
        assertEquals("Sign out", menuTitle(main.get()))
    }

    @Test
    fun registerANewEmailFromTheLoginScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        login.get().findViewById<View>(R.id.register_view).performClick()
        val register = startNext(login, RegisterActivity::class.java)

        register.get().findViewById<TextView>(R.id.register_auth_email).text = "new.reader@example.com"
        register.get().findViewById<View>(R.id.auth_send).performClick()
        // waitForText throws if the message never shows, so it serves as the assertion.
        waitForText(register.get().window.decorView, "Thanks for registering. Check your email to verify your account.")
    }

    @Test
    fun forgotPasswordFromTheLoginScreenRequestsTheReset() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        login.get().findViewById<TextView>(R.id.auth_email).text = "test@example.com"
        login.get().findViewById<View>(R.id.forgot_password_view).performClick()
        val forgot = startNext(login, ForgotPasswordActivity::class.java)

        // The email typed on the login screen must be carried into the forgot-password field by
        // the intent that startNext reuses.
        assertEquals("test@example.com", forgot.get().findViewById<TextView>(R.id.forgot_password_auth_email).text.toString())
        forgot.get().findViewById<View>(R.id.reset_btn).performClick()
        waitForText(forgot.get().window.decorView, "We have emailed you a link to reset your password.")
    }

    @Test
    fun profileFromTheSettingsTabShowsTheReadersNameAndEmail() {
        // logIn signs in through its own LoginActivity, so the token is already stored when
        // MainActivity is built and reads it.
        logIn("lindiwe.nkosi@example.com", "Passw0rd!")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        openSettingsTab(main.get())
        clickText(main.get(), "Profile")
        val profile = startNext(main, CoreFragmentContainerActivity::class.java)

        val shown = waitForText(profile.get().window.decorView, "lindiwe.nkosi@example.com")
        // The whole shown text is the assertion message, so a failure prints everything on screen.
        assertTrue(shown, shown.contains("Lindiwe") && shown.contains("Nkosi"))

        // left before the reader's details fail to come: the error screen is put in place, no crash
        server.stop()
        // The port is the one in the base URL the app already read. A plain socket bound there has
        // connections accepted into its backlog but never answered, so the profile request neither
        // succeeds nor fails until the socket closes.
        val held = ServerSocket(server.port, 50, InetAddress.getByName("127.0.0.1")) // takes the request and holds it
        val left = Robolectric.buildActivity(CoreFragmentContainerActivity::class.java, Intent(app, CoreFragmentContainerActivity::class.java)
            .putExtra(CoreFragmentContainerActivity.DISPLAY_KEY, CoreFragmentContainerActivity.DISPLAY_PROFILE)).setup()
        // The activity is paused and stopped while its request is still pending, so the failure
        // reaches a stopped activity.
        left.pause().stop()
        held.close() // the request fails now
        // Recurses through every child fragment manager, so an EmptyStateFragment is found whether
        // it is added to the activity or nested inside another fragment.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Passes once any fragment in the tree is an EmptyStateFragment; an exception thrown on
        // the main looper during idling would fail the test instead.
        waitUntil { all(left.get().supportFragmentManager).any { it is EmptyStateFragment } }
    }

    @Test
    fun logOutFromTheToolbarMenuAndFromProfile() {
        logIn("test@example.com", "test1234")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        openSettingsTab(main.get())
        waitForText(main.get().window.decorView, "Profile")

        // The shadow dispatches the menu item as if it were tapped; login_setting is the item
        // whose title switches between Sign in and Sign out.
        shadowOf(main.get()).clickMenuItem(R.id.login_setting)
        waitForText(main.get().window.decorView, "You have been signed out.")
        // token() maps a missing key to "", so this passes whether the token was removed or
        // emptied.
        assertEquals("", token())
        assertEquals("Sign in", menuTitle(main.get()))
        waitForText(main.get().window.decorView, "Sign in")

        // The second half signs in again and then signs out from the profile screen instead of the
        // toolbar.
        logIn("test@example.com", "test1234")
        // Pausing and resuming makes main refresh the settings list for the new sign-in.
        main.pause().resume()
        waitForText(main.get().window.decorView, "Profile")
        clickText(main.get(), "Profile")
        val profile = startNext(main, CoreFragmentContainerActivity::class.java)
        waitForText(profile.get().window.decorView, "test@example.com")
        clickText(profile.get(), "Sign out")
        // This is checked without waiting: clickText idles 100 ms of looper time, and the profile
        // screen must already be finishing by then.
        assertTrue(profile.get().isFinishing)
        assertEquals("", token())
        main.resume()
        waitForText(main.get().window.decorView, "Sign in")
        assertEquals("Sign in", menuTitle(main.get()))
    }

    @Test
    fun premiumArticleShowsTheRoadblockUntilTheReaderLogsIn() {
        // Article 1004 is opened straight into the container activity with no reader signed in.
        val intent = Intent(app, CoreFragmentContainerActivity::class.java)
            .putExtra(CoreFragmentContainerActivity.DISPLAY_KEY, CoreFragmentContainerActivity.DISPLAY_ARTICLE)
            .putExtra("id_key", 1004L)
        val article = Robolectric.buildActivity(CoreFragmentContainerActivity::class.java, intent).setup()
        val locked = waitForText(article.get().window.decorView, "Subscribe to keep reading")
        // The locked article must not show its body text along with the roadblock.
        assertFalse(locked, locked.contains("Negotiators had walked out twice"))

        clickText(article.get(), "Subscribe")
        // Subscribe only starts an activity for the buy address; the asserts after it check that
        // no token was stored and the body is still hidden.
        val buy = shadowOf(article.get()).nextStartedActivity
        assertEquals("https://publisher.example/buy/", buy.dataString)
        assertEquals("", token())
        val stillLocked = texts(article.get().window.decorView).joinToString("\n")
        assertFalse(stillLocked, stillLocked.contains("Negotiators had walked out twice"))

        clickText(article.get(), "Sign in")
        val login = startNext(article, LoginActivity::class.java)
        submitLogin(login.get(), "test@example.com", "test1234")
        waitUntil { login.get().isFinishing }

        // After login the article activity is resumed and must then reload and show the body it
        // was hiding.
        article.resume()
        waitForText(article.get().window.decorView, "Negotiators had walked out twice")
    }

    @Test
    fun refusedInputShowsTheFormsErrorOrTheAppsMessage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val emailLayout = login.findViewById<TextInputLayout>(R.id.auth_email_layout)
        // An empty email and one with no dot in its domain must both be refused by the form
        // itself: the field error is set and no server message appears.
        for (email in listOf("", "test@example")) {
            submitLogin(login, email, "test1234")
            // Fixed idling stands in for waitForText here, because the check is that a server
            // message does not appear.
            repeat(20) { idle(); Thread.sleep(50) }
            assertEquals("A valid email address is required.", emailLayout.error?.toString())
            val shown = texts(login.window.decorView).joinToString("\n")
            assertFalse(shown, shown.contains("There is no account"))
        }
        // The server refuses these two. Each shows its own message, the login screen stays open
        // and no token is stored.
        submitLogin(login, "test@example.com", "wrong-password")
        waitForText(login.window.decorView, "The password is incorrect. Please try again.")
        submitLogin(login, "nobody@example.com", "test1234")
        waitForText(login.window.decorView, "There is no account for this email address.")
        assertFalse(login.isFinishing)
        assertEquals("", token())

        // Registering an email that already has an account must show the app's sign-in hint.
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.findViewById<TextView>(R.id.register_auth_email).text = "test@example.com"
        register.findViewById<View>(R.id.auth_send).performClick()
        waitForText(register.window.decorView, "An account already exists for this email address. Please sign in.")

        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        forgot.findViewById<TextView>(R.id.forgot_password_auth_email).text = "nobody@example.com"
        forgot.findViewById<View>(R.id.reset_btn).performClick()
        waitForText(forgot.window.decorView, "There is no account for this email address.")
    }

    // ---------------------------------------------------------------- how a reader gets around

    private fun openSettingsTab(main: MainActivity) {
        // Waiting for Text size confirms that the settings list has been drawn before anything in
        // it is clicked.
        main.findViewById<View>(R.id.nav_settings).performClick()
        waitForText(main.window.decorView, "Text size")
    }

    /** Pauses [from] and starts the activity it asked for, which must be [cls]. */
    private fun <T : Activity> startNext(from: ActivityController<out Activity>, cls: Class<T>): ActivityController<T> {
        // nextStartedActivity takes the next intent the activity started; if nothing started it is
        // null, and the class-name assert fails.
        val intent = shadowOf(from.get()).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        // The launching activity is paused before the new one is built, in the order the system
        // uses.
        from.pause()
        // Building from the same intent gives the next activity its extras, such as the email
        // forgot-password shows.
        return Robolectric.buildActivity(cls, intent).setup()
    }

    private fun submitLogin(login: Activity, email: String, password: String) {
        login.findViewById<TextView>(R.id.auth_email).text = email
        login.findViewById<TextView>(R.id.auth_password).text = password
        login.findViewById<View>(R.id.auth_submit).performClick()
    }

    private fun logIn(email: String, password: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        submitLogin(login.get(), email, password)
        waitUntil { login.get().isFinishing }
    }

    private fun token(): String =
        app.getSharedPreferences("cosmos_prefs", Context.MODE_PRIVATE).getString("access_token_key", null) ?: ""

    private fun menuTitle(main: MainActivity): String? {
        // Idling first lets a posted menu update apply before the title is read.
        idle()
        // The title is reached through mvpDispatcher.vu's toolbar; a null anywhere in the chain
        // returns null, which assertEquals reports as a mismatch.
        return main.mvpDispatcher.vu?.getToolbar()?.menu?.findItem(R.id.login_setting)?.title?.toString()
    }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        // Hidden views are skipped along with their whole subtree, so hidden text can't be
        // clicked. The search is depth-first in child order and returns the first match.
        view.visibility != View.VISIBLE -> null
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** Clicks the shown text [text] (or the clickable row holding it), as a finger would. */
    private fun clickText(activity: Activity, text: String) {
        var v: View? = find(activity.window.decorView) { it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no '$text' shown in:\n" + texts(activity.window.decorView).joinToString("\n"))
        // Climbs to the nearest clickable ancestor, since a row usually holds the listener and its
        // text view doesn't; if none is clickable, v ends null and the !! throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    /**
     * Advances the paused main looper's clock by 100 ms and runs the tasks that fall due in it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Lets the main thread run (HTTP answers come in real time) for up to ten seconds until [done]. */
    private fun waitUntil(done: () -> Boolean) {
        // 100 rounds of 100 ms of looper time, with a real 50 ms sleep between them so background
        // HTTP threads can post their answers.
        for (i in 0 until 100) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("never happened")
    }
}
