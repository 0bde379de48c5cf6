/*
 * The result of a create-user request: a success flag and an email.
 */
package com.galravan.sdk.core.model

data class CosmosCreateUserResponse(
    val success: Boolean? = null,
    val email: String? = null
)
