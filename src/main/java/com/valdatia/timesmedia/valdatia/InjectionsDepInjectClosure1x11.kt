/*
 * Returns a new FirebasePushNotificationService on each invocation; the Kodein receiver is taken
 * only to fit the binding function type and is never read.
 */
package com.valdatia.timesmedia.valdatia

import com.valdatia.timesmedia.valdatia.business.FirebasePushNotificationService
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object InjectionsDepInjectClosure1x11 : (NoArgSimpleBindingKodein<Any?>) -> FirebasePushNotificationService {

    override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): FirebasePushNotificationService {
        return FirebasePushNotificationService()
    }
}
