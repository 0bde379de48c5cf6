/*
 * Shows a YouTube video inside an article list item and keeps the video's id, position, duration
 * and play state when the item is bound again. update takes the video id from the widget URL,
 * clears the saved state when the id changes, and then either applies the video to a player it
 * already has or starts the player view. The shared listener records duration, position and state,
 * and calls updateVideo once the player is ready. updateVideo then starts playback or only cues
 * the video at the saved position, depending on whether it was playing.
 */
package com.galravan.sdk.ui.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetYoutubeBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.ArticleWidgetUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import timber.log.Timber

class ArticleYoutubeHolder(itemView: View, lifecycle: Lifecycle,
        theme: CosmosUiConfig
) : ArticleWidgetHolder(itemView, theme), OnlineSensitiveViewHolder {

	companion object {
		val LOG_TAG by lazy { "ArticleYoutubeHolder" }

		fun createView(parentView: ViewGroup): View {
			return LayoutInflater.from(parentView.context)
					.inflate(R.layout.widget_youtube, parentView, false)
		}

		fun newInstance(parentView: ViewGroup, lifecycle: Lifecycle,
							theme: CosmosUiConfig): ArticleYoutubeHolder {

			return ArticleYoutubeHolder(createView(parentView), lifecycle, theme)
		}
	}

	private val binding = WidgetYoutubeBinding.bind(itemView)

	/**
	 * Because this is lazy, the view is added as a lifecycle observer only on first access,
	 * through update or onlineView.
	 */
	val youTubePlayerView: YouTubePlayerView by lazy {
		binding.youtubeWidget.apply {
			//将播放器视图注册为生命周期观察者
			lifecycle.addObserver(this)
		}
	}

	/**
	 * This is cleared on every update and set by the first onVideoDuration after it. Until then,
	 * position callbacks are ignored.
	 */
	private var initComplete = false

	/**
	 * These hold the state of the current video, so a rebind with the same id can resume where it
	 * stopped.
	 */
	private var lastDuration = 0f
	private var lastPosition = 0f
	private var lastVideoId: String? = null
	private var playing = false

	private var player: YouTubePlayer? = null

	private var listener = object : AbstractYouTubePlayerListener() {
		@SuppressLint("LongLogTag")
		override fun onReady(youTubePlayer: YouTubePlayer) {
			super.onReady(youTubePlayer)

			player = youTubePlayer
			Timber.d("onReady")

			updateVideo()
		}

		@SuppressLint("LongLogTag")
		override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
			super.onVideoDuration(youTubePlayer, duration)
			// Only the first duration reported after an update is kept.
			if (!initComplete) {
				Timber.d("onVideoDuration $duration")
				lastDuration = duration
				initComplete = true
			}
		}

		@SuppressLint("LongLogTag")
		override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
			super.onCurrentSecond(youTubePlayer, second)

			// Until a duration has arrived, second callbacks do not overwrite lastPosition.
			if (initComplete) {
				lastPosition = second
			}
		}

		@SuppressLint("LongLogTag")
		override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
			super.onStateChange(youTubePlayer, state)
			// BUFFERING counts as playing, so a rebind during buffering starts the video with
			// loadVideo. Any other state keeps the previous value.
			playing = when (state) {
				PlayerConstants.PlayerState.ENDED,
				PlayerConstants.PlayerState.PAUSED,
				PlayerConstants.PlayerState.VIDEO_CUED,
				PlayerConstants.PlayerState.UNSTARTED,
				PlayerConstants.PlayerState.UNKNOWN -> {
					false
				}
				PlayerConstants.PlayerState.PLAYING,
				PlayerConstants.PlayerState.BUFFERING -> {
					true
				}
				else -> {
					playing
				}
			}

			Timber.d("onStateChange: state = $state, playing = $playing")
		}
	}

	override val onlineView: View
		get() = youTubePlayerView

	@SuppressLint("LongLogTag")
	private fun reset() {
		Timber.d("reset")
		playing = false
		lastPosition = 0f
		lastDuration = 0f
	}

	@SuppressLint("LongLogTag")
	override fun update(widget: ProcessedWidget<*>) {
		val data = widget.data

		Timber.d("update: lastVideoId = $lastVideoId, url = ${data?.url}, playing = $playing, lastPosition = $lastPosition, lastDuration = $lastDuration")

		// Recording pauses until the player reports a duration again.
		initComplete = false

		val youtubeVideoId = ArticleWidgetUtils.getYoutubeVideoId(data?.url)
		// Example: binding the same id again keeps lastPosition at 42.5; a different or null id
		// resets it to 0.
		if (youtubeVideoId != lastVideoId) {
			reset()
			lastVideoId = youtubeVideoId

			Timber.d("update: lastVideoId = $lastVideoId")
		}

		// Once a player exists, the view is not started again. The video is applied straight away.
		if (player != null) {
			updateVideo()
		} else {
			youTubePlayerView.initialize(object : YouTubePlayerListener {
				override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
				}

				override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
				}

				override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {
				}

				override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {
				}

				override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
				}

				override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
				}

				override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
				}

				override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
				}

				override fun onApiChange(youTubePlayer: YouTubePlayer) {
				}

				// Stores the player and attaches the shared listener to it.
				override fun onReady(youTubePlayer: YouTubePlayer) {
					player = youTubePlayer
					youTubePlayer.addListener(listener)
				}
			}, true)

			// The shared listener is also registered on the view. Its onReady sets the player and
			// calls updateVideo.
			youTubePlayerView.addYouTubePlayerListener(listener)
		}
	}

	@SuppressLint("LongLogTag")
	private fun updateVideo() {
		// With no video id, the player is left as it is.
		if (lastVideoId != null) {
			// Example: if the video was playing at 42.5 seconds, loadVideo resumes playback there.
			// If it was not playing, cueVideo only prepares the video at that point without
			// starting it.
			if (playing) {
				player?.loadVideo(lastVideoId!!, lastPosition)
			} else {
				player?.cueVideo(lastVideoId!!, lastPosition)
			}
		}
	}
}
