/*
 * Holds a requested article focus until the presenter is linked, then passes the key to the view's
 * focusOnArticle.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import com.valdatia.timesmedia.valdatia.ui.vu.ListFocusableVu
import io.chthonic.mythos.mvp.Vu
import timber.log.Timber

abstract class ListFocusablePresenter<V> : BasePresenter<V>() where V : Vu, V : ListFocusableVu {
    private var articleKeyFocusRequested: Long? = null

    /**
     * An explicit key wins over the pending one, and the pending key is cleared either way, so
     * each request is consumed at most once.
     */
    internal fun resolveFocusOnArticleRequest(articleKey: Long? = null) {
        val key = articleKey ?: articleKeyFocusRequested

        articleKeyFocusRequested = null

        if (key != null) {
            vu?.focusOnArticle(key)
        }
    }

    fun requestFocusOnArticle(articleKey: Long) {
        Timber.d("requestFocusOnArticle $articleKey")
        // When unlinked, the key is stored, and any earlier pending request is replaced.
        if (isLinked) {
            resolveFocusOnArticleRequest(articleKey)
        }
        else {
            articleKeyFocusRequested = articleKey
        }
    }
}
