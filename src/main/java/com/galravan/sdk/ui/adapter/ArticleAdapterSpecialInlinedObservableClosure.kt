package com.galravan.sdk.ui.adapter

import com.galravan.sdk.core.model.CosmosArticle
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes the adapter's article and rebuilds its widgets whenever it changes.
 */
internal class ArticleAdapterSpecialInlinedObservableClosure(
	private val initialValue: Any?,
	initial: Any?,
	private val adapter: ArticleAdapter,
) : ObservableProperty<Any?>(initial) {

	override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
		val newArticle = newValue as CosmosArticle?
		val oldArticle = oldValue as CosmosArticle?

		adapter.widgets = adapter.getFilteredArticleWidgets(newArticle, adapter.removePubsFromRelatedWidgets)
		adapter.hasValidData = true
	}
}
