package com.galravan.sdk.ui.adapter

/**
 * Supplies the log tag of [ArticleAdapter].
 */
internal object ArticleAdapterCompanionLOGTAGClosure2 : () -> String {
	/**
	 * The tag is a fixed literal, so every call returns the same string.
	 */
	override fun invoke(): String = "ArticleAdapter"
}
