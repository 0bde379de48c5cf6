/*
 * Single-method callback that reports whether a gallery caption is shown.
 */
package com.galravan.sdk.ui.callback

fun interface GalleryCaptionCallback {
    fun captionCallback(isCaptionVisible: Boolean)
}
