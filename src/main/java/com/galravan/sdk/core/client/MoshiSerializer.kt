/*
 * Converts values of a single reflective Type to and from JSON strings through a Moshi adapter
 * that is built on first use and then reused for every call; fromJson may return null.
 */
package com.galravan.sdk.core.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.lang.reflect.Type

internal class MoshiSerializer<T>(val type: Type) : CosmosSerializer<T> {
    private val jsonAdapter: JsonAdapter<T> by lazy {
        Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()
            .adapter<T>(type)
    }

    override fun toJson(t: T): String = jsonAdapter.toJson(t)

    @Throws(IOException::class)
    override fun fromJson(serialized: String): T? = jsonAdapter.fromJson(serialized)
}
