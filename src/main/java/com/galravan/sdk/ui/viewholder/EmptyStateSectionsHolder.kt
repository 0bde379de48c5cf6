/*
 * Shows an empty-state row in an expandable group list. The row holds an icon, a title and a
 * message, and it switches between the configured empty content and a no-connection variant. The
 * constructor keeps the texts and theme, and init colours and sizes the container. Each `update`
 * call picks the icon, title and message from the online flag and an optional error. The text and
 * icon views are styled lazily, on their first access.
 */
package com.galravan.sdk.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.HolderEmptyStateBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

/**
 * `showCustomNoInternet` stops the built-in offline icon and title from replacing the configured
 * ones. `fullScreen` controls whether the container fills the parent or wraps its content.
 */
class EmptyStateSectionsHolder(
    itemView: View,
    private val emptyTitle: String,
    private val emptyMsg: String,
    @DrawableRes private val iconRes: Int?,
    private val emptyStateNoInternetMsg: String,
    private val tintEmptyStateIcon: Boolean,
    private val showCustomNoInternet: Boolean,
    private val fullScreen: Boolean,
    private val theme: CosmosUiConfig
) : GroupViewHolder(itemView) {

    private val binding = HolderEmptyStateBinding.bind(itemView)

    /**
     * The theme colour and typeface are applied once, the first time this view is used. The title
     * font falls back to `fontTitle` when `fontEmptyTitle` is null.
     */
    val titleView: TextView by lazy {
        binding.emptyTitle.apply {
            setTextColor(theme.colorText)
            typeface = theme.fontEmptyTitle ?: theme.fontTitle
        }
    }

    private val iconView: AppCompatImageView by lazy {
        binding.emptyIcon.apply {
            // The tint uses only the enabled state, so the accent colour shows only while the icon
            // is enabled.
            if (tintEmptyStateIcon) {
                supportImageTintList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(theme.colorAccent)
                )
            }
        }
    }

    private val msgView: TextView by lazy {
        binding.emptyMsg.apply {
            setTextColor(theme.colorText)
            typeface = theme.fontEmptyMsg ?: theme.fontRegular
        }
    }

    init {
        binding.emptyContainer.apply {
            setBackgroundColor(theme.colorBackground)
            binding.bgEpmtyState.setBackgroundColor(theme.colorBackground)

            // This changes the existing layout params in place, so it relies on the inflated
            // container already having them.
            if (!fullScreen) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    fun update(
        isOnline: Boolean,
        errorMsg: String?
    ) {
        // Offline with `showCustomNoInternet` false uses the bundled wifi-off drawable. In every
        // other case it uses `iconRes`, which may be null.
        val icon = if (!isOnline && !showCustomNoInternet) {
            R.drawable.ic_signal_wifi_off_black_24dp
        } else {
            iconRes
        }
        icon?.let {
            iconView.setImageResource(it)
            iconView.visibility = View.VISIBLE
        } ?: let {
            iconView.visibility = View.GONE
        }


        val title = if (!isOnline && !showCustomNoInternet) {
            itemView.resources.getString(R.string.empty_state_no_internet_title)
        } else {
            emptyTitle
        }
        // An empty title hides the title view entirely, rather than showing a blank line.
        if (title.isNotEmpty()) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        // Offline always shows `emptyStateNoInternetMsg`, whatever `showCustomNoInternet` is set
        // to. Online, a null or empty `errorMsg` falls back to `emptyMsg`. For example, online
        // with `errorMsg` "" shows `emptyMsg`.
        val msg = if (!isOnline) {
            emptyStateNoInternetMsg
        } else {
            if (errorMsg.isNullOrEmpty()) emptyMsg else errorMsg
        }
        msgView.text = msg
    }

    companion object {

        /**
         * The view is inflated with `attachToRoot` false, so its parent's layout params apply but
         * the adapter does the attaching.
         */
        fun createView(parentView: ViewGroup?) : View {
            return LayoutInflater
                .from(parentView?.context)
                .inflate(R.layout.holder_empty_state, parentView, false)
        }

        fun newInstance(
            parentView: ViewGroup?,
            emptyTitle: String,
            emptyMsg: String,
            @DrawableRes iconRes: Int?,
            emptyStateNoInternetMsg: String,
            tintEmptyStateIcon: Boolean,
            showCustomNoInternet: Boolean,
            fullScreen: Boolean,
            theme: CosmosUiConfig
        ): EmptyStateSectionsHolder {
            return EmptyStateSectionsHolder(
                createView(parentView),
                emptyTitle,
                emptyMsg,
                iconRes,
                emptyStateNoInternetMsg,
                tintEmptyStateIcon,
                showCustomNoInternet,
                fullScreen,
                theme
            )
        }

    }
}
