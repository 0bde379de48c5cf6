/*
 * Handles a successful cache. It stores the returned key under "key_cache" in the shared Bundle,
 * then, if a view is present, opens the article with those params and hides loading.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.os.Bundle

import com.valdatia.timesmedia.valdatia.ui.vu.ArticleListVu

import io.reactivex.functions.Consumer

import timber.log.Timber

internal class ArticleListPresenterCompanionGotoCachedArticlesClosure2(private val params: Bundle, private val vu: ArticleListVu?) : Consumer<Int> {

    @Throws(Exception::class)
    override fun accept(cacheKey: Int) {
        Timber.d("Success caching articles, cacheKey = $cacheKey")
        params.putInt("key_cache", cacheKey)
        if (vu != null) {
            vu.gotoArticle(params)
            vu.hideLoading()
        }
    }
}
