package com.galravan.sdk.ui.adapter

/**
 * Maps every widget type to its index, which is used as the view type.
 */
internal object ArticleAdapterCompanionWidgetToViewTypeClosure2 : () -> Map<String, Int> {
	/**
	 * A widget's position in WIDGETS is its view type, so reordering the list changes view types.
	 */
	override fun invoke(): Map<String, Int> =
		ArticleAdapter.WIDGETS.mapIndexed { index, s -> s to index }.toMap()
}
