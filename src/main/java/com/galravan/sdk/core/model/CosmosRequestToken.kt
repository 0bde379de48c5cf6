/*
 * Pairs a token string with a secret string, without parceling.
 */
package com.galravan.sdk.core.model

data class CosmosRequestToken(
        val token: String,
        val secret: String)
