/*
 * Restores and shows the pages of an article pager. On link it reads saved state and arguments,
 * then either loads a cached article list off the main thread or uses a list passed in, and tells
 * the view which article to open. The current position is captured on unlink and written on save,
 * so a recreated pager can reopen the same article.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.os.Bundle

import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.core
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.ui.vu.ArticlePagerVu

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import timber.log.Timber

class ArticlePagerPresenter(kodein: Kodein = App.kodein): BasePresenter<ArticlePagerVu>() {
    private val cosmos: Cosmos by kodein.instance()
    private val cacheService = cosmos.core.articleListCacheService

    companion object {
        const val KEY_FIRST_DISPLAY = "key_first_display"
        const val KEY_LAST_POSITION = "key_last_position"
        const val KEY_CACHE = "key_cache"
        const val ARTICLE_LIST_KEY = "article_list_key"
    }

    private var firstDisplay = true
    private var lastPosition: Int? = null
    private var editionCacheKey: Int? = null

    override fun onLink(vu: ArticlePagerVu, inState: Bundle?, args: Bundle) {
        super.onLink(vu, inState, args)

        val listInfo = args.getParcelable<CosmosArticleListInfo>("list_info_key")
        val articleList = args.getParcelableArrayList<CosmosArticleSummary>(ARTICLE_LIST_KEY)

        firstDisplay = inState?.getBoolean(KEY_FIRST_DISPLAY, true) ?: true
        // The Bundle getter cannot return null, so Int.MIN_VALUE marks an absent position and is
        // turned into null here.
        lastPosition = inState?.getInt(KEY_LAST_POSITION, Int.MIN_VALUE)?.takeIf { it != Int.MIN_VALUE }

        // A key in saved state wins over one in the arguments; if neither holds KEY_CACHE, no
        // cache load happens.
        val cacheKey = when {
            inState?.containsKey(KEY_CACHE) == true -> inState.getInt(KEY_CACHE)
            args.containsKey(KEY_CACHE) -> args.getInt(KEY_CACHE)
            else -> null
        }

        Timber.d("firstDisplay = $firstDisplay, lastPosition = $lastPosition, cacheKey = $cacheKey, listInfo = $listInfo, articleList = $articleList")

        if (firstDisplay) {
            when {
                cacheKey != null -> getCachedArticles(cacheKey, listInfo)
                // The view's index is one less than listInfo's position, so position 3 opens index
                // 2.
                articleList != null -> updateArticles(articleList, listInfo?.position?.minus(1))
            }

        }
    }

    override fun onUnlink() {
        // Read before super.onUnlink(), while the view is still attached.
        lastPosition = vu?.currentArticlePosition
        Timber.d("onUnlink, lastPosition = $lastPosition")
        super.onUnlink()
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)

        Timber.d("onSaveState: lastPosition = $lastPosition, editionCacheKey = $editionCacheKey")

        outState.putBoolean(KEY_FIRST_DISPLAY, true)
        lastPosition?.let { outState.putInt(KEY_LAST_POSITION, it) }
        editionCacheKey?.let { outState.putInt(KEY_CACHE, it) }
    }

    private fun updateArticles(articles: List<CosmosArticleSummary>?, articleListPosition: Int?) {
        // A position restored from state wins over the list's position. It is cleared afterwards,
        // so later updates use the list's position.
        val position = lastPosition ?: articleListPosition

        vu?.updateArticles(articles ?: emptyList())
        position?.let { vu?.navToArticlePosition(it) }

        lastPosition = null
    }

    private fun getCachedArticles(cacheKey: Int, listInfo: CosmosArticleListInfo?) {
        vu?.showLoading()

        // The cache read runs on the computation scheduler and the result returns on the main
        // thread. The subscription is kept in rxSubs.
        rxSubs.add(Single.fromCallable { cacheService.get(cacheKey) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("Success getting cached articles")
                    val position = listInfo?.position?.minus(1)
                    updateArticles(it, position)
                    vu?.hideLoading()
                    // Only a successful load clears firstDisplay.
                    firstDisplay = false
                }, {Timber.e(it, "Failed getting cached articles")
                    // On failure the loading view is hidden and the article list is left
                    // unchanged.
                    vu?.hideLoading()
                }))
    }

}
