/*
 * Maps an article summary to the play-circle drawable id when it has video, or to null otherwise.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import com.galravan.sdk.core.model.CosmosArticleSummary
import com.valdatia.timesmedia.valdatia.R

object VideoIconProvider: (CosmosArticleSummary) -> Int? by {
    if (it.hasVideo) R.drawable.ic_play_circle_filled_live_24dp else null
}
