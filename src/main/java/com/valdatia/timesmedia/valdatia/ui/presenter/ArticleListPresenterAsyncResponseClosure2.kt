/*
 * Builds the callback for one article-list page load. On success it records paging state on the
 * presenter and then posts the view updates to the presenter's handler. On failure it clears the
 * busy flag and posts an error display. The isRefresh and isAppReopening fields are read and reset
 * inside the posted block.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.ui.utils.ArticleUtils

import timber.log.Timber

internal class ArticleListPresenterAsyncResponseClosure2(private val presenter: ArticleListPresenter) : () -> AsyncResponse<List<CosmosArticleSummary>> {

    override fun invoke(): AsyncResponse<List<CosmosArticleSummary>> {
        return object : AsyncResponse<List<CosmosArticleSummary>> {
            override fun onSuccess(result: List<CosmosArticleSummary>?) {
                val response = result ?: emptyList<CosmosArticleSummary>()
                Timber.d("asyncResponse.onSuccess, response size = ${response.size}")

                val page = presenter.nextPage
                presenter.lastPage = (page)
                val list = presenter.cosmosAdService.homeListAdConfig
                // This is true only when the page is 1 or higher and returned items. Page 3 with
                // 20 items gives true, while page 2 with none, or page 0 with any size, gives
                // false.
                presenter.canLoadMore = (page == 1 && response.isNotEmpty())
                        || page > 1 && response.isNotEmpty()
                presenter.loadingBusy = (false)
                Timber.d("asyncResponse.onSuccess, page = $page, lastPage = ${presenter.lastPage}, " +
                        "canLoadMore = ${presenter.canLoadMore}, totalSize = ${(
                                presenter.vu?.getArticles()?.size
                                    ?: 0) + response.size}, " +
                        "loadingBusy = ${presenter.loadingBusy}")

                // presenter.vu is read inside the posted block, so a view detached in the meantime
                // gets no updates.
                presenter.handler.post {
                    val vu = presenter.vu
                    if (vu != null) {
                        vu.showArticles(presenter.cosmos, result, false, presenter.isRefresh, presenter.isAppReopening, list ?: emptyList(), ArticleUtils.hasHeader(presenter.argQuery, presenter.argSection, presenter.argSubSection))
                        vu.hideLoading()
                        vu.hideRefreshLoading()
                        // The refresh and reopen flags are reset only after showArticles has used
                        // them, and only when a view exists.
                        presenter.isRefresh = (false)
                        presenter.isAppReopening = (false)
                        // Hide the interscroller shortly after a non-empty list has been shown
                        if (result != null && !result.isEmpty()) {
                            presenter.handler.postDelayed({ vu.makeInterscrollerVisible(false) }, 1500)
                        }
                    }
                    // This runs after the list is shown, even when no view is attached.
                    presenter.resolveFocusOnArticleRequest()
                }
            }

            override fun onFail(error: CosmosError) {
                Timber.w("getHomeArticleList: onFail: error = $error")
                // Only loadingBusy changes here; lastPage and canLoadMore keep their previous
                // values.
                presenter.loadingBusy = (false)
                presenter.handler.post {
                    val vu = presenter.vu
                    if (vu != null) {
                        vu.showError(presenter.cosmos, error.error)
                        vu.hideLoading()
                        vu.hideRefreshLoading()
                        vu.makeInterscrollerVisible(false)
                        // Decoding errors reach analytics only when a view is attached, because
                        // this sits inside the null check.
                        if (error.isDecodingError) {
                            presenter.analyticsService.logDecodingError(error.error, error.decodingErrorURL)
                        }
                    }
                }
            }
        }
    }
}
