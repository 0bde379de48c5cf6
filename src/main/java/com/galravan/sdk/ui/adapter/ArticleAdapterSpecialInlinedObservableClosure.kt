/*
 * Delegates an article property so each assignment rebuilds the adapter's widgets and marks its
 * data valid.
 */
package com.galravan.sdk.ui.adapter

import com.galravan.sdk.core.model.CosmosArticle
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes the adapter's article and rebuilds its widgets whenever it changes.
 */
internal class ArticleAdapterSpecialInlinedObservableClosure(
	private val initialValue: Any?,
	initial: CosmosArticle?,
	private val adapter: ArticleAdapter,
) : ObservableProperty<CosmosArticle?>(initial) {

	override fun afterChange(property: KProperty<*>, oldValue: CosmosArticle?, newValue: CosmosArticle?) {
		// Fires on every assignment, even with an equal or null article; only the new value and
		// the current pub-removal flag are used.
		adapter.widgets = adapter.getFilteredArticleWidgets(newValue, adapter.removePubsFromRelatedWidgets)
		adapter.hasValidData = true
	}
}
