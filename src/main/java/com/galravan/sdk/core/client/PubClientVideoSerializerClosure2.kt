package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.CosmosArticleWidget

/**
 * A class/object that is responsible for knowing how to create a MoshiSerializer with a CosmosArticleWidget
 */
internal object PubClientVideoSerializerClosure2 : () -> MoshiSerializer<CosmosArticleWidget> {

    /**
     * Builds a serializer for CosmosArticleWidget from its raw class, and a new one on each call.
     */
    override fun invoke(): MoshiSerializer<CosmosArticleWidget> {
        return MoshiSerializer(CosmosArticleWidget::class.java)
    }
}
