/*
 * Extension functions that let callers reach the "core" module straight from a Cosmos instance.
 * Every one of them goes through getCore, which looks the module up by its string key and casts it
 * to CosmosCore, then forwards its arguments unchanged. Nothing is cached: the lookup and the cast
 * run again on each call. Calls taking an AsyncResponse hand their result to that callback, while
 * the persistence, login-state and token helpers return their values directly.
 */
package com.galravan.sdk.core

import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.ArticlePersistMeta
import com.galravan.sdk.core.model.CosmosAccessToken
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosAuthor
import com.galravan.sdk.core.model.CosmosCreateUserResponse
import com.galravan.sdk.core.model.CosmosDisqusThreadMeta
import com.galravan.sdk.core.model.CosmosEdition
import com.galravan.sdk.core.model.CosmosEditionStatus
import com.galravan.sdk.core.model.CosmosPodcastData
import com.galravan.sdk.core.model.CosmosSection
import com.galravan.sdk.core.model.CosmosUserInfo
import com.galravan.sdk.core.model.CosmosUserResetPassword
import com.galravan.sdk.core.model.CosmosVideoData
import org.json.JSONException

/**
 * The "core" key here must match the key CosmosCore is registered under in modules. Because the
 * value is cast with a non-null as, a missing entry or an entry of another type makes the cast
 * throw rather than return null.
 */
fun Cosmos.getCore(): CosmosCore {
    assertModuleExists("core")
    return this.modules["core"] as CosmosCore
}

val Cosmos.core: CosmosCore
    @JvmName("core") get() = getCore()

fun Cosmos.getArticleWithKey(key: Long, asyncResponse: AsyncResponse<CosmosArticle>) {
    return this.getCore().getArticleWithKey(key, asyncResponse)
}

fun Cosmos.getArticleWithSlug(slug: String, asyncResponse: AsyncResponse<CosmosArticle>) {
    return this.getCore().getArticleWithSlug(slug, asyncResponse)
}

fun Cosmos.getArticlesWithKeys(keys: List<Long>, asyncResponse: AsyncResponse<List<CosmosArticle>>) {
    // Named arguments keep keys and the callback bound correctly even though CosmosCore's
    // parameter order differs from the usual key-then-callback order used elsewhere in this file.
    return this.getCore().getArticlesWithKeys(keys = keys, asyncResponse = asyncResponse)
}

/**
 * Request to see if an article is accessible
 */
fun Cosmos.isArticleAccessibleWithSlug(slug: String, asyncResponse: AsyncResponse<Boolean>) {
    return this.getCore().isArticleAccessibleWithSlug(slug, asyncResponse)
}

fun Cosmos.isArticleAccessibleWithKey(key: Long, asyncResponse: AsyncResponse<Boolean>) {
    return this.getCore().isArticleAccessibleWithKey(key, asyncResponse)
}

fun Cosmos.getFeaturedArticleList(
        asyncResponse: AsyncResponse<List<CosmosArticleSummary>>,
        page: Int? = null,
        publication: String? = null,
        dateTo: Long? = null) {
    // The arguments are passed by position, so the order asyncResponse, page, publication, dateTo
    // must match CosmosCore's declaration. Null defaults are forwarded as-is rather than replaced
    // here.
    this.getCore().getFeaturedArticleList(asyncResponse, page, publication, dateTo)
}

fun Cosmos.getArticleList(
        asyncResponse: AsyncResponse<List<CosmosArticleSummary>>,
        page: Int? = null,
        limit: Int? = null,
        section: String? = null,
        subsection: String? = null,
        query: String? = null,
        publication: String? = null,
        dateTo: Long? = null,
        trimFeaturedList: Boolean? = null,
        authorKey: String? = null,
        ) {
    // Ten arguments are passed by position, several with the same type. For example, swapping
    // section and subsection, both String?, or query and publication would still compile but send
    // the wrong filters, so any change to CosmosCore's parameter order must be mirrored here.
    this.getCore().getArticleList(asyncResponse, page, limit, section, subsection, query, publication, dateTo,trimFeaturedList, authorKey)
}

fun Cosmos.getEdition(unixTime: Int, asyncResponse: AsyncResponse<CosmosEdition>, editions: String? = null) {
    return this.getCore().getEdition(unixTime, asyncResponse, editions)
}

fun Cosmos.getEditionWithKey(key: Long, asyncResponse: AsyncResponse<CosmosEdition>) {
    return this.getCore().getEditionWithKey(key, asyncResponse)
}

fun Cosmos.getEditionWithSlug(slug: String, asyncResponse: AsyncResponse<CosmosEdition>) {
    return this.getCore().getEditionWithSlug(slug, asyncResponse)
}

fun Cosmos.getMinimalEdition(unixTime: Int, asyncResponse: AsyncResponse<CosmosEdition>, editions: String? = null) {
    // Only editions is named, so unixTime and asyncResponse still rely on positional order.
    return this.getCore().getMinimalEdition(unixTime, asyncResponse, editions = editions)
}

