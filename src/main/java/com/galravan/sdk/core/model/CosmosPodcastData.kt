/*
 * Holds one podcast entry's metadata and parcels it by hand. writeToParcel and the parcel
 * constructor walk the same sixteen fields in the same fixed order. Each nullable Long and the
 * nested widget is preceded by an Int flag: 1 means a value follows and 0 means it is absent.
 * Parcel data is read by position, so any field that is added, removed or reordered must be
 * changed on both sides together.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosPodcastData(
    val article_title: String? = null,
    val published_unix: Long? = null,
    val article_section: String? = null,
    val author: String? = null,
    val widget_data: CosmosPodcastWidget? = null,
    val article_key: String? = null,
    val article_synopsis: String? = null,
    val article_published: Long? = null,
    val widget_type: String? = null,
    val article_url: String? = null,
    val url: String? = null,
    val title: String? = null,
    val article_publication: String? = null,
    val widget_id: String? = null,
    val duration: Long? = null,
    val published: Long? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) CosmosPodcastWidget.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(article_title)
        // For example, published_unix = 42 writes Int 1 and then Long 42, while null writes only
        // Int 0.
        if (published_unix != null) {
            parcel.writeInt(1)
            parcel.writeLong(published_unix)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(article_section)
        parcel.writeString(author)
        if (widget_data != null) {
            parcel.writeInt(1)
            // Writes the widget's fields inline, right after its flag. The matching read is the
            // CREATOR call in the constructor.
            widget_data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(article_key)
        parcel.writeString(article_synopsis)
        if (article_published != null) {
            parcel.writeInt(1)
            parcel.writeLong(article_published)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(widget_type)
        parcel.writeString(article_url)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(article_publication)
        parcel.writeString(widget_id)
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        } else {
            parcel.writeInt(0)
        }
        if (published != null) {
            parcel.writeInt(1)
            parcel.writeLong(published)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CosmosPodcastData> = object : Parcelable.Creator<CosmosPodcastData> {
            override fun createFromParcel(parcel: Parcel): CosmosPodcastData {
                return CosmosPodcastData(parcel)
            }

            override fun newArray(size: Int): Array<CosmosPodcastData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
