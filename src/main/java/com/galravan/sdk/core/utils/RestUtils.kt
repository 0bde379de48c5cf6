package com.galravan.sdk.core.utils

import android.net.Uri
import android.os.Build
import com.galravan.sdk.core.client.CosmosSerializer
import com.galravan.sdk.core.model.CosmosError

object RestUtils {

    private const val ACCESS_TOKEN_KEY = "access_token_key"

    private const val PARAM_ACCESS_TOKEN = "access_token"

    /**
     * New query parameters holding [params] and, when [valueStore] holds one, the user's access token.
     */
    fun newQueryParams(valueStore: ValueStore? = null, params: Map<String, Any>? = null): MutableMap<String, Any> {
        val queryParams = mutableMapOf<String, Any>()
        // The token goes in first, so an "access_token" entry in params overwrites it.
        valueStore?.get(ACCESS_TOKEN_KEY)?.let { queryParams[PARAM_ACCESS_TOKEN] = it }
        params?.let { queryParams.putAll(it) }
        return queryParams
    }

    /**
     * The [base] url with each of [paths] appended as a path segment and [queryParams] as its query.
     */
    fun buildUri(base: String, paths: Array<String>, queryParams: Map<String, Any>?): Uri {
        val builder = Uri.parse(base).buildUpon()
        // Each segment is encoded, so a "/" inside one becomes part of the segment, not a new
        // level.
        paths.forEach { builder.appendPath(it) }
        // Iterables are joined with commas, e.g. listOf(1, 2) gives "1,2"; any other value uses
        // toString().
        queryParams?.forEach { (key, value) ->
            builder.appendQueryParameter(key, if (value is Iterable<*>) value.joinToString(",") else value.toString())
        }
        return builder.build()
    }

    /**
     * The [CosmosError] sent in [body], or one holding [message] (or [fallback] when there is none).
     */
    internal fun getCosmosError(body: String?,
                                serializer: CosmosSerializer<CosmosError>,
                                message: String?,
                                fallback: String? = null): CosmosError {
        // A body that fails to parse is treated as no body.
        val error: CosmosError? = try {
            body?.let { serializer.fromJson(it) }
        } catch (e: Throwable) {
            null
        }
        // An empty message counts as none, so fallback is used, then "Unknown error".
        return error ?: CosmosError(null, message?.takeIf { it.isNotEmpty() } ?: fallback ?: "Unknown error")
    }

    /**
     * For app "App", version "1.2", API level 1 on Android 13: "App/1.2 (Android 13; apiv1)".
     */
    fun getAgentString(app: String, version: String, apiVersion: Int): String =
        "$app/$version (Android ${Build.VERSION.RELEASE}; apiv$apiVersion)"
}
