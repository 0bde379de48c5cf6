/*
 * Holds an author's profile and moves it through Android Parcels one field at a time. The Parcel
 * constructor must read values in exactly the order writeToParcel writes them. Each nullable
 * nested object or Long is preceded by an int flag (0 absent, 1 present). Nullable Strings rely on
 * writeString and readString to carry null themselves.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosAuthor(
    val slug: String,
    val name: String,
    val title: String? = null,
    val image: CosmosImage?,
    val category: String? = null,
    val bio: String? = null,
    val created: Long? = null,
    val key: Long? = null,
    val email: String? = null,
    val social: CosmosAuthorSocial? = null
) : Parcelable {
    /**
     * Reads the writeToParcel layout back in order; slug and name use !!, so a parcel holding null
     * in either throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) (CosmosImage.CREATOR.createFromParcel(parcel)) else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) CosmosAuthorSocial.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(name)
        parcel.writeString(title)
        // The reader checks this int before calling CosmosImage.CREATOR, so leaving it out would
        // shift every later field.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, 0)
        }
        parcel.writeString(category)
        parcel.writeString(bio)
        // Example: created = 42 writes the int 1 and then the long 42, while null writes only 0
        // and the reader skips readLong.
        if (created == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(created)
        }
        if (key == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(key)
        }
        parcel.writeString(email)
        if (social == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            social.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Named CREATOR because that is the static field the Parcelable framework looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<CosmosAuthor> {
        override fun createFromParcel(parcel: Parcel): CosmosAuthor {
            return CosmosAuthor(parcel)
        }

        override fun newArray(size: Int): Array<CosmosAuthor?> {
            return arrayOfNulls(size)
        }
    }
}
