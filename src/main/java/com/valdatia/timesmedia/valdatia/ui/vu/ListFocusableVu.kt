/*
 * Lets a screen be asked to focus the article with a given key.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

interface ListFocusableVu {
    fun focusOnArticle(articleKey: Long)
}
