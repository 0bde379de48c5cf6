/*
 * User details: first and last name, email and guid, all optional.
 */
package com.galravan.sdk.core.model

data class CosmosUserInfo(
    val first_name: String? = null,
    val last_name: String? = null,
    val email: String? = null,
    val guid: String? = null
)
