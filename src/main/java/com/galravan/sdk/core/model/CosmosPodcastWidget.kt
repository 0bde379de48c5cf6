/*
 * Wraps optional podcast widget data together with a type and an id, and makes the whole value
 * Parcelable so it can pass through an Android Parcel. writeToParcel and the private constructor
 * must keep the same order: presence flag, nested data, type, then id.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosPodcastWidget(val data: CosmosPodcastWidgetData? = null, val type: String? = null, val id: String? = null) : Parcelable {

    /**
     * CREATOR below holds one instance of this class, and the framework calls createFromParcel on
     * it when unparceling.
     */
    class Creator : Parcelable.Creator<CosmosPodcastWidget> {
        override fun createFromParcel(parcel: Parcel): CosmosPodcastWidget {
            return CosmosPodcastWidget(parcel)
        }

        override fun newArray(size: Int): Array<CosmosPodcastWidget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CosmosPodcastWidget> = Creator()
    }

    // A leading int flag marks whether the nested data is present
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) CosmosPodcastWidgetData.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(), parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data != null) {
            parcel.writeInt(1)
            // The nested data writes its own four strings in line, so they land between the flag
            // and type.
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        parcel.writeString(id)
    }
}
