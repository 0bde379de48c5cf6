/*
 * Adds UI functions to the Cosmos entry point. Each one looks up the registered "ui" module and
 * passes its arguments straight to the matching CosmosUi method, returning whatever that method
 * returns. Every function reads the ui property, so each call repeats the module check and map
 * lookup before it delegates; no function here keeps state of its own. The get* functions build a
 * RecyclerView, Fragment or SettingsFragment. The append*, prepend* and update* functions take
 * such a view back as a plain View and refresh it with new items, an error message or the online
 * state.
 */
package com.galravan.sdk.ui

import android.app.Activity
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.Cosmos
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
import com.galravan.sdk.ui.fragment.SettingsFragment
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.galravan.sdk.ui.model.CosmosSettingsConfig
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.SectionEmptyStateGroup
import com.galravan.sdk.ui.model.SectionHeaderGroup
import com.galravan.sdk.ui.utils.ArticleWidgetUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.gms.ads.AdSize
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

/**
 * Resolves the UI module on every access: it asserts that a module named "ui" exists, then reads
 * it from the modules map. Callers holding a Cosmos never cache the result, so the check and
 * lookup run on each extension call below.
 */
val Cosmos.ui: CosmosUi
    get() {
        assertModuleExists("ui")
        // The cast is to the non-null CosmosUi type. If the map entry is null or of another type,
        // this throws at runtime instead of yielding null, so the delegating functions below never
        // receive a null ui.
        return modules["ui"] as CosmosUi
    }

/**
 * Arguments are passed to ui.getArticleView by position, so their order must match that method's
 * parameter list exactly. Several neighbours share a type, such as
 * publicationToHeaderLayoutResource and publicationToRelatedArticleLayoutResource (both
 * Map<String, Int>?), or dateFormatString and datePrefix (both String?). Swapping them would still
 * compile and would silently cross the values. The default values declared here apply only to
 * callers of this extension.
 */
fun Cosmos.getArticleView(
    articleType: ArticleType,
    onClickListener: OnClickListener<CosmosArticleStub>,
    addRoadBlockView: (roadblockType: ArticleWidgetUtils.RoadblockType, viewGroup: ViewGroup) -> Unit,
    offlineClickListener: OnClickListener<Boolean>,
    activity: AppCompatActivity,
    emptyStateNoInternetMsg: String?,
    emptyStateIcon: Int?,
    tintEmptyStateIcon: Boolean,
    staticMapApiKey: String?,
    endOfArticleBehaviour: (() -> Unit)? = null,
    publicationToHeaderLayoutResource: Map<String, Int>? = null,
    publicationToRelatedArticleLayoutResource: Map<String, Int>? = null,
    articleSummaryImagePlaceHolderRes: Int? = null,
    smallAdLayoutResource: Int? = null,
    adUnitId: String? = null,
    authorPrefix: Boolean,
    authorPrefixText: String?,
    onAuthorClickListener: OnClickListener<CosmosAuthor>? = null,
    isArticleDefaultDisplay: Boolean = true,
    exoPlayer: ExoPlayer,
    articleListBigLayoutResource: Map<String, Int>? = null,
    articleListSmallLayoutResource: Map<String, Int>? = null,
    dateLanguage: String?,
    huaweiAdConfig: CosmosHuaweiAdConfig? = null,
    hasBigSummaryCaptionView: Boolean,
    dateFormatString: String? = null,
    datePrefix: String? = null,
    removePubsFromRelatedWidgets: List<String>? = null,
    showUpdatedTime: Boolean,
    showCustomNoInternet: Boolean
): RecyclerView = ui.getArticleView(
    articleType,
    onClickListener,
    addRoadBlockView,
    offlineClickListener,
    activity,
    emptyStateNoInternetMsg,
    emptyStateIcon,
    tintEmptyStateIcon,
    staticMapApiKey,
    endOfArticleBehaviour,
    publicationToHeaderLayoutResource,
    publicationToRelatedArticleLayoutResource,
    articleSummaryImagePlaceHolderRes,
    smallAdLayoutResource,
    adUnitId,
    authorPrefix,
    authorPrefixText,
    onAuthorClickListener,
    isArticleDefaultDisplay,
    exoPlayer,
    articleListBigLayoutResource,
    articleListSmallLayoutResource,
    dateLanguage,
    huaweiAdConfig,
    hasBigSummaryCaptionView,
    dateFormatString,
    datePrefix,
    removePubsFromRelatedWidgets,
    showUpdatedTime,
    showCustomNoInternet
)

