/*
 * Holds four nullable strings describing a podcast embed and parcels them in declaration order.
 * The private constructor reads them back in that same order, so reordering either side alone
 * would shift every field.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosPodcastWidgetData(val provider_url: String? = null, val title: String? = null, val html: String? = null, val thumbnail_url: String? = null) : Parcelable  {

    class Creator : Parcelable.Creator<CosmosPodcastWidgetData> {
        override fun createFromParcel(parcel: Parcel): CosmosPodcastWidgetData {
            return CosmosPodcastWidgetData(parcel)
        }

        override fun newArray(size: Int): Array<CosmosPodcastWidgetData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CosmosPodcastWidgetData> = Creator()
    }

    /**
     * Reached through CREATOR, including from CosmosPodcastWidget once its presence flag is
     * non-zero.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so absent fields round-trip as null without any flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provider_url)
        parcel.writeString(title)
        parcel.writeString(html)
        parcel.writeString(thumbnail_url)
    }

}
