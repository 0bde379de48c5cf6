/*
 * Renders a swipe-to-refresh article list built by the Cosmos SDK and reports user actions as
 * RxJava observables: article taps, reaching the end of the list, and pull-to-refresh. setup must
 * run first, because it assigns articleListView and starts loading the interscroller native ad;
 * almost every other method reads articleListView. Once data arrives, showArticles decides whether
 * it is appended, prepended or replaces the adapter contents. The interscroller state (nativeAd,
 * interscrollerContainer, hideForPosition) is shared by the ad loader callbacks, the list's click
 * and impression callbacks, and the empty-list path.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.model.CosmosAdTypeConfig
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.ui.adapter.ArticleSummaryAdapter
import com.galravan.sdk.ui.appendArticleListView
import com.galravan.sdk.ui.callback.OnClickListener
import com.galravan.sdk.ui.getArticleListView
import com.galravan.sdk.ui.prependArticleListView
import com.galravan.sdk.ui.updateArticleListView
import com.galravan.sdk.ui.updateArticleListViewForEmptyInterScroller
import com.galravan.sdk.ui.view.HeaderItemDecoration
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.databinding.VuSdkContentBinding
import com.valdatia.timesmedia.valdatia.ui.activity.ArticlePagerActivity
import com.valdatia.timesmedia.valdatia.ui.view.InfiniteLinearScrollListener
import com.valdatia.timesmedia.valdatia.utils.AppUtils
import com.valdatia.timesmedia.valdatia.utils.ArticleListUtils
import com.valdatia.timesmedia.valdatia.utils.NetUtils
import com.valdatia.timesmedia.valdatia.utils.UiUtils
import io.chthonic.mythos.mvp.FragmentWrapper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Implements ListFocusableVu through focusOnArticle, which scrolls the list to an article found by
 * key.
 */
