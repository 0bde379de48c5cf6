/*
 * Closed set of three article kinds, each a singleton with a distinct integer code.
 */
package com.galravan.sdk.core.model

sealed class ArticleType(val code: Int) {
    object LiveArticle : ArticleType(0)
    object EditionArticle : ArticleType(1)
    object StaticArticle : ArticleType(2)

    companion object {
        /**
         * Maps 0, 1 or 2 back to its singleton. Any other code, such as 5, throws a
         * RuntimeException instead of returning null.
         */
        fun fromCode(code: Int): ArticleType {
            return when (code) {
                LiveArticle.code -> LiveArticle
                EditionArticle.code -> EditionArticle
                StaticArticle.code -> StaticArticle
                else -> throw RuntimeException("code $code is not supported")
            }
        }
    }
}
