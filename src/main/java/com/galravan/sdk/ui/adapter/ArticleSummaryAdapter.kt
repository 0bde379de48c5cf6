/*
 * Backs a RecyclerView that shows an optional header row followed by either the article summaries
 * or a single empty-state row. Setting `articles` or `errorMessage` marks the data as valid, and
 * `getItemCount` and `getItemViewType` build the rows from that state. Each summary's view type
 * encodes its publication's layout resource as an offset. The maps filled in `init` turn that type
 * back into a publication, so `onCreateViewHolder` can pick the layout. `getItemViewType` also
 * extends `bigArticlePositions` as later positions are asked for, and `onBindViewHolder` calls it
 * first so binding reads those positions already extended.
 */
package com.galravan.sdk.ui.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.core.model.CosmosAdTypeConfig
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosAuthor
import com.galravan.sdk.core.model.CosmosHuaweiAdConfig
import com.galravan.sdk.core.utils.PubUtils
import com.galravan.sdk.ui.callback.OnClickListener
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.ArticleUtils
import com.galravan.sdk.ui.utils.UiUtils
import com.galravan.sdk.ui.viewholder.ArticleSummaryHolder
import com.galravan.sdk.ui.viewholder.EmptyStateHolder
import com.galravan.sdk.ui.viewholder.HeaderHolder
import com.google.android.gms.ads.AdSize
import timber.log.Timber

/**
 * Most arguments are passed straight through to the holders; the two publication maps decide how
 * many summary view types exist, and `everyNthArticleToBeFeaturedArticle` together with
 * `bigFirstArticle` and `onlyShowSmallArticleView` decides which summaries use the big layout.
 */
