/*
 * Supplies a new set of the server widget type names it lists each time it is invoked, so callers
 * can test a type with contains. Three of them, related_articles, accordion and article_list, are
 * also keys that ArticleWidgetUtilsProcessMapClosure2 maps to expansion functions.
 */
package com.galravan.sdk.ui.utils

internal object ArticleWidgetUtilsSupportedServerTypesClosure2 : () -> Set<String> {
    override fun invoke(): Set<String> =
        setOf(
            "text",
            "image",
            "hr",
            "tweet",
            "instagram",
            "facebook_post",
            "facebook_video",
            "youtube",
            "quote",
            "infoblock",
            "gallery",
            "google_map",
            "iframely",
            "related_articles",
            "no-access",
            "accordion",
            "html",
            "banner-1",
            "banner-2",
            "banner-3",
            "iono",
            "scribd",
            "crossword_html",
            "jwplayer",
            "bibliodam_video",
            "jwplayer",
            "issuu",
            "giphy",
            "soundcloud",
            "infogram",
            "polldaddy",
            "article_list",
            "markets"
        )
}
