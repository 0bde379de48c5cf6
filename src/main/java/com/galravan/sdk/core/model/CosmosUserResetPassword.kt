/*
 * The outcome of a password reset: a required success flag, plus an optional code and error.
 */
package com.galravan.sdk.core.model

data class CosmosUserResetPassword(
    val success: Boolean,
    val code: Int? = null,
    val error: String? = null
)
