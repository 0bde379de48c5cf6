/*
 * Renders an empty-list placeholder whose icon, title and message switch between a configured
 * empty state and a no-connection state. The constructor fixes the texts, icon, tint and sizing.
 * init paints the backgrounds with the theme and sets the container height. update picks the
 * content from the online flag and an optional error message. The title, icon and message views
 * are lazy, so their theme colours, fonts and tint are applied the first time update touches them.
 */
package com.galravan.sdk.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.HolderEmptyStateBinding
import com.galravan.sdk.ui.model.CosmosUiConfig

/**
 * When showCustomNoInternet is true, the configured icon and title are kept while offline.
 * emptyStateNoInternetMsg overrides only the offline message.
 */
class EmptyStateHolder(
    itemView: View, private val emptyTitle: String,
    private val emptyMsg: String, private val iconRes: Int?,
    private val tintEmptyStateIcon: Boolean,
    private val emptyStateNoInternetMsg: String?, private val showCustomNoInternet: Boolean,
    private val fullScreen: Boolean,
    private val theme: CosmosUiConfig
) : RecyclerView.ViewHolder(itemView) {

    private val binding = HolderEmptyStateBinding.bind(itemView)

    /**
     * Falls back to the general title font when the theme has no empty-state title font.
     */
    val titleView: TextView by lazy {
        binding.emptyTitle.apply {
            setTextColor(theme.colorText)
            typeface = theme.fontEmptyTitle ?: theme.fontTitle
        }
    }

    private val iconView: AppCompatImageView by lazy {
        binding.emptyIcon.apply {
            // With tinting off, the icon keeps the drawable's own colours.
            if (!tintEmptyStateIcon) return@apply
            // A single state entry, state_enabled, mapped to the theme accent colour.
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(
                    theme.colorAccent
                )
            )
            this.supportImageTintList = colorStateList
        }
    }

    private val msgView: TextView by lazy {
        binding.emptyMsg.apply {
            setTextColor(theme.colorText)
            typeface = theme.fontEmptyMsg ?: theme.fontRegular
        }
    }

    private val emptyBackground: LinearLayout? by lazy {
        binding.bgEpmtyState
    }

    private val emptyContainer: ConstraintLayout? by lazy {
        binding.emptyContainer
    }

    init {
        emptyBackground?.setBackgroundColor(theme.colorBackground)
        emptyContainer?.setBackgroundColor(theme.colorBackground)
        val emptyContainer = binding.emptyContainer


        // fullScreen makes the container fill the parent's height; otherwise it sizes to its
        // content.
        if (!fullScreen) {
            val layoutParams = (emptyContainer.layoutParams);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        } else {
            val layoutParams = (emptyContainer.layoutParams);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun update(isOnline: Boolean, errorMsg: String?) {
        // Example: offline with showCustomNoInternet false gives the wifi-off icon. Offline with
        // it true, or online, gives iconRes. A null iconRes hides the icon.
        val icon = if (!isOnline && !showCustomNoInternet) R.drawable.ic_signal_wifi_off_black_24dp else iconRes
        if (icon != null) {
            iconView.setImageResource(icon)
            iconView.visibility = View.VISIBLE
        } else {
            iconView.visibility = View.GONE
        }

        val title = if (!isOnline && !showCustomNoInternet) {
            itemView.resources.getString(R.string.empty_state_no_internet_title)
        } else {
            emptyTitle
        }

        // An empty title, such as an emptyTitle of "", hides the title view instead of leaving a
        // blank gap.
        if (title.isNotEmpty()) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        // Offline always uses a no-connection message, even when showCustomNoInternet is true.
        // Online, a non-empty errorMsg replaces emptyMsg, while a null or empty one falls back to
        // emptyMsg.
        val msg = if (!isOnline) {
            emptyStateNoInternetMsg ?: itemView.resources.getString(
                R.string.empty_state_no_internet_msg
            )
        } else {
            if (errorMsg.isNullOrEmpty()) {
                emptyMsg
            } else {
                errorMsg
            }
        }

        // The message view is never hidden, so an empty message leaves a blank line.
        msgView.text = msg
    }

    companion object {
        fun createView(parentView: ViewGroup): View {
            return LayoutInflater.from(parentView.context)
                .inflate(R.layout.holder_empty_state, parentView, false)
        }

        fun newInstance(
            parentView: ViewGroup, emptyTitle: String, emptyMsg: String,
            iconRes: Int?, tintEmptyStateIcon: Boolean, emptyStateNoInternetMsg: String?,
            showCustomNoInternet: Boolean, fullScreen: Boolean, theme: CosmosUiConfig
        ): EmptyStateHolder {
            return EmptyStateHolder(createView(parentView), emptyTitle, emptyMsg,
                iconRes, tintEmptyStateIcon, emptyStateNoInternetMsg, showCustomNoInternet,
                fullScreen, theme)
        }
    }
}
