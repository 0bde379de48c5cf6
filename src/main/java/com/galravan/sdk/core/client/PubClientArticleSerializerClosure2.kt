package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.CosmosArticle

/**
 * A class/object that is responsible for knowing how to create a MoshiSerializer with a CosmosArticle
 */
internal object PubClientArticleSerializerClosure2 : () -> MoshiSerializer<CosmosArticle> {

    /**
     * CosmosArticle takes no type arguments, so its raw class is enough.
     */
    override fun invoke(): MoshiSerializer<CosmosArticle> {
        return MoshiSerializer(CosmosArticle::class.java)
    }
}
