/*
 * A function object that returns a new, empty PublishSubject of NullableWrapper-wrapped article
 * summaries each time it is invoked.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import com.galravan.sdk.core.model.CosmosArticleSummary
import com.valdatia.timesmedia.valdatia.data.model.NullableWrapper
import io.reactivex.subjects.PublishSubject

internal object CoreFragmentContainerActivityArticlePresentedPublisherClosure2 : () -> PublishSubject<NullableWrapper<CosmosArticleSummary>> {
    override fun invoke(): PublishSubject<NullableWrapper<CosmosArticleSummary>> = PublishSubject.create()
}
