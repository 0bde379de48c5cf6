/*
 * A hand-written Parcelable that carries a company's symbol and name.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Cosmos:  Object for a listed company that an article is about.
 *
 */
data class CosmosCompany(
    val symbol: String? = null,
    val name: String? = null
): Parcelable {

    /**
     * The fields are written in this order, and createFromParcel must read them back in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<CosmosCompany> {
        override fun createFromParcel(parcel: Parcel): CosmosCompany {
            return CosmosCompany(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CosmosCompany?> {
            return arrayOfNulls(size)
        }
    }
}