class ArticleListVu(
        inflater: LayoutInflater,
        activity: Activity,
        fragmentWrapper: FragmentWrapper?,
        parentView: ViewGroup?
) : BaseVu(inflater, activity, fragmentWrapper, parentView), ListFocusableVu {

    override fun getRootViewLayoutId(): Int = R.layout.vu_sdk_content

    /**
     * Lazy, so binding is read only on first use, after construction has finished assigning it.
     */
    private val refreshLayout: SwipeRefreshLayout by lazy {
        binding.pullToRefresh
    }
    /**
     * Assigned only in setup, either to a list already in the root view or to a new one from
     * Cosmos. Reading it before setup throws UninitializedPropertyAccessException, which is why
     * onDestroy checks isInitialized.
     */
    internal lateinit var articleListView: RecyclerView

    /**
     * hide() returns a view of the subject that subscribers cannot push events into.
     */
    val articleSelectObservable: Observable<CosmosArticleSummary>
        get() = articleSelectPublisher.hide()
    /**
     * Holds the last list passed to showArticles, including null, whether or not the list was
     * actually changed.
     */
    var newArticles: List<CosmosArticleSummary>? = null

    /**
     * A PublishSubject does not replay, so a subscriber only gets taps that happen after it
     * subscribes.
     */
    private val articleSelectPublisher: PublishSubject<CosmosArticleSummary> by lazy { PublishSubject.create<CosmosArticleSummary>() }
    private val scrollEndPublisher: PublishSubject<Int> by lazy { PublishSubject.create<Int>() }
    private val scrollEndObservable: Observable<Int>
        get() = scrollEndPublisher.hide()

    private val pullToRefreshPublisher: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
    private val pullToRefreshObserver: Observable<Any>
        get() = pullToRefreshPublisher.hide()

    /**
     * Public, so outside code can also emit. It emits true when the interscroller ad fails to load
     * or its template callback gets no ad.
     */
    val failedToLoadInterscrollerPublisher: PublishSubject<Boolean> by lazy { PublishSubject.create<Boolean>() }
    val failedToLoadInterscrollerObservable: Observable<Boolean>
        get() = failedToLoadInterscrollerPublisher.hide()

    private val binding = VuSdkContentBinding.bind(rootView)

    // Interscroller
    private var nativeAd: NativeCustomTemplateAd? = null
    private var interscrollerContainer: FrameLayout? = null
    /**
     * Set from the interscroller config's listPlacementIndex when the ad fails to load, then
     * passed to updateArticleListView. It stays null until a failure happens.
     */
    var hideForPosition: Int? = null

    /**
     * Clearing first means repeated calls replace the scroll listener instead of stacking
     * duplicates. Every call returns an observable backed by the same subject. The cast throws if
     * the list does not use a LinearLayoutManager.
     */
    fun setScrollListener(pageSize: Int? = null, preemptThresholdCount: Int = 0): Observable<Int> {
        articleListView.clearOnScrollListeners()
        val manager: LinearLayoutManager = articleListView.getLayoutManager() as LinearLayoutManager
        articleListView.addOnScrollListener(object: InfiniteLinearScrollListener(manager, pageSize, preemptThresholdCount) {
            override fun onScrolledToEnd(firstVisibleItemPosition: Int) {
                scrollEndPublisher.onNext(firstVisibleItemPosition)
            }
        })

        return scrollEndObservable
    }

    /**
     * Sets the only refresh listener, so a later call replaces an earlier one. Each pull emits
     * true.
     */
    fun setPullToRefreshListener(): Observable<Any> {
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                pullToRefreshPublisher.onNext(true)
            }
        })

        return pullToRefreshObserver

    }

    /**
     * One scroller instance is reused for every scroll. SNAP_TO_START aligns the target item's top
     * with the list's top instead of scrolling it just into view.
     */
    private val smoothScroller: RecyclerView.SmoothScroller by lazy {
        object : LinearSmoothScroller(activity) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
    }

    override fun focusOnArticle(articleKey: Long) {
        val adapter = articleListView.adapter as ArticleSummaryAdapter
        val position = adapter.getSummaryPositionFromKey(articleKey)
        // Rejects any position outside the adapter's range. For example, with 10 items, position
        // 10 or a negative lookup result is logged and not scrolled to.
        if (position in 0 until adapter.itemCount) {
            scrollToPositionInList(position)
        } else {
            Timber.w("focusOnArticle fail. No such article with position $position mathcing key in list")
        }
    }

    fun scrollToPositionInList(position: Int) {
        val lm: LinearLayoutManager = articleListView.layoutManager as LinearLayoutManager
        smoothScroller.targetPosition = position
        // Skips the scroll when the target is RecyclerView.NO_POSITION (-1).
        if (smoothScroller.targetPosition != RecyclerView.NO_POSITION) {
            // Posting runs the scroll from the view's message queue instead of inside the current
            // call.
            articleListView.post {
                lm.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * Returns true when a new list was built and added to the container, and false when an
     * existing list was reused. The interscroller ad request starts on both paths. When the
     * activity was launched with ACTION_SEARCH, the empty-state title, message and icon are
     * replaced with the search no-results versions.
     */
    fun setup(cosmos: Cosmos,
              smallSummaryLayoutMap: Map<String, Int>,
              bigSummaryLayoutMap: Map<String, Int>,
              live: Boolean,
              bigFirstArticle: Boolean,
              headerTitle: String?,
              invertHeaderColours: Boolean,
              emptyTitle: String,
              emptyMessage: String,
              @DrawableRes emptyIcon: Int,
              adUnitIdRes: Int? = null,
              adUnitIdPath: String? = null,
              nativeAdId: String? = null,
              templateId: String? = null,
              adSizeMap: List<Pair<String, List<AdSize>>> = arrayListOf(),
              isBookmarks: Boolean,
              listAdConfig: List<CosmosAdTypeConfig>): Boolean {

        val container = binding.sdkContainer
        // Looks inside rootView for a list left there by an earlier setup call.
        val existingList: RecyclerView? = rootView.findViewById(R.id.article_summary_list)
        interscrollerContainer = binding.interscollerFramelayout
        val intent = activity.intent
        val isFromSearchResults = intent.action == Intent.ACTION_SEARCH
        Timber.d("SEARCH IS : $isFromSearchResults")
        // Runs before the reuse check, so every call to setup issues a new ad request.
        setUpInterscrollerAd(cosmos, nativeAdId, templateId, listAdConfig, isBookmarks)
        // only recreate if the cached list view is null
        return if (existingList != null) {
            articleListView = existingList
            false
        } else {
            // Clears the container so only the new list sits in it.
            container.removeAllViews()

            val articleSelectCallback = object : OnClickListener<CosmosArticleSummary> {
                override fun onClick(clicked: CosmosArticleSummary) {
                    articleSelectPublisher.onNext(clicked)
                }
            }

            val adSelectCallback = object: OnClickListener<Boolean> {
                override fun onClick(clicked: Boolean) {
                    Timber.d("On Advert clicked")
                    // Does nothing until a template ad has been loaded into nativeAd.
                    nativeAd?.performClick("Image")
                }
            }

            val interscrollerImpressionListener = object: OnClickListener<Boolean> {
                override fun onClick(clicked: Boolean) {
                    Timber.d("Impression recorded on list vu")
                    nativeAd?.recordImpression()
                }
            }

            // These locals shadow the parameters of the same names, so the search versions are
            // what reach getArticleListView.
            val emptyTitle = if (isFromSearchResults) activity.resources.getString(R.string.no_results_title) else emptyTitle
            val emptyMessage =  if (isFromSearchResults) activity.resources.getString(R.string.no_results_msg) else emptyMessage
            @DrawableRes val emptyIcon = if (isFromSearchResults) R.drawable.ic_search_white_24dp else emptyIcon
            val noInternetMsg = activity.getString(R.string.empty_state_no_internet_msg_live)
            val summaryColourProvider: (CosmosArticleSummary) -> Int = { R.color.colorAccent_live }
            val summaryHighlightCheck: (CosmosArticleSummary) -> Boolean = { false }
            val numFooters = 7
            val placeholder = R.drawable.ic_video_placeholder
            // Joins the resource string and path with a slash. For example, resource "abc" and
            // path "news" give "abc/news". Without a resource id, no ad unit is passed.
            val adUnitId = if (adUnitIdRes != null) activity.resources.getString(adUnitIdRes) + "/" + adUnitIdPath else null
            val timesSelectPrefix = activity.resources.getString(R.string.times_select_url_prefix)
            val timesSelectPackageName = activity.resources.getString(R.string.times_select_package_name)
            // A device-specific ad config from ArticleListUtils is passed only when
            // AppUtils.isHuawei() reports a match; otherwise null.
            val huaweiAdConfig = if (AppUtils.isHuawei()) ArticleListUtils.getHuaweiAdConfig(rootView.context) else null

            articleListView = cosmos.getArticleListView(
                    articleSelectCallback,
                    adSelectCallback,
                    interscrollerImpressionListener,
                    bigFirstArticle,
                    headerTitle,
                    R.color.colorAccent_live,
                    R.color.white,
                    emptyTitle,
                    emptyMessage,
                    emptyIcon,
                    noInternetMsg,
                    true,
                    activity,
                    summaryColourProvider,
                    summaryHighlightCheck,
                    smallSummaryLayoutMap,
                    bigSummaryLayoutMap,
                    numFooters,
                    false,
                    placeholder,
                    adUnitId,
                    timesSelectPrefix,
                    timesSelectPackageName,
                    adSizeMap = adSizeMap,
                    huaweiAdConfig = huaweiAdConfig,
                    hasBigSummaryCaptionView = true,
                    showUpdatedTime = false,
                    showCustomNoInternet = false
            )

            // The header decoration's third argument depends on whether UiUtils treats headerTitle
            // as a header.
            val isHeader = UiUtils.isHeader(headerTitle)
            articleListView.addItemDecoration(HeaderItemDecoration(articleListView, false, isHeader))

            container.addView(articleListView)
            true
        }
    }

    private fun setUpInterscrollerAd(cosmos: Cosmos,
                                     nativeAdId: String?,
                                     templateId: String?,
                                     adTypeConfigList: List<CosmosAdTypeConfig>?,
                                     isBookmarks: Boolean) {
        // Nothing is requested when nativeAdId is null. Loading is asynchronous, and results
        // arrive in the listener callbacks below.
        nativeAdId?.let { adId ->
            val adLoader: AdLoader = AdLoader.Builder(rootView.context, adId)
                    .withAdListener(object: AdListener() {
                        override fun onAdFailedToLoad(errorCode: Int) {
                            super.onAdFailedToLoad(errorCode)
                            // Takes the first Interscoller entry, if any. hideForPosition is set
                            // before the failure event is emitted, so subscribers that react by
                            // collapsing the slot can read it.
                            val interscrollerConfig = adTypeConfigList?.firstOrNull { it.adType == CosmosAdTypeConfig.AdType.Interscoller }
                            hideForPosition = interscrollerConfig?.listPlacementIndex

                            Timber.d("Native Ad Failed to Load for error: $errorCode")
                            failedToLoadInterscrollerPublisher.onNext(true)
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            Timber.d("Native ads successfully loaded")
                        }
                    })
                    .forCustomTemplateAd(templateId,
                            NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener { ad ->
                                Timber.d("Custom template loaded")
                                // Storing the ad lets the list's click and impression callbacks
                                // reach it. displayNativeAd then puts the ad's image into the
                                // interscroller container.
                                nativeAd = ad
                                if (ad != null) {
                                    nativeAd = ad
                                    displayNativeAd(ad)
                                } else {
                                    failedToLoadInterscrollerPublisher.onNext(true)
                                }
                            }, NativeCustomTemplateAd.OnCustomClickListener { _, _ -> })
                    .build()

            adLoader.loadAd(AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")

                    .build())
        }
    }

    fun showArticles(cosmos: Cosmos, articleList: List<CosmosArticleSummary>?, isBookmarks: Boolean, isRefresh: Boolean, isAppReOpening: Boolean, listAdConfig: List<CosmosAdTypeConfig>, hasHeader: Boolean) {
        // Returns early when the BaseVu check reports the UI is not active. In that case nothing
        // is changed, not even newArticles.
        if (!guaranteeUiIsActive()) return

        newArticles = articleList
        val adapter = articleListView.adapter as ArticleSummaryAdapter
        val existingArticles = adapter.articles
        // Bookmarks skip this check. For other lists, a batch whose first article is already shown
        // is treated as already displayed and is ignored.
        val containsFirstNewArticle = if (articleList != null && articleList.isNotEmpty() && !isBookmarks) existingArticles.contains(articleList[0]) else false
        // List comparison is element by element. Worked cases: existing [A,B] and new [C,D], not a
        // refresh, not bookmarks, not reopening, appends. New [B,E] is ignored because B is
        // already shown. A null list changes nothing.
        if (articleList != null && articleList != existingArticles && !containsFirstNewArticle) {
            if (existingArticles.isNotEmpty() && !isRefresh && !isBookmarks && !isAppReOpening) {
                Timber.d("List type: Append")
                cosmos.appendArticleListView(articleListView, articleList)
            } else if (isRefresh && !isBookmarks && isAppReOpening) {
                Timber.d("List type: Prepend")

                cosmos.prependArticleListView(articleListView, articleList)
            } else {
                Timber.d("List type: Update")
                cosmos.updateArticleListView(articleListView, articleList, NetUtils.isOnline(activity), !isBookmarks, listAdConfig, bigArticlePositionMultiple = 7, hideForPosition = hideForPosition, hasHeader = false)
            }
        } else if (articleList != null && articleList.isEmpty()) {
            Timber.d("List type: Update for empty")
            cosmos.updateArticleListView(articleListView, articleList, NetUtils.isOnline(activity), enableAds = !isBookmarks, listAdConfig = listAdConfig, bigArticlePositionMultiple = 7, hideForPosition = hideForPosition, hasHeader = false)
            makeInterscrollerVisible(false)
        }
    }

    fun showError(cosmos: Cosmos, errorMsg: String) {
        // Uses the error-message form of updateArticleListView, together with the current
        // connectivity state.
        cosmos.updateArticleListView(articleListView, errorMsg, NetUtils.isOnline(activity))
    }

    fun updateListToCollapseInterScroller(cosmos: Cosmos, hideForPosition: Int) {
        cosmos.updateArticleListViewForEmptyInterScroller(articleListView, hideForPosition)
    }

    fun getArticles(): List<CosmosArticleSummary> {
        // The safe cast returns an empty list when the adapter was cleared by onDestroy or has
        // another type. articleListView itself must still have been set by setup.
        val adapter = articleListView.adapter as? ArticleSummaryAdapter
        return adapter?.articles ?: emptyList()
    }

    fun gotoArticle(params: Bundle) {
        val intent = Intent(activity, ArticlePagerActivity::class.java)
        intent.putExtras(params)
        // Started through the fragment's support object, so the result comes back with
        // ArticlePagerActivity.REQUEST_CODE. Nothing starts if fragmentWrapper or its support is
        // null.
        fragmentWrapper?.support?.startActivityForResult(intent, ArticlePagerActivity.REQUEST_CODE)
    }

    override fun onDestroy() {
        // Detaching the listeners, layout manager and adapter releases the list's references to
        // them. The guard covers a Vu destroyed before setup ran.
        if (this::articleListView.isInitialized) {
            articleListView.clearOnScrollListeners()
            articleListView.layoutManager = null
            articleListView.adapter = null
        }
        super.onDestroy()
    }

    fun hideRefreshLoading() {
        binding.pullToRefresh.isRefreshing = false
    }

    fun setRefreshEnabled(isEnabled: Boolean) {
        binding.pullToRefresh.isEnabled = isEnabled
    }

    fun getPreviousPageFromNumArticles(): Int {
        val articles = getArticles()
        // Integer division gives the number of full pages already loaded. For example, if
        // ARTICLES_PER_PAGE were 10, 25 articles would give 2.
        return articles.size / UiUtils.ARTICLES_PER_PAGE
    }

    fun displayNativeAd(ad: NativeCustomTemplateAd) {
        val inflater = rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var drawable: Drawable? = null
        val adView: View = inflater.inflate(R.layout.advert_interscroller, null)

        val mainImageView = adView.findViewById(R.id.mainImage) as ImageView?
        val imageKey = if (ad.getImage("MainImage") == null) "Image" else "MainImage"

        ad.getImage(imageKey)?.let { image ->
            drawable = image.drawable
        }
        // When neither asset has a drawable, the inflated view is still shown without an image
        // set.
        drawable?.let {
            if (mainImageView != null) {
                mainImageView.setImageDrawable(drawable)
            }
        }
        // Replaces any earlier ad view, so the container holds at most the latest one.
        interscrollerContainer?.removeAllViews()
        interscrollerContainer?.addView(adView)
    }

    fun makeInterscrollerVisible(setVisible: Boolean) {
        interscrollerContainer?.visibility = if (setVisible) View.VISIBLE else View.GONE
        if (!setVisible) {
            // Hiding also removes the ad view, so showing it again needs another displayNativeAd
            // call.
            interscrollerContainer?.removeAllViews()
        }
    }

}
