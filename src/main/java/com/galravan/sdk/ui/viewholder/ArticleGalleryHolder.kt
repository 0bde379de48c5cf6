/*
 * Shows a gallery widget as a single preview image plus a gallery icon. Two view bindings wrap the
 * same item view. On update, the first image of the widget's list is passed to ArticleImageHolder
 * for display. Tapping the icon opens an ArticleGalleryFragment holding the whole list. A null or
 * empty list hides both the preview and the icon. newInstance inflates the layout and then
 * constructs the holder.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.galravan.sdk.core.model.CosmosImage
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetImageBinding
import com.galravan.sdk.ui.databinding.WidgetImageGalleryBinding
import com.galravan.sdk.ui.fragment.ArticleGalleryFragment
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import timber.log.Timber

class ArticleGalleryHolder(itemView: View, theme: CosmosUiConfig) :
    ArticleWidgetHolder(itemView, theme) {

    private val binding: WidgetImageGalleryBinding = WidgetImageGalleryBinding.bind(itemView)
    /**
     * This binds against the same itemView as binding, so the image layout's views are looked up
     * inside the gallery item's view hierarchy.
     */
    private val imageBinding: WidgetImageBinding =
        WidgetImageBinding.bind(itemView)

    init {
        applyTheme(itemView, theme)
    }

    override fun update(widget: ProcessedWidget<*>) {
        // Missing widget data gives null images, which takes the hidden branch below.
        update(itemView, widget.data?.images, theme)
    }

    companion object {
        val LOG_TAG by lazy { "ArticleGalleryHolder" }

        fun createView(parentView: ViewGroup): View {
            return LayoutInflater.from(parentView.context).inflate(
                R.layout.widget_image_gallery,
                parentView,
                false
            )
        }

        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig): ArticleGalleryHolder {
            return ArticleGalleryHolder(createView(parentView), theme)
        }

        fun applyTheme(itemView: View, theme: CosmosUiConfig) {
        }
    }

    fun update(itemView: View, images: List<CosmosImage>?, theme: CosmosUiConfig) {

        val galleryWidgetIcon = imageBinding.galleryWidgetIcon
        val galleryWidgetImage = binding.galleryWidgetImage
        val imageWidgetRoot = imageBinding.imageWidgetRoot

        if (!images.isNullOrEmpty()) {
            // Only one image is previewed: with three images, images[0] is shown here while all
            // three go to the fragment on click.
            val firstImage = images[0]

            galleryWidgetIcon.visibility = View.VISIBLE

            ArticleImageHolder.applyTheme(imageWidgetRoot, theme)
            ArticleImageHolder.update(
                imageWidgetRoot,
                firstImage
            )

            galleryWidgetImage.root.visibility = View.VISIBLE

            // The listener is set again on every update and captures the current list, so a
            // recycled holder opens the gallery for its latest widget.
            galleryWidgetIcon.setOnClickListener {
                Timber.d("Gallery item clicked")
                val articleGalleryFragment = ArticleGalleryFragment.newInstance(images, theme)
                val supportFragmentManager =
                    (itemView.context as AppCompatActivity).supportFragmentManager
                // add (rather than replace) over android.R.id.content keeps the article
                // underneath, and addToBackStack(null) lets Back remove the gallery.
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, articleGalleryFragment, ArticleGalleryFragment.TAG)
                    .addToBackStack(null)
                    .commit()
            }

        } else {
            // Both views are hidden explicitly because a recycled holder may still be showing a
            // previous widget's preview.
            galleryWidgetImage.root.visibility = View.GONE
            galleryWidgetIcon.visibility = View.GONE
        }
    }
}
