/*
 * Carries co-brand state, meaning a live flag, the current publication, publication names and
 * integer logos, through Parcels. writeToParcel and the Parcel constructor share one fixed layout.
 * Nullable isLive and publicationLogos each get a presence int before their data, while the string
 * list relies on the null handling of writeStringList.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosCoBrandData(val isLive: Boolean? = false,
                             val currentPublication: String,
                             val publicationsList: List<String>? = emptyList(),
                             val publicationLogos: List<Int>? = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        isLive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        currentPublication = parcel.readString()!!,
        publicationsList = parcel.createStringArrayList(),
        // presence flag, then element count, then the elements
        publicationLogos = if (parcel.readInt() == 0) null else parcel.readInt().let { count -> ArrayList<Int>(count).apply { repeat(count) { add(parcel.readInt()) } } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isLive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLive) 1 else 0)
        }
        parcel.writeString(currentPublication)
        // A null list is read back as null by createStringArrayList.
        parcel.writeStringList(publicationsList)
        if (publicationLogos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: logos [5, 9] are written as 1, 2, 5, 9, and the reader uses the count 2 to
            // size the list and reads exactly two ints.
            parcel.writeInt(publicationLogos.size)
            publicationLogos.forEach { parcel.writeInt(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CosmosCoBrandData> {
        override fun createFromParcel(parcel: Parcel): CosmosCoBrandData = CosmosCoBrandData(parcel)

        override fun newArray(size: Int): Array<CosmosCoBrandData?> = arrayOfNulls(size)
    }
}
