/*
 * Flat record of product, name, address and date fields. Every field is nullable with a null
 * default, so any subset can be supplied.
 */
package com.galravan.sdk.core.model

data class Paradise(
    val prod_code: String? = null,
    val city: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val user_id: Int? = null,
    val district: String? = null,
    val country: String? = null,
    val description: String? = null,
    val sales_code: String? = null,
    val user_ids: List<Int>? = null,
    val street: String? = null,
    val end_date: Long? = null,
    val house_no: String? = null,
    val move_date: Long? = null,
    val start_date: Long? = null,
    val zip_code: String? = null
)
