package com.galravan.sdk.core.client

import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.core.model.CosmosError

/**
 * A class used as intermediary for transforming the resulted CosmosArticle into the boolean determining access to the article.
 */
class PubClientIsArticleAccessibleInterAsyncClosure internal constructor(private val asyncResponse: AsyncResponse<Boolean>) : AsyncResponse<CosmosArticle> {

    /**
     * A missing article cannot give an access flag, so it is reported as a failure instead of a
     * success.
     */
    override fun onSuccess(result: CosmosArticle?) {
        if (result != null) {
            // Success carries the article's access field as is.
            asyncResponse.onSuccess(result.access)
        } else {
            asyncResponse.onFail(CosmosError(null, "Article is null", false))
        }
    }

    override fun onFail(error: CosmosError) {
        asyncResponse.onFail(error)
    }
}
