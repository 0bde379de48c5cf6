/*
 * Assembles a CosmosService from the Context, SharedPreferences, Resources and Theme resolved
 * through Kodein, plus four value stores created here. Before building it, it runs an app-version
 * check through an ArticlePersistService over the two bookmark stores, then passes those same
 * store objects on.
 */
package com.valdatia.timesmedia.valdatia

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.galravan.sdk.core.client.ArticlePersistService
import com.galravan.sdk.core.client.InternalStorageStore
import com.galravan.sdk.core.client.PrefsStore
import com.galravan.sdk.core.utils.ValueStore
import com.valdatia.timesmedia.valdatia.business.CosmosService
import com.valdatia.timesmedia.valdatia.data.client.CacheStorageStore
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object InjectionsDepInjectClosure1x2 : (NoArgSimpleBindingKodein<Any?>) -> CosmosService {

    override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): CosmosService {
        val context: Context = receiver.instance()

        // Persistence stores, all built on the context
        val articleListPrefStore: ValueStore = PrefsStore("article_list_cache", context)
        val articleListCacheStore: ValueStore = CacheStorageStore(context)
        val bookmarksPrefStore: ValueStore = PrefsStore("bookmarks", context)
        val bookmarksStore: ValueStore = InternalStorageStore("bookmarks", context)
        // This runs before CosmosService is constructed, on the exact store objects passed below;
        // the ArticlePersistService is not kept and the return value of verifyAppVersion(100) is
        // dropped.
        ArticlePersistService(bookmarksPrefStore, bookmarksStore)
            .verifyAppVersion(100)

        // Arguments are positional: the two bookmark stores come before the two article-list
        // stores, each pair with its prefs store first.
        return CosmosService(
            context,
            receiver.instance<SharedPreferences>(),
            receiver.instance<Resources>(),
            receiver.instance<Resources.Theme>(),
            bookmarksPrefStore,
            bookmarksStore,
            articleListPrefStore,
            articleListCacheStore
        )
    }
}
