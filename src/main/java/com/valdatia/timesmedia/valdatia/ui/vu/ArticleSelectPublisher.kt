/*
 * Each call returns a new PublishSubject of article summaries, so separate calls never share
 * emissions.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import com.galravan.sdk.core.model.CosmosArticleSummary

import io.reactivex.subjects.PublishSubject

object ArticleSelectPublisher: () -> PublishSubject<CosmosArticleSummary> by { PublishSubject.create() }
