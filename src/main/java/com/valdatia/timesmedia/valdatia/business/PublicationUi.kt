/*
 * Per-publication UI settings: a mutable live flag, ad unit id, string-keyed layout maps, config
 * and slug.
 */
package com.valdatia.timesmedia.valdatia.business

import com.galravan.sdk.ui.model.CosmosUiConfig

interface PublicationUi {
    var live: Boolean
    val adUnitId: Int
    val smallSummaryLayoutMap: Map<String, Int>
    val bigSummaryLayoutMap: Map<String, Int>
    val relatedArticleLayoutMap: Map<String, Int>
    val publication: String
    val uiConfig: CosmosUiConfig
    val aboutSlug: String
}
