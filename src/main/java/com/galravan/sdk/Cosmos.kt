/*
 * Registers modules by name and initializes each one during construction, passing it only the
 * modules it lists as dependencies. copy builds a fresh instance with some modules replaced.
 */
package com.galravan.sdk

import android.content.Context

class Cosmos(
        private val appContext: Context,
        vararg cosmosModules: CosmosModule
) {
    /**
     * Keyed by name, so a later module with the same name replaces an earlier one. Declared before
     * init, which needs it filled.
     */
    val modules: Map<String, CosmosModule> = mutableMapOf<String, CosmosModule>().apply {
        cosmosModules.forEach { module ->
            put(module.name, module)
        }
    }

    init {
        // Runs in registration order, so a dependency may be initialized after the module that
        // receives it.
        modules.values.forEach { cosmosModule ->
            cosmosModule.moduleDependencies.forEach { dep ->
                assertModuleExists(dep)
            }

            cosmosModule.initModule(appContext, modules.filter { entry ->
                cosmosModule.moduleDependencies.contains(entry.key)
            })
        }
    }

    fun assertModuleExists(name: String) {
        check(modules.containsKey(name)) { "Cosmos module $name is not registered" }
    }

    /**
     * Reuses the existing module instances, so each one's initModule runs again in the new Cosmos.
     */
    fun copy(vararg nuModule: CosmosModule): Cosmos {
        return modules.toMutableMap().apply {
            nuModule.forEach { module ->
                put(module.name, module)
            }
        }.values.toTypedArray()
                .let { Cosmos(appContext, *it) }
    }


}
