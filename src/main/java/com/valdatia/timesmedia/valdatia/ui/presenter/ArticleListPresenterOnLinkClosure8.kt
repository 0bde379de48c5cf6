/*
 * Logs the Throwable it receives under "setScrollListener failed" and takes no other action.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object ArticleListPresenterOnLinkClosure8 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "setScrollListener failed")
    }
}
