/*
 * Shows one article text widget as a themed RecyclerView row. Construction binds the inflated
 * layout and, in init, paints the background container with the theme colour. update prefers HTML
 * over plain text, then either shows the linkified text or hides the background container. The
 * text view is styled lazily, the first time update has non-empty text. createView and newInstance
 * build a holder from a parent ViewGroup.
 */
package com.galravan.sdk.ui.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetTextBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.UiUtils
import com.galravan.sdk.ui.view.SelectableTextView

/**
 * Article text view holder.
 */
class ArticleTextHolder(itemView: View, theme: CosmosUiConfig) : ArticleWidgetHolder(itemView, theme) {
    private val binding = WidgetTextBinding.bind(itemView)

    /**
     * Lazy, so theme colours, font and size are applied only once per holder; getDimension
     * resolves the size resource to pixels, matching COMPLEX_UNIT_PX.
     */
    private val textView: SelectableTextView by lazy {
        binding.textWidgetText.apply {
            setTextColor(theme.colorText)
            setLinkTextColor(theme.colorAccent)
            typeface = theme.fontRegular
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                itemView.resources.getDimension(UiUtils.getArticleTextSize(theme.fontSize))
            )
            UiUtils.makeTextViewLinksClickable(this)
        }
    }

    private val textBackground: ConstraintLayout? by lazy {
        binding.bgText
    }

    init {
        textBackground?.setBackgroundColor(theme.colorBackground)
    }

    override fun update(widget: ProcessedWidget<*>) {
        // html wins over text, for example html "<b>Hi</b>" with text "Hi" shows the bold form; if
        // both are null the empty string hides the container.
        val text = widget.data?.html ?: widget.data?.text ?: ""
        if (text.isNotEmpty()) {
            textView.text = UiUtils.fromHtmlAndLinkify(textView, text, UiUtils.LINKIFY_DEFAULT)
            textBackground?.visibility = View.VISIBLE
        } else {
            textBackground?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Creates a view using the given [parentView] [ViewGroup] as a parent.
         */
        fun createView(parentView: ViewGroup): View {
            val context = parentView.context
            val inflater = LayoutInflater.from(context)
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // only supplies layout params.
            return inflater.inflate(R.layout.widget_text, parentView, false)
        }

        /**
         * Creates a new [ArticleTextHolder] using the given [parentView] [ViewGroup] as a parent
         * and [theme] as a style provider.
         */
        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig): ArticleTextHolder =
            ArticleTextHolder(createView(parentView), theme)
    }
}
