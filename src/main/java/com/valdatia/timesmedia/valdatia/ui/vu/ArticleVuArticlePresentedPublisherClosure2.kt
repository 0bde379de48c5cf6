/*
 * Supplies the host's article-presented publisher only when the activity is an
 * ArticlePresenterActivity that is not an ArticlePagerActivity; for any other activity, including
 * the pager screen, it returns null so nothing is published.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.valdatia.timesmedia.valdatia.data.model.NullableWrapper
import com.valdatia.timesmedia.valdatia.ui.activity.ArticlePagerActivity
import com.valdatia.timesmedia.valdatia.ui.activity.ArticlePresenterActivity
import io.reactivex.subjects.PublishSubject

internal class ArticleVuArticlePresentedPublisherClosure2(private val activity: Activity) : () -> PublishSubject<NullableWrapper<CosmosArticleSummary>>? {
    override fun invoke(): PublishSubject<NullableWrapper<CosmosArticleSummary>>? {
        return if (activity is ArticlePresenterActivity && activity !is ArticlePagerActivity)
            activity.articlePresentedPublisher
        else null
    }
}
