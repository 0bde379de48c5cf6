package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.CosmosSection
import com.squareup.moshi.Types

/**
 * A class/object that is responsible for knowing how to create a MoshiSerializer with a List<List<CosmosSection>>
 */
internal object PubClientSectionListListSerializerClosure2 : () -> MoshiSerializer<List<List<CosmosSection>>> {

    override fun invoke(): MoshiSerializer<List<List<CosmosSection>>> {
        // The type is built inside out: first List<CosmosSection>, then that type becomes the
        // element of the outer List.
        val sectionList = Types.newParameterizedType(List::class.java, CosmosSection::class.java)
        val sectionListList = Types.newParameterizedType(List::class.java, sectionList)
        return MoshiSerializer(sectionListList)
    }
}
