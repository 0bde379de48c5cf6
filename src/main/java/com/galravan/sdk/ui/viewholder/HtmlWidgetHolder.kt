/*
 * Binds a list row holding a themed launcher button and an image, and the row can collapse itself
 * entirely. Construction paints the root and any container with the theme background. Each update
 * sets the row's visibility and size from hideHtmlWidget, attaches a click handler for the current
 * widget and shows the image. A click checks connectivity at that moment and adds either the HTML
 * fragment or an empty-state fragment over the activity content, on the back stack.
 */
package com.galravan.sdk.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetHtmlBinding
import com.galravan.sdk.ui.fragment.EmptyStateFragment
import com.galravan.sdk.ui.fragment.HtmlWidgetFragment
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.NetUtils
import com.google.android.material.button.MaterialButton
import timber.log.Timber

/**
 * Article widget holder with a button that opens the HTML widget on top of the current screen.
 */

class HtmlWidgetHolder(itemView: View, theme: CosmosUiConfig, private val hideHtmlWidget: Boolean, private val emptyStateNoInternetMsg: String? = null, private val showCustomNoInternet: Boolean) :
        ArticleWidgetHolder(itemView, theme) {

    /**
     * Declared above the init block so it is already bound when init reads htmlLayout and
     * htmlContainer through it, since property initializers and init blocks run in source order.
     */
    private val binding: WidgetHtmlBinding = WidgetHtmlBinding.bind(itemView)

    private val htmlLayout: FrameLayout by lazy {
        binding.htmlLayoutRoot
    }

    private val htmlContainer: ConstraintLayout? by lazy {
        binding.htmlContainer
    }

    init {
        htmlLayout.setBackgroundColor(theme.colorBackground)
        htmlContainer?.setBackgroundColor(theme.colorBackground)
    }

    /**
     * Styled once, on first access in update; the tint list maps the enabled state to the theme
     * accent colour, and the label comes from a string resource.
     */
    private val button: MaterialButton by lazy {
        binding.htmlLauncher.apply {
            val states = arrayOf(
                    intArrayOf(android.R.attr.state_enabled)
            )

            val colors = intArrayOf(
                    theme.colorAccent
            )
            supportBackgroundTintList = ColorStateList(states, colors)
            text = itemView.resources.getText(R.string.holder_play_puzzle)
        }
    }

    private val puzzleView: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.puzzle_view)
    }

    override fun update(widget: ProcessedWidget<*>) {
        // When hidden, the row also gets 0 by 0 layout params so it takes no space in the list;
        // otherwise it fills the width and wraps its content height.
        htmlLayout.visibility = if (hideHtmlWidget) View.GONE else View.VISIBLE
        htmlLayout.layoutParams = if (hideHtmlWidget) {
            RecyclerView.LayoutParams(0, 0)
        } else {
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        // The listener is replaced on every bind, so it captures the widget this holder currently
        // shows.
        button.setOnClickListener {

            Timber.d("html_text clicked")
            // With no widget data a click opens nothing and hides the button instead.
            widget.data?.let { widgetData ->
                button.visibility = View.VISIBLE
                val context = itemView.context
                if (NetUtils.isOnline(context)) {
                    // Open html fragment
                    val (fragment, tag) = Pair(HtmlWidgetFragment.newInstance(widgetData, theme), HtmlWidgetFragment.TAG)
                    // The cast requires the holder's context to be an AppCompatActivity, or it
                    // throws ClassCastException; adding to the back stack lets Back remove the
                    // fragment and reveal the list again.
                    val manager = (itemView.context as AppCompatActivity).supportFragmentManager
                    manager.beginTransaction()
                        .add(android.R.id.content, fragment, tag)
                        .addToBackStack(null)
                        .commit()
                } else {
                    //Show an empty state notification
                    val (fragment, tag) = Pair(
                        EmptyStateFragment.newInstance(
                            theme = theme,
                            emptyStateNoInternetMsg = emptyStateNoInternetMsg,
                            showCustomNoInternet = showCustomNoInternet
                        ), HtmlWidgetFragment.TAG
                    )


                    val manager = (itemView.context as AppCompatActivity).supportFragmentManager
                    manager.beginTransaction()
                        .add(android.R.id.content, fragment, tag)
                        .addToBackStack(null)
                        .commit()
                }
            } ?: run {
                    button.visibility = View.GONE
                }

            }

            puzzleView.visibility = View.VISIBLE

        }
        companion object {
            val LOG_TAG: String by lazy {
                "HtmlWidgetHolder"
            }

            /**
             * Inflated without attaching to the parent, leaving attachment to the RecyclerView.
             */
            fun createView(parentView: ViewGroup): View =
                LayoutInflater.from(parentView.context).inflate(R.layout.widget_html, parentView, false)


            fun newInstance(parentView: ViewGroup, theme: CosmosUiConfig, hideHtmlWidget: Boolean, emptyStateNoInternetMsg: String? = null, showCustomNoInternet: Boolean): HtmlWidgetHolder =
                HtmlWidgetHolder(createView(parentView), theme, hideHtmlWidget, emptyStateNoInternetMsg, showCustomNoInternet)
        }
    }
