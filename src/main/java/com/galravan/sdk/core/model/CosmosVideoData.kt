/*
 * A video with its article context, made Parcelable by @Parcelize. This requires widget_data's
 * type to be Parcelable as well.
 */
package com.galravan.sdk.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CosmosVideoData(
    val title: String? = null,
    val article_title: String? = null,
    val article_key: String? = null,
    val article_url: String? = null,
    val article_section: String? = null,
    val published: Long? = null,
    val url: String? = null,
    val widget_data: CosmosVideoWidget? = null
) : Parcelable
