// Replacement for net.cachapa:expandablelayout (not served by the registries): only the members this project calls.
package net.cachapa.expandablelayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.math.roundToInt

/**
 * A FrameLayout that shows its content down to a fraction of its height: 0 when collapsed (then it is GONE),
 * 1 when expanded, animating between the two. Starts collapsed, as the library does by default.
 */
class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** True once expanding or expanded, false once collapsing or collapsed. */
    var isExpanded = false
        private set

    private var expansion = 0f
        set(value) {
            field = value
            visibility = if (value == 0f) GONE else VISIBLE
            requestLayout()
        }

    private var animator: ValueAnimator? = null

    /**
     * This stub ignores attrs and saved state, so it always starts collapsed; the library reads
     * el_expanded and el_duration and restores its expansion.
     */
    init {
        expansion = 0f
    }

    fun expand() = setExpanded(true, true)

    fun collapse() = setExpanded(false, true)

    fun setExpanded(expand: Boolean, animate: Boolean) {
        if (expand == isExpanded && animator == null && expansion == (if (expand) 1f else 0f)) return
        isExpanded = expand
        animator?.cancel()
        animator = null
        val target = if (expand) 1f else 0f
        if (!animate) {
            expansion = target
            return
        }
        animator = ValueAnimator.ofFloat(expansion, target).apply {
            duration = DURATION_MS
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { if (animator === it) expansion = it.animatedValue as Float }
            doOnEnd { if (animator === this) animator = null }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The content keeps its full height and is clipped by the shortened bounds.
        setMeasuredDimension(measuredWidth, (measuredHeight * expansion).roundToInt())
    }

    private companion object {
        const val DURATION_MS = 300L
    }
}
