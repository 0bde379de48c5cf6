/*
 * Contract for a module: its name, the names of the modules it depends on, and an init hook.
 */
package com.galravan.sdk

import android.content.Context

interface CosmosModule {

    val name: String

    val moduleDependencies: List<String>

    fun initModule(appContext: Context, dependencies: Map<String, CosmosModule>)
}
