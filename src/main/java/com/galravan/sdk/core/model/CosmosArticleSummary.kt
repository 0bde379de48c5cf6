/*
 * Holds one article summary as a single value that Gson maps from JSON keys, Room stores as an
 * entity keyed by key, and Android passes between components as a Parcelable. Three derived
 * members classify a summary: whether it has video, whether it points to an external URL, and
 * whether it is an interstitial advert placeholder. writeToParcel and Creator.createFromParcel
 * share one fixed field order, with a presence flag before each nullable field, so both must
 * change together whenever a field is added, removed or reordered.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Equality, hashCode and copy come from the data class over every constructor field, including the
 * advert flags and nested objects.
 */
@Entity
data class CosmosArticleSummary(

    @PrimaryKey
    @SerializedName("key")
    val key: Long,

    @SerializedName("slug")
    val slug: String,

    @SerializedName("title_section_text")
    val title_section_text: String? = null,

    @SerializedName("image_header")
    val image_header: CosmosImage? = null,

    @SerializedName("image")
    val image: CosmosImage? = null,

    @SerializedName("section")
    val section: CosmosSection? = null,

    @SerializedName("synopsis")
    val synopsis: String? = null,

    @SerializedName("read_duration")
    val read_duration: Int? = null,

    @SerializedName("external_url")
    val external_url: String? = null,

    @SerializedName("authors")
    val authors: List<String> = emptyList(),

    @SerializedName("author")
    val author: CosmosAuthor? = null,

    @SerializedName("content_type")
    val content_type: String? = null,

    @SerializedName("published")
    val published: Long? = null,

    @SerializedName("updated")
    val updated: Long? = null,

    @SerializedName("pub_url")
    val pub_url: String? = null,

    @SerializedName("count_video")
    val count_video: Int? = null,

    @SerializedName("comments_enabled")
    val comments_enabled: Boolean? = null,

    @SerializedName("publication")
    val publication: CosmosPublication? = null,

    @SerializedName("adBig")
    val isBigSummaryAdvert: Boolean = false,

    @SerializedName("adSmall")
    val isSmallSummaryAdvert: Boolean = false,

    @SerializedName("subsection")
    val subsection: CosmosSubsection? = null,

    @SerializedName("adConfig")
    val adConfig: CosmosAdTypeConfig? = null,

    @SerializedName("hide_in_app")
    val hide_in_app: Boolean? = false,

    @SerializedName("sponsor")
    val sponsor: CosmosSponsor? = null

    ) : Parcelable {

    // True only for a positive count: null or 0 gives false, 3 gives true; the null check lets the
    // smart cast read count_video as Int.
    val hasVideo: Boolean
        get() = count_video != null && count_video > 0

    // Any non-null external_url, even an empty string, marks the summary as meta.
    val isMeta: Boolean
        get() = external_url != null

    // Both conditions must hold: slug equals the fixed advert slug, and adConfig is present with
    // adType Interstitial; a null adConfig makes the comparison false.
    fun isAdvertArticle(): Boolean {
        return (slug == "00-00-00_advert_article"
                && adConfig?.adType == CosmosAdTypeConfig.AdType.Interstitial)
    }

    override fun describeContents(): Int = 0

    // The field order here is the wire format that Creator.createFromParcel reads back; nested
    // objects are written inline with flags 0, so their own writeToParcel must stay in step with
    // their creators.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(key)
        parcel.writeString(slug)
        parcel.writeString(title_section_text)
        // A 1 followed by the value, or a lone 0 for null, tells the reader whether to read a
        // nested object at all.
        image_header?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        image?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        section?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        parcel.writeString(synopsis)
        // Nullable numbers use the same flag so that null survives the round trip instead of
        // becoming 0; read_duration 5 is written as 1 then 5.
        read_duration?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(external_url)
        // No flag is written here because authors is non-null, and the reader asserts a non-null
        // list.
        parcel.writeStringList(authors)
        author?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        parcel.writeString(content_type)
        published?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        updated?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(pub_url)
        count_video?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // Nullable booleans take two ints, a presence flag and then 1 or 0, so null, false and
        // true stay distinct: null gives 0, false gives 1,0 and true gives 1,1.
        comments_enabled?.let {
            parcel.writeInt(1)
            (if (it) 1 else 0).let(parcel::writeInt)
        } ?: parcel.writeInt(0)

        publication?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        // These two non-null advert flags take one int each, with no presence flag.
        parcel.writeInt(if (isBigSummaryAdvert) 1 else 0)
        parcel.writeInt(if (isSmallSummaryAdvert) 1 else 0)
        subsection?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        adConfig?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        // hide_in_app defaults to false but can still be null, so it keeps the same two-int form
        // as comments_enabled.
        hide_in_app?.let {
            parcel.writeInt(1)
            (if (it) 1 else 0).let(parcel::writeInt)
        } ?: parcel.writeInt(0)

        sponsor?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

    }

    class Creator : Parcelable.Creator<CosmosArticleSummary> {

        /**
         * Reads in exactly the order writeToParcel wrote. slug and the authors list are asserted
         * with !!, so a parcel missing them throws NullPointerException. Each nullable field reads
         * its flag first and reads the value only when the flag is non-zero. adConfig is rebuilt
         * through the kotlinx.parcelize parcelableCreator instead of a CREATOR field.
         */
        override fun createFromParcel(parcel: Parcel): CosmosArticleSummary {
            return CosmosArticleSummary(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0)
                    CosmosImage.CREATOR.createFromParcel(parcel)
                else null,
                if (parcel.readInt() != 0)
                    CosmosImage.CREATOR.createFromParcel(parcel)
                else null,
                if (parcel.readInt() != 0)
                    CosmosSection.CREATOR.createFromParcel(parcel)
                else null,
                parcel.readString(),
                if (parcel.readInt() != 0)
                    parcel.readInt()
                else null,
                parcel.readString(),
                parcel.createStringArrayList()!!,
                if (parcel.readInt() != 0)
                    CosmosAuthor.CREATOR.createFromParcel(parcel)
                else null,
                parcel.readString(),
                if (parcel.readInt() != 0)
                    parcel.readLong()
                else null,
                if (parcel.readInt() != 0)
                    parcel.readLong()
                else null,
                parcel.readString(),
                if (parcel.readInt() != 0)
                    parcel.readInt()
                else null,
                if (parcel.readInt() != 0)
                    parcel.readInt() != 0
                else null,
                if (parcel.readInt() != 0)
                    CosmosPublication.CREATOR.createFromParcel(parcel)
                else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0)
                    CosmosSubsection.CREATOR.createFromParcel(parcel)
                else null,
                if (parcel.readInt() != 0)
                    parcelableCreator<CosmosAdTypeConfig>().createFromParcel(parcel)
                else null,
                if (parcel.readInt() != 0)
                    parcel.readInt() != 0
                else null,
                if (parcel.readInt() != 0)
                    CosmosSponsor.CREATOR.createFromParcel(parcel)
                else null
            )
        }

        /**
         * Returns an all-null array of the requested size for typed array reads from a Parcel.
         */
        override fun newArray(size: Int): Array<CosmosArticleSummary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CosmosArticleSummary> = Creator()
    }
}
