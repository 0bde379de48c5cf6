/*
 * Hosts playback of one video, passed in through the fragment's arguments, with a dispatcher
 * pairing VideoPlayerPresenter and VideoPlayerVu for the MVPFragment base.
 */
package com.valdatia.timesmedia.valdatia.ui.fragment

import android.os.Bundle
import com.galravan.sdk.core.model.CosmosVideoData
import com.valdatia.timesmedia.valdatia.ui.presenter.PresenterCacheLazy
import com.valdatia.timesmedia.valdatia.ui.presenter.VideoPlayerPresenter
import com.valdatia.timesmedia.valdatia.ui.vu.VideoPlayerVu
import io.chthonic.mythos.mvp.MVPDispatcher

class VideoPlayerFragment : MVPFragment<VideoPlayerPresenter, VideoPlayerVu>() {

    override fun createMVPDispatcher(): MVPDispatcher<VideoPlayerPresenter, VideoPlayerVu> {
        return MVPDispatcher(MVP_UID, PresenterCacheLazy { VideoPlayerPresenter() }, ::VideoPlayerVu)
    }

    companion object {

        val TAG by lazy { "VideoPlayerFragment" }

        /**
         * hashCode() here is the companion object's own, so the id is stable only within one
         * process.
         */
        val MVP_UID: Int by lazy { hashCode() }

        val VIDEO_DATA = "video_data"

        fun newInstance(videoData: CosmosVideoData): VideoPlayerFragment {
            return VideoPlayerFragment().also {
                // The video goes into the arguments under VIDEO_DATA rather than into a
                // constructor parameter, because the framework restores arguments when it
                // recreates the fragment.
                it.arguments = Bundle().apply {
                    putParcelable(VIDEO_DATA, videoData)
                }
            }
        }
    }
}
