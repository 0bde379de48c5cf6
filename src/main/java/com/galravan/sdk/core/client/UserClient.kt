package com.galravan.sdk.core.client

import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosCoreConfig
import com.galravan.sdk.core.model.CosmosCreateUserResponse
import com.galravan.sdk.core.model.CosmosUserInfo
import com.galravan.sdk.core.model.CosmosUserResetPassword
import com.galravan.sdk.core.utils.RestUtils
import com.galravan.sdk.core.utils.ValueStore

/**
 * Description: The sub-client for all User relevant REST API calls
 */
internal class UserClient(private val config: CosmosCoreConfig,
                           private val restClient: RestClient,
                           private val valueStore: ValueStore) {
    /**
     * Paths resolve under basePath, e.g. <basePath>/user/me.
     */
    companion object {
        const val PATH = "user"

        const val GET_USER = "me"

        const val CREATE_USER = "create"

        const val RESET_EMAIL = "resetmail"

        const val PARAM_EMAIL = "email"
    }

    /**
     * Each serializer is built on first use, once per client.
     */
    private val cosmosUserSerializer: CosmosSerializer<CosmosUserInfo> by lazy {
        MoshiSerializer(CosmosUserInfo::class.java)
    }

    private val cosmosUserResetPasswordSerializer: CosmosSerializer<CosmosUserResetPassword> by lazy {
        MoshiSerializer(CosmosUserResetPassword::class.java)
    }

    private val cosmosCreateUserSerializer: CosmosSerializer<CosmosCreateUserResponse> by lazy {
        MoshiSerializer(CosmosCreateUserResponse::class.java)
    }

    /**
     * Request a password reset email for existing user
     *
     * @param email the email of existing user
     * @param asyncResponse the async callback
     */
    fun forgotPassword(email: String, asyncResponse: AsyncResponse<CosmosUserResetPassword>) {
        // The email goes into the query string. It shows up in the request URL, in HTTP logs at
        // Info and Debug levels, and in decodingErrorURL when parsing fails.
        val queryParams = RestUtils.newQueryParams(valueStore, mapOf(Pair(PARAM_EMAIL, email)))
        val path = restClient.buildUrl(arrayOf(PATH, RESET_EMAIL), queryParams)
        restClient.requestAsync(restClient.get(path), asyncResponse, cosmosUserResetPasswordSerializer)
    }

    /**
     * Create a new user using Cosmos's REST API
     *
     * @param email the email of the new user
     * @param asyncResponse the async callback
     */
    fun createUser(email: String, asyncResponse: AsyncResponse<CosmosCreateUserResponse>) {
        // Sent as a GET with the email as a query parameter, the same as forgotPassword.
        val queryParams = RestUtils.newQueryParams(valueStore, mapOf(Pair(PARAM_EMAIL, email)))
        val path = restClient.buildUrl(arrayOf(PATH, CREATE_USER), queryParams)
        restClient.requestAsync(restClient.get(path), asyncResponse, cosmosCreateUserSerializer)
    }

    /**
     * Get user info for current signed in user
     *
     * @param asyncResponse the async callback
     */
    fun getUserInfo(asyncResponse: AsyncResponse<CosmosUserInfo>) {
        // Passes null extras, so the query holds only what newQueryParams builds from valueStore.
        val queryParams = RestUtils.newQueryParams(valueStore, null)
        val path = restClient.buildUrl(arrayOf(PATH, GET_USER), queryParams)
        restClient.requestAsync(restClient.get(path), asyncResponse, cosmosUserSerializer)
    }
}
