/*
 * Exposes the coreConfig of the CosmosService resolved through Kodein as a CosmosCoreConfig, so
 * resolving the config first resolves CosmosService and its dependencies.
 */
package com.valdatia.timesmedia.valdatia

import com.galravan.sdk.core.model.CosmosCoreConfig
import com.valdatia.timesmedia.valdatia.business.CosmosService
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object InjectionsDepInjectClosure1x4 : (NoArgBindingKodein<Any?>) -> CosmosCoreConfig {

    override fun invoke(receiver: NoArgBindingKodein<Any?>): CosmosCoreConfig {
        return receiver.instance<CosmosService>().coreConfig
    }
}
