/*
 * Shows a video list item that plays an HLS stream through an ExoPlayer handed in by the caller,
 * with a thumbnail overlay and a reload panel on top. update binds the thumbnail and, when a
 * stream address exists, attaches the player and prepares the stream through setUpPlayer. The
 * holder then listens to the player: reaching the ready state toggles the thumbnail, and an error
 * swaps the player for the reload panel. Tapping reload restores the views and prepares the stream
 * again. The player, thumbnail, icon and offline panel visibilities are state shared by all these
 * paths, and each path overwrites them.
 */
package com.galravan.sdk.ui.viewholder

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.HolderBibliodamBinding
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.UiUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.squareup.picasso.Picasso

import timber.log.Timber

/**
 * m3u8File is the stream playlist address; when it is null the player is attached but never
 * prepared and its view stays hidden. The ExoPlayer is neither created nor released here.
 */
class BiblioDamHolder(itemView: View, val m3u8File: String?, val exoPlayer: ExoPlayer) :
    RecyclerView.ViewHolder(itemView), Player.EventListener, OnlineSensitiveViewHolder {

    private val binding = HolderBibliodamBinding.bind(itemView)

    private val playerView: PlayerView by lazy { binding.playerView }

    private val playerThumbnail by lazy { binding.playerThumbnail }

    private val playerThumbnailIcon by lazy { binding.playerThumbnailIcon }

    /**
     * Looked up by id rather than through the binding; it serves both as the hidden default and as
     * the reload panel.
     */
    private val offlineWidget by lazy { itemView.findViewById<ConstraintLayout>(R.id.offline_widget) }

    fun update(widget: ProcessedWidget<*>) {
        val thumbnail = widget.data?.thumbnail
        Timber.d("thumbnail: $thumbnail, player: ${playerView.player}")
        // A null thumbnail hides the image view; otherwise Picasso loads it, showing the drawable
        // from UiUtils.drawableFromBase64 until the load finishes.
        if (thumbnail != null) {
            playerThumbnail.visibility = View.VISIBLE
            Picasso.get()
                .load(thumbnail)
                .placeholder(
                    UiUtils.drawableFromBase64(
                        thumbnail,
                        "R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7",
                        itemView.context,
                        R.drawable.placeholder_animation
                    )
                )
                .into(playerThumbnail)
        } else {
            playerThumbnail.visibility = View.GONE
        }
        // Attached in both branches below, so even an item without a stream holds a reference to
        // the player.
        playerView.player = exoPlayer
        // Without a stream, both the player and the offline panel are hidden, leaving only the
        // thumbnail, if any.
        if (m3u8File != null) {
            playerView.visibility = View.VISIBLE
            offlineWidget.visibility = View.GONE
            setUpPlayer()
        } else {
            playerView.visibility = View.GONE
            offlineWidget.visibility = View.GONE
        }
        // Tapping the thumbnail hides it and starts playback
        playerThumbnail.setOnClickListener {
            playerThumbnail.visibility = View.GONE
            playerThumbnailIcon.visibility = View.GONE
            exoPlayer.playWhenReady = true
        }
        // The offline panel's title is always hidden; only its text line is used, by
        // showReloadView.
        val title = itemView.findViewById<TextView>(R.id.offline_widget_title)
        title.visibility = View.GONE

    }

    /**
     * Builds a fresh HLS source from m3u8File on each call and prepares the player with it, so
     * playback starts over. The null check repeats update's check because hideReloadView calls
     * this directly.
     */
    private fun setUpPlayer() {
        Timber.d("set up player: $m3u8File  & exoPlayer: $exoPlayer")
        if (m3u8File != null) {
            playerView.player = exoPlayer
            exoPlayer.addListener(this)
            val dataSourceFactory = DefaultDataSourceFactory(
                itemView.context,
                Util.getUserAgent(itemView.context, itemView.context.getString(R.string.app_name))
            )

            val hlsMediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
                Uri.parse(m3u8File)
            )
            exoPlayer.prepare(hlsMediaSource)
        }
    }


    /**
     * Only the ready state changes visibility. For example, pausing a ready stream gives (false,
     * STATE_READY) and brings the thumbnail and icon back, while resuming hides them. Buffering,
     * idle and ended states leave the views as they are.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Timber.d("playWhenReady: $playWhenReady & playbackState: $playbackState")
        super.onPlayerStateChanged(playWhenReady, playbackState)
        if (playWhenReady) {
            if (playbackState == Player.STATE_READY) {
                playerThumbnail.visibility = View.GONE
                playerThumbnailIcon.visibility = View.GONE
            }
        } else {
            if (playbackState == Player.STATE_READY) {
                playerThumbnail.visibility = View.VISIBLE
                playerThumbnailIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Any playback error is logged and replaces the player with the reload panel.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        Timber.d("error from exoplayer: $error")
        showReloadView()

    }

    /**
     * Tapping the reload text leads to hideReloadView. If the text view is missing, the panel
     * still shows but has no way to retry.
     */
    private fun showReloadView() {
        val reloadTextView = itemView.findViewById<TextView>(R.id.offline_widget_text)
        if (reloadTextView != null) {
            reloadTextView.setOnClickListener {
                hideReloadView()
            }
            reloadTextView.text = itemView.resources.getString(R.string.reload_video)
        }
        offlineWidget.visibility = View.VISIBLE
        playerView.visibility = View.GONE
        playerThumbnail.visibility = View.GONE
        playerThumbnailIcon.visibility = View.GONE
    }

    /**
     * Restores the thumbnail and icon as well, so the user taps the thumbnail again to start
     * playback after the stream is re-prepared.
     */
    private fun hideReloadView() {
        playerView.visibility = View.VISIBLE
        playerThumbnail.visibility = View.VISIBLE
        playerThumbnailIcon.visibility = View.VISIBLE
        offlineWidget.visibility = View.GONE
        val reloadTextView = offlineWidget.findViewById<TextView>(R.id.offline_widget_text)
        if (reloadTextView != null) {
            reloadTextView.setOnClickListener(null)
        }
        setUpPlayer()

    }

    companion object {
        /**
         * Inflated without attaching, because RecyclerView attaches the item view itself.
         */
        fun createView(parentView: ViewGroup): View {
            return LayoutInflater.from(parentView.context)
                .inflate(R.layout.holder_bibliodam, parentView, false)
        }

        fun newInstance(parentView: ViewGroup, m3u8File: String?, exoPlayer: ExoPlayer): BiblioDamHolder {
            return BiblioDamHolder(createView(parentView), m3u8File, exoPlayer)
        }
    }

    /**
     * The player view is what this holder reports as its onlineView.
     */
    override val onlineView: View get() = playerView
}
