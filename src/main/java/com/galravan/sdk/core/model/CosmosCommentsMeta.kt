/*
 * Holds what a comments view needs for one article: publication name, article URL and slug, an
 * auth value and an API key. These pass through Parcels as five nullable strings, written and read
 * in the same field order. No presence flags are needed because each null string comes back as
 * null.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosCommentsMeta(
    val publicationName: String? = null,
    val articleUrl: String? = null,
    val articleSlug: String? = null,
    val commentAuth: String? = null,
    val disqusApiKey: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(publicationName)
        parcel.writeString(articleUrl)
        parcel.writeString(articleSlug)
        parcel.writeString(commentAuth)
        parcel.writeString(disqusApiKey)
    }

    /**
     * Zero because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CosmosCommentsMeta> {
        override fun createFromParcel(parcel: Parcel): CosmosCommentsMeta = CosmosCommentsMeta(parcel)

        override fun newArray(size: Int): Array<CosmosCommentsMeta?> = arrayOfNulls(size)
    }
}
