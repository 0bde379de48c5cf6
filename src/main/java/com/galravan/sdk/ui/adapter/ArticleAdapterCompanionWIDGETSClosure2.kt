package com.galravan.sdk.ui.adapter

import com.galravan.sdk.ui.utils.ArticleWidgetUtils

/**
 * Supplies all widget types the adapter can show: the supported server types plus the processed types.
 */
internal object ArticleAdapterCompanionWIDGETSClosure2 : () -> List<String> {
	/**
	 * Going through a set drops types found in both lists, keeping insertion order with server
	 * types first.
	 */
	override fun invoke(): List<String> =
		ArticleWidgetUtils.supportedServerTypes.toMutableSet().apply { this.addAll(ArticleWidgetUtils.processedTypes) }.toList()
}
