/*
 * Exposes SectionsVu.listView as a mutable property reference bound to one vu, so reads and writes
 * reach that instance's field.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Property reference to SectionsVu.listView, used for the lateinit check in onDestroy
private class SectionsVuOnDestroyClosure(vu: SectionsVu) : MutablePropertyReference0Impl(
        vu,
        SectionsVu::class.java,
        "listView",
        "getListView()Landroidx/recyclerview/widget/RecyclerView;",
        0
) {
    override fun get(): Any? = (receiver as SectionsVu).listView

    /**
     * The cast fails for a null or a non-RecyclerView value.
     */
    override fun set(value: Any?) {
        (receiver as SectionsVu).listView = value as RecyclerView
    }
}
