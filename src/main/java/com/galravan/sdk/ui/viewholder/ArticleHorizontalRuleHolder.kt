/*
 * Draws a themed horizontal rule for an article widget. Background, line and icon colours are
 * applied once at construction. The icon shows only for the widget whose id equals
 * END_OF_ARTICLE_ID. Tapping it scrolls the parent list to the top and then runs the optional
 * callback.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetHrBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget

class ArticleHorizontalRuleHolder(
    itemView: View,
    theme: CosmosUiConfig,
    private val endOfArticleBehaviour: (() -> Unit)? = null,
    private val parentView: ViewGroup,
) : ArticleWidgetHolder(itemView, theme) {

    private val binding: WidgetHrBinding = WidgetHrBinding.bind(itemView)

    private val endOfArticleIconView: AppCompatImageView by lazy { binding.hrWidgetHrIcon }
    private val ruleBackground: ConstraintLayout? by lazy { binding.bgHr }
    /**
     * This reads the same binding view as endOfArticleIconView, but it is held as nullable for
     * tinting.
     */
    private val bottomIcon: ImageView? by lazy { binding.hrWidgetHrIcon }

    init {
        ruleBackground?.setBackgroundColor(theme.colorBackground)
        // The rule line prefers colorPrimaryDark and falls back to colorText when that is null.
        binding.hrWidgetHr.setBackgroundColor(theme.colorPrimaryDark ?: theme.colorText)

        // SRC_IN replaces the icon's colours with the tint while keeping its shape and
        // transparency.
        bottomIcon?.setColorFilter(theme.colorPrimaryDark ?: theme.colorText, android.graphics.PorterDuff.Mode.SRC_IN)

        endOfArticleIconView.setOnClickListener {
            // Only a RecyclerView parent reacts. With any other ViewGroup the tap scrolls nothing
            // and skips the callback.
            if (parentView is RecyclerView) {
                parentView.smoothScrollToPosition(0)
                // smoothScrollToPosition only starts the scroll, so the callback runs before the
                // list reaches the top.
                endOfArticleBehaviour?.let { it() }
            }
        }
    }

    override fun update(widget: ProcessedWidget<*>) {

        // A null id fails the equals check and hides the icon. Both branches run because holders
        // are recycled.
        if (widget.id.equals(END_OF_ARTICLE_ID)) {
            endOfArticleIconView.visibility = View.VISIBLE
        } else {
            endOfArticleIconView.visibility = View.GONE
        }
    }

    companion object {
        val LOG_TAG: String by lazy { "ArticleHorizontalRuleHolder" }

        fun createView(parentView: ViewGroup): View {
            return LayoutInflater.from(parentView.context)
                .inflate(R.layout.widget_hr, parentView, false)
        }

        /**
         * parentView serves as both the inflation parent and the scroll target for the icon tap.
         */
        fun newInstance(
            parentView: ViewGroup,
            endOfArticleBehaviour: (() -> Unit)? = null,
            theme: CosmosUiConfig,
        ): ArticleHorizontalRuleHolder {
            return ArticleHorizontalRuleHolder(
                createView(parentView),
                theme,
                endOfArticleBehaviour,
                parentView
            )
        }

        const val END_OF_ARTICLE_ID = "not_important"
    }
}
