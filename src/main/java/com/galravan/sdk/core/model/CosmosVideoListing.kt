/*
 * Holds optional fields for a video listing and moves them through an Android Parcel. The
 * constructor that takes a Parcel reads values in exactly the order writeToParcel writes them, so
 * the two must change together.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosVideoListing(
    val aggregate: Boolean? = null,
    val image: CosmosImage? = null,
    val title: String? = null,
    val description: String? = null,
    val author: String? = null
): Parcelable {
    /**
     * Each nullable object is preceded by an int flag: 0 for null, 1 for present. For aggregate, a
     * second int holds the Boolean value, so true is written as 1 then 1 and false as 1 then 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else CosmosImage.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (aggregate != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (aggregate) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (image != null) {
            parcel.writeInt(1)
            image.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(author)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CosmosVideoListing> {
        override fun createFromParcel(parcel: Parcel): CosmosVideoListing {
            return CosmosVideoListing(parcel)
        }

        override fun newArray(size: Int): Array<CosmosVideoListing?> {
            return arrayOfNulls(size)
        }
    }

}
