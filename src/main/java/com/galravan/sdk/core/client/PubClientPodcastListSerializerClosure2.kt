package com.galravan.sdk.core.client

import com.galravan.sdk.core.model.CosmosPodcastList

/**
 * A class/object that is responsible for knowing how to create a MoshiSerializer with a CosmosPodcastList
 */
internal object PubClientPodcastListSerializerClosure2 : () -> MoshiSerializer<CosmosPodcastList> {

    /**
     * CosmosPodcastList is a plain class, so no parameterized type is needed here.
     */
    override fun invoke(): MoshiSerializer<CosmosPodcastList> {
        return MoshiSerializer(CosmosPodcastList::class.java)
    }
}
