/*
 * Feeds a RecyclerView with one article: a header row and one row per processed widget, a single
 * interstitial ad row for the advert article, or empty-state rows when loading failed.
 * getItemCount and getItemViewType choose the rows from article, widgets, isOnline, errorMessage
 * and hasValidData. onCreateViewHolder turns each view type into a holder, and onBindViewHolder
 * maps the adapter position back to a widget index and fills that holder. Related-article rows get
 * view types that encode a per-publication layout, so the type alone tells onCreateViewHolder
 * which layout to inflate. A header's publication is recorded while its view type is computed and
 * read when its holder is created, so that order of calls matters.
 */
package com.galravan.sdk.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.core.model.ArticleType
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.core.model.CosmosArticleStub
import com.galravan.sdk.core.model.CosmosAuthor
import com.galravan.sdk.core.model.CosmosHuaweiAdConfig
import com.galravan.sdk.core.utils.PubUtils
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.callback.OnClickListener
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.ArticleUtils
import com.galravan.sdk.ui.utils.ArticleWidgetUtils
import com.galravan.sdk.ui.viewholder.AdHolder
import com.galravan.sdk.ui.viewholder.AdHolderInterstitial
import com.galravan.sdk.ui.viewholder.ArticleAccordionHeaderHolder
import com.galravan.sdk.ui.viewholder.ArticleAccordionHolder
import com.galravan.sdk.ui.viewholder.ArticleGalleryHolder
import com.galravan.sdk.ui.viewholder.ArticleGifHolder
import com.galravan.sdk.ui.viewholder.ArticleGoogleMapHolder
import com.galravan.sdk.ui.viewholder.ArticleHeaderHolder
import com.galravan.sdk.ui.viewholder.ArticleHolder
import com.galravan.sdk.ui.viewholder.ArticleHorizontalRuleHolder
import com.galravan.sdk.ui.viewholder.ArticleImageHolder
import com.galravan.sdk.ui.viewholder.ArticleInfoBlockHolder
import com.galravan.sdk.ui.viewholder.ArticleMarketsHolder
import com.galravan.sdk.ui.viewholder.ArticleQuoteHolder
import com.galravan.sdk.ui.viewholder.ArticleStubWidgetHolder
import com.galravan.sdk.ui.viewholder.ArticleSummaryHolder
import com.galravan.sdk.ui.viewholder.ArticleTextHolder
import com.galravan.sdk.ui.viewholder.ArticleTwitterHolder
import com.galravan.sdk.ui.viewholder.ArticleWidgetHolder
import com.galravan.sdk.ui.viewholder.ArticleYoutubeHolder
import com.galravan.sdk.ui.viewholder.BiblioDamHolder
import com.galravan.sdk.ui.viewholder.EmptyStateHolder
import com.galravan.sdk.ui.viewholder.HtmlWidgetHolder
import com.galravan.sdk.ui.viewholder.IssuHolder
import com.galravan.sdk.ui.viewholder.OnlineSensitiveViewHolder
import com.galravan.sdk.ui.viewholder.RoadblockWidgetHolder
import com.galravan.sdk.ui.viewholder.SoundCloudHolder
import com.galravan.sdk.ui.viewholder.TitleWidgetHolder
import com.galravan.sdk.ui.viewholder.WebWrapperHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import timber.log.Timber

/**
 * Constructor values are kept for the adapter's lifetime and read when holders are created or
 * bound. The map parameters key layout resources by publication id, and the key "default" is
 * looked up when a publication has no entry of its own.
 */
