/*
 * Wraps a Cosmos SDK instance and forwards session checks, login, logout, user info lookup,
 * account creation and password reset to the matching SDK calls. Most methods hand the caller's
 * callback straight to the SDK. Login instead wraps it in an anonymous AsyncResponse that relays
 * failure and success unchanged. Results arrive whenever the SDK invokes the callback.
 */
package com.valdatia.timesmedia.valdatia.business

import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.createUser
import com.galravan.sdk.core.forgotPassword
import com.galravan.sdk.core.getUserInfo
import com.galravan.sdk.core.isLoggedIn
import com.galravan.sdk.core.login
import com.galravan.sdk.core.logout
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosAccessToken
import com.galravan.sdk.core.model.CosmosCreateUserResponse
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.model.CosmosUserInfo
import com.galravan.sdk.core.model.CosmosUserResetPassword

/**
 * Holds no state beyond the injected Cosmos instance.
 */
class UserService (private val cosmos: Cosmos){

    fun isLoggedIn(): Boolean {
        return cosmos.isLoggedIn()
    }

    fun login(username: String, password: String,
              asyncResponse: AsyncResponse<CosmosAccessToken>) {
        cosmos.login(username, password,
            object : AsyncResponse<CosmosAccessToken> {
                override fun onFail(error: CosmosError) {
                    asyncResponse.onFail(error)
                }

                // A null token from the SDK is passed on to the caller as is.
                override fun onSuccess(result: CosmosAccessToken?) {
                    asyncResponse.onSuccess(result)
                }
            })
    }

    fun logout() {
        cosmos.logout()
    }

    fun getUserInfo(asyncResponse: AsyncResponse<CosmosUserInfo>) {
        cosmos.getUserInfo(asyncResponse)
    }

    fun createUser(email: String,
                   asyncResponse: AsyncResponse<CosmosCreateUserResponse>) {
        cosmos.createUser(email, asyncResponse)
    }

    fun forgotPassword(email: String,
                       asyncResponse: AsyncResponse<CosmosUserResetPassword>) {
        cosmos.forgotPassword(email, asyncResponse)
    }
}
