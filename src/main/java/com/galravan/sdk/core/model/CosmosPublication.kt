/*
 * Describes a publication with a name, an id and an optional list of sections, and makes it
 * Parcelable. writeToParcel and the private constructor mirror each other: two strings, a presence
 * flag, then a count and each CosmosSection written in line.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosPublication(val name: String? = null, val id: String? = null, val sections: List<CosmosSection>? = null) : Parcelable {

    class Creator : Parcelable.Creator<CosmosPublication> {
        override fun createFromParcel(parcel: Parcel): CosmosPublication {
            return CosmosPublication(parcel)
        }

        override fun newArray(size: Int): Array<CosmosPublication?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CosmosPublication> = Creator()
    }

    // Sections are stored as a presence flag, a count and then each section
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(),
            if (parcel.readInt() != 0) List(parcel.readInt()) { CosmosSection.CREATOR.createFromParcel(parcel) } else null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        // For example, two sections write 1, then 2, then each section's fields; a null list
        // writes only 0, while an empty list writes 1 then 0 and comes back as an empty list
        // rather than null.
        if (sections != null) {
            parcel.writeInt(1)
            parcel.writeInt(sections.size)
            for (section in sections) {
                section.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }
}