/**
 * Same forwarding as getArticleView, plus listInfo as the second argument. It has no
 * articleListBigLayoutResource or articleListSmallLayoutResource parameters. Unlike
 * getArticleView, dateFormatString and datePrefix have no default here, so callers must pass them,
 * even if only as null.
 */
fun Cosmos.getArticleViewForList(
    articleType: ArticleType,
    listInfo: CosmosArticleListInfo,
    onClickListener: OnClickListener<CosmosArticleStub>,
    addRoadBlockView: (roadblockType: ArticleWidgetUtils.RoadblockType, viewGroup: ViewGroup) -> Unit,
    offlineClickListener: OnClickListener<Boolean>,
    activity: AppCompatActivity,
    emptyStateNoInternetMsg: String?,
    emptyStateIcon: Int?,
    tintEmptyStateIcon: Boolean,
    staticMapApiKey: String?,
    endOfArticleBehaviour: (() -> Unit)? = null,
    publicationToHeaderLayoutResource: Map<String, Int>? = null,
    publicationToRelatedArticleLayoutResource: Map<String, Int>? = null,
    articleSummaryImagePlaceHolderRes: Int? = null,
    smallAdLayoutResource: Int? = null,
    adUnitId: String? = null,
    authorPrefix: Boolean,
    authorPrefixText: String?,
    onAuthorClickListener: OnClickListener<CosmosAuthor>? = null,
    isArticleDefaultDisplay: Boolean = true,
    exoPlayer: ExoPlayer,
    dateLanguage: String?,
    huaweiAdConfig: CosmosHuaweiAdConfig? = null,
    hasBigSummaryCaptionView: Boolean,
    dateFormatString: String?,
    datePrefix: String?,
    removePubsFromRelatedWidgets: List<String>? = null,
    showUpdatedTime: Boolean,
    showCustomNoInternet: Boolean
): RecyclerView = ui.getArticleViewForList(
    articleType,
    listInfo,
    onClickListener,
    addRoadBlockView,
    offlineClickListener,
    activity,
    emptyStateNoInternetMsg,
    emptyStateIcon,
    tintEmptyStateIcon,
    staticMapApiKey,
    endOfArticleBehaviour,
    publicationToHeaderLayoutResource,
    publicationToRelatedArticleLayoutResource,
    articleSummaryImagePlaceHolderRes,
    smallAdLayoutResource,
    adUnitId,
    authorPrefix,
    authorPrefixText,
    onAuthorClickListener,
    isArticleDefaultDisplay,
    exoPlayer,
    dateLanguage,
    huaweiAdConfig,
    hasBigSummaryCaptionView,
    dateFormatString,
    datePrefix,
    removePubsFromRelatedWidgets,
    showUpdatedTime,
    showCustomNoInternet
)

/**
 * One of three overloads chosen by argument types. Here the second argument is a CosmosArticle?.
 * For example, updateArticleView(view, article, true) forwards enableAds = false and m3u8File =
 * null.
 */
fun Cosmos.updateArticleView(articleView: View, article: CosmosArticle?, isOnline: Boolean, enableAds: Boolean = false, m3u8File: String? = null) = ui.updateArticleView(articleView, article, isOnline, enableAds, m3u8File)

/**
 * This overload takes an error message in the second position. A call such as
 * updateArticleView(view, null, true) matches both this overload and the CosmosArticle? one, so
 * Kotlin rejects it as ambiguous. The null must be typed, for example null as String?.
 */
fun Cosmos.updateArticleView(articleView: View, errorMessage: String?, isOnline: Boolean) = ui.updateArticleView(articleView, errorMessage, isOnline)

/**
 * Refreshes the article view using only the online state, with no article and no error message.
 */
fun Cosmos.updateArticleView(articleView: View, isOnline: Boolean) = ui.updateArticleView(articleView, isOnline)

