package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.CosmosPublication
import com.squareup.moshi.Types

/**
 * A class/object that is responsible for knowing how to create a MoshiSerializer with a List<CosmosPublication>
 */
internal object PubClientPublicationListSerializerClosure2 : () -> MoshiSerializer<List<CosmosPublication>> {

    /**
     * Erasure drops the element type from List::class.java, so the parameterized type keeps
     * CosmosPublication.
     */
    override fun invoke(): MoshiSerializer<List<CosmosPublication>> {
        val type = Types.newParameterizedType(List::class.java, CosmosPublication::class.java)
        return MoshiSerializer(type)
    }
}
