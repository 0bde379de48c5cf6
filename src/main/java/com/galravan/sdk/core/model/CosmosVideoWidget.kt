/*
 * Wraps optional widget data, a type and an id, and flattens them into a Parcel. It calls
 * CosmosVideoWidgetData's own writeToParcel in place, so one parcel holds the whole nested tree.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosVideoWidget(
    val data: CosmosVideoWidgetData? = null,
    val type: String? = null,
    val id: String? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CosmosVideoWidgetData.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * When data is null, only a 0 flag is written. Otherwise a 1 is written, followed by data's
     * fields. The Parcel constructor reads in the same order before it reads type and id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CosmosVideoWidget> {
        override fun createFromParcel(parcel: Parcel): CosmosVideoWidget {
            return CosmosVideoWidget(parcel)
        }

        override fun newArray(size: Int): Array<CosmosVideoWidget?> {
            return arrayOfNulls(size)
        }
    }

}
