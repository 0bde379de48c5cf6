/*
 * Turns a server list of article widgets into a flat list ready for display, and offers small
 * helpers for video IDs, map URLs and roadblock decisions. filterAndProcessWidgetList first drops
 * widgets whose lowercased type is not in the supported set and wraps the rest as ProcessedWidget.
 * processWidgetList then repeatedly hands the first widget of each mapped type to its flatten
 * function and splices the returned widgets in its place. The flatten functions split
 * related-article, accordion and article-list widgets into banner, header and per-item widgets
 * with their own type constants. The lazy sets and map are built on first access and reused
 * afterwards.
 */
package com.galravan.sdk.ui.utils

import android.net.Uri
import com.galravan.sdk.core.model.CosmosAccordionItem
import com.galravan.sdk.core.model.CosmosArticleWidget
import com.galravan.sdk.core.model.CosmosArticleWidgetData
import com.galravan.sdk.ui.model.ProcessedWidget
import timber.log.Timber

/**
 * Small utils used in processing the widget.
 */
object ArticleWidgetUtils {
    /**
     * Server widget type strings; isTypeSupported lowercases incoming types before the lookup, so
     * supported sets must hold the lowercase form to match.
     */
    const val TEXT_WIDGET = "text"
    const val IMAGE_WIDGET = "image"
    const val YOUTUBE_WIDGET = "youtube"
    const val BIBLIODAM_WIDGET = "bibliodam_video"

    const val GALLERY_WIDGET = "gallery"

    const val TWITTER_WIDGET = "tweet"
    const val INSTAGRAM_WIDGET = "instagram"
    const val IFRAMELY_WIDGET = "iframely"
    const val FACEBOOK_POST_WIDGET = "facebook_post"
    const val FACEBOOK_VIDEO_WIDGET = "facebook_video"
    const val ISSUU_WIDGET = "issuu"

    const val CROSSWORD_WIDGET = "crossword_html"
    const val MARKETS_WIDGET = "markets"
    const val IONO_WIDGET = "iono"
    const val SCRIBD_WIDGET = "scribd"
    const val SOUNDCLOUD_WIDGET = "soundcloud"
    const val INFOGRAM_WIDGET = "infogram"
    const val JWPLAYER_WIDGET = "jwplayer"
    const val GIPHY_WIDGET = "giphy"
    const val HTML_WIDGET = "html"
    const val GOOGLE_MAP_WIDGET = "google_map"

    const val ROADBLOCK_WIDGET = "no-access"
    const val HORIZONTAL_RULE_WIDGET = "hr"
    const val QUOTE_WIDGET = "quote"
    const val ACCORDION_WIDGET = "accordion"
    const val INFO_BLOCK_WIDGET = "infoblock"
    /**
     * BANNER_AD_2 is also emitted by flattenRelatedWidget, with empty data and an id equal to its
     * type.
     */
    const val BANNER_AD_1 = "banner-1"
    const val BANNER_AD_2 = "banner-2"
    const val BANNER_AD_3 = "banner-3"
    const val POLLDADDY_WIDGET = "polldaddy"
    const val RELATED_WIDGET = "related_articles"

    /**
     * Produced only by flattenRelatedWidget; internal, so they cannot be named outside the module.
     */
    internal const val RELATED_HEADER_WIDGET = "related_header_widget"
    internal const val RELATED_ARTICLE_WIDGET = "related_article_widget"

    /**
     * Produced by flattenAccordionWidget.
     */
    const val ACCORDION_ITEM_WIDGET = "accordion_item"
    const val ACCORDION_HEADER_WIDGET = "accordion_header"

    const val ARTICLE_LIST_WIDGET = "article_list"
    /**
     * The two item types chosen per article by flattenArticleListWidget.
     */
    const val ARTICLE_LIST_ITEM_SMALL_WIDGET = "article_list_small_item"
    const val ARTICLE_LIST_ITEM_BIG_WIDGET = "article_list_big_item"

