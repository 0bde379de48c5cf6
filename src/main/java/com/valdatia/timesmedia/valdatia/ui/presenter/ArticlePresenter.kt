/*
 * Loads one article by key or slug and hands it to vu. Before the fetch returns, it shows a
 * placeholder built from a summary or stub passed in the arguments. onLink reads the Bundle
 * arguments, sets up vu, starts the fetch, and subscribes to vu's auth, premium and article-select
 * streams and to connection changes, adding each subscription to rxSubs. The fetch result goes to
 * articleGetResponse, which sets hasLatestArticle and either shows the article or, when the
 * article has a bibliodam_video widget, stores it in article and requests a playlist file whose
 * callback shows it later. hasLatestArticle decides whether the placeholder and the loading
 * indicator are shown.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.galravan.sdk.core.getAccessToken
import com.galravan.sdk.core.getArticleWithKey
import com.galravan.sdk.core.getArticleWithSlug
import com.galravan.sdk.core.getCore
import com.galravan.sdk.core.getDisqusCommentAuth
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.client.ConnectionService
import com.galravan.sdk.core.model.ArticleType
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.core.model.CosmosArticleStub
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosArticleWidgetData
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.utils.PubUtils
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.business.AnalyticsService
import com.valdatia.timesmedia.valdatia.business.CosmosService
import com.valdatia.timesmedia.valdatia.data.model.NullableWrapper
import com.valdatia.timesmedia.valdatia.ui.vu.ArticleVu
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * kodein defaults to App.kodein, so the services are resolved from that container unless another
 * one is passed in.
 */
class ArticlePresenter(kodein: Kodein = App.kodein) : BasePresenter<ArticleVu>() {

    internal val cosmosService: CosmosService by kodein.instance()
    private val connectionService: ConnectionService
        get() = cosmosService.cosmos.getCore().connectionService
    internal val analyticsService: AnalyticsService by kodein.instance()

    /**
     * Written in the fetch callback and read in onLink and updateArticle; volatile so a write on
     * one thread is seen by the others.
     */
    @Volatile
    internal var hasLatestArticle: Boolean = false

    internal var argListInfo: CosmosArticleListInfo? = null

    internal var argArticleSummary: CosmosArticleSummary? = null

    internal var argArticleStub: CosmosArticleStub? = null

    private var argArticleType: ArticleType? = null

    /**
     * Set in the fetch callback before the playlist request, so the playlist callback can show
     * this article once the file arrives.
     */
    var article: CosmosArticle? = null

    internal var isPushNotification = false

    /**
     * Lazy caches its first result, so if vu or its activity is null on first use, this stays null
     * for the presenter's lifetime.
     */
    private val sharedPrefs: SharedPreferences? by lazy {
        this.vu?.activity?.getSharedPreferences("sunday_times_prefs", Context.MODE_PRIVATE)
    }

    private var articleKey: Long? = null
    private var articleSlug: String? = null

    override fun onLink(vu: ArticleVu, inState: Bundle?, args: Bundle) {
        super.onLink(vu, inState, args)

        cosmosService.cosmos.getDisqusCommentAuth(cosmosService.cosmos.getAccessToken())

        argListInfo = args.getParcelable(LIST_INFO_KEY)
        argArticleSummary = args.getParcelable(SUMMARY_KEY)
        argArticleStub = args.getParcelable(STUB_KEY)

        // Precedence is the explicit SLUG_KEY argument, then the summary's slug, then the stub's
        // slug.
        articleSlug = args.getString(SLUG_KEY)
                ?: argArticleSummary?.slug ?: argArticleStub?.slug
        // containsKey is checked because getLong returns 0 for a missing key. A key found here
        // wins over any slug in updateArticle, e.g. ID_KEY=42 plus a summary fetches by key 42.
        articleKey = if (args.containsKey(ID_KEY)) {
            args.getLong(ID_KEY)
        } else {
            argArticleSummary?.let { it.key } ?: argArticleStub?.let { it.key }
        }

        // Without TYPE_KEY the type stays null and is passed to setup as null.
        if (args.containsKey(TYPE_KEY)) {
            argArticleType = ArticleType.fromCode(args.getInt(TYPE_KEY))
        }

        vu.setup(
                cosmosService.cosmos, argArticleType,
                argListInfo,
                cosmosService.relatedArticleLayoutMap,
                cosmosService.bigSummaryLayoutMap,
                cosmosService.adUnitId)

        // The placeholder is skipped once a fetched article exists, so relinking doesn't replace
        // the full article with a summary or stub version.
        if (!hasLatestArticle) {
            val argArticleSummary = this.argArticleSummary
            val argArticleStub = this.argArticleStub
            if (argArticleSummary != null) {
                vu.showArticle(cosmosService.cosmos, PubUtils.articleFromSummary(argArticleSummary))
            } else if (argArticleStub != null) {
                vu.showArticle(cosmosService.cosmos, PubUtils.articleFromStub(argArticleStub))
            }
        }

        // Read before updateArticle starts the fetch, because the success callback checks this
        // flag to log the notification-open event.
        isPushNotification = args.getBoolean(IS_NOTIFICATION, false)

        updateArticle()

        // Before moving to auth, vu re-shows the current article without widgets. The publication
        // name comes from the summary, else the stub, else null.
        rxSubs.add(
                vu.authRequestObservable
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe({ login ->
                            val pubName = argArticleSummary?.publication?.name ?: argArticleStub?.publication?.name
                            vu.showCurrentArticleWithNoWidgets(cosmosService.cosmos, argListInfo)
                            vu.gotoAuth(login, pubName)
                        }, ArticlePresenterOnLinkClosure2))

        rxSubs.add(
                vu.premiumRequestObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ArticlePresenterOnLinkClosure3(vu), ArticlePresenterOnLinkClosure4))

