/*
 * Creates nothing itself: it hands back whatever CosmosService the Kodein receiver resolves, so
 * that instance's lifetime is set by the CosmosService binding.
 */
package com.valdatia.timesmedia.valdatia

import com.valdatia.timesmedia.valdatia.business.CosmosService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object InjectionsDepInjectClosure1x3 : (NoArgSimpleBindingKodein<Any?>) -> CosmosService {

    override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): CosmosService {
        return receiver.instance<CosmosService>()
    }
}
