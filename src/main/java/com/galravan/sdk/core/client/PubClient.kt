/*
 * Builds and sends read requests to the publication API for articles, editions, authors, sections,
 * video and audio lists, and an m3u8 playlist. Most methods start a query map from
 * RestUtils.newQueryParams seeded from the shared valueStore, add only the filters that are
 * present and non-empty, and build a URL from path segments. They then pass the request and a
 * lazily built serializer to RestClient.requestAsync. Where the parsed shape differs from what the
 * caller's callback expects, a wrapper callback sits between the serializer and the caller.
 * Results arrive through AsyncResponse callbacks rather than as return values, and an omitted
 * publication usually falls back to config.publicationDefault.
 */
package com.galravan.sdk.core.client

import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosArticleWidget
import com.galravan.sdk.core.model.CosmosAuthor
import com.galravan.sdk.core.model.CosmosCoreConfig
import com.galravan.sdk.core.model.CosmosEdition
import com.galravan.sdk.core.model.CosmosEditionStatus
import com.galravan.sdk.core.model.CosmosPodcastData
import com.galravan.sdk.core.model.CosmosPodcastList
import com.galravan.sdk.core.model.CosmosPublication
import com.galravan.sdk.core.model.CosmosSection
import com.galravan.sdk.core.model.CosmosVideoData
import com.galravan.sdk.core.model.CosmosVideoList
import com.galravan.sdk.core.utils.DateTimeUtils
import com.galravan.sdk.core.utils.RestUtils
import com.galravan.sdk.core.utils.ValueStore
import kotlin.math.max

/**
 * The constructor is internal, so instances are created only within the module. config, restClient
 * and valueStore are held for the client's lifetime and read by the request methods below.
 */
