/*
 * Holds a lightweight article record, with a key, title and pub_url plus optional metadata, and
 * makes it Parcelable so it can cross Android Parcels. writeToParcel writes the fields in a fixed
 * order. Each nullable nested object or Long is preceded by an int presence flag. The private
 * Parcel constructor reads the fields back in that same order, and CREATOR hands incoming parcels
 * to it.
 */
package com.galravan.sdk.core.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a stub article
 */
data class CosmosArticleStub(
    val key: Long,
    val title: String,
    val pub_url: String,
    val synopsis: String? = null,
    val image: CosmosImage? = null,
    val publication: CosmosPublication? = null,
    val external_url: String? = null,
    val section: CosmosSection? = null,
    val published: Long? = null,
    val updated: Long? = null,
    val content_type: String? = null,
    val sponsor: CosmosSponsor? = null
) : Parcelable {

    // Last path segment of pub_url, or empty when the URL has no path
    val slug: String
        get() = Uri.parse(pub_url).pathSegments.let { if (it.size > 0) it[it.size - 1] else "" }

    /**
     * Must read in exactly the order writeToParcel writes, since shifting one read misaligns every
     * later field; title and pub_url are asserted non-null, so a parcel carrying null there
     * throws.
     */
    private constructor(parcelIn: Parcel) : this(
        parcelIn.readLong(),
        parcelIn.readString()!!,
        parcelIn.readString()!!,
        parcelIn.readString(),
        (if (parcelIn.readInt() != 0) CosmosImage.CREATOR.createFromParcel(parcelIn) else null),
        if (parcelIn.readInt() != 0) CosmosPublication.CREATOR.createFromParcel(parcelIn) else null,
        parcelIn.readString(),
        if (parcelIn.readInt() != 0) CosmosSection.CREATOR.createFromParcel(parcelIn) else null,
        if (parcelIn.readInt() != 0) parcelIn.readLong() else null,
        if (parcelIn.readInt() != 0) parcelIn.readLong() else null,
        parcelIn.readString(),
        if (parcelIn.readInt() != 0) CosmosSponsor.CREATOR.createFromParcel(parcelIn) else null
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(key)
        dest.writeString(title)
        dest.writeString(pub_url)
        dest.writeString(synopsis)
        // Flag 1 means the object's own parcel data follows and 0 means nothing follows; the
        // reader tests readInt() != 0, so any nonzero flag counts as present.
        if (image != null) {
            dest.writeInt(1)
            image.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (publication != null) {
            dest.writeInt(1)
            publication.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(external_url)
        if (section != null) {
            dest.writeInt(1)
            section.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // A Long has no null form in a Parcel, so it uses the same flag: published = null writes
        // only 0, and the reader then returns null without consuming a long.
        if (published != null) {
            dest.writeInt(1)
            dest.writeLong(published)
        } else {
            dest.writeInt(0)
        }
        if (updated != null) {
            dest.writeInt(1)
            dest.writeLong(updated)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(content_type)
        if (sponsor != null) {
            dest.writeInt(1)
            sponsor.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * 0 marks no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CosmosArticleStub> {
        override fun createFromParcel(source: Parcel): CosmosArticleStub {
            return CosmosArticleStub(source)
        }

        /**
         * Parcelable.Creator requires an array of the given size; its slots start as null.
         */
        override fun newArray(size: Int): Array<CosmosArticleStub?> {
            return arrayOfNulls(size)
        }
    }
}
