package com.galravan.sdk.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.galravan.sdk.ui.model.CosmosUiConfig

/**
 * Abstract base for article list holders. It keeps the theme for subclasses, which bind a possibly
 * null article and optional list info in update.
 */
abstract class ArticleHolder(
    itemView: View,
    protected val theme: CosmosUiConfig
) : RecyclerView.ViewHolder(itemView) {

    abstract fun update(
        article: CosmosArticle?,
        listInfo: CosmosArticleListInfo?
    )
}
