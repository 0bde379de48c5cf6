/*
 * Shows a YouTube player whose layout switches between an expanded and a minimized constraint set,
 * with an image placeholder shown while a video loads. Callers pass the article and video through
 * setFocussedVideoInfo and updateVideo, and the player listener keeps the player, its position and
 * its play state. State changes from the player drive the placeholder and minimize the view on
 * pause. Tapping the go-to-article text sends the current article key to goToArticleObservable. A
 * video id given before the player is ready is kept and cued once onReady fires.
 */
package com.galravan.sdk.ui.fragment

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.galravan.sdk.core.model.CosmosVideoData
import com.galravan.sdk.core.model.CosmosVideoWidget
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.FragmentYoutubePlayerBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class YouTubePlayerFragment : Fragment() {
    private var videoConstraintLayout: ConstraintLayout? = null
    private var videoGoToArticle: TextView? = null
    private var videoPlaceholder: ImageView? = null
    private var videoTitle: TextView? = null
    private var videoTitleSide: TextView? = null
    private var videoSection: TextView? = null
    private var youTubePlayerView: YouTubePlayerView? = null
    private var player: YouTubePlayer? = null
    /**
     * Both sets are filled in onViewCreated: resetConstraintSet from the layout as inflated, this
     * one from the minimized layout resource; applying one of them to videoConstraintLayout
     * switches the layout.
     */
    private val minimizedConstraintSet = ConstraintSet()
    private val resetConstraintSet = ConstraintSet()

    /**
     * Each tap on the go-to-article text emits the current article key here; as a PublishSubject
     * it gives subscribers only keys emitted after they subscribe.
     */
    var goToArticleObservable: Subject<Long> = PublishSubject.create()
    private var currentArticleKey: Long? = null
    private var currentVideo: CosmosVideoData? = null
    private var currentVideoListPosition: Int? = -1
    private var videoPlaceholderDrawable: Drawable? = null
    /**
     * Mirrors the last player state and makes updateVideo choose loadVideo, which starts playback,
     * over cueVideo, which does not.
     */
    private var playing = false
    private var collapsed = false
    /**
     * While true, the placeholder stays visible after minimizeVideo(false) expands the layout.
     */
    private var videoLoading = false
    private var selectedVideoId: String? = null

    private var lastDuration = 0f
    /**
     * Written on every onCurrentSecond, and used as the start second of any video passed to
     * updateVideo.
     */
    private var lastPosition = 0f
    private var totalScroll = 0

    private var _binding: FragmentYoutubePlayerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy clears _binding.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentYoutubePlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoConstraintLayout = binding.vuVideoConstraintLayout
        videoPlaceholder = binding.videoPlaceholder
        videoTitle = binding.vuVideoTitle
        videoTitleSide = binding.vuVideoTitleSide
        videoGoToArticle = binding.videoGoToArticle
        videoSection = binding.vuVideoSection
        youTubePlayerView = binding.focussedVideo
        // Applies a drawable given through setVideoPlaceHolder before the view existed.
        videoPlaceholderDrawable?.let {
            videoPlaceholder?.setImageDrawable(it)
        }
        youTubePlayerView?.addYouTubePlayerListener(youtubePlayerListener)

        // Must capture the inflated constraints before updateVideoRotation can apply the minimized
        // set, or expanding would restore the minimized layout.
        resetConstraintSet.clone(videoConstraintLayout)
        minimizedConstraintSet.clone(context, R.layout.fragment_youtube_player_minimized)

        setClickListeners()
        updateVideoRotation(view)
    }

    private fun updateVideoRotation(view: View) {
        // Only non-tablet devices in landscape start minimized; tablets keep the expanded layout.
        if (!view.context.resources.getBoolean(R.bool.isTablet)) {
            val orientation = view.context.resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                minimizeVideo(true)
            }
        }
    }

    /**
     * A null drawable is ignored and the previous one kept.
     */
    fun setVideoPlaceHolder(placeHolder: Drawable?) {
        placeHolder?.let {
            videoPlaceholderDrawable = placeHolder
        }
    }

    override fun onDestroy() {
        // The listener is removed before release so no player callback reaches fields that are
        // nulled below.
        youTubePlayerView?.removeYouTubePlayerListener(youtubePlayerListener)
        youTubePlayerView?.release()
        _binding = null
        videoConstraintLayout = null
        videoPlaceholder = null
        videoTitle = null
        videoTitleSide = null
        videoGoToArticle = null
        videoSection = null
        youTubePlayerView = null
        super.onDestroy()
    }

    private fun setClickListeners() {
        videoGoToArticle?.setOnClickListener {
            // With no article key, as when setFocussedVideoData got a null key, the tap emits
            // nothing.
            if (currentArticleKey != null) {
                goToArticleObservable.onNext(currentArticleKey!!)
            }
        }

        videoTitleSide?.setOnClickListener {
            minimizeVideo(false)
        }
    }

    fun minimizeVideo(minimize: Boolean) {
        // Both fields are updated even when the views are missing and the method returns on the
        // next line.
        collapsed = minimize
        totalScroll = 0
        if (videoConstraintLayout == null || youTubePlayerView == null) return

        if (minimize) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TransitionManager.endTransitions(youTubePlayerView)
            }

            // Starting the delayed transition before applyTo lets ChangeBounds animate the bound
            // changes over 500 ms.
            ChangeBounds().apply {
                interpolator = DecelerateInterpolator()
                duration = 500L
                TransitionManager.beginDelayedTransition(videoConstraintLayout, this)
            }

            minimizedConstraintSet.applyTo(videoConstraintLayout)
        } else {
            val orientation = context?.resources?.configuration?.orientation
            // Expanding is skipped in landscape, so the layout stays minimized.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TransitionManager.endTransitions(videoConstraintLayout)
            }

            ChangeBounds().apply {
                interpolator = AccelerateInterpolator()
                duration = 500L
                TransitionManager.beginDelayedTransition(videoConstraintLayout, this)
            }

            resetConstraintSet.applyTo(videoConstraintLayout)

            // Hides the placeholder after expanding unless a load started by
            // showVideoPlaceholder(true) is still pending.
            if (!videoLoading) {
                videoPlaceholder?.visibility = GONE
            }
        }
    }

    fun setFocussedVideoInfo(key: String?, video: CosmosVideoData?, title: String?) {
        setFocussedVideoData(key, video?.widget_data, title, video)
    }

    fun setFocussedVideoVisibility(isVisible: Boolean, theme: CosmosUiConfig) {
        // Only the player, title and go-to-article views change; the section and side title keep
        // their visibility.
        youTubePlayerView?.visibility = if (isVisible) VISIBLE else GONE
        videoTitle?.visibility = if (isVisible) VISIBLE else GONE
        videoGoToArticle?.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * If playing and lastPosition is 42.5, loadVideo starts the new id at 42.5 s; if paused it is
     * cued at that second. Before onReady sets player nothing loads, and onReady replays
     * selectedVideoId. A null id is stored but loads nothing.
     */
    fun updateVideo(videoId: String?) {
        selectedVideoId = videoId
        selectedVideoId?.let {
            if (playing) {
                player?.loadVideo(it, lastPosition)
            } else {
                player?.cueVideo(it, lastPosition)
            }
        }
    }

    fun showVideoPlaceholder(show: Boolean) {
        videoLoading = show

        if (show) {
            videoPlaceholderDrawable?.let {
                videoPlaceholder?.setImageDrawable(it)
            }
            // INVISIBLE keeps the player's space in the layout, so the placeholder shows without
            // shifting views.
            youTubePlayerView?.visibility = INVISIBLE
            videoPlaceholder?.visibility = VISIBLE
        } else {
            youTubePlayerView?.visibility = VISIBLE
            videoPlaceholder?.visibility = INVISIBLE
        }
    }

    private fun setFocussedVideoData(
        articleKey: String?,
        videoData: CosmosVideoWidget?,
        articleTitle: String?,
        currentVideo: CosmosVideoData?
    ) {
        selectedVideoId = videoData?.id
        videoTitle?.text = articleTitle ?: ""
        videoTitleSide?.text = articleTitle ?: ""
        // With no article_section the text falls back to the news label, but the view is hidden on
        // the next line anyway.
        videoSection?.text = currentVideo?.article_section ?: resources.getString(R.string.news_label)
        videoSection?.visibility =
            if (currentVideo?.article_section != null) VISIBLE else GONE
        // A key that is not a decimal number throws NumberFormatException here; a null key clears
        // currentArticleKey.
        currentArticleKey = articleKey?.toLong()
    }

    private val youtubePlayerListener = object : AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            super.onReady(youTubePlayer)
            // Until this runs player is null and updateVideo does nothing, so the id saved earlier
            // is loaded now.
            player = youTubePlayer
            updateVideo(selectedVideoId)
        }

        override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
            super.onVideoDuration(youTubePlayer, duration)
            lastDuration = duration
        }

        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
            super.onCurrentSecond(youTubePlayer, second)
            lastPosition = second
        }

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
            super.onStateChange(youTubePlayer, state)

            // For example, PAUSED minimizes the view, hides the placeholder and sets playing
            // false; UNKNOWN shows the placeholder; BUFFERING or VIDEO_CUED only set playing
            // false; any other state keeps the previous value.
            playing = when (state) {
                PlayerConstants.PlayerState.PLAYING -> {
                    showVideoPlaceholder(false)
                    true
                }
                PlayerConstants.PlayerState.PAUSED -> {
                    minimizeVideo(true)
                    showVideoPlaceholder(false)
                    false
                }
                PlayerConstants.PlayerState.UNSTARTED,
                PlayerConstants.PlayerState.BUFFERING,
                PlayerConstants.PlayerState.ENDED,
                PlayerConstants.PlayerState.VIDEO_CUED -> false
                PlayerConstants.PlayerState.UNKNOWN -> {
                    showVideoPlaceholder(true)
                    false
                }
                else -> {
                    showVideoPlaceholder(false)
                    playing
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the placeholder and video data are set afterwards through the public
         * setters.
         */
        fun newInstance() = YouTubePlayerFragment()
    }
}
