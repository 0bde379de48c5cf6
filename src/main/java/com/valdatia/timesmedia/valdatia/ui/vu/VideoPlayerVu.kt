/*
 * Shows a video screen that plays one video either natively with ExoPlayer or in an embedded
 * YouTube player view, depending on the widget type of the video data it is given. onCreate hides
 * the host activity's bottom nav and toolbar, builds the ExoPlayer and attaches it to the styled
 * player view. onDestroy undoes this and releases both players. playVideo picks the path. On the
 * YouTube path, the video id, playing flag and last position are shared with the listener
 * callbacks, so that once the player is ready, updateYTVideo loads or cues the video at the
 * remembered position.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.galravan.sdk.core.model.CosmosVideoData
import com.galravan.sdk.ui.fragment.YouTubePlayerFragment
import com.galravan.sdk.ui.utils.ArticleWidgetUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.databinding.FragmentVideoPlayerBinding
import com.valdatia.timesmedia.valdatia.ui.activity.MainActivity

import io.chthonic.mythos.mvp.FragmentWrapper

import timber.log.Timber

/**
 * Constructor arguments go straight to BaseVu, which supplies rootView and activity.
 */
class VideoPlayerVu(inflater: LayoutInflater,
                    activity: Activity,
                    fragmentWrapper: FragmentWrapper?,
                    parentView: ViewGroup?) : BaseVu(inflater, activity, fragmentWrapper, parentView) {
    /**
     * Binds to the rootView supplied by BaseVu instead of inflating a new layout.
     */
    private val binding = FragmentVideoPlayerBinding.bind(rootView)
    private val playerView: StyledPlayerView? by lazy { binding.playerView }
    private val videoTitle: TextView by lazy { binding.videoTitle }
    private val closeBtn: ImageView by lazy { binding.videoClose }
    private var player: SimpleExoPlayer? = null
    private val youtubePlayerFragment: YouTubePlayerFragment by lazy { YouTubePlayerFragment.newInstance() }
    /**
     * On first access, the view is registered as an observer of the activity's lifecycle.
     * onDestroy accesses it, so it is created at teardown even if no YouTube video was ever shown.
     */
    private val youtubePlayerView : YouTubePlayerView by lazy {
        binding.youtubePlayer.apply {
            (activity as AppCompatActivity).lifecycle.addObserver(this)
        }
    }
    /**
     * Stays null until an onReady callback stores it. setUpYoutubePlayer uses that null check to
     * choose between initializing the view and loading the video directly.
     */
    private var youtubePlayer: YouTubePlayer? = null
    /**
     * Playback state survives across playVideo calls for the same id. For example, after watching
     * to 42.5 s, lastPosition is 42.5, and a repeat call resumes there.
     */
    private var playing = false
    private var initComplete = false
    private var lastVideoId: String? = null
    private var lastDuration = 0f
    private var lastPosition = 0f

    override fun getRootViewLayoutId(): Int {
        return R.layout.fragment_video_player
    }

    override fun onCreate() {
        super.onCreate()

        // The close button pops the top entry of the activity's support back stack.
        closeBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                (rootView.context as AppCompatActivity).supportFragmentManager.popBackStack()
            }

        })

        // Hide the nav & toolbar
        setControlsVisibility(false)

        // Set up the video player
        player = SimpleExoPlayer.Builder(rootView.context).build()

        playerView?.apply {
            setPlayer(this@VideoPlayerVu.player)
        }

        // The listener only logs. The treeCount check skips the call when no Timber tree is
        // planted.
        player?.addListener(object : Player.EventListener {

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "is playing")
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()

        // Restores the nav and toolbar hidden in onCreate.
        setControlsVisibility(true)

        // Detaches the view before releasing the player. Nulling the field turns later playVideo
        // calls on the native path into no-ops through the safe calls.
        playerView?.setPlayer(null)
        player?.release()
        player = null

        // Removes the lifecycle observer before releasing the view, reversing the registration
        // done in the lazy initializer.
        youtubePlayerFragment.onDestroy()
        (activity as AppCompatActivity).lifecycle.removeObserver(youtubePlayerView)
        youtubePlayerView.release()
    }

    fun playVideo(videoData: CosmosVideoData) {
        // Falls back to article_title when title is null.
        videoTitle.text = videoData.title ?: videoData.article_title

        // Only two types are handled. A null widget_data, null type, null url or any other type
        // leaves both views as they are and plays nothing.
        if (videoData.widget_data?.type == "bibliodam_video") {
            // We play this one natively
            videoData.url?.let { url ->
                setUpBiblioDamPlayer(url)
            }
        } else if (videoData.widget_data?.type ?: "" == "youtube") {
            // We play the youtube ones in the YouTube player view
            videoData.url?.let { url ->
                setUpYoutubePlayer(url)
            }
        }
    }

    /**
     * The cast needs the host to be MainActivity. A null vu skips both changes through the safe
     * calls.
     */
    private fun setControlsVisibility(visible: Boolean) {
        (activity as MainActivity).mvpDispatcher.vu?.bottomNav?.visibility =
            if (visible) View.VISIBLE else View.GONE

        (activity as MainActivity).mvpDispatcher.vu?.getToolbar()?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Each call replaces the media item and starts playback immediately.
     */
    private fun setUpBiblioDamPlayer(videoUrl: String) {
        youtubePlayerView.visibility = View.GONE
        playerView?.visibility = View.VISIBLE

        val mediaItem: MediaItem = MediaItem.fromUri(videoUrl)
        player?.setMediaItem(mediaItem)
        player?.prepare()
        player?.play()
    }

    private fun setUpYoutubePlayer(videoUrl: String) {
        youtubePlayerView.visibility = View.VISIBLE
        playerView?.visibility = View.GONE

        val videoId = ArticleWidgetUtils.getYoutubeVideoId(videoUrl)

        // A new id clears the saved state, so the video starts at 0 and is cued rather than
        // loaded. The same id keeps lastPosition, so playback resumes.
        if (videoId != lastVideoId) {
            reset()
            lastVideoId = videoId
            Timber.d("update: lastVideoId = $lastVideoId")
        }

        // Setup player
        if (youtubePlayer != null) {
            updateYTVideo()
        } else {
            // The inline listener does work only in onReady, where it stores the player and
            // attaches youtubeListener to it. All other callbacks are empty.
            youtubePlayerView.initialize(object : YouTubePlayerListener {
                override fun onApiChange(youTubePlayer: YouTubePlayer) {
                }

                override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                }

                override fun onError(
                    youTubePlayer: YouTubePlayer,
                    error: PlayerConstants.PlayerError,
                ) {
                }

                override fun onPlaybackQualityChange(
                    youTubePlayer: YouTubePlayer,
                    playbackQuality: PlayerConstants.PlaybackQuality,
                ) {
                }

                override fun onPlaybackRateChange(
                    youTubePlayer: YouTubePlayer,
                    playbackRate: PlayerConstants.PlaybackRate,
                ) {
                }

                override fun onReady(youTubePlayer: YouTubePlayer) {
                    youtubePlayer = youTubePlayer
                    youTubePlayer.addListener(youtubeListener)
                }

                override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                }

                override fun onVideoDuration(
                    youTubePlayer: YouTubePlayer,
                    duration: Float,
                ) {
                }

                override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
                }

                override fun onVideoLoadedFraction(
                    youTubePlayer: YouTubePlayer,
                    loadedFraction: Float,
                ) {
                }
            }, true)
            // youtubeListener is also registered on the view itself. Its onReady calls
            // updateYTVideo, which shows the first video after initialization.
            youtubePlayerView.addYouTubePlayerListener(youtubeListener)
        }
    }

    private var youtubeListener = object : AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            super.onReady(youTubePlayer)
            youtubePlayer = youTubePlayer
            Timber.d("onReady")
            updateYTVideo()
        }

        override fun onVideoDuration(
            youTubePlayer: YouTubePlayer,
            duration: Float,
        ) {
            super.onVideoDuration(youTubePlayer, duration)
            // Only the first duration reported after a reset is kept.
            if (!initComplete) {
                Timber.d("onVideoDuration $duration")

                lastDuration = duration
                initComplete = true
            }
        }

        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
            super.onCurrentSecond(youTubePlayer, second)
            // Position ticks are ignored until a duration has arrived.
            if (initComplete) {
                lastPosition = second
            }
        }

        override fun onStateChange(
            youTubePlayer: YouTubePlayer,
            state: PlayerConstants.PlayerState,
        ) {
            super.onStateChange(youTubePlayer, state)
            // Buffering counts as playing. The else branch keeps the previous value for any other
            // state.
            playing = when (state) {
                PlayerConstants.PlayerState.PLAYING,
                PlayerConstants.PlayerState.BUFFERING,
                -> true
                PlayerConstants.PlayerState.PAUSED,
                PlayerConstants.PlayerState.ENDED,
                PlayerConstants.PlayerState.UNKNOWN,
                PlayerConstants.PlayerState.UNSTARTED,
                PlayerConstants.PlayerState.VIDEO_CUED,
                -> false
                else -> playing
            }
            Timber.d("onStateChange: state = $state, playing = $playing")
        }
    }

    /**
     * With playing true and lastPosition 42.5, loadVideo starts playback at 42.5 s. Otherwise
     * cueVideo shows the video at that point without starting it. Nothing happens while
     * lastVideoId is null.
     */
    private fun updateYTVideo() {
        lastVideoId?.let { id ->
            if (playing) {
                youtubePlayer?.loadVideo(id, lastPosition)
            } else {
                youtubePlayer?.cueVideo(id, lastPosition)
            }
        }
    }

    /**
     * Leaves lastVideoId untouched, because setUpYoutubePlayer sets it right after calling this.
     */
    private fun reset() {
        Timber.d("reset")
        playing = false
        initComplete = false
        lastPosition = 0f
        lastDuration = 0f
    }

}
