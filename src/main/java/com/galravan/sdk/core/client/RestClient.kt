package com.galravan.sdk.core.client

import android.net.Uri
import com.galravan.sdk.core.callback.AsyncCompleted
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosCoreConfig
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.model.CosmosSyncResponse
import com.galravan.sdk.core.utils.RestUtils
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.GzipSource
import okio.buffer
import timber.log.Timber

/**
 * Description: The helper object for restful API calls
 */
internal class RestClient(val config: CosmosCoreConfig) {
    /**
     * Adds one path segment joining the prefix and the version, e.g. apiVersion 3 gives
     * <baseUrl>/apiv3.
     */
    val basePath by lazy {
        Uri.parse(config.baseUrl).buildUpon()
                .appendPath("$API_VERSION_URL_PREFIX${config.apiVersion}")
                .build().toString()
    }

    /**
     * Unlike basePath, no version segment is added.
     */
    private val baseM3U8FilePath by lazy {
        Uri.parse(config.baseM3U8FileUrl).buildUpon().build().toString()
    }

    companion object {
        const val API_VERSION_URL_PREFIX = "apiv"
    }

    private val errorSerializer: CosmosSerializer<CosmosError> by lazy {
        MoshiSerializer(CosmosError::class.java)
    }

    private val jsonMediaType by lazy {
        "application/json; charset=utf-8".toMediaTypeOrNull()
    }

    private val httpClient: OkHttpClient by lazy {
        // map the configured log level to the HTTP logging level
        val interceptor = HttpLoggingInterceptor()
        // Debug logs full request and response bodies, and Info logs only the request and response
        // lines. Any other level logs nothing.
        val level: HttpLoggingInterceptor.Level = when(config.logLevel) {
            CosmosCoreConfig.LogLevel.Debug -> HttpLoggingInterceptor.Level.BODY
            CosmosCoreConfig.LogLevel.Info -> HttpLoggingInterceptor.Level.BASIC
            else -> HttpLoggingInterceptor.Level.NONE
        }
        interceptor.level = level
        // All three timeouts are read from config as milliseconds.
        OkHttpClient.Builder().addInterceptor(interceptor)
                .connectTimeout(config.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS).build()
    }

    /**
     * The helper method for generate full url with path and query parameters
     *
     * @param paths the url path
     * @param queryParams the query parameters
     * @return the complete url
     */
    fun buildUrl(paths: Array<String>, queryParams: Map<String, Any>? = null): String {
        val uri = RestUtils.buildUri(basePath, paths, queryParams)
        return uri.toString()
    }

    fun buildM3U8FileUrl(paths: Array<String>, queryParams: Map<String, Any>? = null): String {
        val uri = RestUtils.buildUri(baseM3U8FilePath, paths, queryParams)
        return uri.toString()
    }

    /**
     * The helper method for generate a GET request
     *
     * @param url the API url
     * @return a API call
     */
    fun get(url: String): Call {
        // Setting Accept-Encoding here turns off OkHttp's transparent gzip handling. Responses to
        // this request keep their Content-Encoding header, so _requestAsync must unzip them
        // itself.
        val request = Request.Builder()
            .addHeader("Accept-Encoding", "gzip")
            .addHeader("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; en-us; SCH-I535 Build/KOT49H) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30")
            .url(url)
            .get()
            .build()
        return httpClient.newCall(request)
    }

    /**
     * The helper method for generate a POST request
     *
     * @param url the API url
     * @param requestBody the request body
     * @return a API call
     */
    fun post(url: String, requestBody: RequestBody): Call {
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
        return httpClient.newCall(request)
    }

    /**
     * The helper method for call API with async callback (without response data)
     *
     * @param call the API call
     * @param asyncCompleted the callback after API finished
     */
    fun requestAsync(call: Call, asyncCompleted: AsyncCompleted) {
        // No serializer is passed; the AsyncCompleted check in _requestAsync sends null data
        // instead.
        _requestAsync(call, asyncCompleted, null)
    }

    /**
     * The helper method for call API with async callback
     *
     * @param call the API call
     * @param asyncResponse the callback after API finished and parsed data
     * @param serializer the response data serializer
     */
    fun <T> requestAsync(call: Call, asyncResponse: AsyncResponse<T>, serializer: CosmosSerializer<T>) {
        _requestAsync(call, asyncResponse, serializer)
    }

