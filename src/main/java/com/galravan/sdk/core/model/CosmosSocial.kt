/*
 * Carries three nullable social handles through a Parcel; CosmosSponsor writes one inline with
 * writeToParcel and reads it back with createFromParcel.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Cosmos:  Object for Cosmos Social.
 *
 */
data class CosmosSocial(
    val twitter: String? = null,
    val facebook: String? = null,
    val instagram: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings go out in constructor order, twitter, facebook, instagram, and createFromParcel
        // reads them by position, so both lists must change together.
        parcel.writeString(twitter)
        parcel.writeString(facebook)
        parcel.writeString(instagram)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CosmosSocial> {
        override fun createFromParcel(parcel: Parcel): CosmosSocial {
            return CosmosSocial(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CosmosSocial?> {
            return arrayOfNulls(size)
        }
    }
}
