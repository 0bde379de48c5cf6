/*
 * Holds five optional text fields of widget metadata and lets Android pass them between components
 * inside a Parcel. writeToParcel writes the fields in declaration order, and CREATOR reads them
 * back in that same order.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosWidgetDataMeta(
    val url: String? = null,
    val provider_url: String? = null,
    val html: String? = null,
    val title: String? = null,
    val description: String? = null
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order must match the argument order in createFromParcel, or fields swap on
        // read; null strings come back as null.
        parcel.writeString(url)
        parcel.writeString(provider_url)
        parcel.writeString(html)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CosmosWidgetDataMeta> {
        override fun createFromParcel(parcel: Parcel): CosmosWidgetDataMeta {
            return CosmosWidgetDataMeta(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CosmosWidgetDataMeta?> {
            return arrayOfNulls(size)
        }
    }
}
