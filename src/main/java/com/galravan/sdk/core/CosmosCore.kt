/*
 * Implements the "core" Cosmos module as a facade that forwards each public call to a client or
 * service built lazily on first use. The publication, auth, user, comment and traffic clients
 * share one RestClient built from the config. All of those except the comment client also share
 * one PrefsStore named "cosmos_prefs". Saved articles and the article-list cache use the
 * ValueStore instances passed to the constructor instead. Network results come back through the
 * caller's AsyncResponse, while persistence, login-state and connection calls return values
 * directly. initModule must run before anything that needs the Context.
 */
package com.galravan.sdk.core

import android.content.Context

import com.galravan.sdk.CosmosModule
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.client.ArticleListCacheService
import com.galravan.sdk.core.client.ArticlePersistService
import com.galravan.sdk.core.client.AuthClient
import com.galravan.sdk.core.client.ConnectionService
import com.galravan.sdk.core.client.DisqusClient
import com.galravan.sdk.core.client.NarratiiveClient
import com.galravan.sdk.core.client.PrefsStore
import com.galravan.sdk.core.client.PubClient
import com.galravan.sdk.core.client.RestClient
import com.galravan.sdk.core.client.UserClient
import com.galravan.sdk.core.model.ArticlePersistMeta
import com.galravan.sdk.core.model.CosmosAccessToken
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosAuthor
import com.galravan.sdk.core.model.CosmosCoreConfig
import com.galravan.sdk.core.model.CosmosCreateUserResponse
import com.galravan.sdk.core.model.CosmosDisqusThreadMeta
import com.galravan.sdk.core.model.CosmosEdition
import com.galravan.sdk.core.model.CosmosEditionStatus
import com.galravan.sdk.core.model.CosmosPodcastData
import com.galravan.sdk.core.model.CosmosSection
import com.galravan.sdk.core.model.CosmosUserInfo
import com.galravan.sdk.core.model.CosmosUserResetPassword
import com.galravan.sdk.core.model.CosmosVideoData
import com.galravan.sdk.core.utils.ValueStore

import io.reactivex.Observable

import org.json.JSONException

/**
 * prefStore and internalStore feed ArticlePersistService, and articleListPrefStore and
 * articleListCacheStore feed ArticleListCacheService. None of the four reaches the network
 * clients.
 */
