/*
 * Supplies a new read-only set of six processed widget type names each time it is invoked, with no
 * shared state.
 */
package com.galravan.sdk.ui.utils

internal object ArticleWidgetUtilsProcessedTypesClosure2 : () -> Set<String> {
    override fun invoke(): Set<String> =
        setOf(
            "related_header_widget",
            "related_article_widget",
            "accordion_header",
            "accordion_item",
            "article_list_big_item",
            "article_list_small_item"
        )
}
