/*
 * Drives a paged article list for a section, a subsection or a search query. onLink reads the
 * bundle arguments, configures the view with layout and ad settings, and subscribes to view,
 * connectivity and scroll-to-top events, adding each subscription to rxSubs. First load,
 * scrolling, pull-to-refresh and reconnection all end in loadMoreArticles, which asks the SDK for
 * one page and hands the result to asyncResponse. The volatile paging fields are shared between
 * these handlers and that callback. Selecting an article strips list ads, builds position info,
 * and either opens the article with the list in the bundle or caches the list first.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.os.Bundle
import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.client.ArticleListCacheService
import com.galravan.sdk.core.client.ConnectionService
import com.galravan.sdk.core.core
import com.galravan.sdk.core.getArticleList
import com.galravan.sdk.core.model.CosmosAdTypeConfig
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosSection
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.business.AnalyticsService
import com.valdatia.timesmedia.valdatia.business.CosmosAdService
import com.valdatia.timesmedia.valdatia.business.CosmosService
import com.valdatia.timesmedia.valdatia.data.broadcastReceiver.RxEvent
import com.valdatia.timesmedia.valdatia.data.broadcastReceiver.ScrollToTopRxBus
import com.valdatia.timesmedia.valdatia.ui.vu.ArticleListVu
import com.valdatia.timesmedia.valdatia.utils.ArticleListUtils
import com.valdatia.timesmedia.valdatia.utils.ArticleUtils
import com.valdatia.timesmedia.valdatia.utils.UiUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import timber.log.Timber
import java.util.Locale

/**
 * The Kodein parameter defaults to the app container, so another container can be passed in to
 * supply the dependencies.
 */
