// Replacement for com.ryanjeffreybrooks:indefinitepagerindicator (not served by the registries): only the members this project calls.
package com.rbrooks.indefinitepagerindicator

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Dots for the pages of a paging RecyclerView, following its scroll. Up to [MAX_DOTS] pages are drawn as a centred
 * row; with more, the row scrolls under the centred current dot and the dots past the edges shrink away.
 */
class IndefinitePagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    /**
     * The radii, spacing, colours and dot count are fixed values in this stub, whereas the library
     * reads them from XML attributes such as dotRadius, selectedDotRadius, dotSeparation,
     * dotCount, dotColor and selectedDotColor; here attrs is only passed on to View, and none of
     * those attributes is read.
     */
    private val dotRadius = 4 * density
    private val selectedDotRadius = 5.5f * density
    private val spacing = 2 * dotRadius + 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val argb = ArgbEvaluator()

    private var recyclerView: RecyclerView? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    /** The current page plus the fraction scrolled towards the next one. */
    private var position = 0f

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = updatePosition()
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = updatePosition()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updatePosition()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updatePosition()
    }

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        this.recyclerView = recyclerView
        observedAdapter = recyclerView?.adapter?.also { it.registerAdapterDataObserver(dataObserver) }
        recyclerView?.addOnScrollListener(scrollListener)
        updatePosition()
    }

    private fun updatePosition() {
        val rv = recyclerView
        val layoutManager = rv?.layoutManager as? LinearLayoutManager
        val first = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val child = if (first == RecyclerView.NO_POSITION) null else layoutManager?.findViewByPosition(first)
        position = if (rv == null || child == null) 0f else {
            val horizontal = layoutManager!!.orientation == RecyclerView.HORIZONTAL
            val scrolled = if (horizontal) rv.paddingLeft - child.left else rv.paddingTop - child.top
            val size = if (horizontal) child.width else child.height
            first + if (size > 0) (scrolled.toFloat() / size).coerceIn(0f, 1f) else 0f
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (MAX_DOTS + 1) * spacing + 2 * selectedDotRadius
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * selectedDotRadius).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val count = recyclerView?.adapter?.itemCount ?: 0
        val scrolling = count > MAX_DOTS
        val anchor = if (scrolling) position else (count - 1) / 2f
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (page in 0 until count) {
            val offset = page - anchor
            val edge = abs(offset) - MAX_DOTS / 2 // > 0: past the edge of a scrolling row
            if (scrolling && edge >= 1) continue
            val nearness = (1f - abs(page - position)).coerceIn(0f, 1f) // 1 on the current page
            var radius = dotRadius + (selectedDotRadius - dotRadius) * nearness
            if (scrolling && edge > 0) radius *= 1 - edge
            paint.color = argb.evaluate(nearness, DOT_COLOR, SELECTED_DOT_COLOR) as Int
            canvas.drawCircle(centerX + offset * spacing, centerY, radius, paint)
        }
    }

    private companion object {
        const val MAX_DOTS = 5
        const val DOT_COLOR = 0xFFBDBDBD.toInt()
        const val SELECTED_DOT_COLOR = 0xFF616161.toInt()
    }
}
