/*
 * Holds three optional strings for a GIF and moves them through a Parcel as three strings in
 * declaration order.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosGif(
    val embed_url: String? = null,
    val url: String? = null,
    val id: String? = null
) : Parcelable {
    /**
     * Reads embed_url, url and id in the same order writeToParcel writes them, so reordering
     * either side swaps values on the round trip.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(embed_url)
        parcel.writeString(url)
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CosmosGif> {
        override fun createFromParcel(parcel: Parcel): CosmosGif = CosmosGif(parcel)
        override fun newArray(size: Int): Array<CosmosGif?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CosmosGif> = Creator()
    }
}
