/*
 * Holds the optional content fields a widget may carry and moves them through Android parcels by
 * hand. writeToParcel emits each field in declaration order, and the Parcel constructor reads them
 * back in that same order, so both must change together when a field is added, removed or moved.
 * Strings go through writeString directly, while nested objects, lists and the zoom number are
 * each preceded by an int flag, 1 for present and 0 for null. CREATOR lets Android rebuild
 * instances, including inside CosmosArticleWidget.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CosmosArticleWidgetData(
    val text: String? = null,
    val url: String? = null,
    val html: String? = null,
    val image: CosmosImage? = null,
    val images: List<CosmosImage>? = null,
    val meta: CosmosWidgetDataMeta?= null,
    val quote: String? = null,
    val float: String? = null,
    val cite: String? = null,
    val title: String? = null,
    val description: String? = null,
    val heading: String? = null,
    val sub_heading: String? = null,
    val zoom: Int? = null,
    val address: String? = null,
    val coordinates: String? = null,
    val article_ids: List<Long>? = null,
    val articles: List<CosmosArticleStub>? = null,
    val accordions: List<CosmosAccordionItem>? = null,
    val widgetTitle: String? = null,
    val gif: CosmosGif? = null,
    val thumbnail: String? = null,
    val article_list: List<CosmosArticleStub>? = null
) : Parcelable {
    // Each list is written as a presence flag followed by its size and elements
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) CosmosImage.CREATOR.createFromParcel(parcel) else null },
        parcel.readInt().let { if (it != 0) parcel.readInt().let { size -> ArrayList<CosmosImage>(size).apply {
            // Reads exactly the count written earlier; a size of 0 yields an empty list, not null,
            // because the presence flag was 1.
            repeat(size) {
                add(CosmosImage.CREATOR.createFromParcel(parcel))
            }
        } } else null },
        parcel.readInt().let { if (it != 0) CosmosWidgetDataMeta.CREATOR.createFromParcel(parcel) else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt().let { size -> ArrayList<Long>(size).apply { repeat(size) { add(parcel.readLong()) } } } else null },
        parcel.readInt().let { if (it != 0) parcel.readInt().let { size -> ArrayList<CosmosArticleStub>(size).apply { repeat(size) { add(CosmosArticleStub.CREATOR.createFromParcel(parcel)) } } } else null },
        parcel.readInt().let { if (it != 0) parcel.readInt().let { size -> ArrayList<CosmosAccordionItem>(size).apply { repeat(size) { add(parcelableCreator<CosmosAccordionItem>().createFromParcel(parcel)) } } } else null },
        parcel.readString(),
        parcel.readInt().let { if (it != 0) CosmosGif.CREATOR.createFromParcel(parcel) else null },
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt().let { size -> ArrayList<CosmosArticleStub>(size).apply { repeat(size) { add(CosmosArticleStub.CREATOR.createFromParcel(parcel)) } } } else null }
    )

    /**
     * Each field writes at least one value even when null, so the reader's position stays aligned
     * field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
        parcel.writeString(html)
        // Nested objects are written as flag 1 plus their own record, or a lone 0; the constructor
        // checks this flag before calling the matching CREATOR.
        if (image != null) {
            parcel.writeInt(1)
            image.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // For a list of two images the stream gets 1, then 2, then the two image records; a null
        // list writes only 0.
        if (images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            images.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else{
            parcel.writeInt(0)
        }
        parcel.writeString(quote)
        parcel.writeString(float)
        parcel.writeString(cite)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(heading)
        parcel.writeString(sub_heading)
        // The flag keeps a zoom of 0 apart from no zoom: 0 writes 1 and 0, while null writes just
        // 0.
        if (zoom != null) {
            parcel.writeInt(1)
            parcel.writeInt(zoom)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(address)
        parcel.writeString(coordinates)
        // Ids are written as raw longs, so the reader uses readLong for each and needs no per-item
        // flag.
        if (article_ids != null) {
            parcel.writeInt(1)
            parcel.writeInt(article_ids.size)
            article_ids.forEach {
                parcel.writeLong(it)
            }
        } else {
            parcel.writeInt(0)
        }
        if (articles != null) {
            parcel.writeInt(1)
            parcel.writeInt(articles.size)
            articles.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // Each accordion writes itself here; the constructor reads them with the creator that
        // parcelableCreator finds for CosmosAccordionItem.
        if (accordions != null) {
            parcel.writeInt(1)
            parcel.writeInt(accordions.size)
            accordions.forEach {
                it.writeToParcel(parcel,0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(widgetTitle)
        if (gif != null) {
            parcel.writeInt(1)
            gif.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(thumbnail)
        // article_list is the last field written, so the constructor's final argument must read
        // it; anything appended later has to go after it on both sides.
        if (article_list != null) {
            parcel.writeInt(1)
            parcel.writeInt(article_list.size)
            article_list.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CosmosArticleWidgetData> {
        override fun createFromParcel(parcel: Parcel): CosmosArticleWidgetData = CosmosArticleWidgetData(parcel)

        override fun newArray(size: Int): Array<CosmosArticleWidgetData?> = arrayOfNulls(size)
    }
}
