/*
 * Generic click callback, contravariant in T, so an `OnClickListener<Any>` can serve where an
 * `OnClickListener<String>` is needed.
 */
package com.galravan.sdk.ui.callback

interface OnClickListener<in T> {
    fun onClick(clicked: T)
}
