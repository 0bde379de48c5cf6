/*
 * Handles the playlist-file result for an article with a video widget. Each callback posts to the
 * presenter's handler and shows presenter.article, passing the playlist text on success and
 * omitting it on failure. Both paths hide the loading indicator.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosError

class ArticlePresenterM3u8fileResponseClosure2x1 internal constructor(
        private val closure: ArticlePresenterM3u8fileResponseClosure2
) : AsyncResponse<String> {

    override fun onSuccess(result: String?) {
        val presenter = closure.presenter
        presenter.handler.post {
            presenter.vu?.apply {
                this.showArticle(presenter.cosmosService.cosmos, presenter.article, result); this.hideLoading()
            }
        }
    }

    override fun onFail(error: CosmosError) {
        val presenter = closure.presenter
        // playlist could not be loaded, so show the article without it
        presenter.handler.post {
            presenter.vu?.apply {
                this.showArticle(presenter.cosmosService.cosmos, presenter.article); this.hideLoading()
            }
        }
    }
}
