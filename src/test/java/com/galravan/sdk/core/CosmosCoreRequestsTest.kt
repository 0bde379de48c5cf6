/*
 * Runs the SDK core's requests against a local CosmosApiServer that is started once and shared by
 * every test of the class. Each call is asynchronous: ask hands a fresh Answer to a core method as
 * its callback, then blocks on the Answer's latch until onSuccess or onFail fires, so each step of
 * a test finishes before the next one starts. The core is built lazily over the server's address.
 */
package com.galravan.sdk.core

import android.app.Application
import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.client.CacheStorageStore
import com.galravan.sdk.core.client.InternalStorageStore
import com.galravan.sdk.core.client.PrefsStore
import com.galravan.sdk.core.model.CosmosCoreConfig
import com.galravan.sdk.core.model.CosmosError
import cosmos.server.CosmosApiServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The core's requests, as the app's CosmosService joins it, against the replacement API server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CosmosCoreRequestsTest {

    companion object {
        private lateinit var server: CosmosApiServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // Started before any test runs. The core reads server.baseUrl, so no address is fixed
            // in the tests.
            server = CosmosApiServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** What one request answered: its result or its error. */
    class Answer<T> : AsyncResponse<T> {
        /**
         * Counted down by whichever callback fires. Each field is written before the count-down,
         * so it is visible once await returns.
         */
        private val done = CountDownLatch(1)
        var result: T? = null
        var error: CosmosError? = null

        override fun onSuccess(result: T?) {
            this.result = result
            done.countDown()
        }

        override fun onFail(error: CosmosError) {
            this.error = error
            done.countDown()
        }

        /**
         * Fails the test with "no answer" if neither callback fires within 10 seconds; otherwise
         * it returns this Answer.
         */
        fun await(): Answer<T> = apply { assertTrue("no answer", done.await(10, TimeUnit.SECONDS)) }
    }

    private fun <T> ask(request: (Answer<T>) -> Unit): Answer<T> = Answer<T>().also(request).await()

    /**
     * Built on first use, after startServer has run, with both the API base and the M3U8 base
     * pointing at the local server. The core is taken from a Cosmos that wraps it.
     */
    private val core: CosmosCore by lazy {
        val context: Application = RuntimeEnvironment.getApplication()
        val config = CosmosCoreConfig("YOUR_COSMOS_API_KEY", server.baseUrl, "sowetan-live",
            baseM3U8FileUrl = server.baseUrl, appName = context.packageName, appVersionName = "3.4.3")
        Cosmos(context, CosmosCore(config, PrefsStore("bookmarks", context), InternalStorageStore("bookmarks", context),
            PrefsStore("article_list_cache", context), CacheStorageStore(context))).core
    }

    @Test
    fun articleListFiltersBySectionAndQueryAndPages() {
        // pub_url!! also fails the test if any item has no URL.
        val page1 = ask { core.getArticleList(it, page = 1, limit = 3, section = "news", trimFeaturedList = false) }.result!!
        assertEquals(3, page1.size)
        assertTrue(page1.all { it.pub_url!!.startsWith("/news/") })
        val page2 = ask { core.getArticleList(it, page = 2, limit = 3, section = "news") }.result!!
        // Page 2 shares no item with page 1. Page 9 lies past the end and answers with an empty
        // list, not an error.
        assertTrue(page2.isNotEmpty() && page2.none { it in page1 })
        assertTrue(ask { core.getArticleList(it, page = 9, limit = 3, section = "news") }.result!!.isEmpty())
        // a publication asked for by name is the one asked for, with or without a section
        assertTrue(ask { core.getArticleList(it, page = 1, publication = "another-publication") }.result!!.isEmpty())

        // Only key 1009 matches this query.
        val found = ask { core.getArticleList(it, page = 1, limit = 20, query = "bakery") }.result!!
        assertEquals(listOf(1009L), found.map { it.key })
    }

    @Test
    fun articleByKeyAndBySlugWithRelatedArticles() {
        val byKey = ask { core.getArticleWithKey(1001, it) }.result!!
        assertTrue(byKey.widgets.any { it.type == "text" })
        // first throws if there is no related_articles widget, so that widget must exist as well
        // as hold articles.
        assertFalse(byKey.widgets.first { it.type == "related_articles" }.data?.articles.isNullOrEmpty())

        val bySlug = ask { core.getArticleWithSlug(byKey.slug, it) }.result!!
        assertEquals(1001L, bySlug.key)
        assertEquals("about-us", ask { core.getArticleWithSlug("about-us", it) }.result!!.slug)

        // An unknown key goes to onFail: error is set and result stays null.
        val unknown = ask { core.getArticleWithKey(424242, it) }
        assertNull(unknown.result)
        assertNotNull(unknown.error)
    }

    @Test
    fun sectionsLeaveOutHiddenOnes() {
        val sections = ask { core.getSections(it) }.result!!
        assertTrue(sections.any { it.id == "news" && !it.sections.isNullOrEmpty() })
        assertTrue(sections.none { it.hidden || it.hideInApp })
    }

    @Test
    fun videosPageOnAndTheVideoHelperGivesTheHlsAddress() {
        val videos = ask { core.getVideos(1, it) }.result!!
        assertTrue(videos.isNotEmpty())
        assertTrue(ask { core.getVideos(50, it) }.result!!.isEmpty())

        // getM3u8File turns the URL of the first bibliodam_video widget into an address ending in
        // .m3u8. The assertion message shows that address on failure.
        val bibliodam = videos.first { it.widget_data?.type == "bibliodam_video" }.widget_data!!.data!!.url!!
        val hls = ask<String> { core.getM3u8File(bibliodam, it) }.result!!
        assertTrue(hls, hls.endsWith(".m3u8"))
    }

    @Test
    fun loginStoresTheTokenThatUnlocksUserInfoAndPremiumArticles() {
        // Before a good login: a wrong password fails with code 220, an unknown email fails with
        // code 10, and premium article 1004 comes back with access false.
        assertEquals(220, ask { core.login("test@example.com", "wrong", it) }.error!!.code)
        assertEquals(10, ask { core.login("nobody@example.com", "test1234", it) }.error!!.code)
        assertFalse(core.isLoggedIn())
        assertFalse(ask { core.getArticleWithKey(1004, it) }.result!!.access)

        // After the login the core reports a session, getUserInfo returns that email, and article
        // 1004 opens.
        assertNotNull(ask { core.login("test@example.com", "test1234", it) }.result)
        assertTrue(core.isLoggedIn())
        assertEquals("test@example.com", ask { core.getUserInfo(it) }.result!!.email)
        assertTrue(ask { core.getArticleWithKey(1004, it) }.result!!.access)

        // After logout, getUserInfo fails.
        core.logout()
        assertFalse(core.isLoggedIn())
        assertNotNull(ask { core.getUserInfo(it) }.error)
    }

    @Test
    fun createUserRefusesAnEmailAlreadyTaken() {
        assertNotNull(ask { core.createUser("new.reader@example.com", it) }.result)
        // A second sign-up with the same email fails with code 11.
        assertEquals(11, ask { core.createUser("new.reader@example.com", it) }.error!!.code)
    }

    @Test
    fun forgotPasswordKnowsOnlyRegisteredEmails() {
        // A registered email succeeds. An unknown one fails with code 10, the same code that login
        // gives.
        assertTrue(ask { core.forgotPassword("test@example.com", it) }.result!!.success)
        assertEquals(10, ask { core.forgotPassword("nobody@example.com", it) }.error!!.code)
    }
}
