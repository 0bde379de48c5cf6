/*
 * Shows one image holder per gallery image, all sharing the theme and one caption callback.
 * Caption visibility is a single adapter-wide flag that a holder updates through the callback and
 * that is reapplied on bind and on window attach.
 */
package com.galravan.sdk.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.core.model.CosmosImage
import com.galravan.sdk.ui.callback.GalleryCaptionCallback
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.viewholder.ArticleImageHolder
import timber.log.Timber

/**
 * The adapter showing the images of an article gallery.
 */
class ArticleGalleryAdapter(
	private val images: List<CosmosImage>,
	private val theme: CosmosUiConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * Read on bind and on attach, so a caption toggled on one page carries over to pages shown
	 * later.
	 */
	internal var isCaptionVisible = false
	private val captionCallback by lazy {
		object : GalleryCaptionCallback {
			override fun captionCallback(captionVisible: Boolean) {
				Timber.d("Caption Visible $captionVisible")
				isCaptionVisible = captionVisible
			}
		}
	}


	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return ArticleImageHolder.newInstance(parent, theme)
	}

	override fun getItemCount() = images.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		ArticleImageHolder.update(
			holder.itemView,
			images[position],
			captionCallback,
			isCaptionVisible,
			true
		)
	}

	/**
	 * Reapplies the flag to an attaching holder, since the flag may have changed after that holder
	 * was bound.
	 */
	override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
		(holder as ArticleImageHolder).updateCaptionVisibility(isCaptionVisible)
	}

	companion object {
		val LOG_TAG by lazy { "ArticleGalleryAdapter" }
	}
}
