/*
 * Builds a DevService around the SharedPreferences that the Kodein receiver resolves, so a
 * SharedPreferences binding must exist before this is invoked.
 */
package com.valdatia.timesmedia.valdatia

import android.content.SharedPreferences
import com.valdatia.timesmedia.valdatia.business.DevService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object InjectionsDepInjectClosure1x10 : (NoArgSimpleBindingKodein<Any?>) -> DevService {

    override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): DevService {
        return DevService(receiver.instance<SharedPreferences>())
    }
}