    val LOG_TAG: String by lazy { "ArticleWidgetUtils" }

    val supportedServerTypes: Set<String> by lazy(ArticleWidgetUtilsSupportedServerTypesClosure2)

    val processedTypes: Set<String> by lazy(ArticleWidgetUtilsProcessedTypesClosure2)

    /**
     * Its shape matches the processMapping parameter of filterAndProcessWidgetList, keyed by
     * widget type.
     */
    val processMap: Map<String, (ProcessedWidget<*>) -> List<ProcessedWidget<*>>> by lazy(ArticleWidgetUtilsProcessMapClosure2)

    fun filterSupportedWidgets(widgets: List<CosmosArticleWidget>, supportedTypes: Set<String>): List<CosmosArticleWidget> {
        return widgets.filter { widget ->
            isTypeSupported(widget.type, supportedTypes)
        }
    }

    fun isTypeSupported(type: String, supportedTypes: Set<String>): Boolean {
        // Only the incoming type is lowercased; supportedTypes is matched as given, e.g. "Image"
        // passes a set holding "image", but nothing passes a set holding only "Image".
        return supportedTypes.contains(type.toLowerCase())
    }

    /**
     * change is true when a widget of the requested type was found and replaced; widgets is then
     * the new list, otherwise the unchanged input.
     */
    internal data class ProcessWidgetResult(
        val change: Boolean,
        val widgets: List<ProcessedWidget<*>>
    )

    fun filterAndProcessWidgetList(
        widgets: List<CosmosArticleWidget>,
        supportedTypes: Set<String>,
        processMapping: Map<String, (ProcessedWidget<*>) -> List<ProcessedWidget<*>>>,
        largeListItemPosition: Int
    ): List<ProcessedWidget<*>> {
        /**
         * Filtering happens before any flattening, so widgets produced by the mapping functions
         * are never checked against supportedTypes.
         */
        val filtered = filterSupportedWidgets(widgets, supportedTypes).map {
            ProcessedWidget<Any>(type = it.type, data = it.data, id = it.id)
        }
        Timber.d("filtered widgets = $filtered")
        return processWidgetList(largeListItemPosition, filtered, processMapping)
    }

    private fun processWidgetList(
        largeListItemPosition: Int,
        widgets: List<ProcessedWidget<*>>,
        processMapping: Map<String, (ProcessedWidget<*>) -> List<ProcessedWidget<*>>>
    ): List<ProcessedWidget<*>> {
        var processed = widgets
        var hasChange: Boolean
        Timber.d("processWidgetList, orig size = ${processed.size}")

        // Each pass replaces at most one widget per mapping key, so a list with three related
        // widgets needs three changing passes plus a final pass with no change; the loop ends only
        // once no widget's type matches any key.
        do {
            Timber.d("processWidgetList: loop start size = ${processed.size}")
            hasChange = false
            // Later keys in the same pass see the list as already changed by earlier keys.
            for ((key, value) in processMapping) {
                val result = processWidget(
                    processed,
                    key,
                    value,
                    largeListItemPosition
                )
                if (result.change) {
                    Timber.d("processWidgetList: change, update processed")
                    hasChange = true
                    processed = result.widgets
                }
            }
            Timber.d("processWidgetList: loop end size ${processed.size}")
        } while (hasChange)
        return processed
    }

