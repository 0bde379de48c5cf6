/*
 * Holds one edition (its widgets, embedded article ids and an optional computed article list) and
 * moves it through an Android Parcel. The private parcel constructor must read fields in exactly
 * the order writeToParcel writes them. Each list is written as its size followed by its elements.
 * The image, modified and computed-list fields are each written as a 1 or 0 presence flag before
 * their value. CREATOR passes incoming parcels to that constructor.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosEdition(
    val key: Long,
    val slug: String,
    val published: Long,
    val title_text: String? = null,
    val title_section_text: String? = null,
    val synopsis: String? = null,
    val widgets: List<CosmosArticleWidget> = emptyList(),
    val embedded_articles_list: List<Long> = emptyList(),
    val image: CosmosImage? = null,
    val modified: Long? = null,
    val embedded_articles_list_compute: List<CosmosArticle>? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        mutableListOf<CosmosArticleWidget>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(CosmosArticleWidget.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<Long>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(parcel.readLong())
            }
        },
        parcel.readInt().let {
            // A flag of 0 means no image bytes follow, so nothing more is consumed for this field.
            if (it != 0) CosmosImage.CREATOR.createFromParcel(parcel) else null
        },
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) {
            parcel.readInt().let { size ->
                mutableListOf<CosmosArticle>().apply {
                    repeat(size) {
                        add(CosmosArticle.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        } else null
    )

    /**
     * Any change to this order must be mirrored in the parcel constructor, or later fields are
     * read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(key)
        parcel.writeString(slug)
        parcel.writeLong(published)
        parcel.writeString(title_text)
        parcel.writeString(title_section_text)
        parcel.writeString(synopsis)
        parcel.writeInt(widgets.size)
        widgets.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(embedded_articles_list.size)
        embedded_articles_list.forEach { parcel.writeLong(it) }
        parcel.writeInt(if (image != null) 1 else 0)
        image?.writeToParcel(parcel, 0)
        parcel.writeInt(if (modified != null) 1 else 0)
        modified?.let { parcel.writeLong(it) }
        parcel.writeInt(if (embedded_articles_list_compute != null) 1 else 0)
        embedded_articles_list_compute?.let { list ->
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CosmosEdition> {
        override fun createFromParcel(parcel: Parcel): CosmosEdition = CosmosEdition(parcel)
        override fun newArray(size: Int): Array<CosmosEdition?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CosmosEdition> = Creator()
    }
}
