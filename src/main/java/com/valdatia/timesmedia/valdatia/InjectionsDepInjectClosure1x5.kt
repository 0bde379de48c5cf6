/*
 * Exposes the uiConfig property of the Kodein-resolved CosmosService as a CosmosUiConfig; the
 * service, with its own dependencies, is resolved before the property is read.
 */
package com.valdatia.timesmedia.valdatia

import com.galravan.sdk.ui.model.CosmosUiConfig
import com.valdatia.timesmedia.valdatia.business.CosmosService
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object InjectionsDepInjectClosure1x5 : (NoArgBindingKodein<Any?>) -> CosmosUiConfig {

    override fun invoke(receiver: NoArgBindingKodein<Any?>): CosmosUiConfig {
        return receiver.instance<CosmosService>().uiConfig
    }
}
