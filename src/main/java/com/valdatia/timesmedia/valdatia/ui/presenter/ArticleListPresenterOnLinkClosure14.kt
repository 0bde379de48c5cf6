/*
 * Logs the Throwable it receives under "Connection Chenge Observer failed" and takes no other
 * action.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object ArticleListPresenterOnLinkClosure14 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "Connection Chenge Observer failed")
    }
}
