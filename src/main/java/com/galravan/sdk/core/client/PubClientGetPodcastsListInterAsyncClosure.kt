package com.galravan.sdk.core.client

import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.model.CosmosPodcastData
import com.galravan.sdk.core.model.CosmosPodcastList

/**
 * A class used as intermediary for transforming the CosmosPodcastList resulted in returning the audios list only
 */
class PubClientGetPodcastsListInterAsyncClosure internal constructor(private val asyncResponse: AsyncResponse<List<CosmosPodcastData>>) : AsyncResponse<CosmosPodcastList> {

    /**
     * A null result or null audios becomes an empty list, so success never hands null to the
     * caller.
     */
    override fun onSuccess(result: CosmosPodcastList?) {
        asyncResponse.onSuccess(result?.audios ?: emptyList())
    }

    /**
     * Errors pass through unchanged.
     */
    override fun onFail(error: CosmosError) {
        asyncResponse.onFail(error)
    }
}
