/*
 * Creates a CosmosAdService from the Resources and CosmosService that Kodein resolves; each
 * invocation builds a new ad service, while the CosmosService it receives comes from that type's
 * own binding.
 */
package com.valdatia.timesmedia.valdatia

import android.content.res.Resources
import com.valdatia.timesmedia.valdatia.business.CosmosAdService
import com.valdatia.timesmedia.valdatia.business.CosmosService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object InjectionsDepInjectClosure1x7 : (NoArgSimpleBindingKodein<Any?>) -> CosmosAdService {

    override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): CosmosAdService {
        return CosmosAdService(receiver.instance<Resources>(), receiver.instance<CosmosService>())
    }
}
