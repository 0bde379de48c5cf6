/*
 * Holds one thread metadata record and flattens it into a Parcel field by field. Strings go
 * through writeString and readString, which carry null themselves, while each nullable Int is
 * preceded by a 0/1 presence flag. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them; a mismatch misreads every field after it.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosDisqusThreadMetaData(
    val author: String? = null,
    val dislikes: Int? = null,
    val likes: Int? = null,
    val message: String? = null,
    val category: String? = null,
    val id: String? = null,
    val createdAt: String? = null,
    val raw_message: String? = null,
    val link: String? = null,
    val slug: String? = null,
    val forum: String? = null,
    val posts: Int? = null,
    val title: String? = null
): Parcelable {
    /**
     * Reads mirror writeToParcel: author, dislikes, likes, eight strings, posts, then title.
     */
    constructor(parcel: Parcel): this(
        author = parcel.readString(),
        dislikes = if (parcel.readInt() != 0) parcel.readInt() else null,
        likes = if (parcel.readInt() != 0) parcel.readInt() else null,
        message = parcel.readString(),
        category = parcel.readString(),
        id = parcel.readString(),
        createdAt = parcel.readString(),
        raw_message = parcel.readString(),
        link = parcel.readString(),
        slug = parcel.readString(),
        forum = parcel.readString(),
        posts = if (parcel.readInt() != 0) parcel.readInt() else null,
        title = parcel.readString()
    )

    companion object CREATOR: Parcelable.Creator<CosmosDisqusThreadMetaData> {
        override fun createFromParcel(parcel: Parcel) =
            CosmosDisqusThreadMetaData(parcel)

        override fun newArray(size: Int): Array<CosmosDisqusThreadMetaData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(author)

            // For dislikes = 5 this writes 1 then 5; for null it writes only 0, which the
            // constructor turns back into null.
            dislikes?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            likes?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            writeString(message)
            writeString(category)
            writeString(id)
            writeString(createdAt)
            writeString(raw_message)
            writeString(link)
            writeString(slug)
            writeString(forum)

            // posts uses the same flag scheme and sits between forum and title in the stream.
            posts?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            writeString(title)
        }
    }
}
