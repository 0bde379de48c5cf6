/*
 * Holds a subsection's link, name and id as nullable strings and moves them through a Parcel,
 * writing and reading in that same fixed order.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Cosmos:  Object for Cosmos Subsection.
 *
 */
data class CosmosSubsection(
    val link: String? = null,
    val name: String? = null,
    val id: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString gives null back, so absent fields survive the
        // round trip without markers.
        parcel.writeString(link)
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CosmosSubsection> {
        override fun createFromParcel(parcel: Parcel): CosmosSubsection {
            return CosmosSubsection(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CosmosSubsection?> {
            return arrayOfNulls(size)
        }
    }
}
