/*
 * Base for article widget rows: subclasses render one ProcessedWidget in update and may override
 * onViewRecycled, which does nothing by default.
 */
package com.galravan.sdk.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget

/**
 * Base view holder for article widgets.
 */
abstract class ArticleWidgetHolder(itemView: View, protected val theme: CosmosUiConfig) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun update(widget: ProcessedWidget<*>)

    open fun onViewRecycled() = Unit

}
