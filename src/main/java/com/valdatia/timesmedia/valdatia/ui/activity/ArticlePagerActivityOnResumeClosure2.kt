/*
 * RxJava error consumer that logs any throwable it receives at error level through Timber.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object ArticlePagerActivityOnResumeClosure2 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "articlePresentedPublisher failed")
    }
}
