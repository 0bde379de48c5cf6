/*
 * Exposes the SDK's user-interface module: CosmosUi registers as a module named "ui" that depends
 * on "core", and each of its view and fragment methods hands its arguments straight to one shared
 * PubUi instance and returns that instance's result. The host must call initModule first, because
 * it stores the core module and inflates the UI configuration; PubUi is then built lazily from
 * that configuration and core on first use. Views come in pairs of builder and updater: a get
 * method returns a RecyclerView or Fragment, and the matching update, append or prepend methods
 * take that same view back to change its content or its online, offline or error state.
 */
package com.galravan.sdk.ui

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.CosmosModule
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
import com.galravan.sdk.ui.callback.OnClickListener
import com.galravan.sdk.ui.client.PubUi
import com.galravan.sdk.ui.fragment.SettingsFragment
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.galravan.sdk.ui.model.CosmosSettingsConfig
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.SectionEmptyStateGroup
import com.galravan.sdk.ui.model.SectionHeaderGroup
import com.galravan.sdk.ui.utils.ArticleWidgetUtils
import com.galravan.sdk.ui.utils.UiUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.gms.ads.AdSize
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

/**
 * Module to display cosmos-managed content.
 * User interface configuration details are passed to the constructor; a default
 * configuration is used when none is given.
 *
 * @see [CosmosUiConfig]
 */
