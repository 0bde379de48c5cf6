/*
 * Builds and hosts an article screen whose scrolling widget list comes from the Cosmos SDK and
 * sits inside this view's bound layout. It reports user actions as RxJava streams: article taps,
 * and login, register or premium taps on roadblocks. setup must run before showArticle, showError
 * or clearFocus, because they use the list view that setup assigns. showArticle and showError then
 * push content or an error into that list, and onDestroy tears down the list's ads, YouTube
 * players and the shared ExoPlayer.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.model.ArticleType
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.core.model.CosmosArticleStub
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.ui.getArticleView
import com.galravan.sdk.ui.getArticleViewForList
import com.galravan.sdk.ui.updateArticleView
import com.galravan.sdk.ui.adapter.ArticleAdapter
import com.galravan.sdk.ui.callback.OnClickListener
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.galravan.sdk.ui.utils.ArticleWidgetUtils.RoadblockType
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.appbar.AppBarLayout
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.data.model.NullableWrapper
import com.valdatia.timesmedia.valdatia.databinding.VuSdkContentBinding
import com.valdatia.timesmedia.valdatia.ui.activity.CoreFragmentContainerActivity
import com.valdatia.timesmedia.valdatia.ui.activity.LoginActivity
import com.valdatia.timesmedia.valdatia.ui.activity.RegisterActivity
import com.valdatia.timesmedia.valdatia.utils.AppUtils
import com.valdatia.timesmedia.valdatia.utils.ArticleListUtils
import com.valdatia.timesmedia.valdatia.utils.AuthUtils
import com.valdatia.timesmedia.valdatia.utils.NetUtils
import io.chthonic.mythos.mvp.FragmentWrapper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ArticleVu(
        inflater: LayoutInflater, activity: Activity, fragmentWrapper: FragmentWrapper?,
        parentView: ViewGroup?)
    : BaseVu(inflater, activity, fragmentWrapper, parentView) {

    /**
     * Bound once in init from rootView; it supplies sdkContainer, which receives the created list,
     * and pullToRefresh, which setup disables.
     */
    private val binding: VuSdkContentBinding
    /**
     * Guards setup so the widget list is looked up or created at most once per instance, even if
     * setup is called repeatedly.
     */
    private var setupComplete = false

    /**
     * Assigned only by setup; onDestroy checks isInitialized because setup may never have run.
     */
    internal lateinit var articleWidgetsView: RecyclerView
    /**
     * A PublishSubject only delivers to current subscribers, so taps made before anyone subscribes
     * are lost; the public observable hides the subject so callers cannot emit.
     */
    private val articleSelectPublisher: PublishSubject<CosmosArticleStub> by lazy(ArticleVuArticleSelectPublisherClosure2)
    val articleSelectObservable: Observable<CosmosArticleStub>
        get() = articleSelectPublisher.hide()

    val articlePresentedPublisher: PublishSubject<NullableWrapper<CosmosArticleSummary>>? by lazy(ArticleVuArticlePresentedPublisherClosure2(activity))

    /**
     * Emits true for the roadblock login button and false for the register button.
     */
    private val authRequestPublisher: PublishSubject<Boolean> by lazy(ArticleVuAuthRequestPublisherClosure2)
    val authRequestObservable: Observable<Boolean>
        get() = authRequestPublisher.hide()

    private val premiumRequestPublisher: PublishSubject<Boolean> by lazy(ArticleVuPremiumRequestPublisherClosure2)
    val premiumRequestObservable: Observable<Boolean>
        get() = premiumRequestPublisher.hide()

    /**
     * Created lazily on first access, which happens when the list view is built and the player is
     * handed to the SDK; it is released in onDestroy.
     */
    val exoPlayer: ExoPlayer by lazy(ArticleVuExoPlayerClosure2(activity))

    init {
        binding = VuSdkContentBinding.bind(rootView)
    }

    /**
     * Picks the list builder when listInfo is non-null and the single-article builder otherwise.
     * Both route article taps to articleSelectPublisher, roadblocks to genRoadblockView, and the
     * toolbar callback to expandToolbar.
     */
    private fun createArticleWidgetsView(
            cosmos: Cosmos, articleType: ArticleType?, listInfo: CosmosArticleListInfo?,
            relatedArticleLayoutMap: Map<String, Int>?,
            articleListBigLayoutResource: Map<String, Int>?, adUnitIdRes: Int): RecyclerView {

        // A null type falls back to LiveArticle, so for example setup(cosmos, null, ...) still
        // resolves the ad unit string, because only StaticArticle gets null there.
        val safeArticleType = articleType ?: ArticleType.LiveArticle
        // Decoded from Base64 as UTF-8 text on each call and passed positionally to whichever
        // builder runs.
        val decodedValue = String(Base64.decode("QUl6YVN5Q1dYQWoyQUpEclJFTVltelhTSmpNMmZxOFpQbFdMcFlr", Base64.DEFAULT), Charsets.UTF_8)
        // The list variant takes no articleListBigLayoutResource; that map only reaches the
        // single-article builder below.
        return if (listInfo != null) {
            cosmos.getArticleViewForList(safeArticleType, listInfo, object: OnClickListener<CosmosArticleStub> {
                override fun onClick(model: CosmosArticleStub) {
                    articleSelectPublisher.onNext(model)
                }
            }, this::genRoadblockView, ArticleVuCreateArticleWidgetsViewClosure3(), baseActivity,
                    activity.getString(R.string.empty_state_no_internet_msg_live), null,
                    true, decodedValue, {expandToolbar()}, null,
                    relatedArticleLayoutMap, R.drawable.ic_video_placeholder, null,
                    if (safeArticleType is ArticleType.StaticArticle) null else activity.resources.getString(adUnitIdRes),
                    true, null, null, false, exoPlayer, null,
                    if (AppUtils.isHuawei()) ArticleListUtils.getHuaweiAdConfig(rootView.context) else null, true,
                    null, null, null, false, false)
        } else {
            // Same ad and device handling as the list branch: StaticArticle gets no ad unit, and
            // the Huawei ad config is only built when AppUtils.isHuawei() is true.
            cosmos.getArticleView(safeArticleType, object: OnClickListener<CosmosArticleStub> {
                override fun onClick(model: CosmosArticleStub) {
                    articleSelectPublisher.onNext(model)
                }
            }, this::genRoadblockView, ArticleVuCreateArticleWidgetsViewClosure7(), baseActivity,
                    activity.getString(R.string.empty_state_no_internet_msg_live), null,
                    true, decodedValue, {expandToolbar()}, null, relatedArticleLayoutMap,
                    R.drawable.ic_video_placeholder, null,
                    if (safeArticleType is ArticleType.StaticArticle) null else activity.resources.getString(adUnitIdRes),
                    true, null, null, false, exoPlayer,
                    articleListBigLayoutResource, null, null,
                    if (AppUtils.isHuawei()) ArticleListUtils.getHuaweiAdConfig(rootView.context) else null, true,
                    null, null, null, false, false)
        }
    }

    // We only want to load the widget view once
    fun setup(cosmos: Cosmos, articleType: ArticleType?, listInfo: CosmosArticleListInfo?,
              relatedArticleLayoutMap: Map<String, Int>?,
              articleListBigLayoutResource: Map<String, Int>?, adUnitIdRes: Int) {

        if (!setupComplete) {
            // Search for the view first to avoid adding it multiple times
            val existingWidgetsView = rootView.findViewById<RecyclerView>(R.id.article_component_list)
            // Reusing a RecyclerView already found under R.id.article_component_list means a new
            // one is only created, and added to sdkContainer, when none is present.
            val articleWidgetsView = existingWidgetsView ?:
                createArticleWidgetsView(cosmos, articleType, listInfo, relatedArticleLayoutMap, articleListBigLayoutResource, adUnitIdRes).apply {
                    binding.sdkContainer.addView(this)
                }
            this.articleWidgetsView = articleWidgetsView
            setupComplete = true
        }
        // Runs on every setup call, not just the first one.
        disablePullToRefresh()
    }

    override fun onDestroy() {
        // The adapter is cast to ArticleAdapter; ad views are destroyed and YouTube players
        // released before the adapter is detached, so nothing holds them afterwards.
        if (this::articleWidgetsView.isInitialized) {
            (articleWidgetsView.adapter as ArticleAdapter).run {
                adViewSet?.takeIf { it.isNotEmpty() }?.forEach { it.destroy() }

                youtubeSet?.takeIf { it.isNotEmpty() }?.forEach { it.release() }
            }

            articleWidgetsView.adapter = null
        }

        // Released after the adapter teardown; super.onDestroy runs last.
        exoPlayer.release()

        super.onDestroy()
    }

    fun showArticle(cosmos: Cosmos, article: CosmosArticle?, m3u8File: String? = null) {
        // Returns early when guaranteeUiIsActive reports false; otherwise the SDK redraws the
        // existing list with the article, the current online state, ads enabled and the optional
        // m3u8 file.
        if (!guaranteeUiIsActive()) return
        cosmos.updateArticleView(articleWidgetsView, article, NetUtils.isOnline(rootView.context),
                enableAds = true, m3u8File = m3u8File)
    }

    fun showError(cosmos: Cosmos, errorMsg: String) {
        if (!guaranteeUiIsActive()) return
        // Same update path as showArticle, but the list shows the error message instead of an
        // article.
        cosmos.updateArticleView(articleWidgetsView, errorMsg, NetUtils.isOnline(rootView.context))
    }

    fun gotoArticle(params: Bundle) {
        val intent = CoreFragmentContainerActivity.gotoArticle(activity)
        // Every entry in params is copied onto the intent, so the target activity receives the
        // caller's bundle as-is.
        intent.putExtras(params)
        activity.startActivity(intent)
    }

    private fun genRoadblockView(roadblockType: RoadblockType, parentView: ViewGroup) {
        // inflate with attachToRoot true returns parentView itself, so the lookups below search
        // the whole parent, not just the new roadblock.
        val inflatedView: View? = when (roadblockType) {
            is RoadblockType.PremiumRoadblock ->
                LayoutInflater.from(activity).inflate(R.layout.widget_roadblock_premium, parentView, true)
            is RoadblockType.AuthPremiumRoadblock ->
                LayoutInflater.from(activity).inflate(R.layout.widget_roadblock_auth_premium, parentView, true)
            is RoadblockType.AuthRoadblock ->
                LayoutInflater.from(activity).inflate(R.layout.widget_roadblock_auth, parentView, true)
        }

        // Each button is wired only if its id is found; a layout lacking rb_login, for example,
        // simply gets no login listener.
        inflatedView?.findViewById<View>(R.id.rb_premium)?.setOnClickListener {
            premiumRequestPublisher.onNext(true)
        }
        inflatedView?.findViewById<View>(R.id.rb_login)?.setOnClickListener {
            authRequestPublisher.onNext(true)
        }
        inflatedView?.findViewById<View>(R.id.rb_register)?.setOnClickListener {
            authRequestPublisher.onNext(false)
        }
    }

    /**
     * Show the same article without any widgets
     * @param cosmos Cosmos instance
     */
    fun showCurrentArticleWithNoWidgets(cosmos: Cosmos, listInfo: CosmosArticleListInfo?) {
        (articleWidgetsView.adapter as ArticleAdapter).article?.let {
            // Re-renders the adapter's current article with its widgets list emptied; does nothing
            // when the adapter holds no article.
            showArticle(cosmos, it.copy(widgets = emptyList()))
        }
    }

    fun gotoAuth(requestLogin: Boolean, publication: String?) {
        if (!guaranteeUiIsActive()) return
        // requestLogin true opens LoginActivity and false opens RegisterActivity, both with the
        // given publication.
        AuthUtils.gotoAuth(activity,
                if (requestLogin) LoginActivity::class.java else RegisterActivity::class.java,
                publication = publication)
    }

    // Disable SwipeRefreshLayout when displaying Cosmos content
    private fun disablePullToRefresh() { binding.pullToRefresh.isEnabled = false }

    fun clearFocus() {
        if (guaranteeUiIsActive()) {
            (0..articleWidgetsView.childCount).forEach{
                // getChildAt can return null, and those positions are skipped, so only existing
                // children have their focus cleared.
                articleWidgetsView.getChildAt(it)?.let { childView -> articleWidgetsView.clearChildFocus(childView) }
            }
        }
    }

    private fun expandToolbar() {
        // Acts only when the grandparent is a CoordinatorLayout whose first child is an
        // AppBarLayout; it then expands the app bar without animation.
        if (rootView.parent?.parent is CoordinatorLayout) {
            (rootView.parent.parent as CoordinatorLayout).run {
                if (getChildAt(0) is AppBarLayout) {
                    (getChildAt(0) as AppBarLayout).setExpanded(true, false)
                }
            }
        }
    }

    /**
     * The layout whose inflated root VuSdkContentBinding binds to in init.
     */
    override fun getRootViewLayoutId(): Int { return R.layout.vu_sdk_content }
}
