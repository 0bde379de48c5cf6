/*
 * Returns a new, dependency-free AnalyticsService on each invocation; the Kodein receiver only
 * satisfies the binding function type.
 */
package com.valdatia.timesmedia.valdatia

import com.valdatia.timesmedia.valdatia.business.AnalyticsService
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object InjectionsDepInjectClosure1x8 : (NoArgSimpleBindingKodein<Any?>) -> AnalyticsService {

    override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): AnalyticsService {
        return AnalyticsService()
    }
}