/**
 * Builds the article list view by forwarding all 30 arguments in order. The adSizeMap default
 * ArrayList() is evaluated on each call, so every call that omits it gets its own empty list.
 * Several neighbouring parameters share a type, such as headerBackgroundColour and
 * headerTextColour (Int) and emptyStateTitle and emptyStateMessage (String), so reordering them
 * would compile and still cross the values.
 */
fun Cosmos.getArticleListView(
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
    getTreatment: ((article: CosmosArticleSummary) -> Int)? = null,
    getArticleSummaryBackground: ((article: CosmosArticleSummary) -> Boolean)? = null,
    publicationToSmallSummaryLayoutResource: Map<String, Int>? = null,
    publicationToBigLayoutLayoutResource: Map<String, Int>? = null,
    everyNthArticleToBeFeaturedArticle: Int? = null,
    onlyShowSmallArticleView: Boolean,
    articleSummaryImagePlaceHolderRes: Int? = null,
    adUnitId: String? = null,
    linkUrlPrefix: String? = null,
    linkPackageName: String? = null,
    onAuthorClickListener: OnClickListener<CosmosAuthor>? = null,
    enableFreelabel: Boolean = false,
    adSizeMap: List<Pair<String, List<AdSize>>> = ArrayList(),
    huaweiAdConfig: CosmosHuaweiAdConfig? = null,
    hasBigSummaryCaptionView: Boolean,
    showUpdatedTime: Boolean,
    showCustomNoInternet: Boolean
): RecyclerView = ui.getArticleListView(
    articleClickListener,
    interScrollerClickListener,
    interScrollerImpressionListener,
    bigFirstArticle,
    headerTitle,
    headerBackgroundColour,
    headerTextColour,
    emptyStateTitle,
    emptyStateMessage,
    emptyStateIcon,
    emptyStateNoInternetMsg,
    tintEmptyStateIcon,
    activity,
    getTreatment,
    getArticleSummaryBackground,
    publicationToSmallSummaryLayoutResource,
    publicationToBigLayoutLayoutResource,
    everyNthArticleToBeFeaturedArticle,
    onlyShowSmallArticleView,
    articleSummaryImagePlaceHolderRes,
    adUnitId,
    linkUrlPrefix,
    linkPackageName,
    onAuthorClickListener,
    enableFreelabel,
    adSizeMap,
    huaweiAdConfig,
    hasBigSummaryCaptionView,
    showUpdatedTime,
    showCustomNoInternet
)

/**
 * Adds nuArticles to a view built by getArticleListView. The parameter is typed as View, so the
 * compiler does not check that the view actually came from getArticleListView.
 */
fun Cosmos.appendArticleListView(
    articleListView: View,
    nuArticles: List<CosmosArticleSummary>
) = ui.appendArticleListView(articleListView, nuArticles)

/**
 * Counterpart of appendArticleListView that passes nuArticles to ui.prependArticleListView
 * instead.
 */
fun Cosmos.prependArticleListView(
    articleListView: View,
    nuArticles: List<CosmosArticleSummary>
) = ui.prependArticleListView(articleListView, nuArticles)

/**
 * Full refresh of a list view. It passes the list, the ad settings, bigArticlePositionMultiple, a
 * nullable hideForPosition and hasHeader, all forwarded in this order. enableAds is nullable here
 * and is passed on as is.
 */
fun Cosmos.updateArticleListView(
    articleListView: View,
    articleList: List<CosmosArticleSummary>,
    isOnline: Boolean,
    enableAds: Boolean?,
    listAdConfig: List<CosmosAdTypeConfig>,
    bigArticlePositionMultiple: Int,
    hideForPosition: Int?,
    hasHeader: Boolean
) = ui.updateArticleListView(
    articleListView,
    articleList,
    isOnline,
    enableAds,
    listAdConfig,
    bigArticlePositionMultiple,
    hideForPosition,
    hasHeader
)

/**
 * Error overload: it replaces the list contents with errorMessage, which may be null, together
 * with the online state.
 */
fun Cosmos.updateArticleListView(
    articleListView: View,
    errorMessage: String?,
    isOnline: Boolean
) = ui.updateArticleListView(articleListView, errorMessage, isOnline)

fun Cosmos.updateArticleListView(
    articleListView: View,
    isOnline: Boolean,
    enableAds: Boolean?
) = ui.updateArticleListView(articleListView, isOnline)

