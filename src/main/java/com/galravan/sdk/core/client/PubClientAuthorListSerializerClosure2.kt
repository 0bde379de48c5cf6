package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.CosmosAuthor
import com.squareup.moshi.Types

/**
 * A class/object that is responsible for knowing how to create a MoshiSerializer with a List<CosmosAuthor>
 */
internal object PubClientAuthorListSerializerClosure2 : () -> MoshiSerializer<List<CosmosAuthor>> {

    /**
     * The parameterized type keeps CosmosAuthor as the element type, which List::class.java alone
     * loses to erasure.
     */
    override fun invoke(): MoshiSerializer<List<CosmosAuthor>> {
        val type = Types.newParameterizedType(List::class.java, CosmosAuthor::class.java)
        return MoshiSerializer(type)
    }
}