class CosmosCore(private val coreConfig: CosmosCoreConfig,
                 private val prefStore: ValueStore,
                 private val internalStore: ValueStore,
                 private val articleListPrefStore: ValueStore,
                 private val articleListCacheStore: ValueStore) : CosmosModule {

    /**
     * A module that lists "core" in its moduleDependencies receives this instance in its
     * initModule map.
     */
    override val name: String = NAME

    /**
     * Empty, so Cosmos has nothing to check for this module and passes it an empty dependency map.
     */
    override val moduleDependencies: List<String> = listOf()

    /**
     * Only initModule sets it. Reading it earlier, directly or through persistClient or
     * connectionService, throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    /**
     * The first access must come after initModule. Kotlin's default lazy is synchronized, so
     * concurrent first calls still create one shared instance.
     */
    private val persistClient: ValueStore by lazy {
        PrefsStore("cosmos_prefs", appContext)
    }

    /**
     * Built by whichever network client is used first, then shared by all of them.
     */
    private val restClient: RestClient by lazy {
        RestClient(coreConfig)
    }

    private val pubClient: PubClient by lazy {
        PubClient(coreConfig, restClient, persistClient)
    }

    private val authClient: AuthClient by lazy {
        AuthClient(coreConfig, restClient, persistClient)
    }

    private val userClient: UserClient by lazy {
        UserClient(coreConfig, restClient, persistClient)
    }

    private val disqusClient: DisqusClient by lazy {
        DisqusClient(restClient)
    }

    private val narratiiveClient : NarratiiveClient by lazy {
        NarratiiveClient(coreConfig, restClient, persistClient)
    }

    /**
     * Uses only constructor stores, never appContext, so callers can use it before initModule.
     */
    val articleListCacheService: ArticleListCacheService by lazy {
        ArticleListCacheService(articleListPrefStore, articleListCacheStore)
    }

    /**
     * Needs appContext, so hasNetworkConnection and connectionChangedObserver fail if called
     * before initModule.
     */
    val connectionService: ConnectionService by lazy {
        ConnectionService(appContext)
    }

    /**
     * Backs every persisted-article method below and, like the cache service, needs no Context.
     */
    val articlePersistService: ArticlePersistService by lazy {
        ArticlePersistService(prefStore, internalStore)
    }

    /**
     * A getter, not a stored value: each read asks authClient again, and nothing is cached here.
     */
    val accessToken: String?
        get() = authClient.getAccessToken()

    val basePath: String
        get() = coreConfig.baseUrl

    /**
     * Calls authClient's parameterless getDisqusCommentAuth on every read.
     */
    private val disqusCommentAuth: String?
        get() = authClient.getDisqusCommentAuth()



    /**
     * Dependencies are ignored because none are declared. A Cosmos copy calls this again and
     * replaces the stored Context, but lazy clients already built keep the Context they got first.
     */
    override fun initModule(appContext: Context, dependencies: Map<String, CosmosModule>) {
        this.appContext = appContext
    }

    fun hasNetworkConnection() = connectionService.hasNetworkConnection

    fun connectionChangedObserver(): Observable<Boolean> = connectionService.connectionChangedObserver

    fun getArticleWithKey(key: Long,
                          asyncResponse: AsyncResponse<CosmosArticle>) {
        pubClient.getArticleWithKey(key, asyncResponse)
    }

    fun getArticleWithSlug(slug: String,
                           asyncResponse: AsyncResponse<CosmosArticle>) {
        pubClient.getArticleWithSlug(slug, asyncResponse)
    }

    fun getArticlesWithKeys(keys: List<Long>,
                            asyncResponse: AsyncResponse<List<CosmosArticle>>) {
        pubClient.getArticlesWithKeys(keys, asyncResponse)
    }

    fun isArticleAccessibleWithSlug(slug: String,
                                    asyncResponse: AsyncResponse<Boolean>) {
        pubClient.isArticleAccessibleWithSlug(slug, asyncResponse)
    }

    fun isArticleAccessibleWithKey(key: Long,
                                   asyncResponse: AsyncResponse<Boolean>) {
        pubClient.isArticleAccessibleWithKey(key, asyncResponse)
    }

    /**
     * Null defaults are forwarded as they are, and this class adds no filtering of its own.
     */
    fun getFeaturedArticleList(asyncResponse: AsyncResponse<List<CosmosArticleSummary>>,
                               page: Int? = null,
                               publication: String? = null,
                               dateTo: Long? = null) {
        pubClient.getFeaturedArticleList(asyncResponse, page, publication, dateTo)
    }

    /**
     * All ten arguments pass straight through, in the order PubClient.getArticleList takes them.
     */
    fun getArticleList(asyncResponse: AsyncResponse<List<CosmosArticleSummary>>,
                       page: Int? = null,
                       limit: Int? = null,
                       section: String? = null,
                       subsection: String? = null,
                       query: String? = null,
                       publication: String? = null,
                       dateTo: Long? = null,
                       trimFeaturedList: Boolean? = null,
                       authorKey: String? = null) {
        pubClient.getArticleList(asyncResponse, page, limit, section, subsection, query, publication, dateTo, trimFeaturedList, authorKey)
    }

    fun getEdition(unixTime: Int,
                   asyncResponse: AsyncResponse<CosmosEdition>,
                   editions: String? = null) {
        pubClient.getEdition(unixTime, asyncResponse, editions)
    }

    fun getEditionWithKey(key: Long,
                          asyncResponse: AsyncResponse<CosmosEdition>) {
        pubClient.getEditionWithKey(key, asyncResponse = asyncResponse)
    }

    fun getEditionWithSlug(slug: String,
                           asyncResponse: AsyncResponse<CosmosEdition>) {
        pubClient.getEditionWithSlug(slug, asyncResponse = asyncResponse)
    }

    fun getMinimalEdition(unixTime: Int,
                          asyncResponse: AsyncResponse<CosmosEdition>,
                          editions: String? = null) {
        pubClient.getMinimalEdition(unixTime, asyncResponse = asyncResponse, editions = editions)
    }

    fun getEditionStatus(key: Long,
                         asyncResponse: AsyncResponse<CosmosEditionStatus>) {
        pubClient.getEditionStatus(key, asyncResponse)
    }

    fun getPastEditions(page: Int,
                        limit: Int,
                        asyncResponse: AsyncResponse<List<CosmosEdition>>,
                        editions: String? = null) {
        pubClient.getPastEditions(page, limit, asyncResponse, editions)
    }

    fun getVideos(page: Int, asyncResponse: AsyncResponse<List<CosmosVideoData>>) {
        pubClient.getVideos(page, asyncResponse)
    }

    fun getPodcastsList(page: Int, asyncResponse: AsyncResponse<List<CosmosPodcastData>>) {
        pubClient.getPodcastList(page, asyncResponse)
    }

    /**
     * The overload below narrows the request to one publication string. This one passes none.
     */
    fun getSections(asyncResponse: AsyncResponse<List<CosmosSection>>) {
        pubClient.getSections(asyncResponse)
    }

    fun getSections(publication: String, asyncResponse: AsyncResponse<List<CosmosSection>>) {
        pubClient.getSections(publication, asyncResponse)
    }

    fun getAuthorsList(asyncResponse: AsyncResponse<List<CosmosAuthor>>, page: Int, limit: Int) {
        pubClient.getAuthorsList(asyncResponse = asyncResponse, page = page, limit = limit)
    }

    /**
     * Asynchronous, unlike isLoggedIn and accessToken, which read authClient synchronously.
     */
    fun login(username: String,
              password: String,
              asyncResponse: AsyncResponse<CosmosAccessToken>) {
        authClient.login(username, password, asyncResponse)
    }

    fun logout() {
        authClient.logout()
    }

    fun isLoggedIn(): Boolean = authClient.isLoggedIn()

    fun createUser(email: String, asyncResponse: AsyncResponse<CosmosCreateUserResponse>) {
        userClient.createUser(email, asyncResponse)
    }

    fun forgotPassword(email: String, asyncResponse: AsyncResponse<CosmosUserResetPassword>) {
        userClient.forgotPassword(email, asyncResponse)
    }

    fun getUserInfo(asyncResponse: AsyncResponse<CosmosUserInfo>) {
        userClient.getUserInfo(asyncResponse)
    }

    fun getDisqusThreadInfo(apiKey: String,
                            publicationShortName: String,
                            fullArticleUrl: String,
                            articleSlug: String,
                            asyncResponse: AsyncResponse<CosmosDisqusThreadMeta>) {
        disqusClient.getDisqusThreadInfo(apiKey, publicationShortName, fullArticleUrl, articleSlug, asyncResponse)
    }

    /**
     * With a non-null token, authClient.getDisqusCommentAuth(accessToken) runs first and its
     * return value is dropped. The result always comes from the parameterless getter read
     * afterwards. With null, only that getter is read.
     */
    fun getDisqusCommentAuth(accessToken: String?): String? {
        accessToken?.let { authClient.getDisqusCommentAuth(it) }
        return disqusCommentAuth
    }

    /**
     * Synchronous like the other persistence calls, with no callback.
     */
    fun verifyAppVersion(versionCode: Int) = articlePersistService.verifyAppVersion(versionCode)

    fun removePersistedArticle(article: CosmosArticleSummary)
            = articlePersistService.removeArticle(article)

    /**
     * Takes a full article, while removePersistedArticle and isPersisted take only a summary.
     */
    fun addPersistedArticle(article: CosmosArticle): ArticlePersistMeta
            = articlePersistService.addArticle(article)

    @Throws(Exception::class)
    fun getPersistedArticles(page: Int): List<CosmosArticleSummary>
            = articlePersistService.getArticles(page)

    fun isPersisted(article: CosmosArticleSummary): Boolean = articlePersistService.isPersisted(article)

    fun clearPersisted() {
        articlePersistService.clear()
    }

    /**
     * The playlist body from the given url comes back as a String through the callback.
     */
    fun getM3u8File(url: String, asyncResponse: AsyncResponse<String>) {
        pubClient.getM3u8File(url, asyncResponse)
    }

    /**
     * Fires the request and returns nothing. This class keeps no session token of its own.
     */
    fun getNarratiiveSessionToken(){
        narratiiveClient.getSessionToken()
    }

    /**
     * Declared so Java callers must handle a JSONException raised by
     * NarratiiveClient.postTrafficEvent.
     */
    @Throws(JSONException::class)
    fun postNarratiiveTrafficEvent(path: String){
        narratiiveClient.postTrafficEvent(path)
    }

    companion object {
        /**
         * Also the key under which Cosmos.modules stores this module.
         */
        const val NAME = "core"
    }

}
