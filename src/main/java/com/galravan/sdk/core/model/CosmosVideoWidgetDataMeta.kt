/*
 * Stores seven optional strings that describe a video and copies them to and from a Parcel, with
 * no flags or nested objects.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosVideoWidgetDataMeta(
    val description: String? = null,
    val title: String? = null,
    val published: String? = null,
    val thumbnail_small_retina: String? = null,
    val thumbnail: String? = null,
    val channel: String? = null,
    val thumbnail_small: String? = null
) : Parcelable {
    /**
     * Strings are read by position, so this order must match writeToParcel exactly. A null field
     * comes back as null because writeString and readString both handle null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(published)
        parcel.writeString(thumbnail_small_retina)
        parcel.writeString(thumbnail)
        parcel.writeString(channel)
        parcel.writeString(thumbnail_small)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets the Android framework rebuild single instances and arrays of this type when it is read
     * back from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CosmosVideoWidgetDataMeta> {
        override fun createFromParcel(parcel: Parcel): CosmosVideoWidgetDataMeta {
            return CosmosVideoWidgetDataMeta(parcel)
        }

        override fun newArray(size: Int): Array<CosmosVideoWidgetDataMeta?> {
            return arrayOfNulls(size)
        }
    }

}
