/*
 * Bundles a success flag with an optional result and optional error.
 */
package com.galravan.sdk.core.model

data class CosmosSyncResponse<out T>(
    val success: Boolean,
    val response: T?,
    val error: Throwable?
)
