/*
 * Each invoke returns the same constant tag string, "ArticleHeaderHolder".
 */
package com.galravan.sdk.ui.viewholder

internal object ArticleHeaderHolderCompanionLOGTAGClosure2 : () -> String {

    override fun invoke(): String {
        return "ArticleHeaderHolder"
    }
}
