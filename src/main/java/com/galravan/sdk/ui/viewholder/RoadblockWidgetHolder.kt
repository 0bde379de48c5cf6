/*
 * Shows a roadblock slot in a recycler list as a bare full-width FrameLayout that is filled from
 * outside. The factory builds the container and the holder together. On each bind the holder
 * empties the container and passes it, with the content type fixed at construction, to the
 * caller's callback to fill.
 */
package com.galravan.sdk.ui.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget

class RoadblockWidgetHolder(
    itemView: View,
    private val contentType: String?,
    private val addRoadBlockView: (String?, ViewGroup) -> Unit,
    theme: CosmosUiConfig
) : ArticleWidgetHolder(itemView, theme) {

    /**
     * The widget argument is not read. Each bind starts from an empty container, so a recycled
     * holder never shows the previous roadblock's views beside the new ones.
     */
    override fun update(widget: ProcessedWidget<*>) {
        (itemView as ViewGroup).run {
            removeAllViews()
            addRoadBlockView(contentType, this)
        }
    }

    companion object {

        val LOG_TAG by lazy { RoadblockWidgetHolder::class.java.simpleName }

        fun createView(parentView: ViewGroup, theme: CosmosUiConfig): View =
            FrameLayout(parentView.context).apply {
                layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }

        fun newInstance(
            parentView: ViewGroup,
            contentType: String?,
            addRoadBlockView: (String?, ViewGroup) -> Unit,
            theme: CosmosUiConfig
        ): RoadblockWidgetHolder =
            RoadblockWidgetHolder(
                createView(parentView, theme),
                contentType,
                addRoadBlockView,
                theme
            )
    }
}
