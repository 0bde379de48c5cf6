package com.galravan.sdk.core.model

import com.galravan.sdk.core.client.CosmosAnalyticsClient

/**
 * Cosmos: the configuration of the core module.
 *
 * [baseUrl] is the publisher API's address, [baseM3U8FileUrl] the video helper's; times are in milliseconds.
 */
data class CosmosCoreConfig(
    val consumerKey: String,
    val baseUrl: String,
    val publicationDefault: String? = null,
    val baseM3U8FileUrl: String? = null,
    val logLevel: LogLevel = LogLevel.Error,
    val narratiiveHost: String? = null,
    val narratiiveHostKey: String? = null,
    val appName: String = "",
    val appVersionName: String = "",
    val apiVersion: Int = 1,
    val m3u8ApiVersion: String = "v1",
    val connectionTimeout: Long = 30_000L,
    val readTimeout: Long = 30_000L,
    val writeTimeout: Long = 30_000L
) {
    /**
     * Declared in the body, so it is always null and takes no part in equals, hashCode, copy or
     * toString.
     */
    internal val analyticsClient: CosmosAnalyticsClient? = null

    enum class LogLevel {
        Debug,
        Info,
        Error
    }
}