class ArticleListPresenter @JvmOverloads constructor(kodein: Kodein = App.kodein) :
    ListFocusablePresenter<ArticleListVu>() {

    internal val cosmos: Cosmos by kodein.instance()
    private val cosmosService: CosmosService by kodein.instance()
    internal val cosmosAdService: CosmosAdService by kodein.instance()
    internal val analyticsService: AnalyticsService by kodein.instance()
    /**
     * This is read during construction, which resolves cosmos at that point, so the container must
     * already provide Cosmos when the presenter is created.
     */
    private val connectionService: ConnectionService = cosmos.core.connectionService
    /**
     * This is a getter, so each access reads the current cache service from the core.
     */
    private val cacheService: ArticleListCacheService
        get() = cosmos.core.articleListCacheService

    /**
     * These argument fields are set from the bundle in onLink and read on every page request.
     */
    internal var argSection: CosmosSection? = null
    internal var argQuery: String? = null
    internal var argSubSection: CosmosSection? = null
    private var argSubSectionParent: String? = null
    /**
     * These are derived from the section or subsection link path in onLink; newPubSection takes
     * precedence over the section id when pages are requested.
     */
    @Volatile
    var newPublication: String? = null
    @Volatile
    var newPubSection: String? = null
    @Volatile
    internal var loadingBusy: Boolean = false
    @Volatile
    internal var canLoadMore = true
    /**
     * UiUtils.NO_PAGE means no page has been loaded yet; onLink and pull-to-refresh reset to it.
     */
    @Volatile
    var lastPage = UiUtils.NO_PAGE
    @Volatile
    var isRefresh: Boolean = false
    @Volatile
    var isAppReopening: Boolean = false

    /**
     * For example, lastPage 3 gives page 4, and any lastPage below 0 gives FIRST_PAGE.
     */
    val nextPage: Int
        get() = Math.max(lastPage + 1, FIRST_PAGE)

    companion object {
        const val SECTION_KEY = "section_key"
        const val QUERY_KEY = "query"
        const val SUB_SECTION_KEY = "sub_section_key"
        const val SUB_SECTION_PARENT_KEY = "sub_section_parent_key"
        private const val FIRST_PAGE = 1
        private const val HOME = "home"

        // Shows loading, then runs the caching closure over the list on the computation scheduler.
        // The success handler receives params and vu on the main thread, and the error handler
        // receives vu.
        fun gotoCachedArticles(
            articleList: List<CosmosArticleSummary>,
            cacheService: ArticleListCacheService,
            params: Bundle,
            rxSubs: CompositeDisposable,
            vu: ArticleListVu?
        ) {
            Timber.d("gotoCachedArticles: articleList.size = ${articleList.size}")
            vu?.showLoading()
            rxSubs.add(
                Single.fromCallable(ArticleListPresenterCompanionGotoCachedArticlesClosure(cacheService, articleList))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ArticleListPresenterCompanionGotoCachedArticlesClosure2(params, vu),
                        ArticleListPresenterCompanionGotoCachedArticlesClosure3(vu)
                    )
            )
        }
    }

    /**
     * The callback is created once, on first use, from a closure that holds this presenter.
     */
    private val asyncResponse: AsyncResponse<List<CosmosArticleSummary>> by lazy(ArticleListPresenterAsyncResponseClosure2(this))

    override fun onLink(vu: ArticleListVu, inState: Bundle?, args: Bundle) {
        super.onLink(vu, inState, args)

        argSection = args.getParcelable(SECTION_KEY)
        argQuery = args.getString(QUERY_KEY, null)
        argSubSection = args.getParcelable(SUB_SECTION_KEY)
        argSubSectionParent = args.getString(SUB_SECTION_PARENT_KEY)

        val smallSummaryLayoutMap = cosmosService.smallSummaryLayoutMap
        val bigSummaryLayoutMap = cosmosService.bigSummaryLayoutMap
        val isLiveArticle = cosmosService.live

        // Title precedence is query, then section name, then subsection name.
        var title = argQuery
        if (title == null) {
            title = argSection?.name
        }
        if (title == null) {
            title = argSubSection?.name
        }

        // The search filter is hidden only when the query, the section name and the subsection
        // name are all null or empty.
        val showSearchFilter = !(argQuery.isNullOrEmpty()
                && argSection?.name.isNullOrEmpty()
                && argSubSection?.name.isNullOrEmpty())
        val noArticlesTitle =
                vu.rootView.resources.getString(R.string.no_article_title)
        val noArticlesMsg = vu.rootView.resources.getString(R.string.no_article_msg)
        val noArticlesImgRes = R.drawable.ic_nav_today_selected
        val adUnitId = cosmosService.adUnitId
        // For a section with a null id and name "Sports", this gives "sports". With no section and
        // no subsection it gives HOME. Otherwise the subsection path is built from the parent and
        // subsection id.
        val adUnitSectionIdForArticleList = when {
            argSection == null && argSubSection == null -> HOME
            argSection != null -> argSection?.id ?: argSection?.name?.lowercase(Locale.getDefault())
            else -> ArticleListUtils.getSubsectionAdUnitIdPath(argSubSectionParent, argSubSection?.id)
        }
        val interscrollerId = cosmosAdService.interscrollerId
        val interscrollerTemplateId = cosmosAdService.interscrollerTemplateId
        val adSizesList = cosmosAdService.homeListAdSizeMap
        val homeListAdConfig = cosmosAdService.homeListAdConfig ?: emptyList()
        if (vu.setup(
                cosmos,
                smallSummaryLayoutMap,
                bigSummaryLayoutMap,
                isLiveArticle,
                true,
                title,
                showSearchFilter,
                noArticlesTitle,
                noArticlesMsg,
                noArticlesImgRes,
                adUnitId,
                adUnitSectionIdForArticleList,
                interscrollerId,
                interscrollerTemplateId,
                adSizesList,
                false,
                homeListAdConfig
            )
        ) {
            // A true result from setup forces a fresh first-page load at the end of onLink instead
            // of restoring focus.
            lastPage = UiUtils.NO_PAGE
        }

        // A link such as "/pub/news/" splits into "", "pub", "news" and ""; blank parts are
        // skipped, giving publication "pub" and section "news". The subsection block runs second,
        // so its link wins when both are present.
        argSection?.let { section ->
            val linkParts = section.link?.split("/")
            newPublication = linkParts?.firstOrNull { it.isNotEmpty() }
            newPubSection = linkParts?.lastOrNull { it.isNotEmpty() }
        }
        argSubSection?.let { subSection ->
            val linkParts = subSection.link?.split("/")
            newPublication = linkParts?.firstOrNull { it.isNotEmpty() }
            newPubSection = linkParts?.lastOrNull { it.isNotEmpty() }
        }
        vu.setRefreshEnabled(true)
        rxSubs.add(
            vu.articleSelectObservable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ article: CosmosArticleSummary ->
                    Timber.d("articleSelectObservable success: $article")
                    val articles = vu.getArticles()
                    val articlePosition = articles.indexOf(article)
                    // Ads are stripped only when the list has more than three items; smaller lists
                    // are passed on unchanged.
                    val withoutAds = if (articles.size > 3) ArticleUtils.removeListAdsAndPlaceInterstitialAds(
                        articles,
                        cosmosAdService.interstitialAd,
                        articlePosition
                    ) else articles
                    val params = Bundle().also { bundle ->
                        val position = withoutAds.indexOfFirst { it.key == article.key } + 1
                        val total = withoutAds.size
                        bundle.putParcelable("list_info_key", CosmosArticleListInfo(position, total))
                    }
                    // Large lists go through the cache service off the main thread. Small ones are
                    // placed in the bundle and opened directly.
                    if (ArticleListCacheService.requireCaching(withoutAds)) {
                        gotoCachedArticles(withoutAds, cacheService, params, rxSubs, vu)
                    } else {
                        // no need for caching, pass the list and go to the article directly
                        Timber.d("small number of articles, gotoArticle directly")
                        params.putParcelableArrayList(
                            "article_list_key",
                            ArrayList(withoutAds)
                        )
                        vu.gotoArticle(params)
                    }
                }, ArticleListPresenterOnLinkClosure6)
        )

        rxSubs.add(vu.setScrollListener().observeOn(AndroidSchedulers.mainThread()).subscribe({ firstVisibleItemPosition: Int ->
            Timber.d(
                "setScrollListener: firstVisibleItemPosition = $firstVisibleItemPosition, lastPage = $lastPage, canLoadMore = $canLoadMore, loadingBusy = $loadingBusy"
            )
            // Each scroll event re-enables loading. The loadingBusy guard in loadMoreArticles
            // still prevents overlapping requests.
            canLoadMore = true
            loadMoreArticles()
        }, ArticleListPresenterOnLinkClosure8))

        rxSubs.add(
            vu.failedToLoadInterscrollerObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the first interscroller entry in the ad config decides which list
                    // position collapses. If there is none, nothing changes.
                    val indexToCollapse = cosmosAdService.homeListAdConfig?.firstOrNull { config ->
                        config.adType == CosmosAdTypeConfig.AdType.Interscoller
                    }?.listPlacementIndex

                    indexToCollapse?.let { index ->
                        vu.updateListToCollapseInterScroller(cosmos, index)
                    }
                }, ArticleListPresenterOnLinkClosure10)
        )

        rxSubs.add(
            vu.setPullToRefreshListener()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _: Any? ->
                    isRefresh = true
                    canLoadMore = true
                    lastPage = UiUtils.NO_PAGE
                    loadMoreArticles()
                }, ArticleListPresenterOnLinkClosure12)
        )

        // On reconnection a load is attempted, subject to the same canLoadMore and loadingBusy
        // guard.
        rxSubs.add(
            connectionService.connectionChangedObserver
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ isConnected ->
                    if (isConnected) loadMoreArticles()
                }, ArticleListPresenterOnLinkClosure14)
        )
        rxSubs.add(
            ScrollToTopRxBus.listen(RxEvent.EventScrollTop::class.java).subscribe(
                ArticleListPresenterOnLinkClosure15(vu)
            )
        )
        Timber.d("onLink: lastPage = $lastPage")
        // Without loaded pages, the first page is requested. Otherwise the list is kept and any
        // pending focus request is resolved.
        if (lastPage == UiUtils.NO_PAGE) {
            loadMoreArticles()
        } else {
            resolveFocusOnArticleRequest()
        }
    }

    private fun loadMoreArticles() {
        // loadingBusy is set before the request, so further triggers are ignored while it stays
        // true.
        if (canLoadMore && !loadingBusy) {
            loadingBusy = true

            val previousPageFromArticles = vu?.getPreviousPageFromNumArticles()
            // When the view already holds articles beyond nextPage, paging jumps ahead. For
            // example, lastPage 1 gives nextPage 2; if the view reports 4, lastPage becomes 3 and
            // page 4 is requested.
            val page = if (previousPageFromArticles != null && previousPageFromArticles > nextPage) {
                lastPage = previousPageFromArticles - 1
                previousPageFromArticles
            } else {
                nextPage
            }
            Timber.d("loadMoreArticles: page = $page, lastPage = $lastPage, loadingBusy = $loadingBusy, canLoadMore = $canLoadMore")
            vu?.showLoading()
            // The section derived from the link is preferred over the section id.
            val pubSection = newPubSection ?: argSection?.id
            val newPubSubSection = argSubSection?.id
            cosmos.getArticleList(
                asyncResponse,
                page,
                UiUtils.ARTICLES_PER_PAGE,
                pubSection,
                newPubSubSection,
                argQuery,
                argSection?.cosmosPublicationId ?: if (argQuery.isNullOrEmpty()) {
                    cosmosService.publication
                } else {
                    null
                },
                null,
                false
            )
        }
    }
}
