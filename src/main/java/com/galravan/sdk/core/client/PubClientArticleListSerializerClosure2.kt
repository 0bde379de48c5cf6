package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.CosmosArticle
import com.squareup.moshi.Types

/**
 * A class/object that is responsible for knowing how to create a MoshiSerializer with a List<CosmosArticle>
 */
internal object PubClientArticleListSerializerClosure2 : () -> MoshiSerializer<List<CosmosArticle>> {

    /**
     * Erasure drops the element type from List::class.java, so the parameterized type keeps
     * CosmosArticle for each element.
     */
    override fun invoke(): MoshiSerializer<List<CosmosArticle>> {
        val type = Types.newParameterizedType(List::class.java, CosmosArticle::class.java)
        return MoshiSerializer(type)
    }
}
