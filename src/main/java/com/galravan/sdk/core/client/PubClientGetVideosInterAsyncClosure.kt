package com.galravan.sdk.core.client

import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.model.CosmosVideoData
import com.galravan.sdk.core.model.CosmosVideoList

/**
 * A class used as intermediary for transforming the CosmosVideoList resulted in returning the videos list only
 */
class PubClientGetVideosInterAsyncClosure internal constructor(private val asyncResponse: AsyncResponse<List<CosmosVideoData>>): AsyncResponse<CosmosVideoList> {

    /**
     * A null result or null videos becomes an empty list, so success never hands null to the
     * caller.
     */
    override fun onSuccess(result: CosmosVideoList?) {
        asyncResponse.onSuccess(result?.videos ?: emptyList())
    }

    /**
     * Errors pass through unchanged.
     */
    override fun onFail(error: CosmosError) {
        asyncResponse.onFail(error)
    }
}
