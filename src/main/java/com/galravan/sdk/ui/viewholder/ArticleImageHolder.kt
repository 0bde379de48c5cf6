/*
 * Binds one image item with an optional title, description and author caption into an inflated
 * item view. newInstance inflates the layout, and the constructor binds it and applies the theme
 * fonts and colours once. After that, update(widget) takes the widget's image and passes it to the
 * companion update, which does all the work. That method sizes the root and image, fills or hides
 * each caption line, sets up the caption open and close buttons, loads the picture with Picasso
 * and registers Zoomy. Caption state lives only in view visibilities, which the click listeners
 * and updateCaptionVisibility both write.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.talvotix.zoomy.Zoomy
import com.galravan.sdk.core.model.CosmosImage
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.callback.GalleryCaptionCallback
import com.galravan.sdk.ui.databinding.WidgetImageBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.UiUtils
import com.squareup.picasso.Picasso

import java.util.Locale

import timber.log.Timber

/**
 * Holder for an image widget in a list; the layout must contain every view id that the companion
 * methods look up.
 */
class ArticleImageHolder
constructor(
    itemView: View,
    theme: CosmosUiConfig
) : ArticleWidgetHolder(itemView, theme) {

    // Bound to the same itemView, but only updateCaptionVisibility uses it; update finds its views
    // by id.
    private val binding = WidgetImageBinding.bind(itemView)

    // Fonts and colours are set once per holder, not on each bind.
    init {
        applyTheme(itemView, theme)
    }

    // Binds with the companion defaults: no gallery callback, caption hidden, and guidelines
    // unchanged. A null data or image still runs update, which then hides all caption lines.
    override fun update(widget: ProcessedWidget<*>) {
        widget.data.apply {
            Timber.d("createImageWidget: data = $this")
            update(itemView, this?.image)
        }
    }

    // Sets the caption state from outside a click, without notifying any GalleryCaptionCallback.
    fun updateCaptionVisibility(isCaptionVisible: Boolean) {
        updateCaptionVisibility(binding, isCaptionVisible)
    }

    companion object {
        val LOG_TAG by lazy { "ArticleImageHolder" }

        fun createView(parentView: ViewGroup): View {
            return LayoutInflater.from(parentView.context).inflate(
                R.layout.widget_image,
                parentView,
                false
            )
        }

        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig): ArticleImageHolder {
            return ArticleImageHolder(
                createView(
                    parentView
                ),
                theme
            )
        }

        /**
         * All three caption lines are white; the title uses fontTitle and the description and
         * author use fontRegular.
         */
        fun applyTheme(itemView: View, theme: CosmosUiConfig) {
            itemView.findViewById<TextView>(R.id.image_widget_title).apply {
                setTextColor(itemView.resources.getColor(R.color.cosmos_white))
                typeface = theme.fontTitle
            }
            itemView.findViewById<TextView>(R.id.image_widget_descript).apply {
                setTextColor(itemView.resources.getColor(R.color.cosmos_white))
                typeface = theme.fontRegular
            }
            itemView.findViewById<TextView>(R.id.image_widget_author).apply {
                setTextColor(itemView.resources.getColor(R.color.cosmos_white))
                typeface = theme.fontRegular
            }
        }

        /**
         * Shared by this holder and by callers that pass a galleryCallback. The presence of that
         * callback picks full-height layout and changes the height calculation, and
         * fromGalleryFragment widens the guidelines.
         */
        fun update(itemView: View, data: CosmosImage?, galleryCallback: GalleryCaptionCallback? = null,
                   isCaptionVisible: Boolean = false, fromGalleryFragment: Boolean = false
        ) {
            val hasCallback = galleryCallback != null
            with(itemView) {
                //This is separate root view for gallery fragment. Need expand to width to equal screen
                findViewById<ConstraintLayout>(R.id.image_widget_root)?.apply {
                    // Fresh LayoutParams replace the root's existing ones, so any margins or
                    // constraints set on it before are dropped. With a callback the root fills its
                    // parent in both directions; without one, its height wraps its content.
                    layoutParams = if(hasCallback) {
                        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT)
                    } else {
                        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    }
                }

                val imageHeight = data?.height
                val imageWidth = data?.width
                // The image height is set only when the model gives both dimensions; otherwise the
                // current layout height is left as it is.
                if (imageHeight != null && imageWidth != null) {
                    findViewById<ImageView>(R.id.image_widget_image).apply {
                        layoutParams.height = UiUtils.getMaxHeightForMaxWidth(
                            context,
                            imageWidth,
                            imageHeight, hasCallback
                        )
                    }
                }

                // Guide percents of 0 and 1 put the guidelines at the start and end edges.
                // Reassigning layoutParams makes the view apply the changed value.
                if(fromGalleryFragment) {
                    findViewById<Guideline>(R.id.left_guideline).apply {
                        val param = layoutParams as ConstraintLayout.LayoutParams
                        param.guidePercent = 0f
                        layoutParams = param
                    }
                    findViewById<Guideline>(R.id.right_guideline).apply {
                        val param = layoutParams as ConstraintLayout.LayoutParams
                        param.guidePercent = 1f
                        layoutParams = param
                    }
                }

                val imageView = findViewById<ImageView>(R.id.image_widget_image)
                val titleView = findViewById<TextView>(R.id.image_widget_title)
                val descriptView = findViewById<TextView>(R.id.image_widget_descript)
                val authorView = findViewById<TextView>(R.id.image_widget_author)
                val captionButton = findViewById<AppCompatImageButton>(R.id.image_widget_caption_btn)
                val captionHolder = findViewById<ConstraintLayout>(R.id.image_widget_caption_holder)
                val closeView = findViewById<AppCompatImageView>(R.id.image_holder_close)

                // Sets the starting state: the caption holder and the open button are shown in
                // turn, never together.
                captionButton.visibility = if(isCaptionVisible) View.GONE else View.VISIBLE
                captionHolder.visibility = if(isCaptionVisible) View.VISIBLE else View.GONE

                // Opening slides the caption up, swaps the button for the close view, and reports
                // true to the callback if one is set.
                captionButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        AnimationUtils.loadAnimation(context, R.anim.caption_slide_up)?.also { animation ->
                            captionHolder.startAnimation(animation)
                        }
                        captionHolder.visibility = View.VISIBLE
                        captionButton.visibility = View.GONE
                        closeView.visibility = View.VISIBLE
                        galleryCallback?.captionCallback(true)
                    }
                })
                // Closing slides the caption down, hides the holder, shows the open button again,
                // and reports false.
                closeView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        AnimationUtils.loadAnimation(context, R.anim.caption_slide_down)?.also { animation ->
                            captionHolder.startAnimation(animation)
                        }
                        captionHolder.visibility = View.GONE
                        captionButton.visibility = View.VISIBLE
                        galleryCallback?.captionCallback(false)
                    }
                })

                // The let is called without a safe call, so it also runs for a null value, and
                // isNullOrEmpty sends that case to the GONE branch. A non-empty description also
                // becomes the image's content description.
                data?.description.let {
                    if (!it.isNullOrEmpty()) {
                        imageView.contentDescription = it
                        descriptView.text = it
                        descriptView.visibility = View.VISIBLE
                    } else {
                        descriptView.visibility = View.GONE
                    }
                }

                data?.title.let {
                    if(!it.isNullOrEmpty()) {
                        titleView.text = it
                        titleView.visibility = View.VISIBLE
                    } else {
                        titleView.visibility = View.GONE
                    }
                }

                data?.author.let {
                    if (!it.isNullOrEmpty()) {
                        // The author is upper-cased in the default locale and put after a bold
                        // label. For example, "smith" becomes "<b>Image:</b> SMITH" before it is
                        // parsed as HTML.
                        authorView.text = UiUtils.fromBasicHtml("<b>Image:</b> ${it.toUpperCase(Locale.getDefault())}")
                        authorView.visibility = View.VISIBLE
                    } else {
                        authorView.visibility = View.GONE
                    }
                }

                if(data?.author.isNullOrEmpty()
                    && data?.title.isNullOrEmpty()
                    && data?.description.isNullOrEmpty()) {
                    captionButton.visibility = View.GONE
                }

                // With null data nothing is loaded or registered. The placeholder shown while
                // Picasso loads is made by UiUtils.drawableFromBase64 from the image's blur value,
                // with the other given arguments.
                data?.let {
                    Picasso.get()
                        .load(it.url)
                        .placeholder(
                            UiUtils.drawableFromBase64(
                                it.blur,
                                "R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7",
                                context,
                                R.drawable.placeholder_animation
                            )
                        )
                        .into(imageView)

                    // Zoomy is built from the Activity found behind the view's context, and then
                    // attached to the image view with animated zooming and immersive mode off.
                    Zoomy.Builder(UiUtils.scanForActivity(itemView.context))
                        .target(imageView)
                        .animateZooming(true)
                        .enableImmersiveMode(false)
                        .register()
                }
            }
        }

        /**
         * Applies the same three visibilities that the click listeners set, but starts no
         * animation and sends no callback.
         */
        fun updateCaptionVisibility(binding: WidgetImageBinding, isVisible: Boolean) {
            binding.apply {
                imageWidgetCaptionBtn.also {
                    imageWidgetCaptionHolder.visibility = if(isVisible) View.VISIBLE else View.GONE
                    imageWidgetCaptionBtn.visibility = if(isVisible) View.GONE else View.VISIBLE
                    imageHolderClose.visibility = if(isVisible) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
