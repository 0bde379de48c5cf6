package com.galravan.sdk.core.client

import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosEdition
import com.galravan.sdk.core.model.CosmosError

/**
 * A class used as intermediary for transforming the array resulted in returning the first item in the array only
 */
class PubClientGetMinimalEditionInterAsyncClosure internal constructor(private val asyncResponse: AsyncResponse<CosmosEdition>): AsyncResponse<List<CosmosEdition>> {

    override fun onSuccess(result: List<CosmosEdition>?) {
        // A null or empty list reports success with null, not a failure. Items after the first are
        // dropped.
        asyncResponse.onSuccess(if (result.isNullOrEmpty()) null else result[0])
    }

    override fun onFail(error: CosmosError) {
        asyncResponse.onFail(error)
    }
}
