/*
 * A RecyclerView decoration that paints a copy of the current section header over the top of the
 * list. On each draw it finds the top visible item and walks back to its header position. It binds
 * and lays out a detached view holder for that header, cached in currentHeader. It then draws the
 * header at the top padding, or, when the next header reaches its bottom edge, shifts it up by the
 * overlap and may fade it. Adapter and layout changes drop the cache. A touch listener claims
 * presses that land over the painted header.
 */
package com.galravan.sdk.ui.view

import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the section the top item belongs to, stuck to the top of the list.
 * The next header pushes it up when it reaches it.
 *
 * @param isHeader whether the item at an adapter position is a header.
 * @param shouldFadeOutHeader fade the stuck header out while it is pushed up.
 */
class HeaderItemDecoration(
    parent: RecyclerView,
    private val shouldFadeOutHeader: Boolean = false,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * The header's adapter position and the detached holder bound to it. Null forces a fresh
     * create-and-bind on the next draw.
     */
    private var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        // The adapter is read once here, so it must be set before this decoration is built. Only
        // the whole-data onChanged clears the cache; range notifications go to the observer's
        // empty defaults.
        parent.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // the saved header may be outdated now
                currentHeader = null
            }
        })

        // Any size or position change of the list clears the cache, so the header is measured
        // again at the new width.
        parent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            // the saved header may need a new layout
            currentHeader = null
        }

        // touches on the stuck header must not reach the items drawn beneath it
        parent.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                return if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    // Returning true on the down event claims the whole gesture for this listener,
                    // so the items under the header never get it. With no cached header the bound
                    // is 0, so only y ≤ 0 is claimed.
                    motionEvent.y <= currentHeader?.second?.itemView?.bottom ?: 0
                } else false
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Probes the point just inside the top-left padding. If no child is there, for example in
        // an empty list, nothing is drawn.
        val topChild = parent.findChildViewUnder(
            parent.paddingLeft.toFloat(),
            parent.paddingTop.toFloat()
        ) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // A child that is being removed or is not yet bound reports NO_POSITION.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        val headerView = getHeaderViewForItem(topChildPosition, parent) ?: return

        // The header's bottom in list coordinates. For example, a 40 px header with paddingTop 8
        // meets whatever child spans y = 48.
        val contactPoint = headerView.bottom + parent.paddingTop
        val childInContact = getChildInContact(parent, contactPoint)

        // Only a header at the contact point pushes. An ordinary item there leaves the header
        // drawn in place.
        if (childInContact != null && isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, headerView, childInContact, parent.paddingTop)
            return
        }

        drawHeader(c, headerView, parent.paddingTop)
    }

    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View? {
        val adapter = parent.adapter ?: return null
        val headerPosition = getHeaderPositionForItem(itemPosition)
        if (headerPosition == RecyclerView.NO_POSITION) return null
        // The view type is compared as well, so a cached holder whose position now has another
        // type is rebuilt, not reused.
        val headerType = adapter.getItemViewType(headerPosition)
        // reuse the saved view holder if it is still the same header
        currentHeader?.let { (position, holder) ->
            if (position == headerPosition && holder.itemViewType == headerType) {
                return holder.itemView
            }
        }

        // Created and bound outside the RecyclerView's pool and never attached, so it needs
        // fixLayoutSize before it can be drawn.
        val headerHolder = adapter.createViewHolder(parent, headerType)
        // The adapter's type argument is unknown here; the cast lets onBindViewHolder take a plain
        // ViewHolder.
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(headerHolder, headerPosition)
        fixLayoutSize(parent, headerHolder.itemView)
        currentHeader = headerPosition to headerHolder
        return headerHolder.itemView
    }

    private fun drawHeader(c: Canvas, header: View, paddingTop: Int) {
        c.save()
        // Shifting by paddingTop places the header just below the list's top padding.
        c.translate(0f, paddingTop.toFloat())
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View, paddingTop: Int) {
        c.save()
        if (!shouldFadeOutHeader) {
            // Without fading, this clip keeps the shifted header from drawing over the padding
            // above it.
            c.clipRect(0, paddingTop, c.width, paddingTop + currentHeader.height)
        } else {
            // Alpha follows the next header's distance from the padding. For example, with a
            // distance of 30 and a height of 60, alpha is (30/60)*255 = 127, and it falls to 0 as
            // the next header reaches the padding.
            c.saveLayerAlpha(
                0f, 0f, c.width.toFloat(), c.height.toFloat(),
                (((nextHeader.top - paddingTop) / nextHeader.height.toFloat()) * 255).toInt()
            )
        }
        // Puts the header's bottom on the next header's top. For example, with the next header at
        // 50 and a height of 40, the header is drawn at 10.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        if (shouldFadeOutHeader) {
            // Pops the alpha layer. The final restore pops the save made at the start.
            c.restore()
        }
        c.restore()
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        var childInContact: View? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val bounds = Rect()
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Top is inclusive and bottom exclusive, so a child whose top equals the contact point
            // counts. Only the first match in child order is returned.
            if (bounds.bottom > contactPoint && bounds.top <= contactPoint) {
                // this child overlaps the contact point
                childInContact = child
                break
            }
        }
        return childInContact
    }

    private fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Walks back from the item towards 0, calling isHeader on each position. If none is a
        // header, NO_POSITION makes onDrawOver draw nothing.
        var headerPosition = RecyclerView.NO_POSITION
        var currentPosition = itemPosition
        do {
            if (isHeader(currentPosition)) {
                headerPosition = currentPosition
                break
            }
            currentPosition -= 1
        } while (currentPosition >= 0)
        return headerPosition
    }

    /**
     * Measures and lays out the header view, which is not attached to the list.
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        // Width is forced to the list's width. Height is unconstrained, so the header takes its
        // own height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // The list's paddings are subtracted. A header without layout params counts as
        // match-parent wide and wrap-content tall.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )

        view.measure(childWidthSpec, childHeightSpec)
        // Laid out at 0,0. drawHeader and moveHeader place it on screen by translating the canvas.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
