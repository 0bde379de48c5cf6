package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.CosmosEdition

/**
 * A class/object that is responsible for knowing how to create a MoshiSerializer with a CosmosEdition
 */
internal object PubClientEditionSerializerClosure2 : () -> MoshiSerializer<CosmosEdition> {

    /**
     * CosmosEdition has no type arguments, so its raw class serves as the type.
     */
    override fun invoke(): MoshiSerializer<CosmosEdition> {
        return MoshiSerializer(CosmosEdition::class.java)
    }
}
