/*
 * Checks that bookmarks and the article list cache outlive the core that wrote them. Each
 * newCosmos call builds a new core over stores with the same names, so a second core reads what
 * the first one stored. No server is started here.
 */
package com.galravan.sdk.core

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.client.ArticleListCacheService
import com.galravan.sdk.core.client.CacheStorageStore
import com.galravan.sdk.core.client.InternalStorageStore
import com.galravan.sdk.core.client.PrefsStore
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosCoreConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CosmosCoreStorageTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    /** The core as the app's CosmosService builds it, on fresh stores over the same files each time. */
    private fun newCosmos(): Cosmos = Cosmos(context, CosmosCore(
        CosmosCoreConfig("key", "http://127.0.0.1:9/"),
        PrefsStore("bookmarks", context), InternalStorageStore("bookmarks", context),
        PrefsStore("article_list_cache", context), CacheStorageStore(context)))

    /**
     * published is key * 1000, so a higher key is newer: key 25 is published at 25000 and comes
     * first.
     */
    private fun article(key: Long) = CosmosArticle(key, "slug-$key", title_text = "Title $key", published = key * 1000)

    @Test
    fun bookmarksAreKeptPagedNewestFirstRemovedAndCleared() {
        val core = newCosmos().core
        core.verifyAppVersion(100)
        (1L..25L).forEach { core.addPersistedArticle(article(it)) }

        // another start of the app reads what the first one stored
        val again = newCosmos().core
        // A second start with version code 101 records "101" in the bookmarks store, and the
        // bookmarks saved under 100 are still there.
        again.verifyAppVersion(101)
        assertEquals("101", PrefsStore("bookmarks", context)["last_version_code_key"])
        // Pages hold 20: page 0 gives keys 25 down to 6, page 1 gives the last 5, and page 2 gives
        // nothing. Each bookmark comes back as a summary whose title_section_text is the article's
        // title_text.
        val first = again.getPersistedArticles(0)
        assertEquals((25L downTo 6L).toList(), first.map { it.key })
        assertEquals("Title 25", first[0].title_section_text)
        assertEquals((5L downTo 1L).toList(), again.getPersistedArticles(1).map { it.key })
        assertTrue(again.getPersistedArticles(2).isEmpty())

        // first[3] is key 22. After it is removed, 24 of the 25 remain across the two pages.
        val summary = first[3]
        assertTrue(again.isPersisted(summary))
        again.removePersistedArticle(summary)
        assertFalse(again.isPersisted(summary))
        assertEquals(24, again.getPersistedArticles(0).size + again.getPersistedArticles(1).size)

        // Clearing is stored: a fresh core finds no bookmarks, and the old summary no longer
        // counts as persisted.
        again.clearPersisted()
        assertTrue(newCosmos().core.getPersistedArticles(0).isEmpty())
        assertFalse(again.isPersisted(first[0]))
    }

    @Test
    fun articleListCacheHandsBackEachCachedListUntilCleared() {
        val cache = newCosmos().core.articleListCacheService
        val long = (1L..21L).map { CosmosArticleSummary(it, "slug-$it", title_section_text = "Title $it") }
        val short = long.take(3)
        // Only a list longer than 20 needs caching: 21 summaries do, 20 don't.
        assertTrue(ArticleListCacheService.requireCaching(long))
        assertFalse(ArticleListCacheService.requireCaching(long.take(20)))

        val longKey = cache.cache(long)
        val shortKey = cache.cache(short)
        assertTrue(longKey != shortKey)

        // A new core reads both lists back by the keys the first core handed out, and each equals
        // the list stored under its key.
        val reader = newCosmos().core.articleListCacheService
        assertEquals(long, reader[longKey])
        assertEquals(short, reader[shortKey])

        // After clear, a lookup gives an empty list and key numbering starts again at 0.
        reader.clear()
        assertTrue(reader[longKey].isEmpty())
        assertEquals(0, reader.cache(short))
    }
}
