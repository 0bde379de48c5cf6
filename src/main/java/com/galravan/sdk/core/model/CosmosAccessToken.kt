/*
 * Immutable value of token, expiry and secret strings, compared by all three.
 */
package com.galravan.sdk.core.model

data class CosmosAccessToken(val token: String, val expires: String, val secret: String)
