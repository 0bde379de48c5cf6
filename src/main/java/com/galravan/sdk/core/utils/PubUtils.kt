/*
 * Converts between the article shapes (full article, summary, stub) and derives persistence
 * metadata, article URLs and the visible section tree. A stub becomes a full article by passing
 * through a summary, so any field a stub or summary lacks takes CosmosArticle's constructor
 * default. Persist keys join a fixed prefix with the article key, and metaFromSummary reuses them.
 * isArticleComplete judges an article only by whether it has widgets, which the conversions here
 * never set.
 */
package com.galravan.sdk.core.utils

import com.galravan.sdk.core.model.ArticlePersistMeta
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.core.model.CosmosArticleStub
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosSection

object PubUtils {

    private const val PERSIST_KEY_PREFIX = "article_"

    /**
     * title_section_text falls back to title_text, so the summary keeps a title when the article
     * has no section title.
     */
    fun summaryFromArticle(article: CosmosArticle): CosmosArticleSummary = CosmosArticleSummary(
        key = article.key,
        slug = article.slug,
        title_section_text = article.title_section_text ?: article.title_text,
        image_header = article.image_header,
        image = article.image,
        section = article.section,
        synopsis = article.synopsis,
        read_duration = article.read_duration,
        external_url = article.external_url,
        authors = article.authors,
        author = article.author,
        content_type = article.content_type,
        published = article.published,
        updated = article.updated,
        pub_url = article.pub_url,
        comments_enabled = article.comments_enabled,
        publication = article.publication,
        subsection = article.subsection,
        hide_in_app = article.hide_in_app,
        sponsor = article.sponsor)

    /**
     * A summary carries only one title, so it fills both title_text and title_section_text.
     * Omitted fields such as widgets take their defaults.
     */
    fun articleFromSummary(article: CosmosArticleSummary): CosmosArticle = CosmosArticle(
        key = article.key,
        slug = article.slug,
        title_text = article.title_section_text,
        title_section_text = article.title_section_text,
        subsection = article.subsection,
        section = article.section,
        image_header = article.image_header,
        image = article.image,
        authors = article.authors,
        author = article.author,
        published = article.published,
        updated = article.updated,
        synopsis = article.synopsis,
        read_duration = article.read_duration,
        external_url = article.external_url,
        content_type = article.content_type,
        pub_url = article.pub_url,
        comments_enabled = article.comments_enabled,
        publication = article.publication,
        hide_in_app = article.hide_in_app,
        sponsor = article.sponsor)

    /**
     * Goes through summaryFromStub, so only the fields a stub carries reach the article.
     */
    fun articleFromStub(stub: CosmosArticleStub): CosmosArticle = articleFromSummary(summaryFromStub(stub))

    /**
     * The stub's title becomes title_section_text. image_header, authors, author, read_duration,
     * comments_enabled, subsection and hide_in_app are left at their defaults.
     */
    fun summaryFromStub(stub: CosmosArticleStub): CosmosArticleSummary = CosmosArticleSummary(
        key = stub.key,
        slug = stub.slug,
        title_section_text = stub.title,
        image = stub.image,
        section = stub.section,
        synopsis = stub.synopsis,
        external_url = stub.external_url,
        content_type = stub.content_type,
        published = stub.published,
        updated = stub.updated,
        pub_url = stub.pub_url,
        publication = stub.publication,
        sponsor = stub.sponsor)

    /**
     * For example, a key of abc gives article_abc.
     */
    fun getArticlePersistKey(article: CosmosArticleSummary): String = PERSIST_KEY_PREFIX + article.key

    /**
     * A missing published time is stored as 0L, and the current time in milliseconds is passed as
     * the last field.
     */
    fun metaFromSummary(article: CosmosArticleSummary): ArticlePersistMeta = ArticlePersistMeta(
        getArticlePersistKey(article), article.slug, article.key, article.published ?: 0L, System.currentTimeMillis())

    /**
     * True when [article] holds its content, not only what a summary or a stub carries.
     */
    fun isArticleComplete(article: CosmosArticle): Boolean = article.widgets.isNotEmpty()

    /**
     * The web address of an article: [baseUrl] joined with its [pubUrl] path, with no trailing slash.
     */
    fun getArticleUrl(baseUrl: String, pubUrl: String): String = baseUrl.trimEnd('/') + "/" + pubUrl.trim('/')

    /**
     * The sections, and their subsections, that are neither hidden nor hidden in the app.
     */
    fun filterValidSections(sections: List<CosmosSection>?): List<CosmosSection>? = sections
        ?.filter { !it.hidden && !it.hideInApp }
        ?.map { it.copy(sections = filterValidSections(it.sections)) }
}
