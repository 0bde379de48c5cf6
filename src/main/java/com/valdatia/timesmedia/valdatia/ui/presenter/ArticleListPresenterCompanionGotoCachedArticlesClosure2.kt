package com.valdatia.timesmedia.valdatia.ui.presenter

import android.os.Bundle

import com.valdatia.timesmedia.valdatia.ui.vu.ArticleListVu

import io.reactivex.functions.Consumer

import timber.log.Timber

internal class ArticleListPresenterCompanionGotoCachedArticlesClosure2(private val params: Bundle, private val vu: ArticleListVu?) : Consumer<Int> {

    @Throws(Exception::class)
    override fun accept(i: Int) {
        Timber.d("Success caching articles, cacheKey = $i")
        params.putInt("key_cache", i)
        if (vu != null) {
            vu.gotoArticle(params)
            vu.hideLoading()
        }
    }
}