/**
 * Uses a block body, unlike its neighbours, so it always returns Unit whatever
 * ui.updateArticleListViewForEmptyInterScroller returns. Here hideForPosition is a non-null Int,
 * while the full update overload accepts null.
 */
fun Cosmos.updateArticleListViewForEmptyInterScroller(articleListView: View, hideForPosition: Int) {
    ui.updateArticleListViewForEmptyInterScroller(articleListView, hideForPosition)
}

/**
 * Returns the Fragment that ui builds from commentsMeta.
 */
fun Cosmos.createCommentsFragment(commentsMeta: CosmosCommentsMeta): Fragment = ui.createCommentsFragment(commentsMeta)

/**
 * Returns the Fragment that ui builds from articleKey alone.
 */
fun Cosmos.createViaFouraCommentsFragment(articleKey: String): Fragment = ui.createViaFouraCommentsFragment(articleKey)

/**
 * Delegates to ui.getSectionListView, whose name uses the singular "Section". The out Parcelable
 * projection lets callers pass a list of groups for any Parcelable item type. emptySectionsTitle,
 * emptySectionsMsg and emptyStateNoInternetMsg are all String and are forwarded by position, so
 * their order must match the target.
 */
fun Cosmos.getSectionsListView(
    expandableSectionGroups: List<ExpandableGroup<out Parcelable>>,
    activity: Activity,
    theme: CosmosUiConfig,
    sectionClickListener: OnClickListener<CosmosSection>,
    subSectionClickListener: OnClickListener<Pair<String, CosmosSection>>,
    emptySectionsTitle:  String,
    emptySectionsMsg:  String,
    emptySectionIcon: Int,
    emptyStateNoInternetMsg: String,
    tintEmptyStateIcon: Boolean,
    listItemDecor: Int,
    layoutRes: Int?
): RecyclerView = ui.getSectionListView(expandableSectionGroups, activity, theme, sectionClickListener, subSectionClickListener, emptySectionsTitle, emptySectionsMsg, emptySectionIcon,emptyStateNoInternetMsg,tintEmptyStateIcon, listItemDecor, layoutRes)

/**
 * Forwards 17 arguments by position to ui.updateSectionListView and returns Unit through the block
 * body. The four String parameters and the Int parameters (listItemDecor, emptySectionIcon) sit
 * close together, so a reordering here would compile but pass the wrong text or resource.
 */
fun Cosmos.updateSectionsListView(sectionListView: View,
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
                                  layoutRes:  Int?) {
    ui.updateSectionListView(sectionListView, activity, nuSectionList, hasValidData, headerGroup, emptyStateGroup, listItemDecor, sectionClickListener, subSectionClickListener, theme, emptySectionsTitle, emptySectionsMsg, emptySectionIcon,emptyStateNoInternetMsg, tintEmptyStateIcon,showCustomNoInternet,layoutRes)
}

/**
 * showClearAllPastEditions defaults to false. The return type is the concrete SettingsFragment
 * rather than Fragment, so callers can use its own members without a cast.
 */
fun Cosmos.getSettingsFragment(isLoggedIn: Boolean,
                               settingsConfig: CosmosSettingsConfig,
                               theme: CosmosUiConfig,
                               showClearAllPastEditions: Boolean = false): SettingsFragment = ui.getSettingsFragment(isLoggedIn, settingsConfig, theme, showClearAllPastEditions)

/**
 * Builds the authors list. emptyAuthorsTitle, emptyAuthorsMsg and emptyStateNoInternetMsg are all
 * String and must stay in this order.
 */
fun Cosmos.getAuthorsListView(
    activity: Activity,
    theme: CosmosUiConfig,
    authorClickListener: OnClickListener<CosmosAuthor>,
    emptyAuthorsTitle: String,
    emptyAuthorsMsg: String,
    emptyAuthorsIcon: Int,
    emptyStateNoInternetMsg: String,
    showCustomNoInternet: Boolean
): RecyclerView = ui.getAuthorsListView(activity, theme, authorClickListener, emptyAuthorsTitle, emptyAuthorsMsg, emptyAuthorsIcon, emptyStateNoInternetMsg, showCustomNoInternet)
/**
 * nuAuthorsList is nullable and is passed through unchanged, so any handling of null happens
 * inside ui.updateAuthorsListView.
 */
