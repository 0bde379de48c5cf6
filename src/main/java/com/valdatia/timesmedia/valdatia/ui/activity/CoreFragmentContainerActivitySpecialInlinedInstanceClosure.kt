/*
 * A Kodein type token that captures CosmosCoreConfig as a generic type for instance lookups.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import com.galravan.sdk.core.model.CosmosCoreConfig
import org.kodein.di.TypeReference

class CoreFragmentContainerActivitySpecialInlinedInstanceClosure : TypeReference<CosmosCoreConfig>()