class CosmosUi @JvmOverloads constructor(
    val uiConfig: CosmosUiConfig = UiUtils.defaultUiConfig
) : CosmosModule {

    /**
     * Module key, read from the companion constant NAME so the key and the constant cannot drift
     * apart.
     */
    override val name = NAME

    /**
     * Declares that this module needs the one registered under "core"; initModule looks up exactly
     * this key in the dependencies map it receives.
     */
    override val moduleDependencies = listOf("core")

    /**
     * Assigned only in initModule. Reading it earlier throws UninitializedPropertyAccessException,
     * and because every view method goes through pubUi, calling any of them before initModule
     * fails that way.
     */
    private lateinit var core: CosmosCore

    /**
     * Built on the first call to any view or fragment method, not at construction, because core
     * only exists after initModule. The core value is captured at that moment, so a later
     * initModule call that replaces core does not reach a PubUi already built. Kotlin's default
     * lazy is synchronized, so concurrent first calls still produce a single instance.
     */
    private val pubUi by lazy { PubUi(uiConfig, core) }

    /**
     * Stores core first and only then inflates uiConfig with the application context; the order
     * matters because a failed lookup aborts before any inflation happens.
     */
    override fun initModule(
        appContext: Context,
        dependencies: Map<String, CosmosModule>
    ) {
        // A missing "core" entry gives null, and casting null to the non-null CosmosCore type
        // throws; a module of another type under that key throws ClassCastException. In both cases
        // uiConfig is left uninflated.
        core = dependencies["core"] as CosmosCore
        // Inflate the UI configuration with the app context
        uiConfig.inflate(appContext)
    }

    /**
     * Builds the single-article RecyclerView. Most trailing options default to null and
     * showUpdatedTime to false, so a caller passes layout maps, ad settings and date formatting
     * only when needed. Content is supplied afterwards through one of the updateArticleView
     * overloads.
     */
    fun getArticleView(
        articleType: ArticleType,
        onClickListener: OnClickListener<CosmosArticleStub>,
        addRoadBlockView: (roadblockType: ArticleWidgetUtils.RoadblockType, articleRootView: ViewGroup) -> Unit,
        offlineClickListener: OnClickListener<Boolean>,
        activity: AppCompatActivity,
        emptyStateNoInternetMsg: String?,
        emptyStateIcon: Int?,
        tintEmptyStateIcon: Boolean,
        staticMapApiKey: String?,
        endOfArticleBehaviour: (() -> Unit)?,
        publicationToHeaderLayoutResource: Map<String, Int>? = null,
        publicationToRelatedArticleLayoutResource: Map<String, Int>? = null,
        articleSummaryImagePlaceHolderRes: Int? = null,
        smallAdLayoutResource: Int? = null,
        adUnitId: String? = null,
        authorPrefix: Boolean,
        authorPrefixText: String?,
        onAuthorClickListener: OnClickListener<CosmosAuthor>? = null,
        isArticleDefaultDisplay: Boolean,
        exoPlayer: ExoPlayer,
        articleListBigLayoutResource: Map<String, Int>? = null,
        articleListSmallLayoutResource: Map<String, Int>? = null,
        dateLanguage: String?,
        huaweiAdConfig: CosmosHuaweiAdConfig? = null,
        hasBigSummaryCaptionView: Boolean,
        dateFormatString: String? = null,
        datePrefix: String? = null,
        removePubsFromRelatedWidgets: List<String>? = null,
        showUpdatedTime: Boolean = false,
        showCustomNoInternet: Boolean
    ): RecyclerView {
        // Passes null where getArticleViewForList passes its listInfo, so PubUi builds the view
        // without list context; every other argument follows in the order declared here.
        return pubUi.getArticleView(articleType, null, onClickListener, addRoadBlockView,
                offlineClickListener, activity, emptyStateNoInternetMsg, emptyStateIcon, tintEmptyStateIcon, staticMapApiKey, endOfArticleBehaviour,
                publicationToHeaderLayoutResource, publicationToRelatedArticleLayoutResource,
                articleSummaryImagePlaceHolderRes, smallAdLayoutResource, adUnitId, authorPrefix, authorPrefixText, onAuthorClickListener,
                isArticleDefaultDisplay, exoPlayer, articleListBigLayoutResource, articleListSmallLayoutResource, dateLanguage, huaweiAdConfig, hasBigSummaryCaptionView, dateFormatString, datePrefix, removePubsFromRelatedWidgets,
                showUpdatedTime, showCustomNoInternet)
    }

    /**
     * Same as getArticleView but tied to a CosmosArticleListInfo. Here dateFormatString,
     * datePrefix and removePubsFromRelatedWidgets have no defaults and must be given, and there
     * are no parameters for the big and small article list layout maps.
     */
    fun getArticleViewForList(
        articleType: ArticleType,
        listInfo: CosmosArticleListInfo,
        onClickListener: OnClickListener<CosmosArticleStub>,
        addRoadBlockView: (roadblockType: ArticleWidgetUtils.RoadblockType, articleRootView: ViewGroup) -> Unit,
        offlineClickListener: OnClickListener<Boolean>,
        activity: AppCompatActivity,
        emptyStateNoInternetMsg: String?,
        emptyStateIcon: Int?,
        tintEmptyStateIcon: Boolean,
        staticMapApiKey: String?,
        endOfArticleBehaviour: (() -> Unit)?,
        publicationToHeaderLayoutResource: Map<String, Int>? = null,
        publicationToRelatedArticleLayoutResource: Map<String, Int>? = null,
        articleSummaryImagePlaceHolderRes: Int? = null,
        smallAdLayoutResource: Int? = null,
        adUnitId: String? = null,
        authorPrefix: Boolean,
        authorPrefixText: String?,
        onAuthorClickListener: OnClickListener<CosmosAuthor>? = null,
        isArticleDefaultDisplay: Boolean,
        exoPlayer: ExoPlayer,
        dateLanguage: String?,
        huaweiAdConfig: CosmosHuaweiAdConfig? = null,
        hasBigSummaryCaptionView: Boolean,
        dateFormatString: String?,
        datePrefix: String?,
        removePubsFromRelatedWidgets: List<String>?,
        showUpdatedTime: Boolean = false,
        showCustomNoInternet: Boolean
    ): RecyclerView {
        // Arguments up to exoPlayer are positional; from dateLanguage on they are named. That
        // skips the two article list layout maps that getArticleView forwards between exoPlayer
        // and dateLanguage, so PubUi's own defaults for those two apply.
        return pubUi.getArticleView(articleType, listInfo, onClickListener, addRoadBlockView,
            offlineClickListener, activity, emptyStateNoInternetMsg, emptyStateIcon,
            tintEmptyStateIcon, staticMapApiKey, endOfArticleBehaviour, publicationToHeaderLayoutResource,
            publicationToRelatedArticleLayoutResource, articleSummaryImagePlaceHolderRes,
            smallAdLayoutResource, adUnitId, authorPrefix, authorPrefixText, onAuthorClickListener,
            isArticleDefaultDisplay, exoPlayer, dateLanguage = dateLanguage, huaweiAdConfig = huaweiAdConfig,
            hasBigSummaryCaptionView = hasBigSummaryCaptionView, dateFormatString = dateFormatString, datePrefix = datePrefix,
            removePubsFromRelatedWidgets = removePubsFromRelatedWidgets, showUpdatedTime = showUpdatedTime, showCustomNoInternet = showCustomNoInternet)
    }

    /**
     * Overload for a loaded article: article may be null, enableAds defaults to false when
     * omitted, and m3u8File is passed through unchanged.
     */
    fun updateArticleView(
        articleView: View,
        article: CosmosArticle?,
        isOnline: Boolean,
        enableAds: Boolean = false,
        m3u8File: String?
    ) {
        pubUi.updateArticleView(articleView, article, isOnline, enableAds, m3u8File)
    }

    /**
     * Overload for a failed load; it carries an optional error message together with the
     * connectivity flag.
     */
    fun updateArticleView(
        articleView: View,
        errorMessage: String?,
        isOnline: Boolean
    ) {
        pubUi.updateArticleView(articleView, errorMessage, isOnline)
    }

    /**
     * Overload that only reports connectivity, with no article and no error message.
     */
    fun updateArticleView(articleView: View, isOnline: Boolean) {
        pubUi.updateArticleView(articleView, isOnline)
    }

    /**
     * Get the view [RecyclerView] to show all articles in one single list/fragment.
     *
     * This function lets you customise certain aspects of the returned view. To
     * display that view, pass it into one of three places; an activity via [Activity.setContentView];
     * a viewgroup via [ViewGroup.addView]; as the return value from [Fragment.onCreateView].
     *
     * @see updateArticleListView
     * @see appendArticleListView
     */
    fun getArticleListView(
        articleClickListener: OnClickListener<CosmosArticleSummary>,
        interScrollerClickListener: OnClickListener<Boolean>?,
        interScrollerImpressionListener: OnClickListener<Boolean>?,
        bigFirstArticle: Boolean,
        headerTitle: String?,
        headerBackgroundColour: Int,
        headerTextColour: Int,
        emptyStateTitle: String,
        emptyStateMessage: String,
        emptyStateIcon: Int?,
        emptyStateNoInternetMsg: String?,
        tintEmptyStateIcon: Boolean,
        activity: Activity,
        getTreatment: ((CosmosArticleSummary) -> Int?)? = null,
        getArticleSummaryBackground: ((CosmosArticleSummary) -> Boolean?)? = null,
        publicationToSmallSummaryLayoutResource: Map<String, Int>? = null,
        publicationToBigLayoutLayoutResource: Map<String, Int>? = null,
        everyNthArticleToBeFeaturedArticle: Int? = null,
        onlyShowSmallArticleView: Boolean,
        articleSummaryImagePlaceHolderRes: Int? = null,
        adUnitId: String? = null,
        linkUrlPrefix: String? = null,
        linkPackageName: String? = null,
        onAuthorClickListener: OnClickListener<CosmosAuthor>? = null,
        enableFreelabel: Boolean,
        adSizeMap: List<Pair<String, List<AdSize>>> = ArrayList(),
        huaweiAdConfig: CosmosHuaweiAdConfig? = null,
        hasBigSummaryCaptionView: Boolean,
        showUpdatedTime: Boolean,
        showCustomNoInternet: Boolean
    ): RecyclerView {
        // Forwards all thirty arguments positionally in declaration order, so any change to the
        // parameter list must be matched in PubUi.getArticleListView. Adjacent parameters of the
        // same type make a mismatch silent: swapping headerBackgroundColour and headerTextColour,
        // both Int, would still compile and exchange the two colours. An omitted adSizeMap is a
        // new empty ArrayList on each call.
        return pubUi.getArticleListView(articleClickListener, interScrollerClickListener,
            interScrollerImpressionListener, bigFirstArticle, headerTitle,
            headerBackgroundColour, headerTextColour, emptyStateTitle, emptyStateMessage,
            emptyStateIcon, emptyStateNoInternetMsg, tintEmptyStateIcon, activity, getTreatment,
            getArticleSummaryBackground, publicationToSmallSummaryLayoutResource,
            publicationToBigLayoutLayoutResource, everyNthArticleToBeFeaturedArticle,
            onlyShowSmallArticleView, articleSummaryImagePlaceHolderRes, adUnitId,
            linkUrlPrefix, linkPackageName, onAuthorClickListener, enableFreelabel, adSizeMap, huaweiAdConfig, hasBigSummaryCaptionView, showUpdatedTime, showCustomNoInternet)
    }

    /**
     * Takes a view previously returned by getArticleListView along with further summaries and
     * hands both to PubUi's append counterpart; prependArticleListView below has the same shape.
     */
    fun appendArticleListView(
        articleListView: View,
        nuArticles: List<CosmosArticleSummary>
    ) {
        pubUi.appendArticleListView(articleListView, nuArticles)
    }

    fun prependArticleListView(
        articleListView: View,
        nuArticles: List<CosmosArticleSummary>
    ) {
        pubUi.prependArticleListView(articleListView, nuArticles)
    }

    /**
     * Convenience function to update and/or refresh a view created by [getArticleListView].
     */
    fun updateArticleListView(
        articleListView: View,
        articleList: List<CosmosArticleSummary>,
        isOnline: Boolean,
        enableAds: Boolean?,
        listAdConfig: List<CosmosAdTypeConfig>,
        bigArticlePositionMultiple: Int,
        hideForPosition: Int?,
        hasHeader: Boolean
    ) {
        // enableAds is nullable here, while updateArticleView takes a non-null flag with a
        // default. hideForPosition may also be null, and bigArticlePositionMultiple and
        // listAdConfig are passed on as given.
        pubUi.updateArticleListView(articleListView, articleList, isOnline, enableAds, listAdConfig,
            bigArticlePositionMultiple, hideForPosition, hasHeader)
    }

    /**
     * Error overload for the article list, taking the same arguments as the single-article error
     * overload.
     */
    fun updateArticleListView(articleListView: View, errorMessage: String?, isOnline: Boolean) {
        pubUi.updateArticleListView(articleListView, errorMessage, isOnline)
    }

    /**
     * Connectivity-only overload for the article list, with no new articles and no error message.
     */
    fun updateArticleListView(articleListView: View, isOnline: Boolean) {
        pubUi.updateArticleListView(articleListView, isOnline)
    }

    /**
     * Function that removes the interscroller ad at the given position from an article list
     *
     * @see updateArticleListView
     */
    fun updateArticleListViewForEmptyInterScroller(articleListView: View, hideForPosition: Int) {
        // Unlike the nullable hideForPosition of the full updateArticleListView, the position is
        // required here.
        pubUi.updateArticleListViewForEmptyInterScroller(articleListView, hideForPosition)
    }

    /**
     * Creates a comment fragment that displays cosmos content.
     */
    fun createCommentsFragment(commentsMeta: CosmosCommentsMeta): Fragment {
        // Returns the Fragment that PubUi builds from commentsMeta; the caller still has to add it
        // to a FragmentManager for it to be shown.
        return pubUi.createCommentsFragment(commentsMeta)
    }

    /**
     * Creates a Via Foura comment fragment
     */
    fun createViaFouraCommentsFragment(articleKey: String): Fragment {
        // Only the article key is passed in this variant; no CosmosCommentsMeta is involved.
        return pubUi.createViaFouraCommentsFragment(articleKey)
    }

    /**
     * Convenience function to get a [RecyclerView] that contains the list of sections
     * and their subsections.
     *
     * @param expandableSectionGroups compatible list of sections and subsections
     *
     * @see [CosmosUi.updateSectionListView]
     */
    fun getSectionListView(
        expandableSectionGroups: List<ExpandableGroup<out Parcelable>>,
        activity: Activity,
        theme: CosmosUiConfig,
        sectionClickListener: OnClickListener<CosmosSection>,
        subSectionClickListener: OnClickListener<Pair<String, CosmosSection>>,
        emptySectionsTitle: String,
        emptySectionsMsg: String,
        emptySectionIcon: Int,
        emptyStateNoInternetMsg: String,
        tintEmptyStateIcon: Boolean,
        listItemDecor: Int,
        layoutRes: Int?
    ): RecyclerView {
        // Forwards to PubUi.getSectionsListView, with the plural name. theme is a separate
        // CosmosUiConfig argument, so it may differ from the uiConfig this module was constructed
        // with.
        return pubUi.getSectionsListView(expandableSectionGroups, activity, theme, sectionClickListener,
            subSectionClickListener, emptySectionsTitle, emptySectionsMsg, emptySectionIcon, emptyStateNoInternetMsg, tintEmptyStateIcon, listItemDecor,
            layoutRes)
    }

    /**
     * Convenience function to update any [RecyclerView] that displays all the sections in
     * a platform. You could use this on any section - main or sub/child.
     *
     * @param sectionListView any view that was created from any function whose name
     *   contains 'sectionlistview' e.g. [getSectionListView].
     * @param hasValidData this tells the lib whether we have valid data to display
     */
    fun updateSectionListView(
        sectionListView: View,
        activity: Activity,
        nuSectionList: List<CosmosSection>?,
        hasValidData: Boolean,
        headerGroup: SectionHeaderGroup,
        emptyStateGroup: SectionEmptyStateGroup,
        listItemDecor: Int,
        sectionClickListener: OnClickListener<CosmosSection>,
        subSectionClickListener: OnClickListener<Pair<String, CosmosSection>>,
        theme: CosmosUiConfig,
        emptySectionsTitle: String,
        emptySectionsMsg: String,
        emptySectionIcon: Int,
        emptyStateNoInternetMsg: String,
        tintEmptyStateIcon: Boolean,
        showCustomNoInternet: Boolean,
        layoutRes: Int?
    ) {
        // Beyond what getSectionListView takes, this also receives the header and empty-state
        // groups and showCustomNoInternet. nuSectionList may be null and hasValidData is passed
        // alongside it, so a null list and an invalid-data flag reach PubUi as separate inputs.
        pubUi.updateSectionsListView(sectionListView, activity, nuSectionList, hasValidData, headerGroup,
            emptyStateGroup, listItemDecor, sectionClickListener, subSectionClickListener,
            theme, emptySectionsTitle, emptySectionsMsg, emptySectionIcon, emptyStateNoInternetMsg, tintEmptyStateIcon, showCustomNoInternet, layoutRes)
    }

    /**
     * Builds the settings screen from the login state and settings config; theme is passed
     * explicitly next to them, as for the section list.
     */
    fun getSettingsFragment(
        isLoggedIn: Boolean,
        settingsConfig: CosmosSettingsConfig,
        theme: CosmosUiConfig,
        showClearAllPastEditions: Boolean
    ): SettingsFragment {
        return pubUi.getSettingsFragment(isLoggedIn, settingsConfig, theme, showClearAllPastEditions)
    }

    /**
     * Convenience function to get a [RecyclerView] that contains the list of all
     * available authors
     *
     * @see [CosmosUi.updateAuthorsListView]
     */
    fun getAuthorsListView(
        activity: Activity,
        theme: CosmosUiConfig,
        authorClickListener: OnClickListener<CosmosAuthor>,
        emptyAuthorsTitle: String,
        emptyAuthorsMsg: String,
        emptyAuthorsIcon: Int,
        emptyStateNoInternetMsg: String,
        showCustomNoInternet: Boolean
    ): RecyclerView {
        // No author data is passed when the list is built; its content arrives later through
        // updateAuthorsListView, or its error state through updateAuthorsListViewForError. The
        // call goes to PubUi.getAuthorListView, with the singular name.
        return  pubUi.getAuthorListView(activity, theme, authorClickListener, emptyAuthorsTitle, emptyAuthorsMsg, emptyAuthorsIcon, emptyStateNoInternetMsg, showCustomNoInternet)
    }

    /**
     * Convenience function to update any [RecyclerView] that displays all the authors in
     * a platform.
     *
     * @param authorsListView any view that was created from the function
     *   [getAuthorsListView].
     */
    fun updateAuthorsListView(
        authorsListView: View,
        nuAuthorsList: List<CosmosAuthor>?
    ) {
        // nuAuthorsList may be null; nothing here checks for null, so that case is left to PubUi.
        pubUi.updateAuthorsListView(authorsListView, nuAuthorsList)
    }

    /**
     * Error counterpart of updateAuthorsListView, for a view built by getAuthorsListView.
     */
    fun updateAuthorsListViewForError(authorsListView: View, errorMessage: String?, isOnline: Boolean) {
        pubUi.updateAuthorsListViewForError(authorsListView, errorMessage, isOnline)
    }

    /**
     * Builds the article list for one author page; author may be null. Unlike getArticleListView
     * it takes both big and small ad layout resources, but has no header, interscroller,
     * featured-article or adSizeMap options.
     */
    fun getAuthorPageListView(
        articleClickListener: OnClickListener<CosmosArticleSummary>,
        author: CosmosAuthor?,
        emptyStateTitle: String,
        emptyStateMessage: String,
        emptyStateIcon: Int?,
        emptyStateNoInternetMsg: String?,
        activity: Activity,
        getTreatment: ((CosmosArticleSummary) -> Int?)? = null,
        getArticleSummaryBackground: ((CosmosArticleSummary) -> Boolean?)? = null,
        publicationToSmallSummaryLayoutResource: Map<String, Int>? = null,
        articleSummaryImagePlaceHolderRes: Int? = null,
        bigAdLayoutResource: Int? = null,
        smallAdLayoutResource: Int? = null,
        adUnitId: String? = null,
        linkUrlPrefix: String? = null,
        linkPackageName: String? = null,
        enableFreelabel: Boolean,
        huaweiAdConfig: CosmosHuaweiAdConfig? = null,
        hasBigSummaryCaptionView: Boolean,
        showCustomNoInternet: Boolean
    ): RecyclerView {
        // Twenty arguments go positionally in declaration order to PubUi.getAuthorPageListView.
        // bigAdLayoutResource and smallAdLayoutResource are adjacent and both Int?, so a swapped
        // order would compile and exchange the two ad layouts.
        return pubUi.getAuthorPageListView(articleClickListener,
            author, emptyStateTitle, emptyStateMessage, emptyStateIcon, emptyStateNoInternetMsg, activity,
            getTreatment, getArticleSummaryBackground, publicationToSmallSummaryLayoutResource, articleSummaryImagePlaceHolderRes, bigAdLayoutResource, smallAdLayoutResource, adUnitId,
            linkUrlPrefix, linkPackageName, enableFreelabel, huaweiAdConfig, hasBigSummaryCaptionView, showCustomNoInternet)
    }

    /**
     * Connectivity-only overload for the author page list.
     */
    fun updateAuthorPageListView(
        articleListView: View,
        isOnline: Boolean
    ) {
        pubUi.updateAuthorPageListView(articleListView, isOnline)
    }

    /**
     * Full refresh of an author page list; as with updateArticleListView, enableAds is nullable,
     * but there is no ad configuration or position argument.
     */
    fun updateAuthorPageListView(
        articleListView: View,
        articleList: List<CosmosArticleSummary>,
        isOnline: Boolean,
        enableAds: Boolean?
    ) {
        pubUi.updateAuthorPageListView(articleListView, articleList, isOnline, enableAds)
    }

    /**
     * Error overload for the author page list.
     */
    fun updateAuthorPageListView(articleListView: View, errorMessage: String?, isOnline: Boolean) {
        pubUi.updateAuthorPageListView(articleListView, errorMessage, isOnline)
    }

    /**
     * Takes a view from getAuthorPageListView along with further summaries and forwards both to
     * PubUi's append counterpart.
     */
    fun appendAuthorPageListView(
        articleListView: View,
        nuArticles: List<CosmosArticleSummary>
    ) {
        pubUi.appendAuthorPageListView(articleListView, nuArticles)
    }

    /**
     * Prepend counterpart of appendAuthorPageListView, with the same arguments.
     */
    fun prependAuthorPageListView(
        articleListView: View,
        nuArticles: List<CosmosArticleSummary>
    ) {
        pubUi.prependAuthorPageListView(articleListView, nuArticles)
    }
    
    /**
     * Holds the module key as a compile-time constant, readable without an instance, for code that
     * needs to refer to this module by name.
     */
    companion object {
        const val NAME = "ui"
    }
}
