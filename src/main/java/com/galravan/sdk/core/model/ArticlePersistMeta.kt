/*
 * Immutable holder of an article's persist key, slug, numeric key, and published and added values.
 */
package com.galravan.sdk.core.model

class ArticlePersistMeta(
    val persistKey: String,
    val slug: String,
    val key: Long,
    val published: Long,
    val added: Long
)
