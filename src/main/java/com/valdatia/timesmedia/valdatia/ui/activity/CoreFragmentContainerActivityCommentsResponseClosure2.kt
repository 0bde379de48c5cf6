/*
 * Builds the callback for a comment-thread lookup. On success it reads the post count from the
 * first response entry and posts setComments to the activity's handler; a failure is only logged.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosDisqusThreadMeta
import com.galravan.sdk.core.model.CosmosError
import timber.log.Timber

internal class CoreFragmentContainerActivityCommentsResponseClosure2(
        private val activity: CoreFragmentContainerActivity
) : () -> AsyncResponse<CosmosDisqusThreadMeta> {
    override fun invoke(): AsyncResponse<CosmosDisqusThreadMeta> = object : AsyncResponse<CosmosDisqusThreadMeta> {

        override fun onSuccess(result: CosmosDisqusThreadMeta?) {
            val numComments = result?.response?.getOrNull(0)?.posts
            // A null count, a zero count or an empty response list leaves the comment count
            // untouched.
            if (numComments != null && numComments > 0) {
                // If handler is null the update is silently skipped.
                activity.handler?.post {
                    activity.setComments(numComments)
                }
            }

            Timber.d("Success getting comment thread info:  $result")
        }

        override fun onFail(error: CosmosError) {
            Timber.d("Failure getting comment thread info:  $error")
        }
    }
}
