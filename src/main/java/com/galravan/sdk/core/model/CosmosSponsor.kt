/*
 * Describes a sponsor record made of nullable fields, including a nested CosmosSocial, and writes
 * it field by field into a Parcel. Strings go straight through writeString, but each nullable
 * number, each nullable boolean and the social object are preceded by an int marker: 0 for null, 1
 * for present. createFromParcel reads the same sequence in constructor order and checks each
 * marker before it reads the value.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Cosmos:  Object for Cosmos Sponsor.
 *
 */
class CosmosSponsor(
    val website: String? = null,
    val bio: String? = null,
    val top_clients: String? = null,
    val slogan: String? = null,
    val version: Int? = null,
    val title: String? = null,
    val created: Long? = null,
    val bio_text: String? = null,
    val directors: String? = null,
    val key: Long? = null,
    val contact_tel: String? = null,
    val state: String? = null,
    val meta: String? = null,
    val contact_email: String? = null,
    val corporate_profile: Boolean? = null,
    val social: CosmosSocial? = null,
    val active: Boolean? = null,
    val contact_person: String? = null,
    val type: String? = null,
    val slug: String? = null,
    val name: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(website)
        parcel.writeString(bio)
        parcel.writeString(top_clients)
        parcel.writeString(slogan)
        // writeInt cannot carry null, so a marker comes first: version 7 is written as 1 then 7,
        // while null is written only as 0 and the reader reads no value.
        if (version == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
        parcel.writeString(title)
        if (created == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(created)
        }
        parcel.writeString(bio_text)
        parcel.writeString(directors)
        if (key == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(key)
        }
        parcel.writeString(contact_tel)
        parcel.writeString(state)
        parcel.writeString(meta)
        parcel.writeString(contact_email)
        // A present boolean takes two ints, so corporate_profile false is written as 1 then 0 and
        // reads back as false, not null.
        if (corporate_profile == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (corporate_profile) 1 else 0)
        }
        if (social == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The nested object writes its three strings inline, right after the marker, so
            // CosmosSocial.createFromParcel must read exactly those three before reading goes on
            // to active.
            social.writeToParcel(parcel, 0)
        }
        if (active == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (active) 1 else 0)
        }
        parcel.writeString(contact_person)
        parcel.writeString(type)
        parcel.writeString(slug)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CosmosSponsor> {
        override fun createFromParcel(parcel: Parcel): CosmosSponsor {
            // Arguments are evaluated top to bottom, so each readInt marker is read just before
            // its value; any change in writeToParcel's order must be made here too, or every later
            // field is misread.
            return CosmosSponsor(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if(parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) (parcel.readInt() != 0) else null,
                if(parcel.readInt() != 0) CosmosSocial.createFromParcel(parcel) else null,
                if(parcel.readInt() != 0) (parcel.readInt() != 0) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CosmosSponsor?> {
            return arrayOfNulls(size)
        }
    }
}
