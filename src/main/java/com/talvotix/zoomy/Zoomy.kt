/*
 * Lets a pinch on the target view grow a copy of it in an overlay. The listener that
 * Builder.register installs gives every touch event of the target to a scale detector and to a tap
 * detector. When a scale begins, the target is drawn into a bitmap, and an ImageView of it goes on
 * the decor view above a black shadow, at the target's window position. onScale then scales and
 * moves that copy. On up or cancel, endZoom animates the copy back and removeOverlay undoes
 * everything. zoomView being non-null marks a live overlay, and all three steps check it.
 */
package com.talvotix.zoomy

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Pinch-to-zoom for any view: `Zoomy.Builder(activity).target(view).register()`. A two-finger pinch on the target
 * shows a zoomed copy of it in an overlay over the activity's window, scaled by the pinch and moved with its focus;
 * on release the copy goes back to the target (animated if [Builder.animateZooming]) and the overlay is removed.
 * A single tap on the target still clicks it.
 */
object Zoomy {

    /**
     * With a null activity, register falls back to the target's context if that is an Activity.
     */
    class Builder(private val activity: Activity?) {
        private var target: View? = null
        private var animateZooming = true
        private var immersiveMode = true

        fun target(target: View) = apply { this.target = target }

        fun animateZooming(animate: Boolean) = apply { animateZooming = animate }

        /** Hides the system bars while zooming. */
        fun enableImmersiveMode(enable: Boolean) = apply { immersiveMode = enable }

        fun register() {
            val view = requireNotNull(target) { "Zoomy: target() must be set before register()" }
            // If no Activity is found, register returns without installing anything.
            val host = activity ?: view.context as? Activity ?: return
            // The listener consumes every event, so a click reaches the target only through the
            // tap detector's performClick.
            view.setOnTouchListener(ZoomTouchListener(host, view, animateZooming, immersiveMode))
        }
    }

    /**
     * One object is both the touch listener and the scale listener, so scaleDetector reports back
     * to it.
     */
    private class ZoomTouchListener(
        private val activity: Activity,
        private val target: View,
        private val animate: Boolean,
        private val immersive: Boolean
    ) : View.OnTouchListener, ScaleGestureDetector.SimpleOnScaleGestureListener() {

        private val scaleDetector = ScaleGestureDetector(activity, this)
        private val tapDetector = GestureDetector(activity, object : SimpleGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // multiTouch stays true from a second finger's down until the next ACTION_DOWN, so
                // lifting after a pinch never clicks.
                if (!multiTouch) target.performClick()
                return true
            }
        })
        private val decor get() = activity.window.decorView as ViewGroup
        private var multiTouch = false
        private var zoomView: ImageView? = null
        private var shadow: View? = null
        /**
         * The accumulated pinch scale, kept within MIN_SCALE..MAX_SCALE.
         */
        private var scale = 1f
        private var startFocusX = 0f
        private var startFocusY = 0f
        /**
         * The target's top-left in the window, filled at scale begin and used as the copy's home
         * position.
         */
        private val origin = IntArray(2)
        private var savedUiFlags = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> multiTouch = false
                MotionEvent.ACTION_POINTER_DOWN -> multiTouch = true
            }
            scaleDetector.onTouchEvent(event)
            tapDetector.onTouchEvent(event)
            // This runs after both detectors, so the last event is handled before the zoom ends.
            // With no overlay, it does nothing.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) endZoom()
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // A zero-size bitmap can't be created. Returning false makes the detector ignore this
            // gesture, so onScale is not called.
            if (target.width == 0 || target.height == 0) return false
            // This also restores the UI flags before they are saved again, so savedUiFlags never
            // holds the immersive flags.
            removeOverlay() // one still animating back
            val bitmap = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
            target.draw(Canvas(bitmap))
            target.getLocationInWindow(origin)
            shadow = View(activity).apply { setBackgroundColor(Color.BLACK); alpha = 0f }
            zoomView = ImageView(activity).apply {
                setImageBitmap(bitmap)
                x = origin[0].toFloat()
                y = origin[1].toFloat()
                // The events are in the target's coordinates and the copy has the target's size,
                // so the copy grows around the fingers.
                pivotX = detector.focusX
                pivotY = detector.focusY
            }
            // The shadow is added first, so the copy lies above it.
            decor.addView(shadow, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            decor.addView(zoomView, FrameLayout.LayoutParams(target.width, target.height))
            // INVISIBLE, unlike GONE, keeps the target's layout space, so the views around it do
            // not move.
            target.visibility = View.INVISIBLE
            target.parent?.requestDisallowInterceptTouchEvent(true)
            @Suppress("DEPRECATION")
            if (immersive) {
                savedUiFlags = decor.systemUiVisibility
                decor.systemUiVisibility = savedUiFlags or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
            }
            scale = 1f
            startFocusX = detector.focusX
            startFocusY = detector.focusY
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val view = zoomView ?: return false
            // Each factor multiplies the running scale: 2 × 1.5 = 3, while 4 × 1.5 = 6 is clamped
            // to 5.
            scale = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            view.scaleX = scale
            view.scaleY = scale
            // The copy moves as far as the focus has moved since begin: origin 100, start focus
            // 50, focus 80 gives x = 130.
            view.x = origin[0] + detector.focusX - startFocusX
            view.y = origin[1] + detector.focusY - startFocusY
            // Alpha is 0 at scale 1 and reaches MAX_SHADOW at scale 2.2 ((1.2 / 4) × 2 = 0.6); it
            // stays there at higher scales.
            shadow?.alpha = ((scale - 1f) / (MAX_SCALE - 1f) * 2f).coerceIn(0f, MAX_SHADOW)
            return true
        }

        private fun endZoom() {
            val view = zoomView ?: return
            target.parent?.requestDisallowInterceptTouchEvent(false)
            if (!animate) return removeOverlay()
            shadow?.run { animate().alpha(0f).setDuration(DURATION_MS).start() }
            // The end action checks identity, so the end of an old animation can't remove an
            // overlay started by a newer pinch.
            view.animate().scaleX(1f).scaleY(1f).x(origin[0].toFloat()).y(origin[1].toFloat())
                .setDuration(DURATION_MS).withEndAction { if (zoomView === view) removeOverlay() }.start()
        }

        private fun removeOverlay() {
            val view = zoomView ?: return
            // A cancelled ViewPropertyAnimator skips its withEndAction, so the pending removal
            // never runs later.
            view.animate().cancel()
            shadow?.run { animate().cancel(); decor.removeView(this) }
            decor.removeView(view)
            zoomView = null
            shadow = null
            target.visibility = View.VISIBLE
            // The flags saved at scale begin are restored only in immersive mode, matching where
            // they were set.
            @Suppress("DEPRECATION")
            if (immersive) decor.systemUiVisibility = savedUiFlags
        }
    }

    private const val MIN_SCALE = 1f
    private const val MAX_SCALE = 5f
    private const val MAX_SHADOW = 0.6f
    private const val DURATION_MS = 200L
}
