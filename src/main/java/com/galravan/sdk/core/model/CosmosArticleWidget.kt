/*
 * Carries a widget's id, type and optional payload through Android parcels, with the Parcel
 * constructor reading fields in the exact order writeToParcel writes them.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosArticleWidget(
    val id: String,
    val type: String,
    val data: CosmosArticleWidgetData? = null
) : Parcelable {
    /**
     * Reads id and type as non-null strings, so a parcel holding null there throws at !!; then a
     * flag decides whether the payload follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let {
            if (it != 0) CosmosArticleWidgetData.CREATOR.createFromParcel(parcel) else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CosmosArticleWidget> {
        override fun createFromParcel(parcel: Parcel): CosmosArticleWidget = CosmosArticleWidget(parcel)

        override fun newArray(size: Int): Array<CosmosArticleWidget?> = arrayOfNulls(size)
    }
}
