package com.galravan.sdk.core.client

import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosAccessToken
import com.galravan.sdk.core.model.CosmosCoreConfig
import com.galravan.sdk.core.model.CosmosDisqusAuth
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.model.CosmosRequestToken
import com.galravan.sdk.core.utils.RestUtils
import com.galravan.sdk.core.utils.ValueStore
import com.squareup.moshi.Types
import okhttp3.FormBody
import timber.log.Timber

/**
 * Login is two calls in sequence: a request token, then an access token that is persisted in
 * valueStore together with the Disqus comment auth.
 */
internal class AuthClient(
    private val config: CosmosCoreConfig,
    private val restClient: RestClient,
    private val valueStore: ValueStore
) {
    companion object {

        const val PATH = "auth"

        const val PATH_DISQUS = "user"

        const val PARAM_ACCESS_TOKEN = "access_token"

    }

    private val requestTokenSerializer: CosmosSerializer<CosmosRequestToken> by lazy {
        MoshiSerializer(CosmosRequestToken::class.java)
    }

    private val accessTokenSerializer: CosmosSerializer<CosmosAccessToken> by lazy {
        MoshiSerializer(CosmosAccessToken::class.java)
    }

    private val disqusAuthSerializer: CosmosSerializer<CosmosDisqusAuth> by lazy {

        val type = Types.newParameterizedType(CosmosDisqusAuth::class.java, Any::class.java)
        MoshiSerializer<CosmosDisqusAuth>(type)
    }

    /**
     * Built once from config on first use and sent as the "agent" query parameter on both auth
     * calls.
     */
    private val agent: String by lazy {
        val app = config.appName
        val version = config.appVersionName
        val apiVersion = config.apiVersion
        RestUtils.getAgentString(app, version, apiVersion)
    }

    /**
     * Get the user's access token from persistent storage
     * @return the access token or null if [valueStore] doesn't contain a key for the access token.
     */
    fun getAccessToken(): String? {
        // This key must match the one written after a successful login and removed in logout().
        return valueStore["access_token_key", null]
    }

    /**
     * Get the user's disqus auth token from persistent storage
     * @return the comment auth token or null if [valueStore] doesn't contain a key for the disqus comment auth.
     */
    fun getDisqusCommentAuth(): String? {
        return valueStore["disqus_comment_auth", null]
    }

    /**
     * Get the user's request token for the cosmos login api
     */
    private fun getRequestToken(asyncResponse: AsyncResponse<CosmosRequestToken>) {
        val queryParams = RestUtils.newQueryParams(
            valueStore,
            mapOf(
                Pair("consumer_key", config.consumerKey),
                Pair("agent", agent)
            )
        )
        val path = arrayOf(PATH, "issue-request-token")
        val request = restClient.get(restClient.buildUrl(path, queryParams))
        restClient.requestAsync(request, asyncResponse, requestTokenSerializer)
    }

    /**
     * Get the user's access token for the cosmos login api
     */
    private fun getAccessToken(
        username: String,
        password: String,
        token: CosmosRequestToken,
        asyncResponse: AsyncResponse<CosmosAccessToken>
    ) {
        val queryParams = RestUtils.newQueryParams(
            valueStore,
            mapOf(
                Pair("request_token", token.token),
                Pair("agent", agent)
            )
        )
        val path = arrayOf(PATH, "issue-access-token")
        // the credentials go in the request body, never in the URL
        val credentials = FormBody.Builder().add("username", username).add("password", password).build()
        val request = restClient.post(restClient.buildUrl(path, queryParams), credentials)
        restClient.requestAsync(request, object : AsyncResponse<CosmosAccessToken> {

            // The caller's onSuccess runs even when data is null; the token is stored only when
            // data is non-null.
            override fun onSuccess(data: CosmosAccessToken?) {
                data?.let {
                    valueStore["access_token_key"] = it.token
                    // Not awaited, so the caller's onSuccess can run before the comment auth is
                    // stored. A failure there is only logged and does not fail the login.
                    getDisqusCommentAuth(it.token)
                }
                asyncResponse.onSuccess(data)
            }

            override fun onFail(error: CosmosError) {
                asyncResponse.onFail(error)
            }

        }, accessTokenSerializer)
    }

    /**
     * Logs the user in with their credentials.
     *
     * @param username username to be logged in with
     * @param password password to be logged in with
     */
    fun login(username: String, password: String, asyncResponse: AsyncResponse<CosmosAccessToken>) {
        getRequestToken(object : AsyncResponse<CosmosRequestToken> {

            override fun onSuccess(data: CosmosRequestToken?) {
                // A null request token is turned into a failure so the caller's callback still
                // gets exactly one outcome.
                data?.let {
                    getAccessToken(username, password, it, asyncResponse)
                } ?: run {
                    val error = CosmosError(null, "No requestToken received")
                    asyncResponse.onFail(error)
                }
            }

            override fun onFail(error: CosmosError) {
                asyncResponse.onFail(error)
            }

        })
    }

    /**
     * Logs out the user.
     *
     * Clears the user's access token and disqus comment auth from persistent memory
     */
    fun logout() {
        // Both keys are cleared, so getAccessToken() and getDisqusCommentAuth() return null
        // afterwards.
        valueStore.remove("access_token_key")
        valueStore.remove("disqus_comment_auth")
    }

    /**
     * @return true if the user is logged in, false otherwise.
     *
     * User's who are logged in will have an access token.
     */
    fun isLoggedIn(): Boolean {
        val token: String? = getAccessToken()
        // A stored but empty token counts as logged out.
        return !token.isNullOrEmpty()
    }

    /**
     * Grabs the disqus comment auth for the user login and stores it.
     * @param accessToken the user's access token.
     */
    fun getDisqusCommentAuth(accessToken: String) {
        val path = arrayOf(PATH_DISQUS, "disqusauth")
        // Unlike the auth calls, this query carries only the access token and not the parameters
        // added by RestUtils.newQueryParams.
        val queryParams = mapOf(Pair(PARAM_ACCESS_TOKEN, accessToken))
        val request = restClient.get(restClient.buildUrl(path, queryParams))
        restClient.requestAsync(request, object : AsyncResponse<CosmosDisqusAuth> {
            // A null result leaves any previously stored comment auth in place.
            override fun onSuccess(data: CosmosDisqusAuth?) {
                data?.let {
                    val commentAuth = it.comment_auth
                    valueStore["disqus_comment_auth"] = commentAuth
                    Timber.d("comment auth received")
                }
            }

            override fun onFail(error: CosmosError) {
                Timber.d("Disqus error: $error")
            }

        }, disqusAuthSerializer)
    }

}
