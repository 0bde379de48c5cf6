/*
 * Each invocation builds a new smooth scroller tied to the given activity.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity

import androidx.recyclerview.widget.LinearSmoothScroller

class SmoothScrollerFactory(private val activity: Activity): () -> LinearSmoothScroller by {
    object: LinearSmoothScroller(activity) {
        override fun getVerticalSnapPreference(): Int {
            // SNAP_TO_START lines the target item's top up with the list's top when the scroll
            // ends.
            return LinearSmoothScroller.SNAP_TO_START
        }
    }
}
