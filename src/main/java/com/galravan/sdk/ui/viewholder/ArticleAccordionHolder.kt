/*
 * Shows one expandable accordion item with a title, body text and an arrow. init paints the
 * containers with the theme background and tints the arrow icon with the theme text color. update
 * resets the row to a collapsed state, fills in the text and installs a click listener that
 * toggles expansion, the title's line limit and the arrow rotation together, with
 * genRotateArrowAnimation supplying each arrow turn.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetAccordionHolderBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.UiUtils

import timber.log.Timber

class ArticleAccordionHolder(itemView: View, theme: CosmosUiConfig) : ArticleWidgetHolder(itemView, theme) {

    private val binding = WidgetAccordionHolderBinding.bind(itemView)

    private val titleView by lazy {
        binding.accordionItemTitle.apply {
            setTextColor(theme.colorText)
            typeface = theme.fontTitle
        }
    }

    private val textView by lazy {
        binding.accordionItemText.apply {
            setTextColor(theme.colorText)
            typeface = theme.fontRegular
        }
    }

    val expandableLayout by lazy {
        binding.accordionExpandableLayout
    }

    val accordionItem: LinearLayout? by lazy {
        binding.widgetAccordianItem
    }

    val expandableContainerBackground: ConstraintLayout? by lazy {
        binding.expandableContainer
    }

    private var arrowView: AppCompatImageView? = null

    init {
        expandableLayout.setBackgroundColor(theme.colorBackground)
        accordionItem?.setBackgroundColor(theme.colorBackground)
        expandableContainerBackground?.setBackgroundColor(theme.colorBackground)

        arrowView = binding.accordionArrow
        // Resources come from the arrow when it is present, otherwise from the expandable layout;
        // the drawable's theme is null when the arrow is missing.
        val res = arrowView?.resources ?: expandableLayout.resources
        val icExpandMoreBlack24dp = ResourcesCompat.getDrawable(
            res,
            R.drawable.ic_expand_more_black_24dp,
            arrowView?.context?.theme
        )
        icExpandMoreBlack24dp?.let { drawable ->
            arrowView?.setImageDrawable(UiUtils.tintDrawable(drawable, theme.colorText))
        }
    }

    override fun update(widget: ProcessedWidget<*>) {
        // Holders are reused, so each bind first collapses without animation, shrinks the title to
        // one line and drops any rotation the arrow kept from the previous item.
        expandableLayout.setExpanded(false, false)
        titleView.maxLines = 1
        arrowView?.clearAnimation()

        val item = widget.data
        Timber.d("update: title = ${item?.title}, text = ${item?.text}")
        titleView.text = item?.title ?: ""
        textView.text = item?.text ?: ""

        // The listener is replaced on every bind, so it acts on the current item; the title shows
        // all its lines only while the row is expanded.
        accordionItem?.setOnClickListener {
            if (!expandableLayout.isExpanded) {
                expandableLayout.expand()
                arrowView?.startAnimation(genRotateArrowAnimation(true))
                titleView.maxLines = Int.MAX_VALUE
            } else {
                titleView.maxLines = 1
                expandableLayout.collapse()
                arrowView?.startAnimation(genRotateArrowAnimation(false))
            }
        }
    }

    companion object {
        val LOG_TAG: String by lazy { "ArticleAccordionHolder" }

        fun createView(parentView: ViewGroup, theme: CosmosUiConfig): View {
            return LayoutInflater.from(
                parentView.context
            ).inflate(R.layout.widget_accordion_holder, parentView, false)
        }

        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig) =
            ArticleAccordionHolder(createView(parentView, theme), theme)

        /**
         * Opening turns the arrow from 0 to 90 degrees around its centre in 100 ms; closing turns
         * it from 90 back to 0 in the same time.
         */
        private fun genRotateArrowAnimation(isOpening: Boolean): RotateAnimation {
            return RotateAnimation(
                if (isOpening) 0f else 90f,
                if (isOpening) 90f else 0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                duration = 100
                // Only the opening turn keeps its end state, so the arrow stays at 90 degrees
                // while the row is open; after closing it is back at its resting angle of 0
                // anyway.
                fillAfter = isOpening
            }
        }
    }
}
