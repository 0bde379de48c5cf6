/*
 * Hosts a single article screen as an MVP fragment. createMVPDispatcher pairs a lazily built
 * ArticlePresenter with an ArticleVu under one shared id. The lifecycle overrides drop the cached
 * presenter on destroy and clear view focus on pause.
 */
package com.valdatia.timesmedia.valdatia.ui.fragment

import android.os.Bundle

import com.valdatia.timesmedia.valdatia.ui.presenter.ArticlePresenter
import com.valdatia.timesmedia.valdatia.ui.presenter.PresenterCacheLazy
import com.valdatia.timesmedia.valdatia.ui.vu.ArticleVu

import io.chthonic.mythos.mvp.MVPDispatcher

class ArticleFragment : MVPFragment<ArticlePresenter, ArticleVu>() {

    companion object {
        /**
         * Hash of the companion object, computed once and shared by every ArticleFragment as its
         * dispatcher id.
         */
        private val mvpUid by lazy { ArticleFragment.hashCode() }

        /**
         * The caller's Bundle becomes the fragment's arguments unchanged.
         */
        fun newInstance(args: Bundle): ArticleFragment {
            val fragment = ArticleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // ========================================================================================
    // Lifecycle
    // ========================================================================================

    override fun createMVPDispatcher(): MVPDispatcher<ArticlePresenter, ArticleVu> {
        return MVPDispatcher(mvpUid,
                PresenterCacheLazy<ArticlePresenter>({ ArticlePresenter() }),
                ::ArticleVu
        )
    }

    override fun onDestroy() {
        // Removes the cached presenter only when the cache is a PresenterCacheLazy, and does so
        // before super.onDestroy runs.
        if (mvpDispatcher.presenterCache is PresenterCacheLazy<*>) {
            mvpDispatcher.presenterCache.remove()
        }
        super.onDestroy()
    }

    override fun onPause() {
        mvpDispatcher.vu?.clearFocus()
        super.onPause()
    }

}
