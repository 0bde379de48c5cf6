package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.CosmosVideoList

/**
 * A class/object that is responsible for knowing how to create a MoshiSerializer with a CosmosVideoList
 */
internal object PubClientVideoListSerializerClosure2 : () -> MoshiSerializer<CosmosVideoList> {

    /**
     * CosmosVideoList takes no type arguments, so its raw class is enough.
     */
    override fun invoke(): MoshiSerializer<CosmosVideoList> {
        return MoshiSerializer(CosmosVideoList::class.java)
    }
}
