/*
 * On a caching failure, logs the error and hides the loading indicator if a view exists; it does
 * no navigation.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import com.valdatia.timesmedia.valdatia.ui.vu.ArticleListVu

import io.reactivex.functions.Consumer

import timber.log.Timber

internal class ArticleListPresenterCompanionGotoCachedArticlesClosure3(private val vu: ArticleListVu?) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "Failed caching articles")
        vu?.hideLoading()
    }
}
