package com.galravan.sdk.ui.utils

/**
 * Lazy initializer for the ArticleUtils log tag.
 */
internal object ArticleUtilsLOGTAGClosure2 : () -> String {
    /**
     * Stays under 23 characters, the log tag limit on older Android releases.
     */
    override fun invoke(): String = "ArticleUtils"
}
