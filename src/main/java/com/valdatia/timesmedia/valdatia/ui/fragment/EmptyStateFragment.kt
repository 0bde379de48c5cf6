/*
 * Shows a full-screen empty or error state whose content comes from fragment arguments.
 * newInstance packs the title, message, icon and error text into a Bundle. onCreateView reads them
 * back, builds a match-parent FrameLayout, places an EmptyStateHolder's view inside it, and
 * updates the holder with the current network status and error text.
 */
package com.valdatia.timesmedia.valdatia.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.viewholder.EmptyStateHolder
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.utils.NetUtils
import org.kodein.di.generic.instance
import timber.log.Timber

class EmptyStateFragment : BaseFragment() {

    companion object {
        fun newInstance(
            errorMsg: String?,
            emptyTitle: String?, emptyMsg: String?, @DrawableRes iconRes: Int?
        ): EmptyStateFragment {
            val bundle = Bundle().apply {
                putString(ERROR_MESSAGE, errorMsg)
                putString(EMPTY_TITLE, emptyTitle)
                putString(EMPTY_MESSAGE, emptyMsg)
                // Callers must pass a non-null iconRes, because the `!!` here throws when it is
                // null.
                putInt(EMPTY_ICON, iconRes!!)
            }

            return EmptyStateFragment().apply {
                arguments = bundle
            }
        }

        /**
         * The same keys are used for writing in newInstance and for reading in onCreateView.
         */
        const val EMPTY_TITLE = "empty_title"
        const val EMPTY_MESSAGE = "empty_message"
        const val EMPTY_ICON = "empty_icon"
        const val ERROR_MESSAGE = "error_message"
    }

    private val theme: CosmosUiConfig by App.kodein.instance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("EmptyStateFragment")
        // Missing title and message become empty strings. The error message stays null when
        // absent.
        val emptyTitle = arguments?.getString(EMPTY_TITLE) ?: ""
        val emptyMsg = arguments?.getString(EMPTY_MESSAGE) ?: ""
        // Bundle.getInt returns 0 for a missing key, so emptyIcon is null only when there are no
        // arguments at all.
        val emptyIcon = arguments?.getInt(EMPTY_ICON)
        val errorMsg = arguments?.getString(ERROR_MESSAGE)

        val rootView =
            FrameLayout(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

        val emptyStateHolder = EmptyStateHolder.newInstance(
            rootView,
            emptyTitle,
            emptyMsg,
            emptyIcon,
            true,
            getString(R.string.empty_state_no_internet_msg_live),
            showCustomNoInternet = false,
            fullScreen = true,
            theme = theme
        )

        rootView.addView(emptyStateHolder.itemView)
        // The online state is read once, from the root view's context, when the view is created.
        emptyStateHolder.update(NetUtils.isOnline(rootView.context), errorMsg)

        return rootView
    }
}
