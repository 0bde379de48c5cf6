/*
 * Shows a full-screen, horizontally paged gallery of images. `newInstance` packs the image list
 * and UI config into the fragment arguments, and `onCreateView` reads them back. `onCreateView`
 * then inflates the config against the application context and builds a snapping `RecyclerView`
 * with `ArticleGalleryAdapter` and a page indicator. The close icon pops the host activity's back
 * stack.
 */
package com.galravan.sdk.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.core.model.CosmosImage
import com.galravan.sdk.ui.adapter.ArticleGalleryAdapter
import com.galravan.sdk.ui.databinding.FragmentImageGalleryBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.UiUtils

class ArticleGalleryFragment : Fragment() {
    private var _binding: FragmentImageGalleryBinding? = null
    /**
     * Throws if read before `onCreateView` sets `_binding`.
     */
    private val binding: FragmentImageGalleryBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentImageGalleryBinding.inflate(inflater, container, false)
        val view = binding.root

        val images = arguments?.getParcelableArrayList<CosmosImage>(IMAGES_KEY)
        // Uses `UiUtils.defaultUiConfig` when no config was passed; either way the config is
        // inflated with the application context if an activity is attached.
        val config = arguments?.getParcelable<CosmosUiConfig>(CONFIG_KEY)?.also {
            activity?.applicationContext?.also(it::inflate)
        } ?: run {
            UiUtils.defaultUiConfig.also {
                activity?.applicationContext?.also(it::inflate)
            }
        }

        binding.galleryWidgetRecyclerview.apply {
            // `PagerSnapHelper.attachToRecyclerView` throws if an `OnFlingListener` is already
            // set, so it is cleared first.
            onFlingListener = null
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(this)
            setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            // Missing images give an empty pager rather than a crash.
            adapter = ArticleGalleryAdapter(
                images ?: listOf(),
                config
            )
        }
        binding.galleryIndicator.apply { attachToRecyclerView(binding.galleryWidgetRecyclerview) }
        binding.galleryWidgetCloseIcon.setOnClickListener {
            // Closes the gallery by popping the top entry of the hosting activity's back stack.
            with(UiUtils.getActivityFromViewContext(it.context) as AppCompatActivity) {
                this.supportFragmentManager.popBackStack()
            }
        }

        return view
    }

    companion object {
        val TAG by lazy { "ArticleGalleryFragment" }
        const val IMAGES_KEY = "images_key"
        const val CONFIG_KEY = "config_key"

        fun newInstance(
            images: List<CosmosImage>,
            theme: CosmosUiConfig
        ): ArticleGalleryFragment {
            return ArticleGalleryFragment().also {
                it.arguments = Bundle().apply {
                    // Bundles only accept `ArrayList` for parcelable lists, so the list is copied
                    // into one.
                    putParcelableArrayList(IMAGES_KEY, ArrayList(images))
                    putParcelable(CONFIG_KEY, theme)
                }
            }
        }
    }
}
