/*
 * Holds an optional lock value, modifying user and modification time, each defaulting to null.
 */
package com.galravan.sdk.core.model

data class CosmosEditionStatus(
    val lock: Int? = null,
    val modified_user: String? = null,
    val modified: Long? = null
)
