/*
 * Models a section of a publication, which may nest sub-sections or point to an outside link, to
 * content in another publication, or to one article. Derived flags classify a section by which
 * optional fields are set. The Parcelable code writes and reads all ten fields in declaration
 * order and recurses for sub-sections.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosSection(val link: String? = null, val name: String? = null, val id: String? = null, val urlKey: String? = null, val sections: List<CosmosSection>? = null,
                         val hidden: Boolean = false, val cosmosPublicationId: String? = null, val cosmosSectionId: String? = null, val cosmosArticleSlug: String? = null,
                         val hideInApp: Boolean = false) : Parcelable {

    /**
     * A link counts only when neither a publication id nor an article slug is set; for example,
     * link plus cosmosArticleSlug gives false here but true for isArticleSection.
     */
    val isLink: Boolean
        get() = link != null && cosmosPublicationId == null && cosmosArticleSlug == null

    /**
     * Falls back to urlKey when id is null, and is null only when both are.
     */
    val sectionId: String?
        get() = id ?: urlKey

    // Some "sections" of Cosmos publications actually point to specific IDs of content from other publications
    val foreignSection: Boolean
        get() = cosmosPublicationId != null && sectionId != null

    val isSpecialReport: Boolean
        get() = false

    val isArticleSection: Boolean
        get() = cosmosArticleSlug != null

    /**
     * An empty non-null list counts as having no sub-sections.
     */
    val hasSubSections: Boolean
        get() = sections != null && !sections.isEmpty()

    class Creator : Parcelable.Creator<CosmosSection> {
        override fun createFromParcel(parcel: Parcel): CosmosSection {
            return CosmosSection(parcel)
        }

        override fun newArray(size: Int): Array<CosmosSection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CosmosSection> = Creator()
    }

    // Sub-sections are stored as a presence flag, a count and then each section
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(),
            if (parcel.readInt() != 0) List(parcel.readInt()) { CREATOR.createFromParcel(parcel) } else null,
            parcel.readInt() != 0, parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readInt() != 0)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match the private constructor exactly, and sub-sections recurse through this
     * same method.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(urlKey)
        if (sections != null) {
            parcel.writeInt(1)
            parcel.writeInt(sections.size)
            for (section in sections) {
                section.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // Booleans travel as the ints 1 or 0, and the constructor treats any non-zero value as
        // true.
        parcel.writeInt((if (hidden) 1 else 0))
        parcel.writeString(cosmosPublicationId)
        parcel.writeString(cosmosSectionId)
        parcel.writeString(cosmosArticleSlug)
        parcel.writeInt((if (hideInApp) 1 else 0))
    }
}