    private fun <T> _requestAsync(call: Call, asyncResponse: AsyncResponse<T>, serializer: CosmosSerializer<T>?) {
        // OkHttp runs these callbacks on its own dispatcher thread, not the Android main thread.
        call.enqueue(object: okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.w(e, "_requestAsync: onFailure, Rest IO failure")
                val error = RestUtils.getCosmosError(null, errorSerializer, e.message, "Rest IO failure")
                asyncResponse.onFail(error)
            }

            @Throws(IOException::class)override
            fun onResponse(call: Call, response: Response) {
                Timber.d("_requestAsync: onResponse, response = $response")

                var responseBody: String? = null
                // Starts as the HTTP status message and is replaced only when unzipping fails.
                var failureMessage: String? = response.message
                val contentEncoding: String? = response.headers["Content-Encoding"]
                // Only an exact "gzip" is unzipped; any other encoding is read as plain UTF-8
                // text. Responses to post requests land in the else branch, because OkHttp has
                // already unzipped them and removed the header.
                if (contentEncoding != null && contentEncoding == "gzip") {
                    try {
                        val gzippedResponseBody = response.body?.source()!!
                        val unzippedResponse = GzipSource(gzippedResponseBody).buffer()
                        responseBody = unzippedResponse.readUtf8()
                        Timber.d("response body")
                    } catch (e: IOException) {
                        Timber.e(e, "Gzip failure")
                        failureMessage = "Gzip failure: ${e.message}"
                    }
                } else {
                    responseBody = response.body?.source()!!.readUtf8()
                    Timber.d("cannot get here")

                }
                // Success needs both a 2xx status and a non-empty body. A 2xx with an empty body
                // therefore goes to onFail with the status message.
                if (!responseBody.isNullOrEmpty() && response.isSuccessful) {
                    // Catching Throwable also catches anything thrown from onSuccess, and onFail
                    // is then called after it.
                    try {
                        // AsyncCompleted callbacks take no response data
                        val responseData = if (asyncResponse is AsyncCompleted) null
                            else if (serializer != null) serializer.fromJson(responseBody)
                            else throw RuntimeException("response serializer is null")
                        asyncResponse.onSuccess(responseData)
                    } catch (e: Throwable) {
                        Timber.w(e, "_requestAsync: onResponse, Response parsing failed")
                        // The failing request URL is kept on the error, query parameters included,
                        // so decoding failures can be traced.
                        val error = RestUtils.getCosmosError(null, errorSerializer, e.message, "Response parsing failed")
                            .copy(
                                decodingErrorURL = response.request.url.toUrl().toString(),
                                isDecodingError = true
                            )
                        asyncResponse.onFail(error)
                    }
                } else {
                    val error = RestUtils.getCosmosError(responseBody, errorSerializer, failureMessage)
                    Timber.d("_requestAsync: error = $error")
                    // Analytics gets only HTTP-status and empty-body errors; IO and parsing
                    // failures are not reported here.
                    config.analyticsClient?.evtError(error = error.error)
                    asyncResponse.onFail(error = error)
                }
                // Releases the connection back to the pool.
                response.close()
            }
        })
    }

    /**
     * The helper method for call API synchronously
     *
     * @param call the API call
     * @param serializer the response data serializer
     *
     * @return the serialized response data
     */
    fun <T> requestSync(call: Call, serializer: CosmosSerializer<T>): CosmosSyncResponse<T> {
        // isSuccessful can be true while error is set, when the body fails to parse. A non-2xx
        // status leaves both data and error null.
        var isSuccessful = false
        var responseData: T? = null
        var error: Throwable? = null
        try {
            // Blocks the calling thread. use closes the response even when parsing throws.
            call.execute().use { response ->
                isSuccessful = response.isSuccessful
                if (response.isSuccessful) {
                    // The body is read only for 2xx responses, so failure bodies are dropped.
                    response.body?.string()?.let { responseBody ->
                        responseData = serializer.fromJson(responseBody)
                    }
                }
            }
        } catch (t: Throwable) {
            error = t
        }
        return CosmosSyncResponse(isSuccessful, responseData, error)
    }

    /**
     * The helper method for call API with async callback
     *
     * @param call the API call
     * @param asyncResponse the callback after API finished and parsed data
     */
    fun requestM3u8File(call: Call, asyncResponse: AsyncResponse<String>) {
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.w(e, "_requestAsync: onFailure, Rest IO failure")
                val error = RestUtils.getCosmosError(null, errorSerializer, e.message, "Rest IO failure")
                asyncResponse.onFail(error)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body and closes it, so no explicit close is needed. The
                // playlist is passed on as raw text with no deserialization.
                val responseBody = response.body?.string()
                if (!responseBody.isNullOrEmpty() && response.isSuccessful) {
                    asyncResponse.onSuccess(responseBody)
                } else {
                    val error = RestUtils.getCosmosError(responseBody, errorSerializer, response.message)
                    Timber.d("_requestAsync: error = $error")
                    config.analyticsClient?.evtError(error = error.error)
                    asyncResponse.onFail(error = error)
                }
            }
        })
    }
}
