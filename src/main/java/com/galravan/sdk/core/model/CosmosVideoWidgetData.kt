/*
 * Holds a video widget's URLs, id, thumbnail and optional meta and listing objects, and serializes
 * them to a Parcel. Reading and writing follow one fixed sequence: url, share_url, meta flag and
 * body, listing flag and body, then id and thumbnail.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosVideoWidgetData(
    val url: String? = null,
    val share_url: String? = null,
    val meta: CosmosVideoWidgetDataMeta? = null,
    val listing: CosmosVideoListing? = null,
    val id: String? = null,
    val thumbnail: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CosmosVideoWidgetDataMeta.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CosmosVideoListing.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Meta and listing are each written as a flag followed by their own fields, inline. A change
     * to either nested class's layout shifts every later read here. For example, with meta null
     * the stream holds 0 and then listing's flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(share_url)
        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (listing != null) {
            parcel.writeInt(1)
            listing.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(id)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CosmosVideoWidgetData> {
        override fun createFromParcel(parcel: Parcel): CosmosVideoWidgetData {
            return CosmosVideoWidgetData(parcel)
        }

        override fun newArray(size: Int): Array<CosmosVideoWidgetData?> {
            return arrayOfNulls(size)
        }
    }

}
