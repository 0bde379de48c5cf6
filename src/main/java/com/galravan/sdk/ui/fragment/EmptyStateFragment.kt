/*
 * Shows an empty or error state screen built from its fragment arguments. newInstance packs the
 * texts, optional icon, tint flag, no-internet options and a CosmosUiConfig theme into a Bundle,
 * and onCreateView reads them back. It then builds an EmptyStateHolder inside the frame layout,
 * updates it once with the current connectivity and the error message, and wires a close icon that
 * pops the back stack. The theme must be present and an activity attached when the view is
 * created, because it is dereferenced with !!.
 */
package com.galravan.sdk.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.FragmentHtmlEmptyStateBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.NetUtils
import com.galravan.sdk.ui.utils.UiUtils
import com.galravan.sdk.ui.viewholder.EmptyStateHolder

class EmptyStateFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading binding before that throws through the !! accessor.
     */
    private var _binding: FragmentHtmlEmptyStateBinding? = null

    private val binding: FragmentHtmlEmptyStateBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHtmlEmptyStateBinding.inflate(inflater, container, false)
        val root = binding.root
        // getString with a default also returns "" when the key maps to null, so the nulls
        // newInstance stores for omitted texts arrive here as "".
        val emptyTitle = arguments?.getString(EMPTY_TITLE, "") ?: ""
        val emptyMessage = arguments?.getString(EMPTY_MESSAGE, "") ?: ""
        val emptyMessageNoInternet =
            arguments?.getString(EMPTY_NO_INTERNET_MESSAGE, "") ?: ""
        // Bundle.getInt gives 0 when newInstance skipped EMPTY_ICON, so a missing icon reaches the
        // holder as 0; it is null only if arguments itself is null.
        val emptyIconRes = arguments?.getInt(EMPTY_ICON)
        val errorMessage = arguments?.getString(ERROR_MESSAGE, "") ?: ""
        // The true fallback applies only when arguments is null, since getBoolean without a
        // default returns false for a missing key.
        val tintEmptyStateIcon = arguments?.getBoolean(EMPTY_ICON_TINT) ?: true
        val emptyCustomNoInternet = arguments?.getBoolean(EMPTY_SHOW_CUSTOM_NO_INTERNET, false) ?: false
        // Null when no activity is attached or no theme was stored, either of which makes theme!!
        // below throw; inflate is called with the application context before the config is handed
        // on.
        val theme = activity?.let { fragmentActivity ->
            val themeArgs =
                arguments?.getParcelable<CosmosUiConfig>(THEME_KEY)
            themeArgs?.inflate(
                fragmentActivity.applicationContext
            )
            themeArgs
        }
        binding.htmlEmptyStateCloseIcon.setOnClickListener {
            // The cast throws if the view's host activity is not an AppCompatActivity.
            val appCompatActivity =
                UiUtils.getActivityFromViewContext(it.context) as AppCompatActivity
            appCompatActivity.supportFragmentManager.popBackStack()
        }
        val emptyStateHolder =
            EmptyStateHolder.newInstance(
                binding.framelayoutHtmlWidgetEmptyState,
                emptyTitle,
                emptyMessage,
                emptyIconRes,
                tintEmptyStateIcon,
                emptyMessageNoInternet,
                emptyCustomNoInternet,
                true,
                theme = theme!!
            )
        binding.framelayoutHtmlWidgetEmptyState.addView(emptyStateHolder.itemView)
        // Connectivity is sampled once here, after the holder's view is attached, and is not
        // re-checked later.
        emptyStateHolder.update(
            isOnline = NetUtils.isOnline(binding.framelayoutHtmlWidgetEmptyState.context),
            errorMsg = errorMessage
        )
        binding.framelayoutHtmlWidgetEmptyState.setBackgroundColor(
            ResourcesCompat.getColor(resources,
                R.color.cosmos_white, null))
        return root
    }

    companion object {
        const val EMPTY_TITLE = "empty_title"
        const val EMPTY_MESSAGE = "empty_message"
        const val EMPTY_NO_INTERNET_MESSAGE = "empty_state_no_internet_msg"
        const val EMPTY_ICON = "empty_icon"
        const val EMPTY_ICON_TINT = "tint_empty_icon"
        const val EMPTY_SHOW_CUSTOM_NO_INTERNET = "empty_custom_no_internet"
        const val ERROR_MESSAGE = "error_message"
        const val THEME_KEY = "theme_key"
        /**
         * Only showCustomNoInternet and theme are required; every other argument may be left out.
         */
        fun newInstance(
            errorMsg: String? = null,
            emptyTitle: String? = null,
            emptyMsg: String? = null,
            emptyStateNoInternetMsg: String? = null,
            iconRes: Int? = null,
            tintEmptyStateIcon: Boolean = true,
            showCustomNoInternet: Boolean,
            theme: CosmosUiConfig,
        ): EmptyStateFragment {
            val fragment = EmptyStateFragment()
            val args = Bundle()
            args.putParcelable(THEME_KEY, theme)
            args.putString(EMPTY_NO_INTERNET_MESSAGE, emptyStateNoInternetMsg)
            args.putString(EMPTY_MESSAGE, emptyMsg)
            args.putString(ERROR_MESSAGE, errorMsg)
            args.putString(EMPTY_TITLE, emptyTitle)
            args.putBoolean(EMPTY_ICON_TINT, tintEmptyStateIcon)
            args.putBoolean(EMPTY_SHOW_CUSTOM_NO_INTERNET, showCustomNoInternet)
            // The icon key is written only for a non-null id, which is why onCreateView sees 0
            // when none was given.
            iconRes?.let {
                args.putInt(EMPTY_ICON, it)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
