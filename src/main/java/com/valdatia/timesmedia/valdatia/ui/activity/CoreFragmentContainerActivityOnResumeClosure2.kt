/*
 * An error consumer that logs any throwable from the article-presented subscription through Timber
 * at error level.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object CoreFragmentContainerActivityOnResumeClosure2 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "articlePresentedPublisher failed")
    }
}
