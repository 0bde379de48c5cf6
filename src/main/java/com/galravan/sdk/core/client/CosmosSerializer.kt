package com.galravan.sdk.core.client

/**
 * An interface for serializing/deserializing to/from JSON.
 */
internal interface CosmosSerializer<T> {
    /**
     * Converts [t] to its JSON representation.
     */
    fun toJson(t: T): String
    /**
     * Converts [serialized] to an instance of [T].
     */
    @Throws(Exception::class)
    fun fromJson(serialized: String): T?
}
