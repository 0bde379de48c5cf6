/*
 * Carries an error message with an optional code, plus a decoding-failure flag and URL.
 */
package com.galravan.sdk.core.model

data class CosmosError(
    val code: Int?,
    val error: String,
    val isDecodingError: Boolean = false,
    val decodingErrorURL: String? = null
)