    private fun processWidget(
        widgets: List<ProcessedWidget<*>>,
        type: String,
        call: (ProcessedWidget<*>) -> List<ProcessedWidget<*>>,
        largeListItemPosition: Int
    ): ProcessWidgetResult {
        // The type match here is exact and case-sensitive, unlike isTypeSupported.
        val index = widgets.indexOfFirst { it.type == type }
        return if (index >= 0) {
            val temp = widgets.toMutableList()
            var widgetToFlatten = temp[index]
            // Only non-negative positions are copied in; with a negative value the widget keeps
            // whatever largeListItemPosition it already had.
            if (largeListItemPosition >= 0) {
                widgetToFlatten = widgetToFlatten.copy(largeListItemPosition = largeListItemPosition)
            }
            val flattened = call(widgetToFlatten)
            // Removing and then inserting at the same index keeps the neighbours' order; an empty
            // flattened list simply deletes the widget.
            temp.removeAt(index)
            temp.addAll(index, flattened)
            ProcessWidgetResult(
                true,
                temp
            )
        } else {
            ProcessWidgetResult(false, widgets)
        }
    }

    fun flattenRelatedWidget(widget: ProcessedWidget<*>): List<ProcessedWidget<*>> {
        Timber.d("flattenRelatedWidget")
        val widgetFlattened = mutableListOf<ProcessedWidget<*>>()

        Timber.d("flattenRelatedWidget: widget.articles.size = ${widget.data?.articles?.size}, ${widget.data?.articles}")

        val title = widget.data?.meta?.title
        val description = widget.data?.meta?.description

        // With neither a title nor a description no header is added, and the banner appears only
        // when there are at least two articles: one article yields a single related-article
        // widget, three yield a banner plus three.
        if (title.isNullOrEmpty().and(description.isNullOrEmpty())) {
            if (widget.data?.articles?.size != null && widget.data?.articles?.size!! >= 2) {

                widgetFlattened.add(
                    ProcessedWidget<Any>(
                        type = BANNER_AD_2,
                        data = CosmosArticleWidgetData(),
                        id = BANNER_AD_2
                    )
                )
            }
        } else {
            // When either a title or a description is present, a banner always precedes the
            // header, whatever the article count.
            widgetFlattened.add(
                ProcessedWidget<Any>(
                    type = BANNER_AD_2,
                    data = CosmosArticleWidgetData(),
                    id = BANNER_AD_2
                )
            )

            widgetFlattened.add(
                ProcessedWidget<Any>(
                    RELATED_HEADER_WIDGET, CosmosArticleWidgetData(
                        widgetTitle = title,
                        description = description
                    ), id = widget.id
                )
            )
        }


        // Each article becomes its own widget carrying the article as its third constructor
        // argument and the parent's id, so all siblings share one id.
        widget.data?.articles?.forEach {
            widgetFlattened.add(
                ProcessedWidget(
                    RELATED_ARTICLE_WIDGET, CosmosArticleWidgetData(
                    ), it, id = widget.id
                )
            )
        }
        Timber.d("flattenRelatedWidget: widgetFlattened.size = ${widgetFlattened.size}")
        return widgetFlattened
    }

    fun flattenAccordionWidget(widget: ProcessedWidget<*>): List<ProcessedWidget<*>> {
        val widgetFlattened = mutableListOf<ProcessedWidget<*>>()

        Timber.d("flattenAccordionWidget: Widget data : ${widget.data}")

        val accordionTitle: String? = widget.data?.widgetTitle

        val accordionList: List<CosmosAccordionItem>? = widget.data?.accordions
        Timber.d("flattenAccordionWidget: accordion title: ${widget.data?.widgetTitle} \n accordionList : $accordionList")

        // The header is added only for a non-empty title, and its text goes in the title field
        // rather than widgetTitle.
        if (!accordionTitle.isNullOrEmpty()) {
            widgetFlattened.add(
                ProcessedWidget<Any>(
                    ACCORDION_HEADER_WIDGET, CosmosArticleWidgetData(
                        title = accordionTitle
                    ), id = widget.id
                )
            )
        }

        accordionList?.forEach {

            Timber.d("widgetFlattened: accordion item:  title = ${it.title}, text = ${it.text}")

            // Items with both title and text empty are dropped; one non-empty field is enough to
            // keep the item.
            if (it.title.isNotEmpty() || it.text.isNotEmpty()) {
                widgetFlattened.add(
                    ProcessedWidget<Any>(
                        ACCORDION_ITEM_WIDGET, CosmosArticleWidgetData(
                            title = it.title,
                            text = it.text
                        ), id = widget.id
                    )
                )
            }
        }
        Timber.d("flattenAccordionWidget: widgetFlattened.size = ${widgetFlattened.size}")
        return widgetFlattened

    }

