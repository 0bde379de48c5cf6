/*
 * Builds and refreshes the RecyclerView screens of the publication UI (article body, section list,
 * author list, article summary list and author page) and creates the comments and settings
 * fragments. Each get… method inflates a layout whose root is a RecyclerView, sets the adapter and
 * a LinearLayoutManager, and returns that view. The caller must keep the view and pass it back to
 * the matching update…, append… or prepend… method. Those methods find the list by id, cast its
 * adapter to the expected type, and compare the incoming data, online flag or error message with
 * the adapter's fields. They write the adapter and send a RecyclerView notification only when
 * something differs, so all list state lives in the adapters and PubUi itself only holds the UI
 * config and the core instance.
 */
package com.galravan.sdk.ui.client

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.core.CosmosCore
import com.galravan.sdk.core.model.ArticleType
import com.galravan.sdk.core.model.CosmosAdTypeConfig
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.core.model.CosmosArticleStub
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosAuthor
import com.galravan.sdk.core.model.CosmosCommentsMeta
import com.galravan.sdk.core.model.CosmosHuaweiAdConfig
import com.galravan.sdk.core.model.CosmosSection
import com.galravan.sdk.ui.adapter.ArticleAdapter
import com.galravan.sdk.ui.adapter.ArticleSummaryAdapter
import com.galravan.sdk.ui.adapter.AuthorPageAdapter
import com.galravan.sdk.ui.adapter.AuthorsListAdapter
import com.galravan.sdk.ui.adapter.SectionsAdapter
import com.galravan.sdk.ui.callback.OnClickListener
import com.galravan.sdk.ui.fragment.CommentsFragment
import com.galravan.sdk.ui.fragment.SettingsFragment
import com.galravan.sdk.ui.fragment.ViaFouraCommentsFragment
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.galravan.sdk.ui.model.CosmosSettingsConfig
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.SectionEmptyStateGroup
import com.galravan.sdk.ui.model.SectionExpandableGroup
import com.galravan.sdk.ui.model.SectionHeaderGroup
import com.galravan.sdk.ui.utils.ArticleUtils
import com.galravan.sdk.ui.utils.ArticleWidgetUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.gms.ads.AdSize
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import timber.log.Timber

/**
 * The internal constructor limits creation to this module. uiConfig supplies the background colour
 * for most views, and core supplies the login state and comment credentials.
 */
class PubUi internal constructor(private val uiConfig: CosmosUiConfig, private val core: CosmosCore) {

    companion object {
        /**
         * Computed once on first use and used as the Timber tag for every log line in this class.
         */
        val LOG_TAG by lazy { PubUi::class.java.simpleName }
    }

    /**
     * Returns the list for one article; it shows no article until updateArticleView supplies one.
     * Every presentation option is passed straight to the ArticleAdapter constructor. The only one
     * changed on the way is the roadblock callback, which is wrapped so the caller receives a
     * resolved roadblock type instead of the adapter's raw value.
     */
    fun getArticleView(articleType: ArticleType, listInfo: CosmosArticleListInfo?, onArticleClickListener: OnClickListener<CosmosArticleStub>, addRoadBlockView: (ArticleWidgetUtils.RoadblockType, ViewGroup) -> Unit, offlineClickListener: OnClickListener<Boolean>, activity: AppCompatActivity, emptyStateNoInternetMsg: String?,
                        emptyStateIcon: Int?, tintEmptyStateIcon: Boolean, staticMapApiKey: String?,
                        endOfArticleBehaviour: (() -> Unit)?, publicationToHeaderLayoutResource: Map<String,Int>? = null,
                        publicationToRelatedArticleLayoutResource: Map<String, Int>? = null,
                        articleSummaryImagePlaceHolderRes: Int? = null,smallAdLayoutResource: Int? = null,
                        adUnitId: String? = null,authorPrefix: Boolean, authorPrefixText: String? = null,
                        onAuthorClickListener: OnClickListener<CosmosAuthor>? = null,
                        isArticleDefaultDisplay: Boolean,
                        exoPlayer: ExoPlayer, articleListBigLayoutResource: Map<String, Int>? = null,
                        articleListSmallLayoutResource: Map<String, Int>? = null,
                        dateLanguage: String?,
                        huaweiAdConfig: CosmosHuaweiAdConfig? = null,
                        hasBigSummaryCaptionView: Boolean, dateFormatString: String? = null,
                        datePrefix: String? = null, removePubsFromRelatedWidgets: List<String>? = null,
                        showUpdatedTime: Boolean,
                        showCustomNoInternet: Boolean): RecyclerView {
        // Inflated without a parent, so the caller must attach the returned view. The cast throws
        // ClassCastException if the layout's root is not a RecyclerView.
        val rootView = LayoutInflater.from(activity).inflate(com.galravan.sdk.ui.R.layout.layout_article, null) as RecyclerView
        rootView.setBackgroundColor(uiConfig.colorBackground)

        // View.findViewById also checks the view it is called on, so this returns the root itself
        // when the root carries this id, and otherwise searches its children.
        val articleComponentList: RecyclerView = rootView.findViewById(com.galravan.sdk.ui.R.id.article_component_list)
        articleComponentList.layoutManager = LinearLayoutManager(activity)
        // The lambda calls core.isLoggedIn() each time the adapter asks for a roadblock, not once
        // here, so a login or logout after creation changes the roadblock type the caller
        // receives.
        val adapter = ArticleAdapter(articleType, onArticleClickListener, activity, uiConfig, listInfo,
                                     { roadblock, frameLayout ->
                                         addRoadBlockView(ArticleWidgetUtils.getRoadblockType(core.isLoggedIn(), roadblock), frameLayout)
                                     }, offlineClickListener, emptyStateNoInternetMsg, emptyStateIcon,
                                     tintEmptyStateIcon, staticMapApiKey, endOfArticleBehaviour,
                                     publicationToHeaderLayoutResource, publicationToRelatedArticleLayoutResource,
                                     articleSummaryImagePlaceHolderRes, smallAdLayoutResource, adUnitId,
                                     authorPrefix, authorPrefixText, onAuthorClickListener,
                                     isArticleDefaultDisplay, exoPlayer,
                                     articleListBigLayoutResource, articleListSmallLayoutResource, dateLanguage,
                                     huaweiAdConfig, hasBigSummaryCaptionView, dateFormatString,
                                     datePrefix, removePubsFromRelatedWidgets, showUpdatedTime = showUpdatedTime,
                                     showCustomNoInternet = showCustomNoInternet)
        articleComponentList.adapter = adapter
        adapter.notifyDataSetChanged()

        return rootView
    }