internal class ArticleSummaryAdapter(
    private val onClickListener: OnClickListener<CosmosArticleSummary>,
    private val interScrollerClickListener: OnClickListener<Boolean>?,
    private val interScrollerImpressionListener: OnClickListener<Boolean>?,
    //Whether to make the first article big
    private var bigFirstArticle: Boolean,
    private val headerTitle: String?,
    @ColorInt private val headerBackgroundColour: Int,
    @ColorInt private val headerTextColour: Int,
    private val emptyStateTitle: String,
    private val emptyStateMessage: String,
    @DrawableRes private val emptyStateIcon: Int? = null,
    private val emptyStateNoInternetMsg: String? = null,
    private val tintEmptyStateIcon: Boolean = true,
    private val theme: CosmosUiConfig,
    private val getTreatment: ((article: CosmosArticleSummary) -> Int?)?,
    private val getArticleSummaryBackground: ((article: CosmosArticleSummary) -> Boolean?)?,
    private val publicationToSmallSummaryLayoutResource: Map<String, Int>? = null,
    private val publicationToBigSummaryLayoutResource: Map<String, Int>? = null,
    private val everyNthArticleToBeFeaturedArticle: Int? = null,
    private val onlyShowSmallArticleView: Boolean,
    @DrawableRes private val articleSummaryImagePlaceHolderRes: Int? = null,
    private val adUnitId: String? = null,
    private val activity: Activity? = null,
    private val linkUrlPrefix: String? = null,
    private val linkPackageName: String? = null,
    private val onAuthorClickListener: OnClickListener<CosmosAuthor>? = null,
    private val enableFreelabel: Boolean,
    private val adSizeMap: List<Pair<String, List<AdSize>>> = mutableListOf(),
    private val huaweiAdConfig: CosmosHuaweiAdConfig? = null,
    private val hasBigSummaryCaptionView: Boolean? = null,
    private val showUpdatedTime: Boolean,
    private val showCustomNoInternet: Boolean,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // the very first errorMessage a set will set hasValidData to true as well
    var errorMessage: String? = null
        set(nuErrorMessage) {
            // Even an error with no articles counts as data, so `hasEmptyState` turns true and the
            // empty-state row can show the message.
            field = nuErrorMessage
            hasValidData = true
        }

    // will be set to true either by errorMessage being set or articles content being set
    // once set it will never be false
    var hasValidData = false
        // Only the two setters change this, and they only ever set it to true, so it never goes
        // back to false.
        private set

    var articles = emptyList<CosmosArticleSummary>()
        set(nuArticles) {
            field = nuArticles.toList() // defensive copy
            // An empty list also sets this, which makes the empty state appear; the setter does
            // not notify the adapter, so the caller has to trigger a refresh.
            hasValidData = true
        }

    // Read only when the empty-state row is bound, so a change shows up after that row is bound
    // again.
    @Volatile
    var isOnline = true

    // A null or empty title means there is no header row and no offset.
    private val hasHeader: Boolean
        get() = !headerTitle.isNullOrEmpty()

    // Stays false until data has been set, so before that the list shows at most the header and
    // never a premature empty state.
    val hasEmptyState: Boolean
        get() = hasValidData && articles.isEmpty()

    // Added to a summary index to get its adapter position and subtracted to go back.
    val articlesOffset: Int
        get() = if (hasHeader) 1 else 0

    // Seeded so the base type resolves to "default"; looking that up in the layout maps gives null
    // unless a publication uses that key, and then the holder gets no custom layout.
    private var smallViewTypeToPublication = mutableMapOf<Int, String>(TYPE_SMALL_SUMMARY_DEFAULT to DEFAULT_PUB)
    private var bigViewTypeToPublication = mutableMapOf<Int, String>(TYPE_BIG_SUMMARY to DEFAULT_PUB)

    // Summary indices, not adapter positions, that `getItemViewType` has marked as featured; the
    // list only grows.
    private var bigArticlePositions = mutableListOf<Int>()
    // The next featured index is advanced from here, so the first one added is 21 plus the step.
    private var nextBigArticleSummaryPos: Int = 21

    // Registers one view type per publication layout so `onCreateViewHolder` can find the
    // publication from the type alone.
    init {
        publicationToSmallSummaryLayoutResource?.forEach { (key, value) ->
            smallViewTypeToPublication[calcSmallViewType(value)] = key
        }

        publicationToBigSummaryLayoutResource?.forEach { (key, value) ->
            bigViewTypeToPublication[calcBigViewType(value)] = key
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_EMPTY = 1
        private const val TYPE_BIG_SUMMARY = 3
        private const val TYPE_SMALL_SUMMARY_DEFAULT = 4
        private const val DEFAULT_PUB = "default"
        const val POSITION_HEADER: Int = 0

        /**
         * For example, layout resource 100 becomes small view type 104.
         */
        private fun calcSmallViewType(value: Int): Int {
            return value + TYPE_SMALL_SUMMARY_DEFAULT
        }
    }

    private fun getSummaryPosition(layoutPos: Int): Int {
        return layoutPos - articlesOffset
    }

    // layout position of the article with the given key (articlesOffset - 1 if there is none)
    fun getSummaryPositionFromKey(key: Long): Int {
        // For example, with a header and the key at index 3 this returns 4; with no match,
        // indexOfFirst gives -1 and the result is the offset minus one.
        val offset = articlesOffset
        return offset +
            articles
                .indexOfFirst { it.key == key }
    }

    private fun calcBigViewType(value: Int): Int {
        // For example, layout resource 100 becomes big view type 106.
        return value + TYPE_BIG_SUMMARY + 3
    }

    private fun getPubSmallViewType(pub: String?): Int {
        // The default type is kept when the publication is null, no map was given, or the map has
        // no entry for it.
        var viewType = TYPE_SMALL_SUMMARY_DEFAULT
        pub?.let {
            publicationToSmallSummaryLayoutResource?.let { pubSmallLayoutResMap ->
                pubSmallLayoutResMap[pub]?.let { smallLayoutRes ->
                    viewType = calcSmallViewType(smallLayoutRes)
                }
            }
        }
        return viewType
    }

    private fun getPubBigViewType(pub: String?): Int {
        // Same fallback rules as the small variant, but the default is the base big type.
        var viewType = TYPE_BIG_SUMMARY
        pub?.let {
            publicationToBigSummaryLayoutResource?.let { pubBigLayoutResMap ->
                pubBigLayoutResMap[pub]?.let { bigLayoutRes ->
                    viewType = calcBigViewType(bigLayoutRes)
                }
            }
        }
        return viewType
    }

    override fun getItemCount(): Int {
        return when {
            // Header plus one empty row, e.g. 2 with a header and no articles.
            hasEmptyState -> {
                articlesOffset + 1 // empty state view
            }
            else -> {
                // Before any data is set, this is just the header, or 0 without one.
                articlesOffset + articles.size
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The header can only be at position 0, and only when a title exists.
            position == POSITION_HEADER && hasHeader -> {
                TYPE_HEADER
            }
            // Every non-header position is the empty row while the empty state holds.
            hasEmptyState -> {
                TYPE_EMPTY
            }
            else -> {
                val pos = getSummaryPosition(position)
                //If every (set number) article needs to be a big view
                everyNthArticleToBeFeaturedArticle?.let {
                    // the positions up to this one are worked out once, however often the list asks
                    while (it > 1 && nextBigArticleSummaryPos < pos) {
                        // The step is one less than the setting. With a setting of 5, asking for
                        // index 22 adds 25, and index 26 adds 29. Settings of 1 or below are
                        // skipped, because a step of zero would never pass `pos`.
                        nextBigArticleSummaryPos += (it - 1)
                        bigArticlePositions.add(nextBigArticleSummaryPos)
                    }
                }
                //If we need to show a big view article
                if ((!onlyShowSmallArticleView && pos == 0 && bigFirstArticle) ||
                    (!onlyShowSmallArticleView && UiUtils.isSummaryPositionFeaturedArticle(pos, bigArticlePositions))) {
                    getPubBigViewType(articles[pos].publication?.id)
                } else {
                    //Otherwise display the article summary in small form
                    getPubSmallViewType(articles[pos].publication?.id)
                }
            }
        }
    }

    // The plain constants are also keys in the seeded maps, and the big branch is tested first, so
    // a type present in both maps gets the big holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Timber.d("onCreateViewHolder: viewType = $viewType, smallViewTypeToPublication.keys = ${smallViewTypeToPublication.keys}, , bigVieWTypeToPublication.keys = ${bigViewTypeToPublication.keys}")
        return when (viewType) {
            TYPE_HEADER -> {
                HeaderHolder.newInstance(parent, theme, headerBackgroundColour, headerTextColour)
            }
            TYPE_EMPTY -> {
                EmptyStateHolder.newInstance(
                    parent,
                    emptyStateTitle,
                    emptyStateMessage,
                    emptyStateIcon,
                    tintEmptyStateIcon,
                    emptyStateNoInternetMsg,
                    showCustomNoInternet,
                    true,
                    theme
                )
            }
            TYPE_BIG_SUMMARY, in bigViewTypeToPublication.keys -> {
                // For the base big type this is "default", so a publication layout is used only if
                // the map has that key.
                val pubId = bigViewTypeToPublication[viewType]
                ArticleSummaryHolder.newInstance(
                    parent,
                    true,
                    theme,
                    publicationToBigSummaryLayoutResource?.get(pubId),
                    enableFreelabel,
                    hasBigSummaryCaptionView ?: true,
                    showUpdatedTime
                )
            }
            TYPE_SMALL_SUMMARY_DEFAULT, in smallViewTypeToPublication.keys -> {
                val pubId = smallViewTypeToPublication[viewType]
                ArticleSummaryHolder.newInstance(
                    parent,
                    false,
                    theme,
                    publicationToSmallSummaryLayoutResource?.get(pubId),
                    enableFreelabel,
                    hasBigSummaryCaptionView ?: true,
                    showUpdatedTime
                )
            }
            else -> {
                // Only types that `getItemViewType` can return reach here, as long as the maps are
                // unchanged.
                throw RuntimeException("onCreateViewHolder: ViewHolder type $viewType is not supported")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the position rather than read from the holder, which
        // also extends `bigArticlePositions` before it is used below.
        val viewType = getItemViewType(position)
        when (viewType) {
            TYPE_HEADER -> {
                (holder as HeaderHolder).update(headerTitle)
            }
            TYPE_EMPTY -> {
                (holder as EmptyStateHolder).update(isOnline, errorMessage)
            }
            in TYPE_BIG_SUMMARY..TYPE_SMALL_SUMMARY_DEFAULT,
            in smallViewTypeToPublication.keys,
            in bigViewTypeToPublication.keys -> {
                // Both summary constants fall in the 3..4 range, and custom types match through
                // the map keys.
                val articlePos = getSummaryPosition(position)
                val articleSummary = articles[articlePos]
                val articleSummaryViewHolder = holder as ArticleSummaryHolder
                val adConfig = articleSummary.adConfig

                // Decides whether the small divider is hidden, from the adapter position and the
                // featured indices.
                val nativeAdPlacement =
                    UiUtils.isSmallSummaryBeforeBigSummary(
                        position,
                        bigArticlePositions
                    )

                //Get correct ad Id if Huawei ads are used
                val adUnit = if (huaweiAdConfig != null) huaweiAdConfig.nativeAdId else adUnitId

                articleSummaryViewHolder.update(
                    summary = articleSummary,
                    treatment = getTreatment?.invoke(articleSummary),
                    articleSummaryHasBackground = getArticleSummaryBackground?.invoke(articleSummary),
                    articleSummaryImagePlaceHolderRes = articleSummaryImagePlaceHolderRes,
                    position = position,
                    adUnitId = adUnit,
                    headerPositionOffset = articlesOffset,
                    hideSmallDividerLine = nativeAdPlacement,
                    adSizeMap = adSizeMap
                )
                // The listener keeps the bound position, so the bounds check stops a click from
                // indexing past a list that has since shrunk.
                articleSummaryViewHolder.clickView.setOnClickListener {
                    if (getSummaryPosition(position) < articles.size) {
                        val article = articles[getSummaryPosition(position)]

                        // for meta articles we might have custom logic other than standard logic
                        if (article.isMeta) {
                            // Meta summaries are expanded into a full article and opened through
                            // the link helper; the regular click listener is not called for them.
                            ArticleUtils.openMetaArticleLinkInBrowser(
                                PubUtils.articleFromSummary(article),
                                holder.itemView,
                                linkUrlPrefix,
                                linkPackageName,
                                activity
                            )
                        } else {
                            onClickListener.onClick(article)
                        }
                    }
                }

                /**
                 * Notify the interscroller impression listener when the interscroller ad is bound
                 * at its placement index
                 */
                if (adConfig != null) {
                    // Compared with the adapter position, so the impression callback fires each
                    // time that row is bound, not just once.
                    if (adConfig.adType == CosmosAdTypeConfig.AdType.Interscoller && adConfig.listPlacementIndex == position) {
                        Timber.d("Interscroller ad config is being bound")
                        interScrollerImpressionListener?.onClick(true)
                    }
                }

                // Only holders that have an interscroller container get this listener.
                articleSummaryViewHolder.interscollerAdContainer?.setOnClickListener {
                    interScrollerClickListener?.onClick(true)
                }

                articleSummaryViewHolder.authorNameView?.setOnClickListener {
                    // Uses the holder's current position, and getOrNull turns a missing or stale
                    // position into no callback.
                    articles.getOrNull(getSummaryPosition(holder.adapterPosition))?.author?.let {
                        onAuthorClickListener?.onClick(it)
                    }
                }
            }
            else -> {
                throw RuntimeException("onBindViewHolder: ViewHolder type $viewType is not supported")
            }
        }
    }

}