fun Cosmos.getEditionStatus(key: Long, asyncResponse: AsyncResponse<CosmosEditionStatus>) {
    return this.getCore().getEditionStatus(key, asyncResponse)
}

fun Cosmos.getPastEditions(page: Int,
                           limit: Int,
                           asyncResponse: AsyncResponse<List<CosmosEdition>>,
                           editions: String? = null) {
    return this.getCore().getPastEditions(page, limit, asyncResponse, editions)
}

fun Cosmos.getVideos(
        page: Int,
        asyncResponse: AsyncResponse<List<CosmosVideoData>>) {
    return this.getCore().getVideos(page, asyncResponse)
}

fun Cosmos.getPodcastsList(
        page: Int,
        asyncResponse: AsyncResponse<List<CosmosPodcastData>>) {
    return this.getCore().getPodcastsList(page, asyncResponse)
}

fun Cosmos.getSections(asyncResponse: AsyncResponse<List<CosmosSection>>) {
    return this.getCore().getSections(asyncResponse)
}

/**
 * This overload restricts sections to one publication, while the one above takes no publication
 * filter.
 */
fun Cosmos.getSections(publication: String, asyncResponse: AsyncResponse<List<CosmosSection>>) {
    return this.getCore().getSections(publication, asyncResponse)
}

fun Cosmos.getAuthorsList(asyncResponse: AsyncResponse<List<CosmosAuthor>>, page: Int, limit: Int) {
    return this.getCore().getAuthorsList(asyncResponse, page, limit)
}

fun Cosmos.login(username: String, password: String, asyncResponse: AsyncResponse<CosmosAccessToken>) {
    return this.getCore().login(username, password, asyncResponse)
}

fun Cosmos.logout() {
    return this.getCore().logout()
}

fun Cosmos.isLoggedIn(): Boolean {
    return this.getCore().isLoggedIn()
}

fun Cosmos.getAccessToken(): String? {
    // This reads the accessToken property directly and returns null whenever CosmosCore holds
    // none.
    return this.getCore().accessToken
}

fun Cosmos.createUser(email: String, asyncResponse: AsyncResponse<CosmosCreateUserResponse>) {
    return this.getCore().createUser(email, asyncResponse)
}

fun Cosmos.forgotPassword(email: String, asyncResponse: AsyncResponse<CosmosUserResetPassword>) {
    return this.getCore().forgotPassword(email, asyncResponse)
}

fun Cosmos.getUserInfo(asyncResponse: AsyncResponse<CosmosUserInfo>) {
    return this.getCore().getUserInfo(asyncResponse)
}

fun Cosmos.getDisqusThreadInfo(
        apiKey: String,
        publicationShortName: String,
        fullArticleUrl: String,
        articleSlug: String,
        asyncResponse: AsyncResponse<CosmosDisqusThreadMeta>) {
    return this.getCore().getDisqusThreadInfo(apiKey, publicationShortName, fullArticleUrl, articleSlug, asyncResponse)
}

/**
 * A null accessToken is passed through, and a null result is returned to the caller unchanged.
 */
fun Cosmos.getDisqusCommentAuth(accessToken: String?): String? {
    return this.getCore().getDisqusCommentAuth(accessToken)
}

fun Cosmos.verifyAppVersion(versionCode: Int) {
    return this.getCore().verifyAppVersion(versionCode)
}

fun Cosmos.removePersistedArticle(article: CosmosArticleSummary) {
    return this.getCore().removePersistedArticle(article)
}

/**
 * Unlike the callback-based calls, this runs synchronously and returns the persistence metadata on
 * the calling thread.
 */
fun Cosmos.addPersistedArticle(article: CosmosArticle): ArticlePersistMeta {
    return this.getCore().addPersistedArticle(article)
}

@Throws(Exception::class)
fun Cosmos.getPersistedArticles(page: Int): List<CosmosArticleSummary> {
    return this.getCore().getPersistedArticles(page)
}

fun Cosmos.isPersisted(article: CosmosArticleSummary): Boolean {
    return this.getCore().isPersisted(article)
}

fun Cosmos.clearPersisted() {
    return this.getCore().clearPersisted()
}

fun Cosmos.getM3u8File( url:String, asyncResponse: AsyncResponse<String> ) {
    this.getCore().getM3u8File(url, asyncResponse)
}

/**
 * This wrapper returns nothing, so whatever token CosmosCore obtains is not handed back to the
 * caller here.
 */
fun Cosmos.getNarratiiveSessionToken() {
    this.getCore().getNarratiiveSessionToken()
}

/**
 * This declares JSONException as a checked exception so that Java callers must handle JSON
 * failures raised while posting the event.
 */
@Throws(JSONException::class)
fun Cosmos.postNarratiiveTrafficEvent(path: String) {
    this.getCore().postNarratiiveTrafficEvent(path)
}
