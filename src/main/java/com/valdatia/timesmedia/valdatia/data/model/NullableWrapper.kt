package com.valdatia.timesmedia.valdatia.data.model

/**
 * Holds a value that may itself be null.
 */
data class NullableWrapper<T>(val wrapped: T?)
