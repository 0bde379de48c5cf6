// Replacement for com.thoughtbot:expandablerecyclerview (not served by the registries): only the members this project calls.
package com.thoughtbot.expandablerecyclerview.models

import android.os.Parcel
import android.os.Parcelable

/** A group row with a [title] and the child [items] shown under it when the group is expanded. */
open class ExpandableGroup<T : Parcelable>(val title: String?, val items: List<T>?) : Parcelable {

    val itemCount: Int get() = items?.size ?: 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(items?.size ?: -1)
        items?.forEach { dest.writeParcelable(it, flags) }
    }

    override fun toString(): String = "ExpandableGroup{title='$title', items=$items}"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExpandableGroup<*>> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel): ExpandableGroup<*> {
                val title = source.readString()
                val size = source.readInt()
                val loader = ExpandableGroup::class.java.classLoader
                val items = if (size < 0) null else List(size) { source.readParcelable<Parcelable>(loader)!! }
                return ExpandableGroup(title, items)
            }

            override fun newArray(size: Int): Array<ExpandableGroup<*>?> = arrayOfNulls(size)
        }
    }
}
