/*
 * Carries three optional social handles through Parcels as three strings, and null entries come
 * back as null through readString.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosAuthorSocial(
    val twitter: String? = null,
    val facebook: String? = null,
    val instagram: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Must match the constructor's order of twitter, facebook, instagram, because swapping two
     * writes would silently swap the values on the reading side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(twitter)
        parcel.writeString(facebook)
        parcel.writeString(instagram)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<CosmosAuthorSocial> {
        override fun createFromParcel(parcel: Parcel): CosmosAuthorSocial {
            return CosmosAuthorSocial(parcel)
        }

        override fun newArray(size: Int): Array<CosmosAuthorSocial?> {
            return arrayOfNulls(size)
        }
    }
}