        // Clears the deep-link flag, then opens the chosen article with the stub under STUB_KEY,
        // the key onLink reads as its placeholder source.
        rxSubs.add(
                vu.articleSelectObservable
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe({ stub ->
                            setPrefIfDeeplinkedArticle()
                            Timber.d("articleSelectObservable success: $stub")
                            val articleArgs = Bundle()
                            articleArgs.putParcelable(ArticlePresenter.STUB_KEY, stub)
                            vu.gotoArticle(articleArgs)
                        }, ArticlePresenterOnLinkClosure6))

        // A status of false is ignored; only a true status refetches.
        rxSubs.add(connectionService.connectionChangedObserver.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    if (status) {
                        updateArticle()
                    }
                }, ArticlePresenterOnLinkClosure8))

    }

    /**
     * Does nothing when neither key nor slug is known. The loading indicator is shown only while
     * no fetched article exists, so a refetch on reconnect leaves the current article on screen.
     */
    private fun updateArticle() {
        if (articleKey != null || articleSlug != null) {
            if (!hasLatestArticle) {
                vu?.showLoading()
            }
            if (articleKey != null) {
                cosmosService.cosmos.getArticleWithKey(articleKey!!, articleGetResponse)
            } else if (articleSlug != null) {
                cosmosService.cosmos.getArticleWithSlug(articleSlug!!, articleGetResponse)
            }
        }
    }

    /**
     * Writes only when the flag is true, and does nothing when sharedPrefs is null.
     */
    private fun setPrefIfDeeplinkedArticle() {
        val shouldSwapPub = sharedPrefs?.getBoolean("key_swap_deeplink_pub", false) ?: false
        if (shouldSwapPub) {
            sharedPrefs?.edit()
                    ?.putBoolean("key_swap_deeplink_pub", false)
                    ?.apply()
        }
    }

    /**
     * One lazily created callback serves every fetch, by key or by slug, including refetches after
     * reconnection.
     */
    private val articleGetResponse: AsyncResponse<CosmosArticle> by lazy {
        object : AsyncResponse<CosmosArticle> {
            override fun onSuccess(result: CosmosArticle?) {
                Timber.d("getArticleWithSlug: onSuccess: result = $result")

                // A null result publishes a NullableWrapper holding null.
                vu?.articlePresentedPublisher?.onNext(NullableWrapper(result?.let { PubUtils.summaryFromArticle(it) }))

                hasLatestArticle = true
                // indexOfLast picks the last matching widget, e.g. widgets [text, bibliodam_video,
                // bibliodam_video] give 2. A null result or null widgets gives -1, which shows the
                // article directly.
                val idx = result?.widgets?.indexOfLast { it.type == "bibliodam_video" } ?: -1
                if (idx >= 0) {
                    article = result
                    val data: CosmosArticleWidgetData? = result?.widgets?.get(idx)?.data
                    val url: String? = data?.url
                    fetchBiblioDamWidgetFile(url, article)

                } else {
                    handler.post {
                        vu?.apply {
                            this.showArticle(cosmosService.cosmos, result);
                            this.hideLoading()
                        }
                    }
                }

                // The flag is cleared so a later refetch, such as on reconnection, doesn't log the
                // open event again.
                if (isPushNotification) {
                    analyticsService.evtNotificationOpened(result?.title_text, result?.slug)
                    isPushNotification = false
                }
            }

            override fun onFail(error: CosmosError) {
                Timber.w("getArticleWithSlug: onSuccess: error = $error")
                handler.post {
                    vu?.apply {
                        this.showError(cosmosService.cosmos, error.error)
                        this.hideLoading()
                        if (error.isDecodingError) {
                            analyticsService.logDecodingError(error.error, error.decodingErrorURL)
                        }
                    }
                }
            }
        }
    }

    /**
     * Created once on first use and reused for every playlist request.
     */
    private val m3u8fileResponse: AsyncResponse<String> by lazy(ArticlePresenterM3u8fileResponseClosure2(this))

    fun clearFocus() {
        vu?.clearFocus()
    }

    /**
     * A null URL skips the playlist request and shows the passed article right away.
     */
    internal fun fetchBiblioDamWidgetFile(widgetUrl: String?, result: CosmosArticle?) {
        if (widgetUrl != null) {
            // biblio media url exists and now get the m3u8 file
            cosmosService.cosmos.getCore().getM3u8File(widgetUrl, m3u8fileResponse);
        } else {
            handler.post {
                vu?.apply {
                    this.showArticle(cosmosService.cosmos, result); this.hideLoading()
                }
            }
        }
    }

    /**
     * Bundle keys that callers use to build the arguments onLink reads.
     */
    companion object {
        const val TYPE_KEY = "type_key"
        const val LIST_INFO_KEY = "list_info_key"
        const val SUMMARY_KEY = "summary_key"
        const val STUB_KEY = "stub_key"
        const val ID_KEY = "id_key"
        const val SLUG_KEY = "slug_key"
        const val IS_NOTIFICATION = "is_notification"
    }
}
