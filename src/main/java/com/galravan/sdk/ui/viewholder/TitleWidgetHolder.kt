/*
 * Binds a header row that shows a widget's title and description, styled from the theme. The
 * factory inflates the layout and wraps it in a holder. The constructor tints the optional header
 * containers, and each later update call shows or hides the two text views depending on the bound
 * data. The text views take their theme colour and font lazily, on the first update that touches
 * them.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galravan.sdk.core.model.CosmosArticleWidgetData
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetHeaderBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget

class TitleWidgetHolder(itemView: View, theme: CosmosUiConfig) : ArticleWidgetHolder(itemView, theme) {
    private val binding: WidgetHeaderBinding = WidgetHeaderBinding.bind(itemView)
    val titleView: TextView by lazy {
        binding.flattenedWidgetTitle.apply {
            setTextColor(theme.colorText)
            typeface = theme.fontTitle
        }
    }

    private val descriptView: TextView by lazy {
        binding.flattenedWidgetDescription.apply {
            setTextColor(theme.colorText)
            typeface = theme.fontRegular
        }
    }

    /**
     * These binding fields are nullable, so the header containers can be missing from some layout
     * variants. The init block only tints them when they are present.
     */
    private val headerRoot: LinearLayout? by lazy {
        binding.rootHeader
    }
    private val headerBackground: ConstraintLayout? by lazy {
        binding.bgHeader
    }

    init {
        headerBackground?.setBackgroundColor(theme.colorBackground)
        headerRoot?.setBackgroundColor(theme.colorBackground)
    }

    override fun update(widget: ProcessedWidget<*>) {
        val parsedData: CosmosArticleWidgetData? = widget.data

        // The plain let still runs when parsedData is null, so a widget without data hides the
        // title. Hiding on null or empty text also stops a recycled row from showing old text.
        parsedData?.title.let {
            if (it.isNullOrEmpty()) {
                this@TitleWidgetHolder.titleView.visibility = View.GONE
            } else {
                this@TitleWidgetHolder.titleView.setText(it)
                this@TitleWidgetHolder.titleView.visibility = View.VISIBLE
            }
        }

        parsedData?.description.let {
            if (it.isNullOrEmpty()) {
                this@TitleWidgetHolder.descriptView.visibility = View.GONE
            } else {
                this@TitleWidgetHolder.descriptView.setText(it)
                this@TitleWidgetHolder.descriptView.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        fun createView(parentView: ViewGroup): View {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return LayoutInflater.from(parentView.context).inflate(R.layout.widget_header, parentView, false)
        }

        fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig) = TitleWidgetHolder(createView(parentView), theme)
    }
}
