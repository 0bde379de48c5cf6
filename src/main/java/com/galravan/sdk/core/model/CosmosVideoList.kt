/*
 * Wraps a list of videos; it defaults to empty but may be null.
 */
package com.galravan.sdk.core.model

data class CosmosVideoList(val videos: List<CosmosVideoData>? = emptyList())
