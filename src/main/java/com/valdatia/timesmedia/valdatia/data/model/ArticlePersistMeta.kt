/*
 * A plain class rather than a data class, so equality is by reference; it bundles two strings with
 * three Long values.
 */
package com.valdatia.timesmedia.valdatia.data.model

class ArticlePersistMeta(
        val persistKey: String,
        val slug: String,
        val key: Long,
        val published: Long,
        val added: Long
)
