/*
 * Hosts the video list screen, pairing a VideoListPresenter with a VideoListVu through the
 * dispatcher the MVPFragment base requests.
 */
package com.valdatia.timesmedia.valdatia.ui.fragment

import com.valdatia.timesmedia.valdatia.ui.presenter.PresenterCacheLazy
import com.valdatia.timesmedia.valdatia.ui.presenter.VideoListPresenter
import com.valdatia.timesmedia.valdatia.ui.vu.VideoListVu
import io.chthonic.mythos.mvp.MVPDispatcher

class VideoListFragment : MVPFragment<VideoListPresenter, VideoListVu>() {

    companion object {

        private val LOG_TAG: String = VideoListFragment::class.java.simpleName

        /**
         * Hashes the class's simple-name string, so the id stays the same across runs but changes
         * if the class is renamed.
         */
        val MVP_UID: Int by lazy { LOG_TAG.hashCode() }

        fun newInstance(): VideoListFragment {
            return VideoListFragment()
        }
    }

    override fun createMVPDispatcher(): MVPDispatcher<VideoListPresenter, VideoListVu> {
        return MVPDispatcher(MVP_UID, PresenterCacheLazy { VideoListPresenter() }, ::VideoListVu)
    }
}
