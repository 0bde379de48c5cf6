/*
 * Shows bookmarked articles by pairing a BookmarksPresenter with the same ArticleListVu used for
 * the full article list, under its own dispatcher id. When ArticlePagerActivity finishes with
 * RESULT_OK, the focused article key carried in the result Intent is passed to the presenter so
 * the list can focus that article.
 */
package com.valdatia.timesmedia.valdatia.ui.fragment

import android.app.Activity
import android.content.Intent

import com.valdatia.timesmedia.valdatia.ui.presenter.BookmarksPresenter
import com.valdatia.timesmedia.valdatia.ui.presenter.PresenterCacheLazy
import com.valdatia.timesmedia.valdatia.ui.vu.ArticleListVu
import com.valdatia.timesmedia.valdatia.ui.activity.ArticlePagerActivity

import io.chthonic.mythos.mvp.MVPDispatcher
import io.chthonic.mythos.mvp.MVPFragment

import timber.log.Timber

class BookmarksFragment : MVPFragment<BookmarksPresenter, ArticleListVu>() {

    companion object {
        /**
         * Computed once from the companion object's hash, so every BookmarksFragment shares one
         * dispatcher id.
         */
        private val mvpUid by lazy { BookmarksFragment.hashCode() }

        fun newInstance(): BookmarksFragment {
            return BookmarksFragment()
        }
    }

    // ========================================================================================
    // Lifecycle
    // ========================================================================================

    override fun createMVPDispatcher(): MVPDispatcher<BookmarksPresenter, ArticleListVu> {
        return MVPDispatcher(mvpUid,
                PresenterCacheLazy<BookmarksPresenter>({ BookmarksPresenter() }),
                ::ArticleListVu
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("onActivityResult: requestCode = $requestCode, resultCode = $resultCode, data = $data")

        super.onActivityResult(requestCode, resultCode, data)

        //Did we come back with a focused article?
        if (requestCode == ArticlePagerActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Same string as ArticleListFragment.FOCUSED_ARTICLE_KEY, so the pager's result is
            // read the same way in both lists.
            val FOCUSED_ARTICLE_KEY = "current_article_key"
            // A null Intent or an absent extra falls back to Long.MAX_VALUE, which the check below
            // treats as no focused article; a key such as 7 is forwarded as
            // requestFocusOnArticle(7).
            val currentArticleKey = data?.getLongExtra(FOCUSED_ARTICLE_KEY, Long.MAX_VALUE) ?: Long.MAX_VALUE
            Timber.d("onActivityResult: currentArticleKey = $currentArticleKey, max long = ${Long.MAX_VALUE}")
            if (currentArticleKey != Long.MAX_VALUE) {
                mvpDispatcher.presenter?.requestFocusOnArticle(currentArticleKey)
            }
        }
    }

}
