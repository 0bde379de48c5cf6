/*
 * Loads a paged list of videos from the Cosmos SDK into a VideoListVu and turns the view's
 * selection, scroll-end and pull-to-refresh events into actions. onLink resets paging, starts the
 * first fetch and adds its subscriptions to rxSubs. Every request goes through fetchLatestVideos,
 * which the canLoadMore and loadingBusy flags gate. The shared asyncResponse callback moves
 * lastPage forward and decides whether another page may follow. It sends its view updates through
 * handler.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.os.Bundle
import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.core
import com.galravan.sdk.core.getVideos
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.model.CosmosVideoData
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.business.AnalyticsService
import com.valdatia.timesmedia.valdatia.data.broadcastReceiver.VideoOpenFragmentPublisher
import com.valdatia.timesmedia.valdatia.ui.vu.VideoListVu
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import timber.log.Timber

class VideoListPresenter(kodein: Kodein = App.kodein) : BasePresenter<VideoListVu>() {
    companion object {
        private const val FIRST_PAGE = 1
        private const val KEY_VIDEO_KEY = "key_video"
        private const val KEY_VIDEO_DATA = "key_video_data"
        private const val KEY_TYPE_YOUTUBE = "youtube"
    }

    val cosmos: Cosmos by kodein.instance()
    val analyticsService: AnalyticsService by kodein.instance()


    /**
     * Marks that the pending request was started by reaching the end of the list. It is passed to
     * updateVideos and cleared once that response has been shown.
     */
    @Volatile
    private var isScrolling = false
    /**
     * Set when a request starts and cleared in both callback branches, so at most one getVideos
     * call is outstanding at a time.
     */
    @Volatile
    private var loadingBusy = false
    /**
     * One lazily built callback serves every page request, so its paging arithmetic relies on
     * lastPage still holding the previous page when the response arrives.
     */
    private val asyncResponse by lazy {
        object : AsyncResponse<List<CosmosVideoData>> {
            override fun onSuccess(result: List<CosmosVideoData>?) {
                val videos = result ?: listOf()
                Timber.d("Number of videos fetched = ${videos.size}")
                // lastPage advances only on success: from -1 it becomes 1, then 2, 3 and so on.
                lastPage = getNextPage()
                // The first page allows further loading if it returned anything, but later pages
                // only if they returned at least 20 items. For example, a second page of 15 stops
                // paging until a refresh.
                canLoadMore = (lastPage == FIRST_PAGE && videos.isNotEmpty()) || (lastPage > FIRST_PAGE && videos.size >= 20)
                loadingBusy = false
                handler.post {
                    if (isScrolling) {
                        vu?.updateVideos(videos, null, isScrolling)
                        vu?.hideLoading()
                        isScrolling = false
                    } else {
                        vu?.updateVideos(videos, null, false)
                        vu?.hideLoading()
                    }
                }
            }

            /**
             * A failure leaves lastPage unchanged, so the next fetch asks for the same page again.
             */
            override fun onFail(error: CosmosError) {
                loadingBusy = false
                handler.post {
                    vu?.updateForEmpty(error.error)
                    vu?.hideLoading()
                }
            }
        }
    }

    @Volatile
    private var lastPage = -1

    @Volatile
    private var canLoadMore = true

    override fun onLink(vu: VideoListVu, inState: Bundle?, args: Bundle) {
        super.onLink(vu, inState, args)
        // Resetting to -1 makes getNextPage return FIRST_PAGE for the first fetch.
        lastPage = -1
        //fetch latest videos
        inState?.let {
            val key = it.getString(KEY_VIDEO_KEY)
            val videoData = it.getParcelable<CosmosVideoData>(KEY_VIDEO_DATA)
            if (key != null && videoData != null) {
                fetchLatestVideos()
            } else null
        } ?: run {
            fetchLatestVideos()
        }

        //handle connection changed
        rxSubs.add(
                cosmos.core.connectionService.connectionChangedObserver
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A restored connection triggers a fetch, still subject to the
                            // canLoadMore and loadingBusy gate. A lost connection shows the empty
                            // state with no error text.
                            if (it) {
                                fetchLatestVideos()
                            } else {
                                vu.updateForEmpty(null)
                            }
                        }, {
                            Timber.e(it, "Connection Changed Observer failed")
                        })
        )

        rxSubs.add(
                vu.getVideoSelectObservable().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            Timber.d("Success getting video: ${it.widget_data?.id}")
                            VideoOpenFragmentPublisher.publish(it)
                        }, {
                            Timber.e(it, "Failed to get selected video for ${it.message}")
                        })
        )

        rxSubs.add(
                vu.getArticleSelectObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.single())
                        .subscribe({
                            // A missing key maps to -1, and only positive keys open the article. A
                            // non-numeric key makes toLong throw, and RxJava hands that exception
                            // to the error consumer below.
                            val articleKey = it.article_key?.toLong() ?: -1L
                            if (articleKey > 0) {
                                val bundle = Bundle()
                                bundle.putLong("id_key", articleKey)
                                vu.gotoArticle(bundle)
                                val url = it.article_url
                                if (url != null) {
                                    analyticsService.evtVideoArticleOpen(url)
                                }
                            }
                        }, { e ->
                            Timber.e(e, "Could not go to article")
                        })
        )

        //load more if scroll
        rxSubs.add(
                vu.getScrollEndObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            Timber.d("setScrollListener: firstVisibleItemPosition = $it" +
                                    ", lastPage = $lastPage" + ", canLoadMore = $canLoadMore" + ", loadingBusy = $loadingBusy")
                            // isScrolling is set only when the gate will let a request start, so a
                            // blocked scroll does not tag a later response as scroll-triggered.
                            if (canLoadMore && !loadingBusy) isScrolling = true
                            fetchLatestVideos()
                        }, {
                            Timber.e(it, "scrollEndObservable failed")
                        })
        )

        //setup refresh listener
        rxSubs.add(
                vu.setPullToRefreshListener()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Refresh restarts paging from the first page and reopens loading. The
                            // refresh indicator is hidden after a fixed 4000 ms, not when the
                            // response arrives.
                            lastPage = -1
                            canLoadMore = true
                            fetchLatestVideos()
                            handler.postDelayed({
                                vu.hideRefreshLoading()
                            }, 4000)

                        }, {
                            Timber.e(it, "setRefreshListener failed")
                        })
        )
    }

    /**
     * Does nothing while paging is closed or a request is running. Otherwise it marks the
     * presenter busy, shows the loader when the condition below holds and requests getNextPage().
     */
    private fun fetchLatestVideos() {
        if (canLoadMore && !loadingBusy) {
            loadingBusy = true
            val nextPage = getNextPage()
            val videoCount = vu?.getVideosCount()
            // show the loader for further pages, or for the first page while the list is still empty
            if (nextPage > FIRST_PAGE || (nextPage == FIRST_PAGE && (videoCount ?: 0) == 0)) {
                vu?.showLoading()
            }
            cosmos.getVideos(nextPage, asyncResponse)
        }

    }

    /**
     * The clamp turns any lastPage below 1, such as the -1 reset, into page 1. Otherwise the
     * result is lastPage + 1.
     */
    fun getNextPage() = Math.max(lastPage + 1, FIRST_PAGE)
}
