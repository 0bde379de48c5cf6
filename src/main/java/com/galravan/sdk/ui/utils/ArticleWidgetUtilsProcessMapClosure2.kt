package com.galravan.sdk.ui.utils

import com.galravan.sdk.ui.model.ProcessedWidget

// Maps a server widget type to the function that expands it into processed widgets.
internal object ArticleWidgetUtilsProcessMapClosure2 : () -> Map<String, (ProcessedWidget<*>) -> List<ProcessedWidget<*>>> {
    /**
     * A new map is built on every invoke, and only these three server types have an expansion
     * function.
     */
    override fun invoke(): Map<String, (ProcessedWidget<*>) -> List<ProcessedWidget<*>>> =
        mapOf(
            "related_articles" to ArticleWidgetUtilsProcessMapClosure2x1(ArticleWidgetUtils),
            "accordion" to ArticleWidgetUtils::flattenAccordionWidget,
            "article_list" to ArticleWidgetUtils::flattenArticleListWidget
        )
}
