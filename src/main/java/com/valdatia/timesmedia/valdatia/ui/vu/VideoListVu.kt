/*
 * Drives a video list screen: it shows video items in a RecyclerView, or an empty-state panel when
 * the device is offline or there is nothing to show. User actions (picking a video or article,
 * pulling to refresh, scrolling near the end) go into PublishSubjects, and callers read them
 * through the hidden Observables. onCreate checks connectivity only once. If the device is offline
 * at that point, no adapter or scroll listener is attached, and later updates can only switch
 * between the list and the empty panel. The adapter's videos and errorMessage are the state that
 * updateVideos compares against and changes.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galravan.sdk.core.model.CosmosVideoData
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.databinding.VuVideoBinding
import com.valdatia.timesmedia.valdatia.ui.activity.CoreFragmentContainerActivity
import com.valdatia.timesmedia.valdatia.ui.adapter.VideosAdapter
import com.valdatia.timesmedia.valdatia.ui.view.InfiniteLinearScrollListener
import com.valdatia.timesmedia.valdatia.utils.NetUtils
import io.chthonic.mythos.mvp.FragmentWrapper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.kodein.di.generic.instance
import timber.log.Timber

class VideoListVu(inflater: LayoutInflater, activity: Activity, fragmentWrapper: FragmentWrapper?,
                  parentView: ViewGroup?) : BaseVu(inflater, activity, fragmentWrapper, parentView) {

    /**
     * Binds to the rootView supplied by BaseVu, and every lazy view below resolves through this
     * binding.
     */
    private val binding = VuVideoBinding.bind(rootView)

    private val kodein = App.kodein
    private val theme: CosmosUiConfig by kodein.instance()

    private val videoSelectPublisher: PublishSubject<CosmosVideoData> by lazy {
        PublishSubject.create<CosmosVideoData>()
    }
    private val articleSelectPublisher: PublishSubject<CosmosVideoData> by lazy {
        PublishSubject.create<CosmosVideoData>()
    }
    private val pullToRefreshPublisher: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
    private val scrollEndPublisher: PublishSubject<Int> by lazy { PublishSubject.create<Int>() }

    /**
     * hide() wraps the subject, so subscribers cannot cast it back and push their own events.
     */
    fun getVideoSelectObservable(): Observable<CosmosVideoData> {
        return videoSelectPublisher.hide()
    }
    fun getArticleSelectObservable(): Observable<CosmosVideoData> {
        return articleSelectPublisher.hide()
    }
    private fun getPullToRefreshObserver(): Observable<Any> {
        return pullToRefreshPublisher.hide()
    }
    fun getScrollEndObservable(): Observable<Int> {
        return scrollEndPublisher.hide()
    }

    private val refreshLayout: SwipeRefreshLayout by lazy {
        binding.videoPullToRefresh
    }
    private val adapter: VideosAdapter by lazy {
        VideosAdapter(theme, activity.resources, videoSelectPublisher, articleSelectPublisher)
    }

    private val videoListView: RecyclerView by lazy { binding.videoList }
    private val videoRoot: LinearLayout by lazy { binding.videoSizeLayout }
    private val emptyHolder: LinearLayout by lazy { binding.emptyStateRoot }
    /**
     * Styled with theme colors and fonts once, on first access, because the lazy block runs a
     * single time.
     */
    private val emptyTitleView: TextView by lazy {
        val tv = emptyHolder.findViewById<TextView>(R.id.empty_title)
        tv.setTextColor(theme.colorText)
        tv.typeface = theme.fontTitle
        tv
    }
    private val emptyIconView: AppCompatImageView by lazy {
        val icon = emptyHolder.findViewById<AppCompatImageView>(R.id.empty_icon)
        // The one state entry tints the icon with the accent color while it is enabled.
        icon.supportImageTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(theme.colorAccent))
        icon
    }
    private val emptyMsgView: TextView by lazy {
        val tv = emptyHolder.findViewById<TextView>(R.id.empty_msg)
        tv.setTextColor(theme.colorText)
        tv.typeface = theme.fontRegular
        tv
    }

    /**
     * The connectivity check happens only here, so coming back online later does not attach the
     * adapter on its own.
     */
    override fun onCreate() {
        super.onCreate()

        if (NetUtils.isOnline(rootView.context)) {
            initAdapter()
            setScrollListener()
        } else {
            updateForEmpty()
        }
    }

    private fun initAdapter() {
        // setScrollListener, which runs right after this, installs a new LinearLayoutManager in
        // place of this one.
        videoListView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        videoListView.adapter = adapter
    }

    /**
     * With isScrolling false, a list that differs replaces the adapter's list and forces a full
     * refresh. With isScrolling true, the new items are appended, and only when the current list
     * is non-empty. Example: with 10 items and 5 new ones, the list becomes 15 and
     * notifyItemRangeInserted(10, 5) runs.
     */
    fun updateVideos(nuVideos: List<CosmosVideoData>, errorMsg: String? = null, isScrolling: Boolean) {
        if (NetUtils.isOnline(rootView.context)) {
            // Starts as true while the adapter reports no valid data, so the first real update
            // always triggers a full redraw.
            var doUpdate = !adapter.hasValidData

            videoListView.visibility = View.VISIBLE
            emptyHolder.visibility = View.GONE

            Timber.d("updateEditions, hasValidData = ${adapter.hasValidData}")

            if (adapter.videos != nuVideos && !isScrolling) {
                adapter.videos = nuVideos
                doUpdate = true
            } else if (isScrolling) {
                val currentList = adapter.videos.toMutableList()
                if (currentList.size > 0) {
                    currentList.addAll(currentList.size, nuVideos)
                    adapter.videos = currentList

                    adapter.notifyItemRangeInserted(currentList.size - nuVideos.size, nuVideos.size)
                    // Keeps the range insert from being followed by a full redraw, unless the
                    // error message check below sets this back to true.
                    doUpdate = false
                }
            }

            // A change in the error text alone is enough to redraw the whole list, even if the
            // videos did not change.
            if (adapter.errorMessage != errorMsg) {
                adapter.errorMessage = errorMsg
                doUpdate = true
            }

            if (doUpdate) {
                Timber.d("notifyDataSetChaned")
                adapter.notifyDataSetChanged()
            }
        } else {
            updateForEmpty()
        }
    }

    /**
     * Hides both loading indicators and the list and shows the empty panel. The title view is
     * hidden, but its text is still set. When online, an errorMsg that is null or empty falls back
     * to the default no-videos text. When offline, one of two no-internet messages is chosen by a
     * flag.
     */
    fun updateForEmpty(errorMsg: String? = null) {
        hideLoading()

        videoListView.visibility = View.GONE
        emptyHolder.visibility = View.VISIBLE

        emptyTitleView.visibility = View.GONE

        val resources = rootView.resources
        val online = NetUtils.isOnline(rootView.context)

        val title = resources
                .getString(if (online) R.string.no_past_videos_title else R.string.empty_state_no_internet_title)
        val icon = if (online) R.drawable.ic_nav_video_selected else R.drawable.ic_signal_wifi_off_black_24dp

        val message = if (online) {
            if (errorMsg.isNullOrEmpty()) resources.getString(R.string.no_past_videos_msg) else errorMsg
        } else {
            resources.getString(if (pubUi.live) R.string.empty_state_no_internet_msg_live else R.string.empty_state_no_internet_msg)
        }

        emptyTitleView.text = title
        emptyMsgView.text = message
        emptyIconView.setImageResource(icon)
    }

    /**
     * Counts what the adapter holds, including items appended by scrolling.
     */
    fun getVideosCount(): Int {
        return adapter.videos.size
    }


    private lateinit var layoutManager: RecyclerView.LayoutManager

    /**
     * Signed scroll distance in the current direction, reset whenever the direction flips.
     */
    private var totalScroll = 0

    /**
     * clearOnScrollListeners makes sure repeated calls leave only one listener. By default there
     * is no page size and the preempt threshold is zero.
     */
    private fun setScrollListener(pageSize: Int? = null, preemptThresholdCount: Int = 0) {
        layoutManager = LinearLayoutManager(rootView.context)
        videoListView.layoutManager = layoutManager
        videoListView.clearOnScrollListeners()
        videoListView.addOnScrollListener(object : InfiniteLinearScrollListener(
                videoListView.layoutManager as LinearLayoutManager,
                pageSize, preemptThresholdCount) {
            override fun onScrolledToEnd(firstVisibleItemPosition: Int) {
                // Sends the first visible position, and subscribers react by loading the next
                // page.
                scrollEndPublisher.onNext(firstVisibleItemPosition)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Example: at -30, a dy of +12 resets the total to 12. At 40, a dy of -5 resets it
                // to -5. From 0, or when moving in the same direction, dy is added.
                if (totalScroll < 0 && dy > 0) {     // reset totalScroll when switching directions
                    totalScroll = dy
                } else if (totalScroll > 0 && dy < 0) {
                    totalScroll = dy
                } else {
                    totalScroll += dy
                }
            }
        })
    }

    /**
     * Each call replaces the refresh listener but returns the same stream, and every pull emits
     * true.
     */
    fun setPullToRefreshListener(): Observable<Any> {
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                pullToRefreshPublisher.onNext(true)
            }
        })
        return getPullToRefreshObserver()
    }

    /**
     * Nothing here stops the spinner after a refresh, so the caller must call this once the reload
     * finishes.
     */
    fun hideRefreshLoading() {
        refreshLayout.isRefreshing = false
    }

    /**
     * Starts the article screen with the caller's bundle added to the intent as extras.
     */
    fun gotoArticle(params: Bundle) {
        val intent = CoreFragmentContainerActivity.gotoArticle(activity)
        intent.putExtras(params)
        activity.startActivity(intent)
    }

    override fun getRootViewLayoutId(): Int {
        return R.layout.vu_video
    }
}
