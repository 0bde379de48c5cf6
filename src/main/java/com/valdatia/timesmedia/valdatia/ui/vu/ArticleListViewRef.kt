/*
 * Reads and replaces the article list RecyclerView stored on the wrapped ArticleListVu.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import androidx.recyclerview.widget.RecyclerView

class ArticleListViewRef(private val vu: ArticleListVu) {
    fun get() = vu.articleListView
    fun set(o: RecyclerView) {
        vu.articleListView = o
    }
}
