/*
 * Each invoke creates a new, independent PublishSubject for article stubs, so separate callers
 * never share subscribers.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import com.galravan.sdk.core.model.CosmosArticleStub
import io.reactivex.subjects.PublishSubject

internal object ArticleVuArticleSelectPublisherClosure2 : () -> PublishSubject<CosmosArticleStub> {
    override fun invoke(): PublishSubject<CosmosArticleStub> {
        return PublishSubject.create<CosmosArticleStub>()
    }
}
