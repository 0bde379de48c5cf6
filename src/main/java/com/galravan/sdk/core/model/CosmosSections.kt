/*
 * Holds one section placement as three nullable strings and a primary flag, and moves it through a
 * Parcel so it can be passed between Android components.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Cosmos:  Object for Cosmos Section.
 *
 */
data class CosmosSections(
    val section: String? = null,
    val subsection: String? = null,
    val primary: Boolean = false,
    val publication: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(section)
        parcel.writeString(subsection)
        // The flag is written as 1 or 0, and createFromParcel turns any nonzero int back into
        // true; fields are read in the same order they are written here.
        parcel.writeInt(if (primary) 1 else 0)
        parcel.writeString(publication)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CosmosSections> {
        override fun createFromParcel(parcel: Parcel): CosmosSections {
            return CosmosSections(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CosmosSections?> {
            return arrayOfNulls(size)
        }
    }
}
