package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.CosmosArticleSummary
import com.squareup.moshi.Types

/**
 * A class/object that is responsible for knowing how to create a MoshiSerializer with a List<CosmosArticleSummary>
 */
internal object PubClientArticleSummaryListSerializerClosure2 : () -> MoshiSerializer<List<CosmosArticleSummary>> {

    override fun invoke(): MoshiSerializer<List<CosmosArticleSummary>> {
        // Moshi needs the element type, which List::class.java alone loses to erasure.
        val type = Types.newParameterizedType(List::class.java, CosmosArticleSummary::class.java)
        return MoshiSerializer(type)
    }
}
