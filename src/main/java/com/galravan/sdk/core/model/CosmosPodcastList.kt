/*
 * Wraps a list of podcast entries; audios defaults to empty but can still be null.
 */
package com.galravan.sdk.core.model

data class CosmosPodcastList(val audios: List<CosmosPodcastData>? = emptyList())
