/*
 * Starts playback of the video passed in the fragment arguments and reports the play to analytics
 * when the view is linked.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.os.Bundle
import com.galravan.sdk.core.model.CosmosVideoData
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.business.AnalyticsService
import com.valdatia.timesmedia.valdatia.ui.fragment.VideoPlayerFragment
import com.valdatia.timesmedia.valdatia.ui.vu.VideoPlayerVu
import org.kodein.di.generic.instance

class VideoPlayerPresenter: BasePresenter<VideoPlayerVu>()  {
    val analyticsService: AnalyticsService by App.kodein.instance()

    override fun onLink(vu: VideoPlayerVu, inState: Bundle?, args: Bundle) {
        super.onLink(vu, inState, args)
        // If the VIDEO_DATA argument is absent, nothing plays and no event is sent. Otherwise
        // article_key and url are passed to evtVideoPlay unchanged.
        args.getParcelable<CosmosVideoData>(VideoPlayerFragment.VIDEO_DATA)?.let {
            vu.playVideo(it)
            analyticsService.evtVideoPlay(it.article_key, it.url)
        }
    }
}
