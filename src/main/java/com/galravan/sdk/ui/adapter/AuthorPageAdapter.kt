/*
 * Feeds a RecyclerView for an author's page. It shows an optional author header row first, then
 * either a single empty-state row or one row per article summary. Each summary becomes a small
 * article row, a small ad row or a big ad row. getItemViewType picks the row kind from the
 * position, the header offset and flags on the summary. onCreateViewHolder builds the matching
 * holder, and onBindViewHolder works the type out again from the position and fills the holder.
 * The articles, errorMessage and isOnline fields are set from outside, and none of them notifies
 * the RecyclerView, so the caller has to request a refresh after changing them.
 */
package com.galravan.sdk.ui.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosAuthor
import com.galravan.sdk.core.model.CosmosHuaweiAdConfig
import com.galravan.sdk.core.utils.PubUtils
import com.galravan.sdk.ui.callback.OnClickListener
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.ArticleUtils
import com.galravan.sdk.ui.viewholder.AdHolderList
import com.galravan.sdk.ui.viewholder.ArticleSummaryHolder
import com.galravan.sdk.ui.viewholder.AuthorSummaryHolder
import com.galravan.sdk.ui.viewholder.EmptyStateHolder
import com.google.android.gms.ads.AdSize
import timber.log.Timber

/**
 * getTreatment and getArticleSummaryBackground are called on each bind of an article row; when
 * either function is null, the holder gets a null treatment or background.
 */
