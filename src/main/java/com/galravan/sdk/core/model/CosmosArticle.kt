/*
 * CosmosArticle holds one article's data, mostly as nullable fields, and derives display values
 * from pairs of fields and from the first entry of sections. It implements Parcelable so it can be
 * passed through a Parcel. writeToParcel and Creator.createFromParcel must handle the fields in
 * exactly the same order. Each nullable object or number is preceded by an int flag of 1 or 0, and
 * each list is preceded by its size. Adding, removing or reordering a field needs matching edits
 * in the writer, the reader and the positional constructor call.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosArticle(
    val key: Long,
    val slug: String,
    val title_text: String? = null,
    val title_section_text: String? = null,
    val title2_text: String? = null,

    val title2: String? = null,
    val title3_text: String? = null,
    val title3: String? = null,
    val subsection: CosmosSubsection? = null,
    val section: CosmosSection? = null,
    val image_header: CosmosImage? = null,
    val image: CosmosImage? = null,
    val widgets: List<CosmosArticleWidget> = listOf(),
    val authors: List<String> = listOf(),
    val author: CosmosAuthor? = null,
    val published: Long? = null,
    val updated: Long? = null,
    val synopsis: String? = null,

    val intro_text: String? = null,
    val intro: String? = null,
    val read_duration: Int? = null,
    val external_url: String? = null,
    val content_type: String? = null,
    val pub_url: String? = null,
    val access: Boolean = true,
    val comments_enabled: Boolean? = null,
    val publication: CosmosPublication? = null,
    val sections: List<CosmosSections>? = listOf(),
    val hide_in_app: Boolean? = false,
    val sponsor: CosmosSponsor? = null,
    val ad_tag_custom: String? = null,
    val companies: List<CosmosCompany>? = null
) : Parcelable {

    /**
     * True whenever an updated timestamp is present, whatever its value and whether or not it
     * differs from published.
     */
    val wasUpdated: Boolean
        get() = updated != null

    // Falls back to joining the author list when no named author is set.
    val authorsString: String
        get() {
            // For example, with author null and authors of "A" and "B", the result is "A & B"; an
            // empty authors list yields an empty string.
            return author?.name ?: authors.joinToString(" & ")
        }

    /**
     * True for any non-null external_url, whatever its content.
     */
    val isMeta: Boolean
        get() = external_url != null

    val articleSection: String?
        get() {
            // Only the first entry of sections is consulted; a null or empty list gives null.
            return if (sections != null && sections.isNotEmpty()) {
                sections[0].section
            } else {
                null
            }
        }

    val isSubsectionArticle: Boolean
        get() {
            return if (sections != null && sections.isNotEmpty()) {
                // Returns false from the whole getter when the first entry has no subsection; an
                // empty subsection string also gives false.
                val section = sections[0].subsection ?: return false

                section.isNotEmpty()
            } else {
                false
            }
        }

    val articleSubsection: String?
        get() {
            return if (sections != null && sections.isNotEmpty()) {
                sections[0].subsection
            } else {
                null
            }
        }

    /**
     * title3_text takes precedence, and title3 is used only when title3_text is null; introText
     * below follows the same rule.
     */
    val title3Text: String?
        get() = title3_text ?: title3

    val introText: String?
        get() = intro_text ?: intro

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(key)
        parcel.writeString(slug)
        parcel.writeString(title_text)
        parcel.writeString(title_section_text)
        parcel.writeString(title2_text)
        parcel.writeString(title2)
        parcel.writeString(title3_text)
        parcel.writeString(title3)

        // A flag of 1 followed by the nested object, or a lone 0 when null; the reader checks the
        // flag before calling the nested CREATOR.
        subsection?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }

        section?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }

        image_header?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }

        image?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }

        // widgets cannot be null, so it is written as a count followed by its items with no
        // presence flag; the reader relies on this layout.
        parcel.writeInt(widgets.size)
        widgets.forEach { it.writeToParcel(parcel, 0) }

        // Read back with createStringArrayList; because authors is non-null here, the authors!! in
        // the reader holds for parcels this class wrote.
        parcel.writeStringList(authors)

        author?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }

        // The flag lets null survive the round trip as distinct from a timestamp of 0.
        published?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }

        updated?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }

        parcel.writeString(synopsis)
        parcel.writeString(intro_text)
        parcel.writeString(intro)

        read_duration?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }

        parcel.writeString(external_url)
        parcel.writeString(content_type)
        parcel.writeString(pub_url)

        // access is non-nullable, so it takes a single int with no presence flag.
        parcel.writeInt(if (access) 1 else 0)

        // A nullable Boolean uses two ints, a flag then the value: false is written as 1,0, and
        // null as a lone 0.
        comments_enabled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run { parcel.writeInt(0) }

        publication?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }

        // Flag, then size, then the entries, so a null list (0) and an empty list (1,0) stay
        // distinct after reading.
        sections?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { section -> section.writeToParcel(parcel, 0) }
        } ?: run { parcel.writeInt(0) }

        hide_in_app?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run { parcel.writeInt(0) }

        sponsor?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }

        parcel.writeString(ad_tag_custom)

        companies?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { company -> company.writeToParcel(parcel, 0) }
        } ?: run { parcel.writeInt(0) }
    }

    /**
     * No marshalled content needs special handling, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CosmosArticle> {
        /**
         * Reads every field in the same order writeToParcel wrote it; any mismatch shifts all
         * later reads.
         */
        override fun createFromParcel(p: Parcel): CosmosArticle {
            val key = p.readLong()
            val slug = p.readString()
            val title_text = p.readString()
            val title_section_text = p.readString()
            val title2_text = p.readString()
            val title2 = p.readString()
            val title3_text = p.readString()
            val title3 = p.readString()
            val subsection = if (p.readInt() != 0) CosmosSubsection.CREATOR.createFromParcel(p) else null
            val section = if (p.readInt() != 0) CosmosSection.CREATOR.createFromParcel(p) else null
            val image_header = if (p.readInt() != 0) CosmosImage.CREATOR.createFromParcel(p) else null
            val image = if (p.readInt() != 0) CosmosImage.CREATOR.createFromParcel(p) else null
            val widgetsCount = p.readInt()
            // The count read from the parcel sets the initial capacity, and repeat reads exactly
            // that many widgets.
            val widgets = ArrayList<CosmosArticleWidget>(widgetsCount)
            repeat(widgetsCount) { widgets.add(CosmosArticleWidget.CREATOR.createFromParcel(p)) }
            val authors = p.createStringArrayList()
            val author = if (p.readInt() != 0) CosmosAuthor.CREATOR.createFromParcel(p) else null
            val published = if (p.readInt() != 0) p.readLong() else null
            val updated = if (p.readInt() != 0) p.readLong() else null
            val synopsis = p.readString()
            val intro_text = p.readString()
            val intro = p.readString()
            val read_duration = if (p.readInt() != 0) p.readInt() else null
            val external_url = p.readString()
            val content_type = p.readString()
            val pub_url = p.readString()
            val access = p.readInt() != 0
            val comments_enabled = if (p.readInt() != 0) p.readInt() != 0 else null
            val publication = if (p.readInt() != 0) CosmosPublication.CREATOR.createFromParcel(p) else null
            val sections = if (p.readInt() != 0) {
                val sectionsCount = p.readInt()
                ArrayList<CosmosSections>(sectionsCount).apply {
                    repeat(sectionsCount) { this.add(CosmosSections.CREATOR.createFromParcel(p)) }
                }
            } else {
                null
            }
            val hide_in_app = if (p.readInt() != 0) (p.readInt() != 0) else null
            val sponsor = if (p.readInt() != 0) CosmosSponsor.CREATOR.createFromParcel(p) else null
            val ad_tag_custom = p.readString()
            val companies = if (p.readInt() != 0) {
                val companiesCount = p.readInt()
                ArrayList<CosmosCompany>(companiesCount).apply {
                    repeat(companiesCount) { add(CosmosCompany.CREATOR.createFromParcel(p)) }
                }
            } else {
                null
            }

            // Arguments are positional and must follow the primary constructor's order; slug!! and
            // authors!! throw if the parcel held null at those positions.
            return CosmosArticle(
                key, slug!!, title_text, title_section_text, title2_text, title2,
                title3_text, title3, subsection, section, image_header, image,
                widgets, authors!!, author, published, updated, synopsis, intro_text,
                intro, read_duration, external_url, content_type, pub_url, access,
                comments_enabled, publication, sections, hide_in_app, sponsor,
                ad_tag_custom, companies
            )
        }

        /**
         * Supplies the typed empty array the Parcelable.Creator contract asks for.
         */
        override fun newArray(size: Int): Array<CosmosArticle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CosmosArticle> = Creator()
    }
}
