/*
 * Wraps an optional Paradise record, which defaults to null.
 */
package com.galravan.sdk.core.model

data class Ext(
    val paradise: Paradise? = null
)
