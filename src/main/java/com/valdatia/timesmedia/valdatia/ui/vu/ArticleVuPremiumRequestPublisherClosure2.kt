/*
 * Each invoke creates a fresh Boolean PublishSubject, so callers never share one stream.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import io.reactivex.subjects.PublishSubject

internal object ArticleVuPremiumRequestPublisherClosure2 : () -> PublishSubject<Boolean> {
    override fun invoke(): PublishSubject<Boolean> {
        return PublishSubject.create<Boolean>()
    }
}
