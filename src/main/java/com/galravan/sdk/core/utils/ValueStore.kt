package com.galravan.sdk.core.utils

/**
 * A simple persistent key/value store of strings.
 */
interface ValueStore {
    /**
     * Stores [value] under [key].
     */
    operator fun set(key: String, value: String)

    /**
     * Returns the value stored under [key], or [fallback] if there is none.
     */
    operator fun get(key: String, fallback: String? = null): String?

    /**
     * Removes the value stored under [key].
     */
    fun remove(key: String)
}
