/*
 * Binds one video row in a RecyclerView. The companion inflates the row layout, and
 * updateVideoThumb fills the thumbnail, title, section and published-time views from a video
 * record that may be null. Child views are found once through the generated binding and cached
 * lazily on first use. Because holders are reused, updateVideoThumb sets every view on each call,
 * so no text from an earlier item remains.
 */
package com.valdatia.timesmedia.valdatia.ui.viewholder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galravan.sdk.core.model.CosmosVideoData
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.UiUtils
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.databinding.HolderVideoItemBinding
import com.squareup.picasso.Picasso

import java.util.Calendar

class MediaVideoViewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = HolderVideoItemBinding.bind(itemView)

    private val videoImage by lazy { binding.videoImage }

    val videoTitle by lazy { binding.videoTitle }

    val videoHolderRoot by lazy { binding.videoHolderRoot }

    private val videoSection by lazy { binding.videoSection }

    private val publishedTime by lazy { binding.videoPublishedTime }

    companion object {

        private fun createView(parentView: ViewGroup): View {
            val inflater = LayoutInflater.from(parentView.context)
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the layout's root size params are resolved.
            return inflater.inflate(R.layout.holder_video_item, parentView, false)
        }

        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig): MediaVideoViewholder {
            val view = createView(parentView)
            return MediaVideoViewholder(view)
        }
    }

    fun updateVideoThumb(videoData: CosmosVideoData?, placeHolder: Drawable? = null) {

        val thumb = if(videoData?.widget_data?.type == "youtube") {
            videoData.widget_data?.data?.meta?.thumbnail
        } else {
            videoData?.widget_data?.data?.meta?.thumbnail
        }
        // what the item lacks is cleared, not kept from the item shown before
        Picasso.get().load(thumb).into(videoImage)

        videoTitle.text = videoData?.title?.takeIf { it.isNotEmpty() } ?: ""
        videoSection.text = videoData?.article_section?.takeIf { it.isNotEmpty() } ?: ""
        // The age text is worked out against the clock at bind time, so it changes only when the
        // row is bound again; a null published value blanks it.
        publishedTime.text = videoData?.published?.let {
            UiUtils.getReadableTime(it, Calendar.getInstance().timeInMillis)
        } ?: ""
    }
}
