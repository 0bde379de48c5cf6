package com.galravan.sdk.core.client

import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.model.CosmosPublication
import com.galravan.sdk.core.model.CosmosSection
import com.galravan.sdk.core.utils.PubUtils

/**
 * A class used as intermediary for transforming the array resulted in returning a new array with the sections of the first element
 * Applies for List<CosmosPublication>
 */
class PubClientGetSectionsInterAsyncClosure internal constructor(private val asyncResponse: AsyncResponse<List<CosmosSection>>) :
    AsyncResponse<List<CosmosPublication>> {

    /**
     * Only the first publication's sections are used, filtered by PubUtils.filterValidSections. A
     * null or empty result gives the caller null rather than an empty list.
     */
    override fun onSuccess(result: List<CosmosPublication>?) {
        val sections = if (result.isNullOrEmpty()) null else PubUtils.filterValidSections(result[0].sections)
        asyncResponse.onSuccess(sections)
    }

    override fun onFail(error: CosmosError) {
        asyncResponse.onFail(error)
    }
}