    internal fun flattenArticleListWidget(widget: ProcessedWidget<*>): List<ProcessedWidget<*>> {
        Timber.d("flattenRelatedWidget")
        val widgetFlattened = mutableListOf<ProcessedWidget<*>>()

        Timber.d("flattenRelatedWidget: widget.articles.size = ${widget.data?.articles?.size}, ${widget.data?.articles}")
        val largeListItem = widget.largeListItemPosition

        // Big items are index 0 plus every index divisible by largeListItemPosition: with position
        // 3 and seven articles, indexes 0, 3 and 6 are big and the rest small. With no position
        // set, only the first is big.
        widget.data?.articles?.withIndex()?.forEach {

            val type =
                if (it.index != 0 && (largeListItem == null || it.index % largeListItem != 0)) {
                    ARTICLE_LIST_ITEM_SMALL_WIDGET
                } else {
                    ARTICLE_LIST_ITEM_BIG_WIDGET
                }
            widgetFlattened.add(
                ProcessedWidget(
                    type, CosmosArticleWidgetData(
                    ), it.value, id = widget.id
                )
            )

        }
        Timber.d("flattenRelatedWidget: widgetFlattened.size = ${widgetFlattened.size}")
        return widgetFlattened

    }

    fun getYoutubeVideoId(url: String?): String? {
        url?.also {
            return if (it.lastIndexOf("/") >= 0 && it.lastIndexOf("/") <= it.length - 2) {
                it.substring(it.lastIndexOf("/") + 1)
            } else {
                null
            }
        }
        return null
    }

    /**
     * Builds a Static Maps request URL centred on the address with a red marker there; Uri.Builder
     * encodes each value, including the pipe in the marker spec.
     */
    fun getStaticMapUrl(address: String?, zoom: String?, staticMapApiKey: String?) =
        Uri.parse("https://maps.googleapis.com/maps/api/staticmap")
            .buildUpon()
            .appendQueryParameter("size", "640x640")
            .appendQueryParameter("zoom", zoom)
            .appendQueryParameter("center", address)
            .appendQueryParameter("markers", "color:red|$address")
            .appendQueryParameter("key", staticMapApiKey)
            .build()
            .toString()

    /**
     * Returns a map search URI whose q parameter is the address.
     */
    fun getMapUri(address: String?): Uri = Uri.parse("https://maps.google.com/")
        .buildUpon()
        .appendQueryParameter("q", address)
        .build()

    sealed class RoadblockType {
        object AuthRoadblock : RoadblockType()
        object PremiumRoadblock : RoadblockType()
        object AuthPremiumRoadblock : RoadblockType()
    }

    /**
     * Logged-in users always get PremiumRoadblock; a guest gets AuthPremiumRoadblock for "premium"
     * content and AuthRoadblock for anything else, including null.
     */
    fun getRoadblockType(isLoggedIn: Boolean, contentType: String?): RoadblockType {
        return if (isLoggedIn || contentType == "premium") {
            if (isLoggedIn)
                RoadblockType.PremiumRoadblock
            else RoadblockType.AuthPremiumRoadblock
        } else {
            RoadblockType.AuthRoadblock
        }
    }

    fun isRoadBlockedArticle(isLoggedIn: Boolean, contentType: String?): Boolean {


        // Logged-in users are never blocked here, whatever the content type; "registration" blocks
        // guests, and getRoadblockType maps that case to AuthRoadblock.
        return !isLoggedIn && (contentType == "premium" || contentType == "registration")

    }

}