class PubClient internal constructor(private val config: CosmosCoreConfig,
                private val restClient: RestClient,
                private val valueStore: ValueStore) {

    /**
     * Serializers are lazy, so each is created on first use and then reused by every later request
     * of that kind. editionListSerializer serves both the time-based edition lookup and past
     * editions.
     */
    private val articleSerializer: CosmosSerializer<CosmosArticle> by lazy(PubClientArticleSerializerClosure2)
    private val articleListSerializer: CosmosSerializer<List<CosmosArticle>> by lazy(PubClientArticleListSerializerClosure2)
    private val articleSummaryListSerializer: CosmosSerializer<List<CosmosArticleSummary>> by lazy(PubClientArticleSummaryListSerializerClosure2)
    private val editionSerializer: CosmosSerializer<CosmosEdition> by lazy(PubClientEditionSerializerClosure2)
    private val editionListSerializer: CosmosSerializer<List<CosmosEdition>> by lazy(PubClientEditionListSerializerClosure2)
    private val publicationListSerializer: CosmosSerializer<List<CosmosPublication>> by lazy(PubClientPublicationListSerializerClosure2)
    private val sectionListListSerializer: CosmosSerializer<List<List<CosmosSection>>> by lazy(PubClientSectionListListSerializerClosure2)
    private val videoSerializer: CosmosSerializer<CosmosArticleWidget> by lazy(PubClientVideoSerializerClosure2)
    private val videoListSerializer: CosmosSerializer<CosmosVideoList> by lazy(PubClientVideoListSerializerClosure2)
    private val podcastListSerializer: CosmosSerializer<CosmosPodcastList> by lazy(PubClientPodcastListSerializerClosure2)
    private val editionStatusSerializer: CosmosSerializer<CosmosEditionStatus> by lazy(PubClientEditionStatusSerializerClosure2)
    private val editionMinimalSerializer: CosmosSerializer<List<CosmosEdition>> by lazy(PubClientEditionMinimalSerializerClosure2)
    private val authorListSerializer: CosmosSerializer<List<CosmosAuthor>> by lazy(PubClientAuthorListSerializerClosure2)

    fun getArticleWithKey(key: Long, asyncResponse: AsyncResponse<CosmosArticle>) =
        getArticle(mapOf(kotlin.Pair(PARAM_KEY, key)), asyncResponse)

    fun getArticleWithSlug(slug: String, asyncResponse: AsyncResponse<CosmosArticle>) =
            getArticle(mapOf(kotlin.Pair(PARAM_SLUG, slug)), asyncResponse)

    /**
     * Shared by the key and slug entry points, so params carries exactly one identifier. The two
     * flags set after newQueryParams are written into the same map, so they replace any entries
     * with those keys.
     */
    private fun getArticle(params: Map<String, Any>, asyncResponse: AsyncResponse<CosmosArticle>) {
        val queryParams = RestUtils.newQueryParams(valueStore, params)
        // compute_related is always true here, unlike isArticleAccessible, which uses the same
        // path and serializer.
        queryParams[PARAM_COMPUTE_RELATED] = true
        queryParams[PARAM_EXCLUDE_FIELDS] = EDITION_EXCLUDED_FIELDS

        // The path segments are pub/articles/get. The same endpoint serves single articles,
        // accessibility checks and key- or slug-based edition lookups, which differ only in query
        // parameters and serializer.
        val request = restClient.get(restClient.buildUrl(arrayOf(PATH, ARTICLES, GET), queryParams))
        restClient.requestAsync(request, asyncResponse, articleSerializer)
    }

    /**
     * Unlike most calls here, the path is article/check-status without the pub prefix.
     */
    fun getEditionStatus(key: Long, asyncResponse: AsyncResponse<CosmosEditionStatus>) {
        val queryParams = RestUtils.newQueryParams(valueStore)
        queryParams[PARAM_KEY] = key

        val request = restClient.get(restClient.buildUrl(arrayOf(ARTICLE, CHECK_STATUS), queryParams))
        restClient.requestAsync(request, asyncResponse, editionStatusSerializer)
    }

    fun getArticlesWithKeys(keys: List<Long>, asyncResponse: AsyncResponse<List<CosmosArticle>>) {
        // The whole key list goes in as a single "keys" value, and buildUrl decides how it is
        // encoded. Field exclusion uses GET_EXCLUDED_FIELDS, which holds the same fields as
        // EDITION_EXCLUDED_FIELDS.
        val queryParams = RestUtils.newQueryParams(valueStore, mapOf(kotlin.Pair("keys", keys), kotlin.Pair(PARAM_EXCLUDE_FIELDS, GET_EXCLUDED_FIELDS)))

        val request = restClient.get(restClient.buildUrl(arrayOf(PATH, ARTICLES, GET), queryParams))
        restClient.requestAsync(request, asyncResponse, articleListSerializer)
    }
    /**
     * Checks whether an article is accessible
     */

    fun isArticleAccessibleWithKey(key: Long, asyncResponse: AsyncResponse<Boolean>) =
            isArticleAccessible(mapOf(kotlin.Pair(PARAM_KEY, key)), asyncResponse)

    fun isArticleAccessibleWithSlug(slug: String, asyncResponse: AsyncResponse<Boolean>) =
            isArticleAccessible(mapOf(kotlin.Pair(PARAM_SLUG, slug)), asyncResponse)

    /**
     * Fetches the article with the normal article serializer but with ACCESS_EXCLUDED_FIELDS, the
     * longest exclusion list in this class. The caller's Boolean callback is reached only through
     * the wrapper created below.
     */
    private fun isArticleAccessible(params: Map<String, Any>, asyncResponse: AsyncResponse<Boolean>) {
        // This wrapper receives the parsed CosmosArticle from requestAsync and is what answers
        // asyncResponse.
        val interAsync = PubClientIsArticleAccessibleInterAsyncClosure(asyncResponse)
        val queryParams = RestUtils.newQueryParams(valueStore, params)
        queryParams[PARAM_EXCLUDE_FIELDS] = ACCESS_EXCLUDED_FIELDS

        val request = restClient.get(restClient.buildUrl(arrayOf(PATH, ARTICLES, GET), queryParams))
        restClient.requestAsync(request, interAsync, articleSerializer)
    }

    /**
     * Return articles that are hilighted in a publication edition.
     */
    fun getFeaturedArticleList(asyncResponse: AsyncResponse<List<CosmosArticleSummary>>,
                               page: Int?=null,
                               publication: String?=null,
                               dateTo: Long?=null) =
            getArticleList(asyncResponse,
                    page = max(page?:1,1),
                    publication = publication ?: config.publicationDefault,
                    dateTo = dateTo)


    /**
     * Return articles based on the applied filters
     */
    fun getArticleList(asyncResponse: AsyncResponse<List<CosmosArticleSummary>>,
                       page: Int?=null,
                       limit: Int?=null,
                       section: String?=null,
                       subsection: String?=null,
                       query: String?=null,
                       publication: String?=null,
                       dateTo: Long?=null,
                       trimFeaturedList: Boolean?=null,
                       authorKey: String?=null) {
        // Every list request starts with GET_ALL_EXCLUDED_FIELDS. Each optional filter is added
        // only when non-null, and string filters only when also non-empty, so "" for section
        // behaves like null. getFeaturedArticleList arrives here with page already clamped by
        // max(page ?: 1, 1): null or 0 becomes 1, and 5 stays 5.
        val queryParams = RestUtils.newQueryParams(valueStore, mapOf(kotlin.Pair(PARAM_EXCLUDE_FIELDS, GET_ALL_EXCLUDED_FIELDS)))

        page?.let { queryParams[PARAM_PAGE] = it }
        limit?.let { queryParams[PARAM_LIMIT] = it }
        section?.let { if (!it.isNullOrEmpty()) queryParams[PARAM_SECTION] = it }
        subsection?.let { if (!it.isNullOrEmpty()) queryParams[PARAM_SUBSECTION] = it }
        query?.let { if (!it.isNullOrEmpty()) queryParams[PARAM_QUERY] = it }
        dateTo?.let { queryParams[PARAM_DATE_TO] = it }
        trimFeaturedList?.let { queryParams[PARAM_TRIM_FEATURED_LIST] = it }
        // Falls back to config.publicationDefault, so a null publication still filters by the
        // default publication unless that default is also null or empty.
        val resolvedPublication = publication ?: config.publicationDefault
        // Publication is dropped whenever a query is given. With query="budget" and
        // publication="x", only query is sent; with query=null, publication=x is sent. An empty
        // query string is still non-null, so it suppresses publication even though query itself
        // was not added above.
        resolvedPublication?.let { if (!it.isNullOrEmpty() && query==null) queryParams[PARAM_PUBLICATION] = it }
        authorKey?.let { if (!it.isNullOrEmpty()) queryParams[PARAM_AUTHOR] = it }

        val request = restClient.get(restClient.buildUrl(arrayOf(PATH, ARTICLES, GET_ALL), queryParams))
        restClient.requestAsync(request, asyncResponse, articleSummaryListSerializer)
    }

    /**
     * Return Publication edition for key
     */
    fun getEditionWithKey(key: Long, publication: String?= config.publicationDefault, asyncResponse: AsyncResponse<CosmosEdition>) =
            getEdition(mapOf(kotlin.Pair(PARAM_KEY, key)), publication, asyncResponse)

    /**
     * Return Publication edition for slug
     */
    fun getEditionWithSlug(slug: String, publication: String?= config.publicationDefault, asyncResponse: AsyncResponse<CosmosEdition>) {
        // Key and slug lookups differ only in which identifier goes into params. publication
        // defaults to config.publicationDefault, and an explicit null or "" sends no publication
        // filter.
        getEdition(mapOf(kotlin.Pair(PARAM_SLUG, slug)), publication, asyncResponse)
    }

    /**
     * Return Publication edition based on the applied filters
     */
    private fun getEdition(params: Map<String,Any>, publication: String?, asyncResponse: AsyncResponse<CosmosEdition>) {
        val queryParams = RestUtils.newQueryParams(valueStore, params)
        publication?.let { if (!it.isNullOrEmpty()) queryParams[PARAM_PUBLICATION] = it }
        // Editions ask for embedded article lists, which the single-article fetch does not
        // request.
        queryParams[PARAM_EMBEDDED_ARTICLES_LIST] = true
        queryParams[PARAM_EXCLUDE_FIELDS] = EDITION_EXCLUDED_FIELDS

        val request = restClient.get(restClient.buildUrl(arrayOf(PATH, ARTICLES, GET), queryParams))
        restClient.requestAsync(request, asyncResponse, editionSerializer)
    }

    /**
     * Return the publication edition up to the given time
     */
    fun getEdition(unixTime: Int,asyncResponse: AsyncResponse<CosmosEdition>, editions: String?=null) =
       getEdition(unixTime, config.publicationDefault, asyncResponse, editions)

    /**
     * Return the minimal publication edition up to the given time
     */
     fun getMinimalEdition(unixTime: Int, publication: String?= config.publicationDefault,
                                   asyncResponse: AsyncResponse<CosmosEdition>, editions: String?=null) {
        // Has the same query shape as the private time-based getEdition, but omits
        // compute_embedded_articles_list and uses EXCLUDE_ALL_FIELDS, which also strips image. The
        // limit is fixed at 1, and section becomes EDITIONS when editions is null.
        val queryParams = RestUtils.newQueryParams(
                valueStore,
                mapOf(kotlin.Pair(PARAM_DATE_TO, unixTime), kotlin.Pair(PARAM_LIMIT, 1), kotlin.Pair(PARAM_SECTION, editions ?: EDITIONS), kotlin.Pair(PARAM_EXCLUDE_FIELDS, EXCLUDE_ALL_FIELDS)))
        publication?.let { if (!it.isNullOrEmpty()) queryParams[PARAM_PUBLICATION] = it }

        // The minimal serializer parses a list, and this wrapper is what answers the caller's
        // single-CosmosEdition callback.
        val interAsync = PubClientGetMinimalEditionInterAsyncClosure(asyncResponse)
        val request = restClient.get(restClient.buildUrl(arrayOf(PATH, ARTICLES, GET_ALL), queryParams))

        restClient.requestAsync(request, interAsync, editionMinimalSerializer)
    }

    /**
     * Return the publication edition up to the given time
     */
    private fun getEdition(unixTime: Int, publication: String?, asyncResponse: AsyncResponse<CosmosEdition>, editions: String?=null) {
        // Asks get-all for at most one edition dated up to unixTime, in the editions section or
        // the given section name, with embedded article lists. The response is parsed as a list.
        val queryParams = RestUtils.newQueryParams(
                valueStore,
                mapOf(kotlin.Pair(PARAM_LIMIT, 1), kotlin.Pair(PARAM_SECTION, editions ?: EDITIONS), kotlin.Pair(PARAM_DATE_TO, unixTime), kotlin.Pair(PARAM_EMBEDDED_ARTICLES_LIST, true), kotlin.Pair(PARAM_EXCLUDE_FIELDS, EDITION_EXCLUDED_FIELDS)))
        publication?.let { if (!it.isNullOrEmpty()) queryParams[PARAM_PUBLICATION] = it }

        // Bridges the list parsed by editionListSerializer to the caller's single-edition
        // callback.
        val interAsync = PubClientGetEditionInterAsyncClosure(asyncResponse)
        val request = restClient.get(restClient.buildUrl(arrayOf(PATH, ARTICLES, GET_ALL), queryParams))

        restClient.requestAsync(request, interAsync, editionListSerializer)
    }

    /**
     * Return available past editions
     */
    fun getPastEditions(page: Int, limit: Int, asyncResponse: AsyncResponse<List<CosmosEdition>>,editions: String?=null) =
        getPastEditions(page, limit,publication = config.publicationDefault,asyncResponse = asyncResponse,editions = editions)

    /**
     * Return available past editions
     */
    private fun getPastEditions(page: Int, limit: Int, publication: String?= config.publicationDefault, asyncResponse: AsyncResponse<List<CosmosEdition>>,editions: String?=null) {
        // The upper date bound is not a parameter: it is DateTimeUtils.yesterdayUnixDate() at call
        // time, so results depend on when the call runs. page and limit are sent as given, without
        // clamping.
        val queryParams = RestUtils.newQueryParams(
                valueStore,
                mapOf(kotlin.Pair(PARAM_LIMIT, limit), kotlin.Pair(PARAM_SECTION, editions ?: EDITIONS), kotlin.Pair(PARAM_PAGE, page), kotlin.Pair(PARAM_DATE_TO, DateTimeUtils.yesterdayUnixDate()), kotlin.Pair(PARAM_EXCLUDE_FIELDS, GET_ALL_EXCLUDED_FIELDS)))
        publication?.let { if (!it.isNullOrEmpty()) queryParams[PARAM_PUBLICATION] = it }

        val request = restClient.get(restClient.buildUrl(arrayOf(PATH, ARTICLES, GET_ALL), queryParams))
        restClient.requestAsync(request, asyncResponse, editionListSerializer)
    }

    /**
     * publication has a default but comes before asyncResponse, so a Kotlin caller who wants the
     * default must pass the later arguments by name.
     */
    fun getAuthorsList(publication: String?= config.publicationDefault, asyncResponse: AsyncResponse<List<CosmosAuthor>>, page: Int, limit: Int) {
        // No exclude_fields is sent here. Only limit and page are seeded, alongside whatever
        // newQueryParams adds from valueStore.
        val queryParams =
                RestUtils.newQueryParams(
                        valueStore,
                        mapOf(kotlin.Pair(PARAM_LIMIT, limit), kotlin.Pair(PARAM_PAGE, page)))

        publication?.let { if (!it.isNullOrEmpty()) queryParams[PARAM_PUBLICATION] = it }
        // The path is author/get-all, outside the pub prefix.
        val request = restClient.get(restClient.buildUrl(arrayOf(AUTHOR, GET_ALL), queryParams))
        restClient.requestAsync(request, asyncResponse, authorListSerializer)
    }

    fun getVideos(page: Int, asyncResponse: AsyncResponse<List<CosmosVideoData>>) =
            getVideos(asyncResponse, page, publication = config.publicationDefault)

    /**
     * Videos come from the general get-all endpoint filtered by doc_types=videos. A null page
     * sends no page parameter, and a null or empty publication sends no publication filter.
     */
    private fun getVideos(asyncResponse: AsyncResponse<List<CosmosVideoData>>,
                          page: Int?=null,
                          publication: String?=null){
        val queryParams = RestUtils.newQueryParams(
            valueStore,
            mapOf(kotlin.Pair(PARAM_DOC_TYPE, DOC_TYPE_VIDEO)))
        page?.let { queryParams[PARAM_PAGE] = it }
        publication?.let { if(!it.isNullOrEmpty()) queryParams[PARAM_PUBLICATION] = it }

        // videoListSerializer yields a CosmosVideoList, and this wrapper is what answers the
        // caller's List<CosmosVideoData> callback.
        val interAsync = PubClientGetVideosInterAsyncClosure(asyncResponse)
        val request = restClient.get(
                restClient.buildUrl(
                        arrayOf(PATH, ARTICLES, GET_ALL),
                        queryParams))
        restClient.requestAsync(request, interAsync, videoListSerializer)
    }

    fun getPodcastList(page: Int, asyncResponse: AsyncResponse<List<CosmosPodcastData>>){
        // Forwards only page, so publication stays null and no publication filter is sent. By
        // contrast, getVideos passes config.publicationDefault.
        getPodcastsList(page,asyncResponse)
    }

    private fun getPodcastsList(page: Int?=null,
                                asyncResponse: AsyncResponse<List<CosmosPodcastData>>,
                                publication: String?=null){
        // The same request as getVideos, except with doc_types=audios and podcastListSerializer.
        val queryParams = RestUtils.newQueryParams(
                valueStore,
                mapOf(kotlin.Pair(PARAM_DOC_TYPE, DOC_TYPE_AUDIO)))
        page?.let { queryParams[PARAM_PAGE] = it }
        publication?.let { if(!it.isNullOrEmpty()) queryParams[PARAM_PUBLICATION] = it }

        val interAsync = PubClientGetPodcastsListInterAsyncClosure(asyncResponse)
        val request = restClient.get(
                restClient.buildUrl(
                        arrayOf(PATH, ARTICLES, GET_ALL),
                        queryParams))
        restClient.requestAsync(request, interAsync, podcastListSerializer)
    }

    /**
     * Resolves to config.publicationDefault, so which branch of the overload runs depends on
     * whether that default is set and non-empty.
     */
    fun getSections(asyncResponse: AsyncResponse<List<CosmosSection>>) = getSections(config.publicationDefault, asyncResponse)

    fun getSections(publication: String?, asyncResponse: AsyncResponse<List<CosmosSection>>) {
        // Only the valueStore entries and an optional publication go into the query; both branches
        // below send the same URL.
        val queryParams = RestUtils.newQueryParams(valueStore)
        publication?.let { if(!it.isNullOrEmpty()) queryParams[PARAM_PUBLICATION] = it }

        // only if there no publication passed in.
        // Without a publication the response is a list of publications.
        if (publication.isNullOrEmpty()) {
            val interAsync = PubClientGetSectionsInterAsyncClosure(asyncResponse)
            val request = restClient.get(restClient.buildUrl(arrayOf(PATH, "sections", GET_ALL), queryParams))
            // The response is parsed as a list of CosmosPublication, and this wrapper answers the
            // caller's List<CosmosSection> callback.
            restClient.requestAsync(request, interAsync, publicationListSerializer)
        } else {
            val interAsync = PubClientGetSectionsInterAsyncClosure2(asyncResponse)
            val request = restClient.get(restClient.buildUrl(arrayOf(PATH, "sections", GET_ALL), queryParams))
            // With a publication, the body is parsed as a list of section lists, which this
            // wrapper adapts to the caller's single List<CosmosSection>.
            restClient.requestAsync(request, interAsync, sectionListListSerializer)
        }
    }

    fun getM3u8File(url: String,
                    asyncResponse: AsyncResponse<String>){
        // Built without valueStore, so the only parameter is videoUrl.
        val queryParams = RestUtils.newQueryParams()
        queryParams[PARAM_VIDEO_URL] = url

        // Uses buildM3U8FileUrl instead of buildUrl, with the path
        // video/<m3u8ApiVersion>/getAndroid, so the API version comes from config rather than a
        // constant.
        val request = restClient.get(
                restClient.buildM3U8FileUrl(
                        arrayOf(VIDEO, config.m3u8ApiVersion, GET_ANDROID),
                        queryParams))

        // requestM3u8File takes no serializer, and its result reaches the caller as a String.
        restClient.requestM3u8File(request, asyncResponse)
    }

    /**
     * Path segments and query keys shared by the requests above. Changing a value changes the URL
     * sent by every method that uses it.
     */
    companion object {
        // Path Components
        const val PATH = "pub"
        const val ARTICLE = "article"
        const val ARTICLES = "articles"
        const val VIDEO = "video"
        const val GET = "get"
        const val GET_ANDROID = "getAndroid"
        const val AUTHOR = "author"
        const val GET_ALL = "get-all"
        const val CHECK_STATUS = "check-status"
        const val EDITIONS = "editions"

        // Parameter Keys
        const val PARAM_KEY = "key"
        const val PARAM_SLUG = "slug"
        const val PARAM_QUERY = "query"
        const val PARAM_PAGE = "page"
        const val PARAM_LIMIT = "limit"
        const val PARAM_DOC_TYPE = "doc_types"
        /**
         * The value for this key is a comma-separated field list taken from one of the *_FIELDS
         * constants below.
         */
        const val PARAM_EXCLUDE_FIELDS = "exclude_fields"
        const val PARAM_DATE_TO = "date_to"
        const val PARAM_SECTION = "section"
        const val PARAM_SUBSECTION = "subsection"
        const val PARAM_COMPUTE_RELATED = "compute_related"
        const val PARAM_TRIM_FEATURED_LIST = "trim_featured_list"
        const val PARAM_EMBEDDED_ARTICLES_LIST = "compute_embedded_articles_list"
        const val PARAM_AUTHOR = "author"
        const val PARAM_PUBLICATION = "publication"
        const val PARAM_VIDEO_URL = "videoUrl"

        /**
         * Used for single-article fetches by key or slug and for key- or slug-based edition
         * lookups.
         */
        const val EDITION_EXCLUDED_FIELDS = "plain_text,blob_key,image_thumbnail"

        // Get All articles exclude widgets, image.
        const val GET_ALL_EXCLUDED_FIELDS = "widgets,related_articles,plain_text,blob_key,image_thumbnail, images"

        // Get articles exclude plain_text, blob_key, image_thumbnail
        const val GET_EXCLUDED_FIELDS = "plain_text,blob_key,image_thumbnail"

        // Get All articles exclude widgets, image, plain_text for minimal api call
        const val EXCLUDE_ALL_FIELDS = "widgets,related_articles,plain_text,blob_key,images,image,image_thumbnail"

        // DocTypes
        const val DOC_TYPE_IMAGE = "images"
        /**
         * Sent as the doc_types value: getVideos uses DOC_TYPE_VIDEO and getPodcastsList uses
         * DOC_TYPE_AUDIO.
         */
        const val DOC_TYPE_VIDEO = "videos"
        const val DOC_TYPE_SOCIAL = "socials"
        const val DOC_TYPE_INFOGRAPHIC = "infographicss"
        const val DOC_TYPE_BLOCKQUOTE = "blockquotes"
        const val DOC_TYPE_AUDIO = "audios"

        // Article exclude fields Access fragment
        const val ACCESS_EXCLUDED_FIELDS = "widgets,related_articles,plain_text,images,image,image_thumbnail,synopsis_custom,synopsis,author,pub_url,keywords,title_section"
    }
}
