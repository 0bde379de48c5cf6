/*
 * Holds optional ad unit ids for interstitial, two banner, block and native placements, with no
 * defaults.
 */
package com.galravan.sdk.core.model

data class CosmosHuaweiAdConfig(
    val interstitialAdId: String?,
    val bannerAdId_1: String?,
    val bannerAdId_2: String?,
    val blockAdId: String?,
    val nativeAdId: String?
)
