package com.galravan.sdk.core.client

import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.model.CosmosSection
import com.galravan.sdk.core.utils.PubUtils

/**
 * A class used as intermediary for transforming the array resulted in returning a new array with the first element
 * Applies for List<List<CosmosSection>>
 */
class PubClientGetSectionsInterAsyncClosure2 internal constructor(private val asyncResponse: AsyncResponse<List<CosmosSection>>): AsyncResponse<List<List<CosmosSection>>> {

    /**
     * Only the first inner list is filtered and passed on. A null or empty outer list yields null,
     * not an empty list.
     */
    override fun onSuccess(result: List<List<CosmosSection>>?) {
        val sections = if (result.isNullOrEmpty()) null else PubUtils.filterValidSections(result[0])
        asyncResponse.onSuccess(sections)
    }

    /**
     * Errors pass through unchanged.
     */
    override fun onFail(error: CosmosError) {
        asyncResponse.onFail(error)
    }
}
