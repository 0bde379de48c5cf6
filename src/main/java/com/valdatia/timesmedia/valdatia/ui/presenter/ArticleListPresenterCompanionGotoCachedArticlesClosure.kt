/*
 * Wraps one call to ArticleListCacheService.cache as a Callable, so caching the given list runs
 * when the caller invokes it, returning the service's Int key.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import com.galravan.sdk.core.client.ArticleListCacheService
import com.galravan.sdk.core.model.CosmosArticleSummary

import java.util.concurrent.Callable

internal class ArticleListPresenterCompanionGotoCachedArticlesClosure(private val cacheService: ArticleListCacheService, private val articleList: List<CosmosArticleSummary>) : Callable<Int> {

    override fun call(): Int {
        return cacheService.cache(articleList)
    }
}
