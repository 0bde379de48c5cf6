/*
 * Shows videos in a RecyclerView, or one empty-state row once data has been set and the list is
 * empty. Taps on a video's root publish it to videoSelectPublisher, and taps on its title publish
 * it to articleSelectPublisher. The empty-state row shows whether the device is online, together
 * with the current error message.
 */
package com.valdatia.timesmedia.valdatia.ui.adapter

import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.core.model.CosmosVideoData
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.viewholder.EmptyStateHolder
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.ui.viewholder.MediaVideoViewholder
import com.valdatia.timesmedia.valdatia.utils.NetUtils
import io.reactivex.subjects.PublishSubject

class VideosAdapter(
        private val theme: CosmosUiConfig,
        private val resources: Resources,
        private val videoSelectPublisher: PublishSubject<CosmosVideoData>,
        private val articleSelectPublisher: PublishSubject<CosmosVideoData>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_VIDEO = 0
        private const val TYPE_EMPTY = 1
    }

    /**
     * Stays false until videos or errorMessage is assigned, and no shown code sets it back to
     * false.
     */
    var hasValidData: Boolean = false
        private set

    /**
     * Both conditions are needed, so an adapter that has never received data shows no rows instead
     * of the empty message.
     */
    private fun getHasEmptyState(): Boolean =
            hasValidData && videos.isEmpty()

    private var _errorMessage: String? = null

    var errorMessage: String?
        get() = _errorMessage
        set(nuErrorMessage) {
            _errorMessage = nuErrorMessage
            hasValidData = true
        }

    private var _videos = listOf<CosmosVideoData>()

    var videos: List<CosmosVideoData>
        get() = _videos
        set(videos) {
            // Copies the list, so later changes to the caller's mutable list do not alter what is
            // bound.
            _videos = videos.toList()
            hasValidData = true
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            TYPE_VIDEO -> MediaVideoViewholder.newInstance(parent, theme)

            TYPE_EMPTY -> {

                val title = resources.getString(R.string.no_past_videos_title)
                val message = resources.getString(R.string.no_past_videos_msg)
                EmptyStateHolder.newInstance(parent,
                        title, message, R.drawable.ic_play_circle_outline_black_24dp,
                        false, null, false, true, theme)
            }

            else -> throw RuntimeException("Viewtype $viewType is not known")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaVideoViewholder) {
            val data = videos.get(position)
            holder.updateVideoThumb(data)
            holder.videoHolderRoot.setOnClickListener {
                // The list is read when the click happens, using the position captured when the
                // row was bound.
                videoSelectPublisher.onNext(videos.get(position))
            }
            holder.videoTitle.setOnClickListener {
                articleSelectPublisher.onNext(videos.get(position))
            }
        } else if (holder is EmptyStateHolder) {
            holder.update(NetUtils.isOnline(holder.itemView.context), errorMessage)
        } else {
            throw RuntimeException("holder $holder is not expected")
        }
    }

    // One row for the empty state when there are no videos to show.
    override fun getItemCount(): Int = if (getHasEmptyState()) 1 else videos.size

    override fun getItemViewType(position: Int): Int {
        // Only one type is used at a time: in the empty state the single row is TYPE_EMPTY, and
        // otherwise every row is TYPE_VIDEO.
        return if (getHasEmptyState()) TYPE_EMPTY
        else TYPE_VIDEO
    }
}
