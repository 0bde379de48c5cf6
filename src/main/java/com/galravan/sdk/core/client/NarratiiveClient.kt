/*
 * Reports app traffic to an external collector through two asynchronous JSON POSTs that share one
 * session token kept in the value store. getSessionToken sends the configured host and host key to
 * the tokens endpoint and stores any non-empty token it gets back. postTrafficEvent reads that
 * stored token, sends it with the page path to the hits endpoint, and stores any non-empty token
 * that comes back. The token request should therefore finish before traffic events are posted, or
 * those events carry an empty token.
 */
package com.galravan.sdk.core.client

import android.net.Uri
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosCoreConfig
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.model.CosmosNarratiiveToken
import com.galravan.sdk.core.utils.ValueStore
import com.squareup.moshi.Types
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

internal class NarratiiveClient(
    private val config: CosmosCoreConfig,
    private val restClient: RestClient,
    private val valueStore: ValueStore
) {

    companion object {
        private const val BASE_NARRATIIVE_PATH = "https://collector.effectivemeasure.net/app/"
        private const val TOKENS_ENDPOINT = "tokens"
        private const val HITS_ENDPOINT = "hits"

        private const val PARAM_HOST = "host"
        private const val PARAM_HOST_KEY = "hostKey"
        private const val PARAM_TOKEN = "token"
        private const val PARAM_PATH = "path"
    }

    private val jsonMediaType: MediaType? by lazy {
        "application/json".toMediaTypeOrNull()
    }

    /**
     * The base ends with a slash, so plain string concatenation with an endpoint name below yields
     * the full request URL.
     */
    private val basePath by lazy {
        Uri.parse(BASE_NARRATIIVE_PATH).buildUpon()
            .build().toString()
    }



    /**
     * Shared by both requests: each response body, including the hits response, is parsed into a
     * token object.
     */
    private val narratiiveTokenSerializer: CosmosSerializer<CosmosNarratiiveToken> by lazy {
        val type: Type =
            Types.newParameterizedType(CosmosNarratiiveToken::class.java, Any::class.java)
        MoshiSerializer<CosmosNarratiiveToken>(type)
    }

    /**
     * Retrieve the session token to be passed into each traffic event
     */
    fun getSessionToken() {
        val jsonRequest = JSONObject()
        jsonRequest.put(PARAM_HOST, config.narratiiveHost)
        jsonRequest.put(PARAM_HOST_KEY, config.narratiiveHostKey)
        val body = RequestBody.create(jsonMediaType, jsonRequest.toString())
        val request = restClient.post(
            basePath.plus(TOKENS_ENDPOINT),
            body
        )
        // Runs in the background; a failure only writes a log line, leaving the stored token
        // unchanged and the caller uninformed.
        restClient.requestAsync(
            request,
            object : AsyncResponse<CosmosNarratiiveToken> {
                override fun onFail(error: CosmosError) {
                    Timber.e("Failed to get session token")
                }

                override fun onSuccess(result: CosmosNarratiiveToken?) {
                    result?.let {
                        // Null or empty tokens never overwrite the stored one, yet the log line
                        // below runs for any non-null result.
                        if (it.token.isNullOrEmpty().not()) {
                            valueStore.set("narratiive_session_token", result.token)
                        }
                        Timber.d("narratiive session token received")
                    }
                }
            },
            narratiiveTokenSerializer
        )
    }

    /**
     * Post a traffic event for the given page path
     */
    @Throws(JSONException::class)
    fun postTrafficEvent(path: String) {
        // Falls back to an empty string when no token has been stored yet, so an event posted
        // before the token request succeeds sends an empty token.
        val token = valueStore.get("narratiive_session_token", "")
        val jsonRequest = JSONObject()
        jsonRequest.put(PARAM_HOST, config.narratiiveHost)
        jsonRequest.put(PARAM_HOST_KEY, config.narratiiveHostKey)
        jsonRequest.put(PARAM_TOKEN, token!!)
        jsonRequest.put(PARAM_PATH, path)
        val body = RequestBody.create(jsonMediaType, jsonRequest.toString())
        val request = restClient.post(
            basePath.plus(HITS_ENDPOINT),
            body
        )
        restClient.requestAsync(
            request,
            object : AsyncResponse<CosmosNarratiiveToken> {
                override fun onFail(error: CosmosError) {
                    Timber.e("Failed to post narratiive traffic event")
                }

                // A token returned by the hits endpoint replaces the stored one, so later events
                // send it; null or empty tokens are ignored.
                override fun onSuccess(result: CosmosNarratiiveToken?) {
                    result?.let {
                        if (it.token.isNullOrEmpty().not()) {
                            valueStore.set("narratiive_session_token", result.token)
                        }
                        Timber.d("narratiive session token received")
                    }
                }
            },
            narratiiveTokenSerializer
        )
    }
}
