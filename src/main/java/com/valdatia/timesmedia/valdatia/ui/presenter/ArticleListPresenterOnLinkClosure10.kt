/*
 * Logs any Throwable it receives through Timber, with no message and no other action.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object ArticleListPresenterOnLinkClosure10 : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
