/*
 * Builds a UserService around a Cosmos resolved through Kodein; a binding such as
 * InjectionsDepInjectClosure1x6 reads that Cosmos from CosmosService.
 */
package com.valdatia.timesmedia.valdatia

import com.galravan.sdk.Cosmos
import com.valdatia.timesmedia.valdatia.business.UserService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object InjectionsDepInjectClosure1x9 : (NoArgSimpleBindingKodein<Any?>) -> UserService {

    override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): UserService {
        return UserService(receiver.instance<Cosmos>())
    }
}