class ArticleAdapter(private val articleType: ArticleType,
                     private val onClickListener: OnClickListener<CosmosArticleStub>,
                     private val activity: AppCompatActivity,
                     private val theme: CosmosUiConfig,
                     private val listInfo: CosmosArticleListInfo?,
                     private val addRoadBlockView: (String?, ViewGroup) -> Unit,
                     private val offlineClickListener: OnClickListener<Boolean>,
                     private val emptyStateNoInternetMsg: String? = null,
                     private val emptyStateIcon: Int? = null,
                     private val tintEmptyStateIcon: Boolean = true,
                     private val staticMapApiKey: String?,
                     private val endOfArticleBehaviour: (() -> Unit)? = null,
                     private val publicationToHeaderLayoutResource: Map<String, Int>? = null,
                     private val publicationToRelatedArticleLayoutResource: Map<String, Int>? = null,
                     private val articleSummaryImagePlaceHolderRes: Int? = null,
                     private val adLayoutResource: Int? = null,
                     private val adUnitId: String? = null,
                     private val authorPrefix: Boolean,
                     private val authorPrefixText: String? = null,
                     private val onAuthorClickListener: OnClickListener<CosmosAuthor>? = null,
                     private val isArticleDefaultDisplay: Boolean,
                     private val exoPlayer: ExoPlayer,
                     private val articleListBigLayoutResource: Map<String, Int>? = null,
                     private val articleListSmallLayoutResource: Map<String, Int>? = null,
                     private val dateLanguage: String?,
                     private val huaweiAdConfig: CosmosHuaweiAdConfig? = null,
                     private val hasCaptionView: Boolean? = null,
                     private val dateFormatString: String?,
                     private val datePrefix: String?,
                     internal val removePubsFromRelatedWidgets: List<String>?,
                     private val showUpdatedTime: Boolean,
                     private val showCustomNoInternet: Boolean? = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    // Related article view type (base type plus layout resource) to publication
    private var relatedArticleTypeToPublication: MutableMap<Int, String> = mutableMapOf(widgetToViewType["related_article_widget"]!! to "default")
    // Small article list item view type to publication
    private var smallArticleListTypeToPublication: MutableMap<Int, String> = mutableMapOf(widgetToViewType["article_list_small_item"]!! to "default")
    // Big article list item view type to publication
    private var bigArticleListTypeToPublication: MutableMap<Int, String> = mutableMapOf(widgetToViewType["article_list_big_item"]!! to "default")

    // Processed widgets in display order, read on every count, view type and bind call. Row 0
    // reads widgets[0] and row n (n > 0) reads widgets[n - 1].
    internal var widgets: List<ProcessedWidget<*>> = emptyList()

    // The article being shown; count, view type, create and bind all read it, and its delegate is
    // given this adapter.
    var article: CosmosArticle? by ArticleAdapterSpecialInlinedObservableClosure(null, null, this)


    // Publication whose header layout the next TYPE_HEADER holder uses. It is written as a side
    // effect of getItemViewType and getDisplayType and read in onCreateViewHolder, which relies on
    // RecyclerView asking for a position's view type before creating its holder.
    private var headerViewTypePublication: String = "default"


    // Collects every AdManagerAdView seen during bind, from in-article and interstitial ad
    // holders. Being a set, rebinding the same view adds nothing, and when it is null the ?.add
    // calls do nothing.
    var adViewSet: MutableSet<AdManagerAdView> ?= mutableSetOf()
    // YouTube player views from bound ArticleYoutubeHolder instances, gathered the same way as
    // adViewSet.
    var youtubeSet: MutableSet<YouTubePlayerView> ?= mutableSetOf()

    // Handed to each BiblioDamHolder when it is created, so a holder gets the value current at
    // that moment; reassigning this field later does not change holders already built.
    var m3u8File: String?= null
    // While false, hasEmptyState is always false and the normal article rows are shown.
    var hasValidData: Boolean = false
        internal set

    var errorMessage: String? = null
        set(errorMsg) {
            field = errorMsg
            // Setting any message, even null, also sets hasValidData, so an error report alone
            // allows the empty state.
            hasValidData = true
        }
    // Volatile so a connectivity value written on another thread is seen by the next count, type
    // or bind call.
    @Volatile
    var isOnline: Boolean = true

    // True only after hasValidData is set and either there is no article, or the article is
    // incomplete per PubUtils.isArticleComplete and the device is offline or errorMessage is
    // non-empty. Example: hasValidData true, incomplete article, isOnline true and errorMessage ""
    // give false, so widget rows are shown.
    val hasEmptyState: Boolean
        get() {
            if (hasValidData) {
                if (article == null) {
                    return true
                }
                article?.let {
                    if (!PubUtils.isArticleComplete(it)) {
                        if (!isOnline) {
                            return true
                        }
                        errorMessage?.let {
                            if (it.isNotEmpty()) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

    // Registers one view type per publication-specific related-article layout, the base related
    // type plus the layout resource, mapped back to the publication id. Two publications sharing
    // one resource produce the same key, and the later entry wins.
    init {
        if (publicationToRelatedArticleLayoutResource != null) {
            for (publicationRelatedArticleLayoutResourcePair in publicationToRelatedArticleLayoutResource.entries) {
                relatedArticleTypeToPublication[calcRelatedArticleViewType(publicationRelatedArticleLayoutResourcePair.value)] = publicationRelatedArticleLayoutResourcePair.key
            }
        }
    }

    // A null article or slug yields false, because equals on a nullable receiver returns false
    // against a non-null argument.
    fun isAdvertArticle() = article?.slug.equals("00-00-00_advert_article")

    // Removes pubs mentioned in param from related article widgets
    internal fun getFilteredArticleWidgets(nuArticle: CosmosArticle?, removePubsFromRelatedWidgets: List<String>?): List<ProcessedWidget<*>> {
        // Runs the server widgets through ArticleWidgetUtils with the supported types and process
        // map, and the theme's large item position falls back to -1 when unset. A null article
        // gives an empty list.
        val articleWidgets: ArrayList<ProcessedWidget<*>> = ArrayList(ArticleWidgetUtils.filterAndProcessWidgetList(nuArticle?.widgets ?: emptyList(),
                ArticleWidgetUtils.supportedServerTypes,
                ArticleWidgetUtils.processMap, theme.largeArticleListItemPosition ?: -1))

        // Drops related-article widgets whose stub's publication id is in the list; a stub without
        // a publication id never matches and is kept. The cast assumes every
        // related_article_widget carries a CosmosArticleStub and throws otherwise.
        if (removePubsFromRelatedWidgets?.isNotEmpty() == true) {
            // An explicit iterator lets items be removed while the list is being walked.
            val iterator = articleWidgets.iterator()
            while (iterator.hasNext()) {
                val processedWidget = iterator.next()
                if (processedWidget.type == "related_article_widget") {
                    val pub = (processedWidget.processedData as CosmosArticleStub).publication?.id
                    if (removePubsFromRelatedWidgets.contains(pub)) {
                        iterator.remove()
                    }
                }
            }
        }
        return articleWidgets
    }

    // Gives a publication with a configured related layout the same per-publication type that init
    // registered; a null or unconfigured publication gets the base related type, which maps to
    // "default".
    private fun getPubRelatedArticleViewType(pub: String?) = when {
        pub == null -> {
            widgetToViewType["related_article_widget"]!!
        }
        publicationToRelatedArticleLayoutResource?.get(pub) != null -> {
            calcRelatedArticleViewType(publicationToRelatedArticleLayoutResource[pub]!!)
        }
        else -> {
            widgetToViewType["related_article_widget"]!!
        }
    }

    // The row at headerPosition is the header; any other row maps to a widget through
    // getDisplayWidgetPosition. With headerPosition 0, rows 1, 2, 3 read widgets 0, 1, 2; with
    // headerPosition 1, row 0 reads widget 0, row 1 is the header and row 2 reads widget 1.
    private fun getDisplayType(position: Int, headerPosition: Int): Int {
        return if (position == headerPosition) {
            // Check if there is a publication specific articleTypeLayoutResource, if not fallback to default
            val pub = article?.publication?.id
            // Records the header publication for onCreateViewHolder; a publication without a
            // configured header layout falls back to the default key.
            headerViewTypePublication = if (pub != null && publicationToHeaderLayoutResource?.containsKey(pub) == true) {
                pub
            } else {
                "default"
            }
            TYPE_HEADER
        } else {
            val widgetPosition = getDisplayWidgetPosition(position)
            val widgetType = widgets[widgetPosition].type
            // Related articles are split by publication so each can inflate its own layout. Other
            // types map straight through widgetToViewType, and a type missing from it throws.
            if (widgetType == "related_article_widget") {
                val serverArticleStub = widgets[widgetPosition].processedData as CosmosArticleStub
                getPubRelatedArticleViewType(serverArticleStub.publication?.id)
            } else {
                widgetToViewType[widgetType]
                        ?: throw RuntimeException("Article widget type $widgetType in position $position is not known")
            }
        }
    }

    // When the article has no header image and its first widget is an image, the header moves to
    // row 1 so that image is shown above it at row 0. Otherwise, including when there are no
    // widgets, the header stays at row 0.
    private fun getArticleWithAdDisplayType(position: Int) : Int {
        return if (article?.image_header == null && widgets.isNotEmpty()) {
            if (widgets[FIRST_WIDGET].type == "image") {
                getDisplayType(position, POSITION_HEADER_AD)
            } else {
                getDisplayType(position, POSITION_HEADER)
            }
        } else {
            getDisplayType(position, POSITION_HEADER)
        }
    }

    // Rows 0 and 1 both map to widget 0. getDisplayType makes one of them the header, so for a
    // given article only one of them reaches this mapping.
    private fun getDisplayWidgetPosition(position: Int) = if (position != 0) getWidgetPosition(position) else position

    private fun getWidgetPosition(position: Int) = position - 1

    // One row for the advert article. In the empty state there is a header plus an empty row when
    // an article exists, or a single full-screen empty row when it does not; otherwise
    // ArticleUtils.getHolderCount counts the rows.
    override fun getItemCount(): Int {
        return if (isAdvertArticle()) {
            1
        } else {
            if (hasEmptyState) {
                1 + if (article != null) 1 else 0
            } else {
                ArticleUtils.getHolderCount(article, widgets)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        Timber.d("widgets size from itemViewType: ${widgets.size} & hasEmptyState: $hasEmptyState")
        if (isAdvertArticle()) {
            return TYPE_AD_FULL
        } else {
            // In the empty state a count above 1 means an article exists, so row 0 is its header
            // and every later row is the empty message; a count of 1 gives the full-screen empty
            // row.
            return if (hasEmptyState) {
                if (itemCount > 1) {
                    if (position == 0) {
                        Timber.d("publication layout resource: $publicationToHeaderLayoutResource")
                        // Check if there is a publication specific articleTypeLayoutResource, if not fallback to default
                        val pub = article?.publication?.id
                        headerViewTypePublication = if (pub != null && publicationToHeaderLayoutResource?.containsKey(pub) == true) {
                            pub
                        } else {
                            Timber.d("Default pub viewtype")
                            "default"
                        }
                        Timber.d("Header viewtype")
                        TYPE_HEADER
                    } else {
                        Timber.d("Empty viewtype")
                        TYPE_EMPTY
                    }
                } else {
                    Timber.d("empty full viewtype")
                    TYPE_EMPTY_FULL
                }
            } else {
                // Default display keeps the header at row 0; otherwise the header may move below a
                // leading image.
                if (isArticleDefaultDisplay) getDisplayType(position, POSITION_HEADER)
                else getArticleWithAdDisplayType(position)
            }

        }
    }

    override fun onCreateViewHolder(parentView: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Timber.d("onCreateViewHolder: WIDGETS = $WIDGETS, count = $itemCount widgets = ${widgets}")
        // Widget view types are indices into WIDGETS. Anything outside 0 until WIDGETS.size is a
        // negative special type or a per-publication related-article type, and the advert article
        // always takes this first branch.
        return when {
            (viewType !in 0 until WIDGETS.size) || isAdvertArticle() -> {

                when (viewType) {
                    TYPE_HEADER -> {
                        // Falls back to the adapter-wide ad unit id when ArticleUtils returns none
                        // for the article. The header holder is offered banner, large banner and
                        // medium rectangle sizes.
                        val adId = ArticleUtils.getAdUnitId(adUnitId, article) ?: adUnitId
                        Timber.d("adId from articleAdapter: $adId, $adUnitId & article: ${article?.articleSection}")
                        ArticleHeaderHolder.newInstance(parentView, articleType, theme,
                                publicationToHeaderLayoutResource?.get(headerViewTypePublication)
                                , authorPrefix, authorPrefixText, adId, isArticleDefaultDisplay,
                                dateLanguage,
                                dateFormatString, datePrefix, showUpdatedTime,
                                *arrayOf(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE))
                    }
                    // Used when there is no article at all; the TYPE_EMPTY case below builds the
                    // same holder but passes false for the flag after showCustomNoInternet,
                    // because it sits under a header.
                    TYPE_EMPTY_FULL -> {
                        val resources = parentView.resources
                        val emptyTitle = resources.getString(R.string.no_article_title)
                        val emptyMsg = resources.getString(R.string.no_article_msg)
                        EmptyStateHolder.newInstance(parentView, emptyTitle, emptyMsg, emptyStateIcon,
                                tintEmptyStateIcon, emptyStateNoInternetMsg, showCustomNoInternet ?: false, true, theme)
                    }
                    TYPE_EMPTY -> {
                        val resources = parentView.resources
                        val emptyTitle = resources.getString(R.string.no_article_title)
                        val emptyMsg = resources.getString(R.string.no_article_msg)
                        EmptyStateHolder.newInstance(parentView, emptyTitle, emptyMsg, emptyStateIcon,
                                tintEmptyStateIcon, emptyStateNoInternetMsg, showCustomNoInternet ?: false, false, theme)
                    }
                    // The advert article's single row uses a medium rectangle ad and the adapter's
                    // own ad unit id, without the per-article lookup.
                    TYPE_AD_FULL -> {
                        AdHolderInterstitial.newInstance(parentView, theme,
                                null, AdSize.MEDIUM_RECTANGLE, adUnitId)
                        }
                    else -> when {
                        // A per-publication related-article type: the view type maps back to its
                        // publication, and that publication's layout resource is inflated.
                        relatedArticleTypeToPublication.keys.contains(viewType) -> {
                            ArticleStubWidgetHolder.newInstance(parentView,
                                    publicationToRelatedArticleLayoutResource?.get(
                                            relatedArticleTypeToPublication[viewType]), articleSummaryImagePlaceHolderRes, theme, showUpdatedTime)
                        }
                        else -> {
                            throw RuntimeException("Article viewType $viewType is not known")
                        }
                    }
                }
            }
            else -> {
                // Unlike the header path, this id is not replaced by adUnitId when ArticleUtils
                // returns null.
                val adId = ArticleUtils.getAdUnitId(adUnitId, article)


                Timber.d("article ad unit id: $adId & article subsection: ${article?.subsection}")
                // The view type is the widget's index in WIDGETS, so the name recovered here is
                // the widget type.
                val widgetType = WIDGETS[viewType]
                Timber.d("onCreateViewHolder: widgetType = $widgetType, viewType = $viewType")
                when {
                    "banner-1" == widgetType -> {
                        // Only the first banner receives the flag derived from having a header
                        // image outside default display; the second and third banners always pass
                        // false. All three pass the article's custom ad tag.
                        AdHolder.newInstance(parentView, theme, adLayoutResource, adId,
                                ((article?.image_header != null) && !isArticleDefaultDisplay),
                                arrayOf(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE),
                                article?.ad_tag_custom)
                    }
                    "banner-2" == widgetType -> {
                        AdHolder.newInstance(parentView, theme, adLayoutResource, adId,
                                false,
                                arrayOf(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE),
                                article?.ad_tag_custom)
                    }
                    "banner-3" == widgetType -> {
                        AdHolder.newInstance(parentView, theme, adLayoutResource, adId, false
                                , arrayOf(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE),
                                article?.ad_tag_custom)
                    }
                    "google_map" == widgetType -> ArticleGoogleMapHolder.newInstance(parentView, staticMapApiKey, theme)
                    "related_article_widget" == widgetType -> {
                        // For the base related view type the publication is "default", so the
                        // layout comes from the "default" entry of the publication map when one
                        // exists and is null otherwise.
                        ArticleStubWidgetHolder.newInstance(parentView,
                                relatedArticleTypeToPublication[viewType]?.let { publicationToRelatedArticleLayoutResource?.get(it) },
                                articleSummaryImagePlaceHolderRes,
                                theme,
                                showUpdatedTime
                        )
                    }
                    "related_header_widget" == widgetType -> TitleWidgetHolder.newInstance(parentView, theme)
                    "facebook_video" == widgetType
                            || "instagram" == widgetType
                            || "facebook_post" == widgetType
                            || "iono" == widgetType
                            || "html" == widgetType
                            || "jwplayer" == widgetType
                            || "iframely" == widgetType
                            || "polldaddy" == widgetType
                            || "infogram" == widgetType -> {
                        // These embed types share one web wrapper holder, and scribd below uses
                        // the same holder.
                        WebWrapperHolder.newInstance(parentView, theme, showCustomNoInternet ?: false)
                    }
                    "no-access" == widgetType -> RoadblockWidgetHolder.newInstance(parentView, article?.content_type,
                            addRoadBlockView, theme)
                    "crossword_html" == widgetType -> {
                        HtmlWidgetHolder.newInstance(parentView, theme, false,
                                emptyStateNoInternetMsg, showCustomNoInternet ?: false)
                    }
                    "youtube" == widgetType -> {
                        ArticleYoutubeHolder.newInstance(parentView, activity.lifecycle, theme)
                    }
                    "scribd" == widgetType -> {
                        WebWrapperHolder.newInstance(parentView, theme, showCustomNoInternet ?: false)
                    }
                    "markets" == widgetType -> {
                        ArticleMarketsHolder.newInstance(parentView, theme)
                    }
                    "article_list_big_item" == widgetType -> {
                        // bigArticleListTypeToPublication maps the base type to "default", so the
                        // "default" entry of articleListBigLayoutResource supplies the layout;
                        // hasCaptionView counts as true when unset.
                        ArticleSummaryHolder.newInstance(parentView, big = true,
                                theme = theme, layoutRes = bigArticleListTypeToPublication[viewType]?.let { articleListBigLayoutResource?.get(it) },
                                enableFreelabel = false, hasCaptionView = hasCaptionView ?: true,
                                showUpdatedTime)
                    }
                    "article_list_small_item" == widgetType -> {
                        // Small list items reuse the related-article stub holder, taking their
                        // layout from the "default" entry of articleListSmallLayoutResource.
                        ArticleStubWidgetHolder.newInstance(parentView,
                                smallArticleListTypeToPublication[viewType]?.let { articleListSmallLayoutResource?.get(it) },
                                articleSummaryImagePlaceHolderRes,
                                theme,
                                showUpdatedTime
                        )
                    }
                    "soundcloud" == widgetType -> {
                        SoundCloudHolder.newInstance(parentView, theme)
                    }
                    "tweet" == widgetType -> ArticleTwitterHolder.newInstance(parentView, theme)
                    "giphy" == widgetType -> ArticleGifHolder.newInstance(parentView, theme)
                    "bibliodam_video" == widgetType -> BiblioDamHolder.newInstance(parentView, m3u8File, exoPlayer)
                    "accordion_header" == widgetType -> ArticleAccordionHeaderHolder.newInstance(parentView, theme)
                    "infoblock" == widgetType -> {
                        ArticleInfoBlockHolder.newInstance(parentView, theme)
                    }
                    "issuu" == widgetType -> IssuHolder.newInstance(parentView, theme)
                    "image" == widgetType -> ArticleImageHolder.newInstance(parentView, theme)
                    "hr" == widgetType -> ArticleHorizontalRuleHolder.newInstance(parentView, endOfArticleBehaviour, theme)
                    "gallery" == widgetType -> ArticleGalleryHolder.newInstance(parentView, theme)
                    "quote" == widgetType -> ArticleQuoteHolder.newInstance(parentView, theme)
                    "text" == widgetType -> ArticleTextHolder.newInstance(parentView, theme)
                    "accordion_item" == widgetType -> ArticleAccordionHolder.newInstance(parentView, theme)
                    else -> throw RuntimeException("Article widgetType $widgetType is not known")
                }
            }
        }


    }

    // Binding dispatches on holder class, so the order of the checks decides the branch for a
    // holder that matches more than one.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Timber.d("onBindViewHolder: position = $position, holder = $holder, isOnline = $isOnline")
        // Checked before ArticleHolder, so a markets holder gets null list info even if it is also
        // an ArticleHolder.
        if(holder is ArticleMarketsHolder) {
            holder.update(article, null)
        } else if(holder is ArticleHolder) {
            holder.update(article, listInfo)

            if (holder is ArticleHeaderHolder) {
                // Both author views forward to onAuthorClickListener, and a missing author or
                // listener makes the click do nothing. The listeners are set again on every bind
                // and read article only when clicked.
                holder.authorView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        article?.author?.let { onAuthorClickListener?.onClick(it) }
                    }
                })
                holder.authorImageview?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        article?.author?.let { onAuthorClickListener?.onClick(it) }
                    }
                })
            }
        }
        else if (holder is ArticleWidgetHolder) {

            // Same row-to-widget mapping as getDisplayWidgetPosition: row 0 reads widget 0 and row
            // n reads widget n - 1.
            val widgetPosition: Int = if(position == 0)
                position
            else
                getWidgetPosition(position)

            val widget: ProcessedWidget<*> = widgets[widgetPosition]


            // Full-screen embeds (amuselabs, 24liveblog) skip the offline overlay
            val html: String? = widget.data?.meta?.html ?: widget.data?.html
            val isFullScreenHtml: Boolean = !html.isNullOrEmpty() &&
                    (html.contains("amuselabs.com") || html.contains("v.24liveblog.com"))
            holder.update(widget)
            // Stub rows forward clicks to onClickListener with the stub captured at bind time;
            // when the widget's data is not a stub, no listener is set.
            if(holder is ArticleStubWidgetHolder){
                val stub = widget.processedData as? CosmosArticleStub
                if (stub != null) {
                    holder.clickView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            onClickListener.onClick(stub)
                        }
                    })
                }
            }
            // Ad views and YouTube players are collected for code outside the adapter; a holder
            // whose view is still null adds nothing.
            if(holder is AdHolder) {
                if(holder.adView != null)
                    adViewSet?.add(holder.adView!!)
            }
            if(holder is ArticleYoutubeHolder) {
                if(holder.youTubePlayerView != null) {
                    youtubeSet?.add(holder.youTubePlayerView!!)
                }
            }

            // Shows or hides the offline overlay using isOnline as it stands at this bind.
            if(holder is OnlineSensitiveViewHolder) {
                val offlineView = holder.itemView
                setViewForNetworkConnection(holder, offlineView, position, isFullScreenHtml)
            }
        }
        else if(holder is EmptyStateHolder) {
            // The empty-state text depends on connectivity and the last error message.
            holder.update(isOnline, errorMessage)
        }
        else if(holder is AdHolderInterstitial) {
            holder.update()
            if(holder.adView!= null) {
                adViewSet?.add(holder.adView!!)
            }
        }
        else if(holder is BiblioDamHolder){

            // Same row mapping; the full-screen exemption is passed as false, so the overlay
            // always follows isOnline here.
            val widgetPosition: Int = if(position == 0)
                position
            else
                getWidgetPosition(position)
            val widget: ProcessedWidget<*> = widgets[widgetPosition]
            holder.update(widget)
            if(holder is OnlineSensitiveViewHolder) {
                val offlineView = holder.itemView
                setViewForNetworkConnection(holder, offlineView, position, false)
            }

        }
        else if(holder is ArticleSummaryHolder) {
            val widgetPosition: Int = if(position == 0)
                position
            else
                getWidgetPosition(position)


            // Summary rows must hold a CosmosArticleStub; any other data makes the cast throw.
            val stub = widgets[widgetPosition].processedData as CosmosArticleStub


            holder.update(PubUtils.summaryFromStub(stub), null, null, null, position, null, 0 , false)


            // The click hands the same stub that was summarised to onClickListener.
            holder.clickView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onClickListener.onClick(stub)
                }
            })

        }
        else {
            // Any holder class not handled above stops binding with an exception.
            throw RuntimeException("holder $holder has unknown type")
        }
    }

    // Releases per-row resources when a holder is reused. Widget holders run their own cleanup,
    // and header or summary ad views lose their listener and children, are destroyed and set to
    // null so the holder no longer refers to a destroyed view.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        if (holder is ArticleWidgetHolder) {
            holder.onViewRecycled()
        }
        if (holder is BiblioDamHolder) {
            // The player is shared by all video rows, so a recycled holder left registered would
            // keep receiving its events.
            holder.exoPlayer.removeListener(holder)
        }

        if(holder is ArticleHeaderHolder) {
            holder.adView?.let {
                it.adListener = null
                it.removeAllViews()
                it.destroy()
            }
            holder.adView = null
        } else if(holder is ArticleSummaryHolder) {
            holder.adView?.let {
                it.adListener = null
                it.removeAllViews()
                it.destroy()
            }
            holder.adView = null
        }
    }


    // Pauses a banner ad while its row is off screen; onViewAttachedToWindow resumes it when the
    // row returns.
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is AdHolder) {
            holder.adView?.let {
                it.pause()
            }
        }
        super.onViewDetachedFromWindow(holder)
    }


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is AdHolder) {
            holder.adView?.let {
                it.resume()
            }
        }
    }



    // The offline label joins the offline_load string with the widget type, underscores turned
    // into spaces and the first letter upper-cased: "google_map" becomes "Google map". Full-screen
    // html embeds skip both branches, so their overlay is left as it was.
    private fun setViewForNetworkConnection(holder: OnlineSensitiveViewHolder, offlineView: View, position: Int, isFullScreenHtml: Boolean = false) {
        val widgetPosition: Int

        widgetPosition = if(position == 0)
            position
        else
            getWidgetPosition(position)
        // The widget type is read only to build the offline label.
        val type: String = widgets[widgetPosition].type

        if(!isFullScreenHtml) {
            if (isOnline) {
                holder.hideOfflineView(offlineView)
            } else {
                holder.showOfflineView(offlineView, activity.resources.getString(R.string.offline_load) + " " + type.replace("_", " ").capitalize(), offlineClickListener)
            }
        }


    }

    // The special view types are negative, so they never equal a WIDGETS index, which starts at 0.
    companion object {
        private const val DEFAULT_PUB = "default"
        private const val FIRST_WIDGET = 0
        private const val POSITION_HEADER = 0
        private const val POSITION_HEADER_AD = 1
        private const val TYPE_AD_FULL = -4
        private const val TYPE_EMPTY = -3
        private const val TYPE_EMPTY_FULL = -2
        private const val TYPE_HEADER = -1

        /**
         * Widget type names; a view type inside 0 until WIDGETS.size is an index into this list.
         */
        val WIDGETS: List<String> by lazy(ArticleAdapterCompanionWIDGETSClosure2)

        /**
         * Maps a widget type to its view type; it is used when choosing row types and as the base
         * for related-article types.
         */
        val widgetToViewType: Map<String, Int> by lazy(ArticleAdapterCompanionWidgetToViewTypeClosure2)

        /**
         * Offsets the base related type by a layout resource id, giving one view type per layout.
         * init and getPubRelatedArticleViewType use this same formula, so a registered type and a
         * computed type always agree.
         */
        fun calcRelatedArticleViewType(resource : Int): Int {
            return widgetToViewType["related_article_widget"]!! + resource
        }

        val LOG_TAG: String by lazy(ArticleAdapterCompanionLOGTAGClosure2)
    }
}
