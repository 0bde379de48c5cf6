package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.CosmosEditionStatus

/**
 * A class/object that is responsible for knowing how to create a MoshiSerializer with a CosmosEditionStatus
 */
internal object PubClientEditionStatusSerializerClosure2 : () -> MoshiSerializer<CosmosEditionStatus> {

    /**
     * A new serializer is built on each call, and CosmosEditionStatus needs no parameterized type.
     */
    override fun invoke(): MoshiSerializer<CosmosEditionStatus> {
        return MoshiSerializer(CosmosEditionStatus::class.java)
    }
}
