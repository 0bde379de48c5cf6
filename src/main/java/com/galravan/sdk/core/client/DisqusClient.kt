package com.galravan.sdk.core.client

import android.net.Uri
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosDisqusThreadMeta
import com.galravan.sdk.core.utils.RestUtils
import com.squareup.moshi.Types

class DisqusClient internal constructor(private val restClient: RestClient) {

    val basePath: String by lazy {
        // Parsed once on first use and reused for every request.
        Uri.parse(BASE_THREADS_PATH).buildUpon().build().toString()
    }

    companion object {
        const val BASE_THREADS_PATH = "https://disqus.com/api/3.0/forums/listThreads?"

        private const val PARAM_API_KEY = "api_key"
        private const val PARAM_FORUM = "forum"
        private const val PARAM_ARTICLE_URL = "thread:link"
        private const val PARAM_ARTICLE_SLUG = "thread:ident"

        val LOG_TAG by lazy { "DisqusClient" }
    }

    private val disqusThreadSerializer: CosmosSerializer<CosmosDisqusThreadMeta> by lazy {

        val type = Types.newParameterizedType(CosmosDisqusThreadMeta::class.java, Any::class.java)
        MoshiSerializer<CosmosDisqusThreadMeta>(type)
    }

    /**
     * Requests the Disqus thread metadata for the given article.
     */
    fun getDisqusThreadInfo(
        apiKey: String,
        publicationShortName: String,
        fullArticleUrl: String,
        articleSlug: String,
        asyncResponse: AsyncResponse<CosmosDisqusThreadMeta>
    ) {

        // The apiKey and article identifiers all travel as query parameters on a GET. The thread
        // is matched by both its link and its ident.
        val params =
            mapOf(
                Pair(PARAM_API_KEY, apiKey),
                Pair(PARAM_FORUM, publicationShortName),
                Pair(PARAM_ARTICLE_URL, fullArticleUrl),
                Pair(PARAM_ARTICLE_SLUG, articleSlug)
            )

        // An empty path array appends no segments, so the URL is the threads endpoint plus these
        // four parameters.
        val request = restClient.get(buildUrl(arrayOf(), params))
        restClient.requestAsync(request, asyncResponse, disqusThreadSerializer)

    }

    /**
     * Builds the full URL to use for connecting to the API.
     *
     * @param paths Optional paths appended to the end of the URL.
     * @param queryParams Optional parameters appended to the end of the URL
     * @return The full URL to use for the API request.
     */
    private fun buildUrl(
        paths: Array<String>,
        queryParams: Map<String, Any>? = null
    ): String {
        // RestUtils.buildUri combines basePath, paths and queryParams. A null queryParams is
        // passed straight through to it.
        return RestUtils.buildUri(basePath, paths, queryParams).toString()
    }
}
