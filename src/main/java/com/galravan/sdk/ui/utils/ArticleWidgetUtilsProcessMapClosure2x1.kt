/*
 * Wraps flattenRelatedWidget as a function value matching processMap's value type, forwarding each
 * widget unchanged.
 */
package com.galravan.sdk.ui.utils

import com.galravan.sdk.ui.model.ProcessedWidget

internal class ArticleWidgetUtilsProcessMapClosure2x1(private val utils: ArticleWidgetUtils) :
    (ProcessedWidget<*>) -> List<ProcessedWidget<*>> {
    override fun invoke(p1: ProcessedWidget<*>): List<ProcessedWidget<*>> {
        return utils.flattenRelatedWidget(p1)
    }
}
