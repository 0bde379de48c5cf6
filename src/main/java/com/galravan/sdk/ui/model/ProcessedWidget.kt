/*
 * Pairs a widget type with optional raw data, a processed result of type T, an id and a large-list
 * position; only type is required.
 */
package com.galravan.sdk.ui.model

import com.galravan.sdk.core.model.CosmosArticleWidgetData

data class ProcessedWidget<T>(val type: String,
                              val data: CosmosArticleWidgetData? = null,
                              val processedData: T? = null,
                              val id: String? = null,
                              val largeListItemPosition: Int? = null)
