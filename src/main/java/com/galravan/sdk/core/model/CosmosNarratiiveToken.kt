/*
 * Wraps a single token string in an immutable value class with value-based equality.
 */
package com.galravan.sdk.core.model

data class CosmosNarratiiveToken(val token: String)
