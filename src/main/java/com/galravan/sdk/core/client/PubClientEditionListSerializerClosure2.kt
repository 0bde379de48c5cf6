package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.CosmosEdition
import com.squareup.moshi.Types

/**
 * A class/object that is responsible for knowing how to create a MoshiSerializer with a List<CosmosEdition>
 */
internal object PubClientEditionListSerializerClosure2 : () -> MoshiSerializer<List<CosmosEdition>> {

    /**
     * The element type CosmosEdition must be passed explicitly, because List::class.java carries
     * none after erasure.
     */
    override fun invoke(): MoshiSerializer<List<CosmosEdition>> {
        val type = Types.newParameterizedType(List::class.java, CosmosEdition::class.java)
        return MoshiSerializer(type)
    }
}