fun Cosmos.updateAuthorsListView(authorsListView: View, nuAuthorsList: List<CosmosAuthor>?) = ui.updateAuthorsListView(authorsListView, nuAuthorsList)
/**
 * Error path for the authors list. It takes a nullable message and the online state instead of a
 * new list.
 */
fun Cosmos.updateAuthorsListViewForError(
    authorsListView: View,
    errorMessage: String?,
    isOnline: Boolean
) = ui.updateAuthorsListViewForError(authorsListView, errorMessage, isOnline)

/**
 * Builds an author's article list. author is nullable and passed through unchanged.
 * bigAdLayoutResource and smallAdLayoutResource are both Int? and sit next to each other, so
 * swapping them would compile and exchange the two layouts.
 */
fun Cosmos.getAuthorPageListView(
    articleClickListener: OnClickListener<CosmosArticleSummary>,
    author: CosmosAuthor?,
    emptyStateTitle: String,
    emptyStateMessage: String,
    emptyStateIcon: Int?,
    emptyStateNoInternetMsg: String?,
    activity: Activity,
    getTreatment: ((article: CosmosArticleSummary) -> Int)? = null,
    getArticleSummaryBackground: ((article: CosmosArticleSummary) -> Boolean)? = null,
    publicationToSmallSummaryLayoutResource: Map<String, Int>? = null,
    articleSummaryImagePlaceHolderRes: Int? = null,
    bigAdLayoutResource: Int? = null,
    smallAdLayoutResource: Int? = null,
    adUnitId: String? = null,
    linkUrlPrefix: String? = null,
    linkPackageName: String? = null,
    enableFreelabel: Boolean = false,
    huaweiAdConfig: CosmosHuaweiAdConfig? = null,
    hasBigSummaryCaptionView: Boolean,
    showCustomNoInternet: Boolean
): RecyclerView = ui.getAuthorPageListView(
    articleClickListener,
    author,
    emptyStateTitle,
    emptyStateMessage,
    emptyStateIcon,
    emptyStateNoInternetMsg,
    activity,
    getTreatment,
    getArticleSummaryBackground,
    publicationToSmallSummaryLayoutResource,
    articleSummaryImagePlaceHolderRes,
    bigAdLayoutResource,
    smallAdLayoutResource,
    adUnitId,
    linkUrlPrefix,
    linkPackageName,
    enableFreelabel,
    huaweiAdConfig,
    hasBigSummaryCaptionView,
    showCustomNoInternet
)

/**
 * Adds nuArticles to a view built by getAuthorPageListView. Like the other list functions, it
 * takes the view as a plain View.
 */
fun Cosmos.appendAuthorPageListView(articleListView: View, nuArticles: List<CosmosArticleSummary>) = ui.appendAuthorPageListView(articleListView, nuArticles)
/**
 * Counterpart of appendAuthorPageListView that passes nuArticles to ui.prependAuthorPageListView
 * instead.
 */
fun Cosmos.prependAuthorPageListView(articleListView: View, nuArticles: List<CosmosArticleSummary>) = ui.prependAuthorPageListView(articleListView, nuArticles)
fun Cosmos.updateAuthorPageListView(
    articleListView: View,
    isOnline: Boolean,
    enableAds: Boolean?
) = ui.updateAuthorPageListView(articleListView, isOnline)

/**
 * Full refresh of the author page list. Unlike the full article list update, this one takes no
 * ad-type configuration, header flag or position arguments, and it forwards enableAds unchanged.
 */
fun Cosmos.updateAuthorPageListView(
    articleListView: View,
    articleList: List<CosmosArticleSummary>,
    isOnline: Boolean,
    enableAds: Boolean?
) = ui.updateAuthorPageListView(articleListView, articleList, isOnline, enableAds)

/**
 * Error path for the author page list. It passes a nullable message and the online state to
 * ui.updateAuthorPageListView.
 */
fun Cosmos.updateAuthorPageListView(
    articleListView: View,
    errorMessage: String?,
    isOnline: Boolean
) = ui.updateAuthorPageListView(articleListView, errorMessage, isOnline)
