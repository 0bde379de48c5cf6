/*
 * Shows the article list as an MVP fragment backed by a lazily cached ArticleListPresenter and an
 * ArticleListVu. On resume it resets the presenter's page tracking. When ArticlePagerActivity
 * returns RESULT_OK, it reads the focused article key from the result Intent and asks the
 * presenter to focus that article.
 */
package com.valdatia.timesmedia.valdatia.ui.fragment

import android.app.Activity
import android.content.Intent

import com.valdatia.timesmedia.valdatia.ui.activity.ArticlePagerActivity
import com.valdatia.timesmedia.valdatia.ui.presenter.ArticleListPresenter
import com.valdatia.timesmedia.valdatia.ui.presenter.PresenterCacheLazy
import com.valdatia.timesmedia.valdatia.ui.vu.ArticleListVu
import com.valdatia.timesmedia.valdatia.utils.UiUtils

import io.chthonic.mythos.mvp.MVPDispatcher
import io.chthonic.mythos.mvp.MVPFragment

import timber.log.Timber

class ArticleListFragment : MVPFragment<ArticleListPresenter, ArticleListVu>() {

    companion object {
        /**
         * Hash of the companion object, computed once and shared by every ArticleListFragment as
         * its dispatcher id.
         */
        private val mvpUid by lazy { ArticleListFragment.hashCode() }

        /**
         * Extra name read from the pager's result Intent; BookmarksFragment reads an extra with
         * the same string.
         */
        const val FOCUSED_ARTICLE_KEY = "current_article_key"

        fun newInstance(): ArticleListFragment {
            return ArticleListFragment()
        }
    }

    // ========================================================================================
    // Lifecycle
    // ========================================================================================

    override fun createMVPDispatcher(): MVPDispatcher<ArticleListPresenter, ArticleListVu> {
        return MVPDispatcher(mvpUid,
                PresenterCacheLazy<ArticleListPresenter>({ ArticleListPresenter() }),
                ::ArticleListVu
        )
    }

    override fun onDestroy() {
        // Drops the cached presenter unconditionally when the fragment is destroyed.
        mvpDispatcher.presenterCache.remove()
        super.onDestroy()
    }

    override fun onResume() {
        // Both presenter fields are set before super.onResume, and only if a presenter already
        // exists; with none, the resume proceeds without touching them.
        mvpDispatcher.presenter?.let { it.lastPage = UiUtils.NO_PAGE }
        mvpDispatcher.presenter?.let { it.isAppReopening = true }
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("onActivityResult: requestCode = $requestCode, resultCode = $resultCode, data = $data")

        super.onActivityResult(requestCode, resultCode, data)

        //Did we come from the ArticlePagerActivity with a focused article?
        if (requestCode == ArticlePagerActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Long.MAX_VALUE is the "no article" sentinel: a null Intent and a missing extra both
            // yield it, so only a real key, e.g. 42, reaches requestFocusOnArticle(42).
            val currentArticleKey = data?.getLongExtra(FOCUSED_ARTICLE_KEY, Long.MAX_VALUE) ?: Long.MAX_VALUE
            Timber.d("onActivityResult: currentArticleKey = $currentArticleKey, max long = ${Long.MAX_VALUE}")
            if (currentArticleKey != Long.MAX_VALUE) {
                mvpDispatcher.presenter?.requestFocusOnArticle(currentArticleKey)
            }
        }
    }

}