internal class AuthorPageAdapter(
    private val onClickListener: OnClickListener<CosmosArticleSummary>,
    private val author: CosmosAuthor?,
    private val emptyStateTitle: String,
    private val emptyStateMessage: String,
    private val emptyStateIcon: Int? = null,
    private val emptyStateNoInternetMsg: String? = null,
    private val theme: CosmosUiConfig,
    private val getTreatment: ((summary: CosmosArticleSummary) -> Int?)?,
    private val getArticleSummaryBackground: ((summary: CosmosArticleSummary) -> Boolean?)?,
    private val publicationToSmallSummaryLayoutResource: Map<String, Int>? = null,
    private val articleSummaryImagePlaceHolderRes: Int? = null,
    private val bigAdLayoutResource: Int? = null,
    private val smallAdLayoutResource: Int? = null,
    private val adUnitId: String? = null,
    private val activity: Activity? = null,
    private val linkUrlPrefix: String? = null,
    private val linkPackageName: String? = null,
    private val enableFreelabel: Boolean,
    private val huaweiAdConfig: CosmosHuaweiAdConfig? = null,
    private val hasCaptionView: Boolean? = null,
    private val showCustomNoInternet: Boolean

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Row index of the author header; it applies only when author is non-null.
         */
        private const val POSITION_HEADER = 0

        private const val TYPE_AUTHOR_SUMMARY = 0
        private const val TYPE_EMPTY = 1

        /**
         * Publication-specific small types are this value plus a layout resource id, so this value
         * alone stands for the default small layout.
         */
        private const val TYPE_SMALL_SUMMARY_DEFAULT = 4
        private const val TYPE_ADVERT_SMALL = 5
        private const val TYPE_ADVERT_BIG = 6

        private const val DEFAULT_PUB = "default"


        /**
         * Example: a layout resource of 1000 gives view type 1004, which the init block maps back
         * to its publication id.
         */
        private fun calcSmallViewType(resource: Int) = resource + TYPE_SMALL_SUMMARY_DEFAULT
    }

    /**
     * Setting any value, null included, marks the data as loaded, so with no articles the
     * empty-state row appears and shows this message.
     */
    var errorMessage: String? = null
        set(nuErrorMessage) {
            field = nuErrorMessage
            hasValidData = true
        }

    var hasValidData = false
        private set

    /**
     * Reverse lookup from small view type to publication id, seeded with the default type;
     * onCreateViewHolder uses it to find the layout resource for a view type.
     */
    private var smallViewTypeToPublication = mutableMapOf(Pair(TYPE_SMALL_SUMMARY_DEFAULT, DEFAULT_PUB))

    var articles: List<CosmosArticleSummary> = listOf()
        set(nuArticles) {
            // Stores a copy, so later changes to the caller's list do not alter the rows this
            // adapter reports.
            field = nuArticles.toList()
            hasValidData = true
        }

    /**
     * Read when the empty-state row is bound; volatile so that a write from another thread is seen
     * there.
     */
    @Volatile
    var isOnline = true

    init {
        publicationToSmallSummaryLayoutResource?.forEach {
            // If two publications share one layout resource, they get the same view type, and the
            // key iterated last is the one kept.
            smallViewTypeToPublication[calcSmallViewType(it.value)] = it.key
        }
    }

    private val hasSummary get() = author != null
    /**
     * Stays false until articles or errorMessage has been assigned once, so an adapter that has
     * not loaded yet shows no empty row.
     */
    val hasEmptyState get() = hasValidData && articles.isEmpty()

    override fun getItemCount() =
        if (hasEmptyState)
            /**
             * The header row, if any, plus the single empty-state row.
             */
            articlesOffset + 1
        else
            articles.size + articlesOffset

    /**
     * Turns an adapter position into an index in articles by removing the header row.
     */
    private fun getSummaryPosition(position: Int) = position - articlesOffset

    fun getSummaryPositionFromKey(key : Long) : Int {
        val offset = articlesOffset
        // When no summary has the key, indexOfFirst gives -1 and the result is articlesOffset - 1,
        // which is -1 without a header and 0 with one.
        val index = articles.indexOfFirst { it.key == key }
        return offset + index
    }

    val articlesOffset get() = if (hasSummary) 1 else 0

    /**
     * A null publication id, a publication missing from the map, or no map at all each fall back
     * to the default small type.
     */
    private fun getPubSmallViewType(pub: String?) =
        if (pub == null || this.publicationToSmallSummaryLayoutResource == null)
            TYPE_SMALL_SUMMARY_DEFAULT
        else
            publicationToSmallSummaryLayoutResource[pub]?.let {
                calcSmallViewType(it)
            } ?: TYPE_SMALL_SUMMARY_DEFAULT

    override fun getItemViewType(position: Int) =
        when {
            // The header check comes first, so position 0 is never read from articles while an
            // author is shown.
            position == POSITION_HEADER && hasSummary -> TYPE_AUTHOR_SUMMARY
            // In the empty state, the only row besides the header is the empty row.
            hasEmptyState -> TYPE_EMPTY
            else -> articles[getSummaryPosition(position)].let {
                when {
                    // Ad flags are checked before the publication, so a summary marked as an
                    // advert becomes an ad row whatever its publication.
                    it.isBigSummaryAdvert -> TYPE_ADVERT_BIG
                    it.isSmallSummaryAdvert -> TYPE_ADVERT_SMALL
                    else -> getPubSmallViewType(it.publication?.id)
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        Timber.d("onCreateViewHolder: viewType = $viewType, smallViewTypeToPublication.keys = ${smallViewTypeToPublication.keys}")
        return when {
            viewType == TYPE_AUTHOR_SUMMARY ->
                AuthorSummaryHolder.newInstance(
                    parentView = parent,
                    theme = theme
                )
            viewType == TYPE_EMPTY ->
                EmptyStateHolder.newInstance(
                    parentView = parent,
                    emptyTitle = emptyStateTitle,
                    emptyMsg = emptyStateMessage,
                    iconRes = emptyStateIcon,
                    tintEmptyStateIcon = true,
                    emptyStateNoInternetMsg = emptyStateNoInternetMsg,
                    theme = theme,
                    showCustomNoInternet = showCustomNoInternet,
                    fullScreen = false
                )

            // Default and publication types share this branch; for the default type the lookup
            // gives "default", so the layout is the map's entry under that key if it has one, else
            // null.
            viewType == TYPE_SMALL_SUMMARY_DEFAULT || smallViewTypeToPublication.keys.contains(viewType) -> {
                val pub = smallViewTypeToPublication[viewType]
                val summaryResource = pub?.let { publicationToSmallSummaryLayoutResource?.get(pub) }
                ArticleSummaryHolder.newInstance(
                    parentView = parent,
                    big = false,
                    theme = theme,
                    layoutRes = summaryResource,
                    enableFreelabel = enableFreelabel,
                    hasCaptionView = hasCaptionView ?: true,
                    showUpdatedTime = false
                )
            }

            viewType == TYPE_ADVERT_SMALL ->
                AdHolderList.newInstance(
                    parentView = parent,
                    theme = theme,
                    adLayoutRes = smallAdLayoutResource,
                    adSize = AdSize.BANNER
                )

            viewType == TYPE_ADVERT_BIG ->
                AdHolderList.newInstance(
                    parentView = parent,
                    theme = theme,
                    adLayoutRes = bigAdLayoutResource,
                    adSize = AdSize.MEDIUM_RECTANGLE
                )

            else -> throw RuntimeException("onCreateViewHolder: ViewHolder type $viewType is not supported")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is derived again from the position rather than taken from the holder, so the
        // casts below hold only while articles still match what the RecyclerView last laid out.
        val type = getItemViewType(position)
        when {
            type == TYPE_AUTHOR_SUMMARY ->
                (holder as AuthorSummaryHolder).update(
                    author = author
                )

            type == TYPE_EMPTY ->
                (holder as EmptyStateHolder).update(
                    isOnline = isOnline,
                    errorMsg = errorMessage
                )

            type == TYPE_SMALL_SUMMARY_DEFAULT || smallViewTypeToPublication.keys.contains(type) -> {
                val summary = articles[getSummaryPosition(position)]
                val summaryHolder = holder as ArticleSummaryHolder
                val treat = getTreatment?.invoke(summary)
                val background = getArticleSummaryBackground?.invoke(summary)
                summaryHolder.update(
                    summary = summary,
                    treatment = treat,
                    position = position,
                    articleSummaryHasBackground = background,
                    articleSummaryImagePlaceHolderRes = articleSummaryImagePlaceHolderRes,
                    adUnitId = adUnitId,
                    headerPositionOffset = articlesOffset,
                    hideSmallDividerLine = false
                )
                summaryHolder.clickView.setOnClickListener {
                    // The summary is looked up again at click time, using the position captured
                    // when the row was bound.
                    val articleSummary = articles[getSummaryPosition(position)]
                    // Meta summaries open their link through ArticleUtils with the link prefix,
                    // package name and activity; all other summaries go to onClickListener.
                    if (articleSummary.isMeta) {
                        ArticleUtils.openMetaArticleLinkInBrowser(PubUtils.articleFromSummary(articleSummary), holder.itemView, linkUrlPrefix, linkPackageName, activity)
                    } else {
                        onClickListener.onClick(articleSummary)
                    }
                }
            }

            type == TYPE_ADVERT_SMALL || type == TYPE_ADVERT_BIG -> {
                Timber.d("Ad Unit Id: $adUnitId")
                // use the Huawei banner ad id when a Huawei config is set, else the default ad id
                val customAdId = if (huaweiAdConfig != null) huaweiAdConfig.bannerAdId_1 else adUnitId

                (holder as AdHolderList).update(
                    adUnitId = customAdId
                )
            }

            else -> throw RuntimeException("onBindViewHolder: ViewHolder type $type is not supported")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is AdHolderList) {
            // On recycle, the ad view loses its listener, is emptied and destroyed, and the
            // holder's reference is cleared so the destroyed view is not reached through it again.
            holder.adView?.let { adView ->
                adView.adListener = null
                adView.removeAllViews()
                adView.destroy()
                holder.adView = null
            }
        }

        super.onViewRecycled(holder)
    }
}
