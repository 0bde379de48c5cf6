/*
 * Fills a video thumbnail row with a Picasso image plus title and section captions in white.
 * updateVideoThumb reads every value through a null-safe chain from the video data, so even a null
 * argument resets all three views. The caption colours are set lazily, on first use.
 */
package com.galravan.sdk.ui.viewholder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galravan.sdk.core.model.CosmosVideoData
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.HolderVideoThumbBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.squareup.picasso.Picasso

class VideoThumbHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: HolderVideoThumbBinding = HolderVideoThumbBinding.bind(itemView)
    private val thumbImage: ImageView by lazy {
        binding.videoThumbnail
    }
    private val thumbTitle: TextView by lazy {
        binding.videoTitle.apply {
            setTextColor(itemView.resources.getColor(R.color.cosmos_white))
        }
    }
    private val thumbSection: TextView by lazy {
        binding.videoSection.apply {
            setTextColor(itemView.resources.getColor(R.color.cosmos_white))
        }
    }

    /**
     * The placeholder defaults to the black logo drawable. The !! makes a missing drawable throw
     * instead of loading silently.
     */
    fun updateVideoThumb(videoData: CosmosVideoData?, placeHolder: Drawable? = null) {
        // no thumbnail: the placeholder, in place of the item shown before
        videoData?.widget_data?.data?.meta?.thumbnail.let { thumbURL ->
            Picasso.get()
                    .load(thumbURL)
                    .placeholder(placeHolder ?: ContextCompat.getDrawable(itemView.context, R.drawable.ic_cosmos_logo_black)!!)
                    .into(thumbImage)
        }

        // Null or empty text is written as an empty string rather than left alone, so a recycled
        // holder never keeps the previous video's caption.
        videoData?.widget_data?.data?.meta?.title.let {
            if (!it.isNullOrEmpty()) {
                thumbTitle.text = it
            } else {
                thumbTitle.text = ""
            }
        }
        videoData?.article_section.let {
            if (!it.isNullOrEmpty()) {
                thumbSection.text = it
            } else {
                thumbSection.text = ""
            }
        }
    }

    companion object {
        fun createView(parentView: ViewGroup): View {
            return LayoutInflater.from(parentView.context).inflate(R.layout.holder_video_thumb, parentView, false)
        }

        /**
         * Builds a holder from a freshly inflated row view that is not yet attached.
         */
        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig) = VideoThumbHolder(createView(parentView))
    }
}
