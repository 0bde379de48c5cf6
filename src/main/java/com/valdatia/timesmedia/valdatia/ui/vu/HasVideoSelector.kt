/*
 * Predicate that is true exactly when an article summary reports hasVideo.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import com.galravan.sdk.core.model.CosmosArticleSummary

object HasVideoSelector: (CosmosArticleSummary) -> Boolean by {
    it.hasVideo
}
