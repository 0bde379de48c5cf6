/*
 * Returns the cosmos property of the CosmosService resolved through Kodein, so obtaining a Cosmos
 * depends on CosmosService being resolvable.
 */
package com.valdatia.timesmedia.valdatia

import com.galravan.sdk.Cosmos
import com.valdatia.timesmedia.valdatia.business.CosmosService
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object InjectionsDepInjectClosure1x6 : (NoArgBindingKodein<Any?>) -> Cosmos {

    override fun invoke(receiver: NoArgBindingKodein<Any?>): Cosmos {
        return receiver.instance<CosmosService>().cosmos
    }
}
