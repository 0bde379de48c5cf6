/*
 * Holds one image's metadata and makes it Parcelable so it can be passed between Android
 * components. The parcel constructor must read the fields in exactly the order writeToParcel
 * writes them. Each nullable Int is stored as a presence flag, 1 or 0, and the value follows only
 * when the flag is 1.
 */
package com.galravan.sdk.core.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class CosmosImage(
    val title: String? = null,
    val description: String? = null,
    val filepath: String? = null,
    val author: String? = null,
    val height: Int? = null,
    val width: Int? = null,
    val blur: String? = null,
) : Parcelable {
    val url: String?
        get() = filepath?.let { Uri.parse(it).buildUpon().scheme("https").build().toString() }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(filepath)
        parcel.writeString(author)
        // Writes the flag and then the value, so the reader can tell a null height apart from 0.
        if (height != null) {
            parcel.writeInt(1)
            parcel.writeInt(height)
        } else {
            parcel.writeInt(0)
        }
        if (width != null) {
            parcel.writeInt(1)
            parcel.writeInt(width)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(blur)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CosmosImage> = object : Parcelable.Creator<CosmosImage> {
            override fun createFromParcel(parcel: Parcel) = CosmosImage(parcel)

            override fun newArray(size: Int): Array<CosmosImage?> = arrayOfNulls(size)
        }
    }
}