    /**
     * Replaces the article only when the prepared article differs from the adapter's or the
     * adapter has no valid data yet. m3u8File is stored only together with a replaced article. A
     * new m3u8File sent with an unchanged article on an adapter with valid data is therefore
     * dropped.
     */
    fun updateArticleView(articleView: View, article: CosmosArticle?, isOnline: Boolean, enableAds : Boolean = false , m3u8File : String?) {
        // Case-sensitive match on this exact slug. A null article gives a null slug, and Kotlin's
        // nullable String.equals returns false against a non-null string, so the flag is then
        // false.
        val isAdvertArticle = article?.slug.equals("00-00-00_advert_article", ignoreCase = false)

        // The prepared result, not the raw article, is what gets compared with adapter.article
        // below. Repeated calls with the same input only count as unchanged if prepareArticleForUi
        // returns equal objects for equal input.
        val preparedArticle = ArticleUtils.prepareArticleForUi(article, enableAds, isAdvertArticle)

        val articleComponentList = articleView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_component_list)
        Timber.tag(LOG_TAG).d("updateArticleView: listView = $articleComponentList")
        // If the id is not found, the whole update is skipped without a log of the failure.
        articleComponentList?.let {
            // The cast throws if the list has no adapter or one of another type, so this view must
            // come from getArticleView.
            val adapter = it.adapter as ArticleAdapter

            var updateList = false
            // Even an identical article is written again while hasValidData is false, so the first
            // delivery always triggers a refresh.
            if (!(preparedArticle == adapter.article && adapter.hasValidData)) {
                adapter.article = preparedArticle
                adapter.m3u8File = m3u8File
                updateList = true
            }
            // Only the offline-to-online change forces a refresh. Going offline just records the
            // flag. For example, with adapter.isOnline true and the same article passed with
            // isOnline false, the flag becomes false, nothing is redrawn, and the "ignore update"
            // line is logged.
            if (isOnline != adapter.isOnline) {
                adapter.isOnline = isOnline
                if (isOnline) {
                    updateList = true
                }
            }

            if (updateList) {
                adapter.notifyDataSetChanged()
            }
            else {
                Timber.tag(LOG_TAG).d("updateArticleView: ignore update since same")
            }
        }
    }

    /**
     * Error variant: any change of the message, including clearing it back to null, forces a full
     * refresh. The online flag follows the same rule as above, where only coming back online
     * refreshes.
     */
    fun updateArticleView(articleView: View, errorMessage: String?, isOnline: Boolean) {
        val articleComponentList = articleView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_component_list)
        Timber.tag(LOG_TAG).d("updateArticleView: listView = $articleComponentList")
        articleComponentList?.let {
            val adapter = it.adapter as ArticleAdapter
            var updateList = false
            if (isOnline != adapter.isOnline) {
                adapter.isOnline = isOnline
                if (isOnline) {
                    updateList = true
                }
            }
            if (errorMessage != adapter.errorMessage) {
                adapter.errorMessage = errorMessage
                updateList = true
            }

            if (updateList) {
                adapter.notifyDataSetChanged()
            }
            else {
                Timber.tag(LOG_TAG).d("updateArticleView: ignore update since same")
            }
        }
    }


    /**
     * Online-only variant. It redraws solely on the offline-to-online change and otherwise just
     * stores the flag.
     */
    fun updateArticleView(articleView: View, isOnline: Boolean) {
        val articleComponentList = articleView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_component_list)
        Timber.tag(LOG_TAG).d("updateArticleView: listView = $articleComponentList")
        articleComponentList?.let {
            val adapter = it.adapter as ArticleAdapter
            var updateList = false
            if (isOnline != adapter.isOnline) {
                adapter.isOnline = isOnline
                if (isOnline) {
                    updateList = true
                }
            }

            if (updateList) {
                adapter.notifyDataSetChanged()
            } else {
                Timber.tag(LOG_TAG).d("updateArticleView: ignore update since same")
            }
        }
    }

    /**
     * Builds the section list from groups the caller has already prepared. The adapter is set
     * before the layout manager, and the helper that creates the layout manager also adds the
     * divider decoration.
     */
    fun getSectionsListView(expandableSectionGroups: List<ExpandableGroup<out Parcelable>>, activity: Activity, theme: CosmosUiConfig, sectionClickListener: OnClickListener<CosmosSection>, subSectionClickListener: OnClickListener<Pair<String, CosmosSection>>,
                            emptySectionsTitle: String,
                            emptySectionsMsg: String,
                            emptySectionIcon: Int,
                            emptyStateNoInternetMsg: String,
                            tintEmptyStateIcon: Boolean,
    @DrawableRes listItemDecor : Int, @LayoutRes layoutRes : Int? = null): RecyclerView {
        val rootView = LayoutInflater.from(activity).inflate(com.galravan.sdk.ui.R.layout.layout_section_view, null) as RecyclerView
        rootView.setBackgroundColor(uiConfig.colorBackground)
        val adapter = SectionsAdapter(expandableSectionGroups, theme, sectionClickListener, subSectionClickListener, emptySectionsTitle, emptySectionsMsg, emptySectionIcon, emptyStateNoInternetMsg, tintEmptyStateIcon)
        rootView.adapter = adapter
        rootView.layoutManager = getSectionsListLayoutManager(activity, rootView, listItemDecor)
        adapter.notifyDataSetChanged()
        return rootView
    }

    /**
     * Creates the author list with an adapter that has no authors yet. Authors and errors arrive
     * later through updateAuthorsListView and updateAuthorsListViewForError, using the view
     * returned here.
     */
    fun getAuthorListView(activity: Activity, theme: CosmosUiConfig, authorClickListener: OnClickListener<CosmosAuthor>,
                          emptyAuthorsTitle: String,
                          emptyAuthorsMsg: String,
                          emptyAuthorsIcon: Int,
                          emptyStateNoInternetMsg: String,
                          showCustomNoInternet: Boolean): RecyclerView {
        val rootView = LayoutInflater.from(activity).inflate(com.galravan.sdk.ui.R.layout.layout_authors_list, null) as RecyclerView
        rootView.setBackgroundColor(uiConfig.colorBackground)
        val adapter = AuthorsListAdapter(theme, authorClickListener,emptyAuthorsTitle, emptyAuthorsMsg, emptyAuthorsIcon, emptyStateNoInternetMsg,
        showCustomNoInternet)
        rootView.adapter = adapter
        rootView.layoutManager = LinearLayoutManager(activity)
        adapter.notifyDataSetChanged()
        return rootView
    }

    /**
     * Either replaces the author list or appends to it. A full replace happens while the adapter
     * holds no authors or no valid data. Otherwise a differing incoming list is appended to the
     * end as the next page. For example, current [A, B] with incoming [C, D] gives [A, B, C, D]
     * and an insert of 2 items at position 2. No de-duplication is done, so an incoming list that
     * overlaps the current one is appended whole.
     */
    fun updateAuthorsListView(authorsListView: View, nuAuthorsList: List<CosmosAuthor>?) {
        val authorsListRecyclerView = authorsListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.authors_list)
        authorsListRecyclerView?.let { authorsList ->
            var authorsAdapter = authorsList.adapter as AuthorsListAdapter
            // Captured before any reassignment, so the append branch works from the list that was
            // shown before this call.
            val currentAuthorsList = authorsAdapter.authorsList
            // A null incoming list is treated as empty from here on.
            val newAuthorsList: List<CosmosAuthor> = nuAuthorsList ?: listOf()
            var refreshView = false

            // This is set before the check below. The !hasValidData branch can therefore only fire
            // for a null or empty incoming list on an adapter that has never received authors.
            if (nuAuthorsList != null && nuAuthorsList.isNotEmpty()) {
                authorsAdapter.hasValidData = true
            }

            // An empty adapter list compared with a null incoming list counts as different, so
            // null replaces it with an empty list and still forces a full refresh.
            if ((authorsAdapter.authorsList.isEmpty() && authorsAdapter.authorsList != nuAuthorsList) || !authorsAdapter.hasValidData) {
                authorsAdapter.authorsList = newAuthorsList
                refreshView = true
            } else {
                // With valid data and a non-empty current list, an incoming empty list also lands
                // here. It appends nothing and notifies an insert of 0 items.
                if (currentAuthorsList.isNotEmpty() && !(currentAuthorsList == newAuthorsList)) {
                    val mutableCurrentOrderList = currentAuthorsList.toMutableList()
                    val insertionPoint = mutableCurrentOrderList.size
                    mutableCurrentOrderList.addAll(newAuthorsList)

                    authorsAdapter.authorsList = mutableCurrentOrderList
                    // refreshView stays false on this path, so only the range insert is sent. The
                    // "ignore update" log line below is written after an append as well.
                    authorsAdapter.notifyItemRangeInserted(insertionPoint, newAuthorsList.size)
                }
            }
            if (refreshView) {
                authorsAdapter.notifyDataSetChanged()
            } else {
                Timber.tag(LOG_TAG).d("updateArticleListView: ignore update since same")
            }
        }
    }

    /**
     * Same online and error rules as the article views: an error change always refreshes, and the
     * online flag refreshes only when it turns true.
     */
    fun updateAuthorsListViewForError(authorsListView: View, errorMessage: String?, isOnline: Boolean) {
        val authorsListRecyclerView = authorsListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.authors_list)
        Timber.tag(LOG_TAG).d("updateArticleListView")
        authorsListRecyclerView?.let { authorsList ->
            val adapter = authorsList.adapter as AuthorsListAdapter
            var updateList = false
            if (isOnline != adapter.isOnline) {
                adapter.isOnline = isOnline
                if (isOnline) {
                    updateList = true
                }
            }
            if (errorMessage != adapter.errorMessage) {
                adapter.errorMessage = errorMessage
                updateList = true
            }
            if (updateList) {
                adapter.notifyDataSetChanged()
            } else {
                Timber.tag(LOG_TAG).d("updateArticleListView: ignore update since same")
            }
        }
    }

    /**
     * Returns a fresh LinearLayoutManager and, as a side effect, adds a divider to the list. A
     * second call on the same list adds no second divider, so a repeated rebuild in
     * updateSectionsListView does not stack dividers.
     */
    private fun getSectionsListLayoutManager(activity: Activity, listView: View, @DrawableRes listItemDecor : Int): RecyclerView.LayoutManager {
        val llm = LinearLayoutManager(activity)
        val dividerItemDecoration = DividerItemDecoration(listView.context, DividerItemDecoration.VERTICAL)
        // On API 21 and above the overload that takes the activity theme resolves themed
        // attributes in the drawable. Older releases only have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(activity.resources.getDrawable(listItemDecor, activity.theme))
        } else {
            dividerItemDecoration.setDrawable(activity.resources.getDrawable(listItemDecor))
        }
        (listView as RecyclerView).run {
            // Any existing DividerItemDecoration blocks the new one, even one with another
            // drawable. The divider drawable from the first call therefore stays in place on later
            // calls.
            if ((0 until itemDecorationCount).none { getItemDecorationAt(it) is DividerItemDecoration }) addItemDecoration(dividerItemDecoration)
        }
        return llm
    }


    /**
     * Rebuilds the section list when the sections differ from those recorded on the installed
     * adapter, or when that adapter lacks valid data. The caller's hasValidData only decides
     * whether an empty list shows the empty-state group. For example, a null list with
     * hasValidData false gives [header, emptyState], while an empty list with hasValidData true
     * gives [header]. A rebuild installs a brand-new SectionsAdapter built from the groups, not an
     * update of the old adapter.
     */
    fun updateSectionsListView(sectionListView: View, activity: Activity, nuSectionList: List<CosmosSection>?, hasValidData: Boolean, headerGroup: SectionHeaderGroup,
                               emptyStateGroup: SectionEmptyStateGroup, @DrawableRes listItemDecor : Int,
                               sectionClickListener: OnClickListener<CosmosSection>, subSectionClickListener: OnClickListener<Pair<String, CosmosSection>>, theme: CosmosUiConfig, emptySectionsTitle: String,
                               emptySectionsMsg: String,
                               emptySectionIcon: Int,
                               emptyStateNoInternetMsg: String,
                               tintEmptyStateIcon: Boolean,
                               showCustomNoInternet: Boolean, @LayoutRes layoutRes : Int? = null) {
        // A null list is treated as empty for both the comparison and the groups.
        val newSectionList: List<CosmosSection> = nuSectionList ?: listOf()

        val sectionsListRecyclerView = sectionListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.sections_list)
        sectionsListRecyclerView?.let { sectionList ->
            var sectionAdapter = sectionList.adapter as SectionsAdapter
            // Marks the installed adapter as holding data only when real sections arrive, so null
            // or empty input keeps the rebuild condition open.
            if (nuSectionList != null && nuSectionList.isNotEmpty()) {
                sectionAdapter.hasValidData = true
            }

            // Each section becomes one expandable group. The mapping happens even when no rebuild
            // follows.
            val groups = newSectionList.map { nuSection -> SectionExpandableGroup(nuSection) }
            if(sectionAdapter.sections != newSectionList || !sectionAdapter.hasValidData) {
                // The header group is always the first group, ahead of any sections or the empty
                // state.
                val expandableSectionGroups = mutableListOf<ExpandableGroup<*>>(headerGroup)

                if(groups.isNotEmpty())
                    expandableSectionGroups.addAll(groups)
                else if(!hasValidData) {
                    expandableSectionGroups.add(emptyStateGroup)
                }

                // The section list is recorded on the adapter that was installed when this call
                // began.
                sectionAdapter.sections = newSectionList
                val newAdapter = SectionsAdapter(expandableSectionGroups.toList(), theme, sectionClickListener, subSectionClickListener, emptySectionsTitle, emptySectionsMsg,
                    emptySectionIcon, emptyStateNoInternetMsg, tintEmptyStateIcon, showCustomNoInternet, layoutRes)
                // Swapping the adapter makes the RecyclerView rebind every row from the new
                // groups.
                sectionList.adapter = newAdapter
                // The layout manager is replaced on every rebuild, and the helper's check keeps
                // the divider single.
                sectionList.layoutManager = getSectionsListLayoutManager(activity, sectionList, listItemDecor)
                sectionAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Creates the summary list with all display options handed to ArticleSummaryAdapter. Rows are
     * filled later by updateArticleListView, appendArticleListView and prependArticleListView on
     * the returned view.
     */
    fun getArticleListView(articleClickListener: OnClickListener<CosmosArticleSummary>,
                           interScrollerClickListener: OnClickListener<Boolean>?,
                           interScrollerImpressionListener: OnClickListener<Boolean>?,
                           bigFirstArticle : Boolean,
                           headerTitle: String?,
                           headerBackgroundColour: Int,
                           headerTextColour: Int,
                           emptyStateTitle: String,
                           emptyStateMessage: String,
                           emptyStateIcon: Int?,
                           emptyStateNoInternetMsg: String?, tintEmptyStateIcon: Boolean, activity: Activity,
                           getTreatment: ((CosmosArticleSummary) -> Int?)? = null,
                           getArticleSummaryBackground: ((CosmosArticleSummary)->Boolean?)? = null,
                           publisherToSmallSummaryLayoutResource: Map<String, Int>? = null,
                           publisherToBigLayoutLayoutResource : Map<String, Int>? = null,
                           everyNthArticleToBeFeaturedArticle: Int? = null,
                           onlyShowSmallArticleView: Boolean,
                           articleSummaryImagePlaceHolderRes: Int? = null, adUnitId: String? = null,
                           linkUrlPrefix : String? = null,
                           linkPackageName : String? = null,
                           onAuthorClickListener: OnClickListener<CosmosAuthor>? = null,
                           enableFreelabel: Boolean,
                           adSizeMap:  List<Pair<String,List<AdSize>>> = arrayListOf(), huaweiAdConfig: CosmosHuaweiAdConfig? = null,
                           hasBigSummaryCaptionView: Boolean,
                           showUpdatedTime: Boolean, showCustomNoInternet: Boolean): RecyclerView {
        val rootView = LayoutInflater.from(activity).inflate(com.galravan.sdk.ui.R.layout.layout_article_summary, null) as RecyclerView

        val adapter = ArticleSummaryAdapter(articleClickListener,interScrollerClickListener, interScrollerImpressionListener, bigFirstArticle, headerTitle,headerBackgroundColour,headerTextColour,emptyStateTitle, emptyStateMessage, emptyStateIcon,emptyStateNoInternetMsg,tintEmptyStateIcon, uiConfig, getTreatment, getArticleSummaryBackground, publisherToSmallSummaryLayoutResource, publisherToBigLayoutLayoutResource, everyNthArticleToBeFeaturedArticle, onlyShowSmallArticleView, articleSummaryImagePlaceHolderRes, adUnitId, activity, linkUrlPrefix, linkPackageName, onAuthorClickListener, enableFreelabel, adSizeMap, huaweiAdConfig,
        hasBigSummaryCaptionView, showUpdatedTime = showUpdatedTime, showCustomNoInternet = showCustomNoInternet)
        rootView.adapter = adapter
        rootView.layoutManager = LinearLayoutManager(activity)
        adapter.notifyDataSetChanged()
        return rootView
    }

    /**
     * Adds a further page of summaries at the end of the list, then tells the RecyclerView about
     * the new rows with range notifications instead of a full refresh.
     */
    fun appendArticleListView(articleListView :View, nuArticles : List<CosmosArticleSummary>) {
        val articleSummaryListRecyclerView = articleListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_summary_list)
        Timber.tag(LOG_TAG).d("updateArticleListView")
        articleSummaryListRecyclerView?.let { articleSummaryList ->
            val articleSummaryAdapter = articleSummaryList.adapter as ArticleSummaryAdapter

            // Read before the list is replaced, so it reflects what the RecyclerView is showing
            // right now.
            val hasEmptyState = articleSummaryAdapter.hasEmptyState

            val mutableCurrentOrderList = articleSummaryAdapter.articles.toMutableList()
            val appendStart = mutableCurrentOrderList.size

            mutableCurrentOrderList.addAll(nuArticles)
            // The filter runs over the combined list, so hidden items already present are dropped
            // too.
            val newArticlesList = ArticleUtils.filterHiddenArticlesFromList(mutableCurrentOrderList).toMutableList()
            articleSummaryAdapter.articles = newArticlesList
            val articlesOffset = articleSummaryAdapter.articlesOffset
            // hidden articles are filtered out: count only what the list gained
            val appendedCount = newArticlesList.size - appendStart

            Timber.tag(LOG_TAG).d("appendArticlesView: appendStart = $appendStart, newSize = ${nuArticles.size}, articlesOffset = $articlesOffset")

            // When the empty-state row is showing and more than one article arrives, that row is
            // rebound as the first article and the rest are inserted after it. For example, with 3
            // new articles and offset 1, position 1 is changed and 2 rows are inserted at 2.
            // Appending exactly one article in the empty state takes the else branch.
            if (hasEmptyState && appendedCount > 1) {
                articleSummaryAdapter.notifyItemRangeChanged(articlesOffset , 1)
                articleSummaryAdapter.notifyItemRangeInserted(articlesOffset + 1, appendedCount -1)
            }
            else {
                articleSummaryAdapter.notifyItemRangeInserted(appendStart+1, appendedCount)
            }
        }
    }

    /**
     * Inserts new summaries at the adapter's article offset, drops hidden ones, and removes
     * repeats. Nothing happens when the incoming list equals the current one and the adapter
     * already has valid data.
     */
    fun prependArticleListView(articleListView: View, nuArticles: List<CosmosArticleSummary>){
        val articleSummaryListRecyclerView = articleListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_summary_list)
        Timber.tag(LOG_TAG).d("updateArticleListView")
        articleSummaryListRecyclerView?.let { articleSummaryList ->
            val articleSummaryAdapter = articleSummaryList.adapter as ArticleSummaryAdapter
            // The size before the change. The notified count is the net gain over this value.
            val end = articleSummaryAdapter.articles.size
            if (!(nuArticles == articleSummaryAdapter.articles && articleSummaryAdapter.hasValidData)) {
                // articlesOffset is used both as an index into the articles list and as the
                // adapter position of the first article. addAll throws IndexOutOfBoundsException
                // if it exceeds the current article count.
                val currentOrderAtAdapter = articleSummaryAdapter.articlesOffset
                val mutableCurrentOrderList = articleSummaryAdapter.articles.toMutableList()
                mutableCurrentOrderList.addAll(currentOrderAtAdapter,nuArticles)
                val initialSet = ArticleUtils.filterHiddenArticlesFromList(mutableCurrentOrderList).toMutableList()

                // Keep the first article per slug, or per pub_url when the slug is empty
                val set = HashSet<String?>()
                // Because the new articles sit before the old ones when the offset is 0, the new
                // copy of a repeated article is the one kept. For example, [B, C] with [A, B']
                // prepended, where B' shares B's slug, becomes [A, B', C].
                val newInitialList = initialSet.filter { set.add(if(it.slug.isNotEmpty()) it.slug else it.pub_url) }
                articleSummaryAdapter.articles = newInitialList
                // In the example above the count is 3 − 2 = 1, inserted at the offset. Duplicates
                // removed from the old part lower the count even though those rows changed
                // content.
                articleSummaryAdapter.notifyItemRangeInserted(currentOrderAtAdapter , newInitialList.size - end)
            }
        }
    }

    /**
     * Runs the incoming summaries through three steps: hidden items are filtered out, a header
     * placeholder is added when hasHeader is set, and ads are placed by listAdConfig,
     * bigArticlePositionMultiple and hideForPosition. The result is compared with the adapter's
     * list, and when something changed the RecyclerView is told about it by comparing old and new
     * sizes.
     */
    fun updateArticleListView(articleListView: View, articleList: List<CosmosArticleSummary>, isOnline : Boolean, enableAds : Boolean?, listAdConfig :List<CosmosAdTypeConfig>, bigArticlePositionMultiple : Int,
                              hideForPosition: Int? = null, hasHeader: Boolean = false) {
        val newArticles = ArticleUtils.filterHiddenArticlesFromList(articleList)
        val headerArticlePlaced = ArticleUtils.addEmptyArticleForHeader(newArticles, hasHeader)

        val articlesWithAds = ArticleUtils.placeAdsWithListItems(listAdConfig, headerArticlePlaced, bigArticlePositionMultiple, hideForPosition)

        val articleSummaryListRecyclerView = articleListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_summary_list)
        Timber.tag(LOG_TAG).d("updateArticleListView")
        articleSummaryListRecyclerView?.let { articleSummaryList ->
            val articleSummaryAdapter = articleSummaryList.adapter as ArticleSummaryAdapter
            // Read before the assignment below, so it is the size the RecyclerView currently knows
            // about.
            val oldSize = articleSummaryAdapter.articles.size
            val newSize = articlesWithAds.size
            var updateList = false
            val hasEmptyState = articleSummaryAdapter.hasEmptyState
            // Compares the fully processed list, including the header placeholder and ad items,
            // with what the adapter holds.
            if (!(articlesWithAds == articleSummaryAdapter.articles && articleSummaryAdapter.hasValidData)) {
                articleSummaryAdapter.articles = articlesWithAds
                updateList = true
            }
            if (isOnline != articleSummaryAdapter.isOnline) {
                articleSummaryAdapter.isOnline = isOnline
                if (isOnline) {
                    updateList = true
                }
            }

            if(updateList) {
                // Read after the new list is set, and used as the position of the first article
                // row.
                val articlesOffset = articleSummaryAdapter.articlesOffset
                Timber.tag(LOG_TAG).d("updateArticlesView: oldSize = $oldSize, newSize = $newSize, articlesOffset = $articlesOffset")
                // With no articles before or after, for example when only the online flag turned
                // true, every row is rebound, including any header and empty-state rows.
                if (oldSize == 0 && newSize == 0) {
                    articleSummaryAdapter.notifyItemRangeChanged(0 , articleSummaryAdapter.itemCount)
                }
                else if (oldSize == 0) {
                    // The empty-state row turns into the first article. For example, old 0 and new
                    // 5 with offset 1 changes position 1 and inserts 4 rows at 2. With newSize 1
                    // the insert count is 0.
                    if (hasEmptyState) {
                        articleSummaryAdapter.notifyItemRangeChanged(articlesOffset , 1)
                        articleSummaryAdapter.notifyItemRangeInserted(articlesOffset + 1, newSize-1)
                    } else
                    articleSummaryAdapter.notifyItemRangeInserted(articlesOffset , newSize)
                }
                else if (newSize == 0) {
                    // Everything after the first article row is removed, and that row is rebound
                    // as the empty state. For example, old 4 with offset 1 removes 3 rows at 2 and
                    // then changes position 1.
                    if (hasEmptyState) {
                        if(oldSize > 1)
                            articleSummaryAdapter.notifyItemRangeRemoved(articlesOffset + 1, oldSize-1)
                        articleSummaryAdapter.notifyItemRangeChanged(articlesOffset , 1)
                    } else
                        articleSummaryAdapter.notifyItemRangeRemoved(articlesOffset , oldSize)
                }
                else if (oldSize == newSize) {
                    // Do a range change
                    articleSummaryAdapter.notifyItemRangeChanged(articlesOffset , newSize)
                }
                else if (oldSize < newSize) {
                    // Notifications are by position, not by item identity, so rows that moved are
                    // simply rebound in place. For example, old 3 and new 5 at offset 0 changes
                    // positions 0 to 2 and inserts 2 rows at 3.
                    articleSummaryAdapter.notifyItemRangeChanged(articlesOffset , oldSize)
                    articleSummaryAdapter.notifyItemRangeInserted(articlesOffset + oldSize, newSize-oldSize)
                }
                else  if (oldSize > newSize) {
                    // For example, old 5 and new 2 at offset 0 changes positions 0 and 1 and
                    // removes 3 rows at 2.
                    articleSummaryAdapter.notifyItemRangeChanged(articlesOffset , newSize)
                    articleSummaryAdapter.notifyItemRangeRemoved(articlesOffset + newSize, oldSize-newSize)
                }
            }
            else {
                Timber.tag(LOG_TAG).d("updateArticleListView: ignore update since same")
            }
        }
    }

    /**
     * Error variant for the summary list: a change of message, including back to null, always
     * forces a full refresh. The online flag refreshes only when it turns true.
     */
    fun updateArticleListView(articleListView: View, errorMessage: String?, isOnline: Boolean) {
        val articleSummaryListRecyclerView = articleListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_summary_list)
        Timber.tag(LOG_TAG).d("updateArticleListView")
        articleSummaryListRecyclerView?.let { articleSummaryList ->
            val articleSummaryAdapter = articleSummaryList.adapter as ArticleSummaryAdapter
            var updateList = false
            if (isOnline != articleSummaryAdapter.isOnline) {
                articleSummaryAdapter.isOnline = isOnline
                if (isOnline) {
                    updateList = true
                }
            }
            if (errorMessage != articleSummaryAdapter.errorMessage) {
                articleSummaryAdapter.errorMessage = errorMessage
                updateList = true
            }

            if (updateList) {
                articleSummaryAdapter.notifyDataSetChanged()
            }
            else {
                Timber.tag(LOG_TAG).d("updateArticleListView: ignore update since same")
            }
        }
    }

    /**
     * Online-only variant: redraws only on the offline-to-online change.
     */
    fun updateArticleListView(articleListView: View, isOnline: Boolean) {
        val articleSummaryListRecyclerView = articleListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_summary_list)
        Timber.tag(LOG_TAG).d("updateArticleListView")
        articleSummaryListRecyclerView?.let { articleSummaryList ->
            val articleSummaryAdapter = articleSummaryList.adapter as ArticleSummaryAdapter
            var updateList = false
            if (isOnline != articleSummaryAdapter.isOnline) {
                articleSummaryAdapter.isOnline = isOnline
                if (isOnline) {
                    updateList = true
                }
            }

            if (updateList) {
                articleSummaryAdapter.notifyDataSetChanged()
            }
            else {
                Timber.tag(LOG_TAG).d("updateArticleListView: ignore update since same")
            }
        }
    }


    /**
     * Replaces the item at hideForPosition, an index into the adapter's articles list rather than
     * an adapter position, with a copy that keeps only the listed fields. Every field not passed
     * takes the CosmosArticleSummary constructor default. A null adConfig stays null. An index at
     * or past the end leaves the list untouched.
     */
    fun updateArticleListViewForEmptyInterScroller(articleListView: View, hideForPosition: Int){
        val articleSummaryListRecyclerView = articleListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_summary_list)
        // Unlike the other update methods, a missing list or adapter makes this cast throw instead
        // of skipping the update.
        val articleSummaryAdapter = articleSummaryListRecyclerView?.adapter as ArticleSummaryAdapter
        val articles = articleSummaryAdapter.articles.toMutableList()
        if(articles.isNotEmpty() && hideForPosition<articles.size){
            // Replace the item with a bare summary whose ad config is marked as shown
            val newAdConfig = articles[hideForPosition].adConfig?.copy(hideAdvertForFailure = true)
            articles[hideForPosition] = CosmosArticleSummary(
                key = articles[hideForPosition].key,
                slug = articles[hideForPosition].slug,
                title_section_text = articles[hideForPosition].title_section_text,
                image_header = articles[hideForPosition].image_header,
                image = articles[hideForPosition].image,
                section = articles[hideForPosition].section,
                author = articles[hideForPosition].author,
                adConfig = newAdConfig)
            articleSummaryAdapter.articles = articles
            articleSummaryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Delegates straight to CommentsFragment.newInstance with the given metadata.
     */
    fun createCommentsFragment(commentsMeta: CosmosCommentsMeta): Fragment {
        return CommentsFragment.newInstance(commentsMeta)
    }

    /**
     * Reads the access token and base path from core at the moment this is called and passes them
     * with the article key to the new fragment.
     */
    fun createViaFouraCommentsFragment(articleKey: String): Fragment {
        val accessToken = core.accessToken
        val basePath = core.basePath
        return ViaFouraCommentsFragment.newInstance(basePath, accessToken, articleKey)
    }

    /**
     * Passes the caller's values through as named arguments, so swapping parameter order cannot
     * mix up the two Boolean flags.
     */
    fun getSettingsFragment(isLoggedIn: Boolean, settingsConfig: CosmosSettingsConfig, theme: CosmosUiConfig, showClearAllPastEditions: Boolean): SettingsFragment {
        return SettingsFragment.newInstance(isLoggedIn = isLoggedIn, settingsConfig = settingsConfig, theme = theme, showClearAllPastEditions = showClearAllPastEditions)
    }

    /**
     * Builds the author page list with an AuthorPageAdapter and the UI background colour. Rows
     * come later from appendAuthorPageListView, prependAuthorPageListView and
     * updateAuthorPageListView on the returned view.
     */
    fun getAuthorPageListView(articleClickListener: OnClickListener<CosmosArticleSummary>,
                           author: CosmosAuthor?,
                           emptyStateTitle: String,
                           emptyStateMessage: String,
                           emptyStateIcon: Int?,
                           emptyStateNoInternetMsg: String?, activity: Activity, getTreatment: ((CosmosArticleSummary) -> Int?)? = null,
                           getArticleSummaryBackground: ((CosmosArticleSummary)->Boolean?)? = null,
                           publisherToSmallSummaryLayoutResource: Map<String, Int>? = null,
                           articleSummaryImagePlaceHolderRes: Int? = null,
                           bigAdLayoutResource: Int? = null,
                           smallAdLayoutResource: Int? = null,
                           adUnitId: String?= null,
                           linkUrlPrefix : String? = null,
                           linkPackageName : String? = null,
                           enableFreelabel: Boolean,huaweiAdConfig: CosmosHuaweiAdConfig? = null,
                           hasBigSummaryCaptionView: Boolean, showCustomNoInternet: Boolean): RecyclerView {
        val rootView = LayoutInflater.from(activity).inflate(com.galravan.sdk.ui.R.layout.layout_article_summary, null) as RecyclerView;

        rootView.setBackgroundColor(uiConfig.colorBackground)

        val adapter = AuthorPageAdapter(articleClickListener, author, emptyStateTitle, emptyStateMessage, emptyStateIcon, emptyStateNoInternetMsg,uiConfig, getTreatment, getArticleSummaryBackground, publisherToSmallSummaryLayoutResource, articleSummaryImagePlaceHolderRes, bigAdLayoutResource, smallAdLayoutResource, adUnitId, activity, linkUrlPrefix, linkPackageName,enableFreelabel, huaweiAdConfig, hasBigSummaryCaptionView, showCustomNoInternet = showCustomNoInternet)
        rootView.adapter = adapter
        rootView.layoutManager = LinearLayoutManager(activity)
        adapter.notifyDataSetChanged()
        return rootView
    }

    /**
     * Works like appendArticleListView, except that hidden articles are not filtered. Counts
     * therefore come from nuArticles.size directly; for example, appending 4 to a list of 6 that
     * is not in the empty state inserts 4 rows at position 7.
     */
    fun appendAuthorPageListView(articleListView :View, nuArticles : List<CosmosArticleSummary>) {
        val articleSummaryListRecyclerView = articleListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_summary_list)
        Timber.tag(LOG_TAG).d("updateArticleListView")
        articleSummaryListRecyclerView?.let { articleSummaryList ->
            val articleSummaryAdapter = articleSummaryList.adapter as AuthorPageAdapter

            // Read before the list is replaced, so it reflects the rows currently on screen.
            val hasEmptyState = articleSummaryAdapter.hasEmptyState

            val mutableCurrentOrderList = articleSummaryAdapter.articles.toMutableList()
            val appendStart = mutableCurrentOrderList.size

            mutableCurrentOrderList.addAll(nuArticles)
            articleSummaryAdapter.articles = mutableCurrentOrderList
            val articlesOffset = articleSummaryAdapter.articlesOffset

            Timber.tag(LOG_TAG).d("appendArticlesView: appendStart = $appendStart, newSize = ${nuArticles.size}, articlesOffset = $articlesOffset")

            if (hasEmptyState && nuArticles.size > 1) {
                articleSummaryAdapter.notifyItemRangeChanged(articlesOffset , 1)
                articleSummaryAdapter.notifyItemRangeInserted(articlesOffset + 1, nuArticles.size -1)
            }
            else {
                articleSummaryAdapter.notifyItemRangeInserted(appendStart+1, nuArticles.size)
            }
        }
    }

    /**
     * Works like prependArticleListView but without filtering hidden articles before
     * de-duplication. The inserted count is again the net growth over the previous size.
     */
    fun prependAuthorPageListView(articleListView: View, nuArticles: List<CosmosArticleSummary>){
        val articleSummaryListRecyclerView = articleListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_summary_list)
        Timber.tag(LOG_TAG).d("updateArticleListView")
        articleSummaryListRecyclerView?.let { articleSummaryList ->
            val articleSummaryAdapter = articleSummaryList.adapter as AuthorPageAdapter
            val end = articleSummaryAdapter.articles.size
            if (!(nuArticles == articleSummaryAdapter.articles && articleSummaryAdapter.hasValidData)) {
                val currentOrderAtAdapter = articleSummaryAdapter.articlesOffset
                val mutableCurrentOrderList = articleSummaryAdapter.articles.toMutableList()
                // As in the summary list, articlesOffset doubles as list index and adapter
                // position, and must not exceed the current article count.
                mutableCurrentOrderList.addAll(currentOrderAtAdapter,nuArticles)

                // Keep the first article per slug, or per pub_url when the slug is empty
                val set = HashSet<String?>()
                val newInitialList = mutableCurrentOrderList.filter { set.add(if(it.slug.isNotEmpty()) it.slug else it.pub_url) }
                articleSummaryAdapter.articles = newInitialList
                articleSummaryAdapter.notifyItemRangeInserted(currentOrderAtAdapter , newInitialList.size - end)
            }
        }
    }

    /**
     * Prepares the list with prepareArticleListForUiWithAds using enableAds, instead of the
     * filter, header and ad-placement steps of updateArticleListView. It then applies the same
     * compare rules and the same size-based notifications as that method.
     */
    fun updateAuthorPageListView(articleListView: View, articleList: List<CosmosArticleSummary>, isOnline : Boolean, enableAds : Boolean?) {
        val newArticles = ArticleUtils.prepareArticleListForUiWithAds(articleList, enableAds)

        val articleSummaryListRecyclerView = articleListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_summary_list)
        Timber.tag(LOG_TAG).d("updateArticleListView")
        articleSummaryListRecyclerView?.let { articleSummaryList ->
            val articleSummaryAdapter = articleSummaryList.adapter as AuthorPageAdapter
            // Taken before the assignment, so it is the size the RecyclerView currently knows
            // about.
            val oldSize = articleSummaryAdapter.articles.size
            val newSize = newArticles.size
            var updateList = false
            val hasEmptyState = articleSummaryAdapter.hasEmptyState
            if (!(newArticles == articleSummaryAdapter.articles && articleSummaryAdapter.hasValidData)) {
                articleSummaryAdapter.articles = newArticles
                updateList = true
            }
            if (isOnline != articleSummaryAdapter.isOnline) {
                articleSummaryAdapter.isOnline = isOnline
                if (isOnline) {
                    updateList = true
                }
            }

            if(updateList) {
                val articlesOffset = articleSummaryAdapter.articlesOffset
                Timber.tag(LOG_TAG).d("updateArticlesView: oldSize = $oldSize, newSize = $newSize, articlesOffset = $articlesOffset")
                // As in updateArticleListView: with no articles on either side every row is
                // rebound. The branches below turn an empty-state row into content or back, or
                // change the overlapping range and insert or remove the tail.
                if (oldSize == 0 && newSize == 0) {
                    articleSummaryAdapter.notifyItemRangeChanged(0 , articleSummaryAdapter.itemCount)
                }
                else if (oldSize == 0) {
                    if (hasEmptyState) {
                        articleSummaryAdapter.notifyItemRangeChanged(articlesOffset , 1)
                        articleSummaryAdapter.notifyItemRangeInserted(articlesOffset + 1, newSize-1)
                    } else
                        articleSummaryAdapter.notifyItemRangeInserted(articlesOffset , newSize)
                }
                else if (newSize == 0) {
                    if (hasEmptyState) {
                        if(oldSize > 1)
                            articleSummaryAdapter.notifyItemRangeRemoved(articlesOffset + 1, oldSize-1)
                        articleSummaryAdapter.notifyItemRangeChanged(articlesOffset , 1)
                    } else
                        articleSummaryAdapter.notifyItemRangeRemoved(articlesOffset , oldSize)
                }
                else if (oldSize == newSize) {
                    // Do a range change
                    articleSummaryAdapter.notifyItemRangeChanged(articlesOffset , newSize)
                }
                else if (oldSize < newSize) {
                    articleSummaryAdapter.notifyItemRangeChanged(articlesOffset , oldSize)
                    articleSummaryAdapter.notifyItemRangeInserted(articlesOffset + oldSize, newSize-oldSize)
                }
                else  if (oldSize > newSize) {
                    articleSummaryAdapter.notifyItemRangeChanged(articlesOffset , newSize)
                    articleSummaryAdapter.notifyItemRangeRemoved(articlesOffset + newSize, oldSize-newSize)
                }
            }
            else {
                Timber.tag(LOG_TAG).d("updateArticleListView: ignore update since same")
            }
        }
    }

    /**
     * Error variant for the author page: a message change always refreshes, and the online flag
     * refreshes only when it turns true.
     */
    fun updateAuthorPageListView(articleListView: View, errorMessage: String?, isOnline: Boolean) {
        val articleSummaryListRecyclerView = articleListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_summary_list)
        Timber.tag(LOG_TAG).d("updateArticleListView")
        articleSummaryListRecyclerView?.let { articleSummaryList ->
            val articleSummaryAdapter = articleSummaryList.adapter as AuthorPageAdapter
            var updateList = false
            if (isOnline != articleSummaryAdapter.isOnline) {
                articleSummaryAdapter.isOnline = isOnline
                if (isOnline) {
                    updateList = true
                }
            }
            if (errorMessage != articleSummaryAdapter.errorMessage) {
                articleSummaryAdapter.errorMessage = errorMessage
                updateList = true
            }

            if (updateList) {
                articleSummaryAdapter.notifyDataSetChanged()
            }
            else {
                Timber.tag(LOG_TAG).d("updateArticleListView: ignore update since same")
            }
        }
    }

    /**
     * Online-only variant for the author page: it redraws only when the flag changes from offline
     * to online.
     */
    fun updateAuthorPageListView(articleListView: View, isOnline: Boolean) {
        val articleSummaryListRecyclerView = articleListView.findViewById<RecyclerView>(com.galravan.sdk.ui.R.id.article_summary_list)
        Timber.tag(LOG_TAG).d("updateArticleListView")
        articleSummaryListRecyclerView?.let { articleSummaryList ->
            val articleSummaryAdapter = articleSummaryList.adapter as AuthorPageAdapter
            var updateList = false
            if (isOnline != articleSummaryAdapter.isOnline) {
                articleSummaryAdapter.isOnline = isOnline
                if (isOnline) {
                    updateList = true
                }
            }

            if (updateList) {
                articleSummaryAdapter.notifyDataSetChanged()
            }
            else {
                Timber.tag(LOG_TAG).d("updateArticleListView: ignore update since same")
            }
        }
    }
}
