/*
 * Shapes articles and article lists for display. It inserts placeholder widgets or summaries for
 * adverts, company market data and the closing hr, and attaches ad configs to list positions. It
 * also filters hidden articles and formats dates, ad unit paths, deep-link slugs and read times.
 * The only state it holds is two lazily created date formatters and a lazy log tag; the list
 * methods either copy their input or mutate and return the MutableList they are given. Article
 * screens go through prepareArticleForUi into addExtraArticleWidget, which runs banners, then
 * company widgets, then the closing hr last so it ends the list. Pager lists are rebuilt around
 * the selected article by removeListAdsAndPlaceInterstitialAds, which strips earlier ads and
 * spaces interstitials through insertAds.
 */
package com.galravan.sdk.ui.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.galravan.sdk.core.model.CosmosAdTypeConfig
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosArticleWidget
import com.galravan.sdk.core.model.CosmosArticleWidgetData
import com.galravan.sdk.core.model.CosmosCompany
import com.galravan.sdk.core.model.CosmosEdition
import com.galravan.sdk.core.model.CosmosSection
import com.galravan.sdk.core.utils.PubUtils
import com.galravan.sdk.ui.model.ProcessedWidget
import com.google.android.gms.ads.AdSize
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import timber.log.Timber

object ArticleUtils {

    //This method assumes that widgets created here are in the default order of widgets display
    fun addExtraArticleWidget(article: CosmosArticle?,
                              enableAds: Boolean = false,
                              isAdvertArticle: Boolean = false): CosmosArticle? {
        // widgets is the article's original list; the emptiness check and the last-type check
        // below read it, not mutWidgets, so they are unaffected by the widgets inserted here.
        val widgets = article?.widgets
        val mutWidgets = widgets?.toMutableList() ?: mutableListOf()
        // An article with no widgets gets nothing added and comes back as a copy with an empty
        // list; a null article returns null from the copy call below.
        if (widgets != null && widgets.isNotEmpty()) {
            Timber.d("widgets type:${mutWidgets[0].type}")
            // Advert articles skip the banner widgets but still get company widgets and the
            // closing hr.
            if (!isAdvertArticle) {
                addAdsArticleWidget(
                    enableAds,
                    mutWidgets
                )
            }
            val companies = article?.companies
            if (!companies.isNullOrEmpty()) {
                addCompaniesWidgetToArticle(companies, mutWidgets)
            }
            // Worked example, enableAds true and no companies: [image, text, hr] becomes [image,
            // banner-1, text, hr, banner-3] after the ad step, then the hr is moved to the end,
            // giving [image, banner-1, text, banner-3, hr]. With ads off, or when the last widget
            // is not hr, a new hr is appended, so an article already ending in hr gets a second
            // one when ads are off.
            if (widgets.last().type == "hr" && enableAds){
                replaceLastWidgetWithEndOfArticleWidget(mutWidgets)
            } else {
                mutWidgets.add(
                    CosmosArticleWidget(
                        "not_important",
                        "hr",
                        CosmosArticleWidgetData()
                    )
                )
            }
        }
        return article?.copy(
            widgets = mutWidgets
        )
    }

    /**
     * Scans backwards with a ListIterator started at size, so the first hr met is the last one in
     * the list; remove() then drops the first element equal to it and a fresh hr is appended. With
     * no hr at all nothing is removed and an hr is still added. The same list is mutated and
     * returned.
     */
    fun replaceLastWidgetWithEndOfArticleWidget(mutWidgets: MutableList<CosmosArticleWidget>): MutableList<CosmosArticleWidget>{
        val lastHRWidget = mutWidgets.listIterator(mutWidgets.size).run {
            var lastOne: CosmosArticleWidget? = null
            while (hasPrevious()) {
                val previousWidget = previous()
                if (previousWidget?.type == "hr") {
                    lastOne = previousWidget
                    break
                }
            }
            lastOne
        }
        lastHRWidget?.let { mutWidgets.remove(it) }
        mutWidgets.add(
            CosmosArticleWidget(
                "not_important",
                "hr",
                CosmosArticleWidgetData()
            )
        )
        return mutWidgets
    }

    private fun addAdsArticleWidget(
        enableAds: Boolean = false,
        mutWidgets: MutableList<CosmosArticleWidget>
    ) {
        if (enableAds) {
            // banner-1 goes in right after a leading image widget, at index 1; articles starting
            // with any other widget type get no banner-1. Reading index 0 needs a non-empty list,
            // which addExtraArticleWidget checks first.
            if (mutWidgets[FIRST_WIDGET].type == "image") {
                CosmosArticleWidgetData().run {
                    mutWidgets.add(
                        SMALL_AD_WIDGET_POSITION,
                        CosmosArticleWidget(
                            "banner-1",
                            "banner-1",
                            this
                        )
                    )
                }
            }
            // banner-3 is appended whenever ads are on, so it lands after every existing widget;
            // company widgets go in near the top and the closing hr is handled afterwards.
            CosmosArticleWidgetData().run {
                mutWidgets.add(CosmosArticleWidget("banner-3", "banner-3", this))
            }
        }
    }

    const val FIRST_AD_FREE_FEATURE_POS = 21

    private const val FIRST_WIDGET = 0

    /**
     * List positions for big advert summaries, counted in the list as it stands after earlier
     * inserts.
     */
    private const val FIRST_BIG_AD_WIDGET_POSITION = 7

    private const val SECOND_BIG_AD_WIDGET_POSITION = 20

    private const val SMALL_AD_WIDGET_POSITION = 1

    // Inserts a small advert placeholder and, for long enough lists, two big advert placeholders
    private fun addAdsWidgetsToArticleList(articleList: MutableList<CosmosArticleSummary>,
                                           enableAds: Boolean? = false): MutableList<CosmosArticleSummary> =
        articleList.apply {
            // Each size check reads the size after the previous inserts. Example: 10 summaries
            // become 11 after the small ad at 1, 11 > 7 puts a big ad at 7 (size 12), and 12 is
            // not above 20, so no second big ad. A null or false enableAds leaves the list
            // unchanged; otherwise the passed list itself is mutated.
            if (this.size > 0) {
                if (enableAds != null && enableAds) {
                    this.add(
                        SMALL_AD_WIDGET_POSITION,
                        CosmosArticleSummary(
                            key = 12345678,
                            slug = "2018-01-01-this-is-an-ad",
                            title_section_text = "Advert",
                            isSmallSummaryAdvert = true)
                    )
                    if (this.size > FIRST_BIG_AD_WIDGET_POSITION) {
                        this.add(
                            FIRST_BIG_AD_WIDGET_POSITION,
                            CosmosArticleSummary(
                                key = 12345678,
                                slug = "2018-01-01-this-is-an-ad",
                                title_section_text = "Advert",
                                isBigSummaryAdvert = true)
                        )
                    }
                    if (this.size > SECOND_BIG_AD_WIDGET_POSITION) {
                        this.add(
                            SECOND_BIG_AD_WIDGET_POSITION,
                            CosmosArticleSummary(
                                key = 12345678,
                                slug = "2018-01-01-this-is-an-ad",
                                title_section_text = "Advert",
                                isBigSummaryAdvert = true)
                        )
                    }
                }
            }
        }

    private fun addCompaniesWidgetToArticle(companies: List<CosmosCompany>, mutWidgets: MutableList<CosmosArticleWidget>) {
        // A first widget of type no-access blocks all company widgets. Otherwise company i gets a
        // markets widget at index i + 2, clamped to the list size: two companies on [image,
        // banner-1, text] give markets widgets at 2 and 3, both before text. Only the number of
        // companies matters; their contents are not put into the widgets.
        if (mutWidgets[FIRST_WIDGET].type != "no-access") {
            companies.forEachIndexed { index, _ ->
                CosmosArticleWidgetData().run {
                    mutWidgets.add(minOf(index + 2, mutWidgets.size),
                            CosmosArticleWidget(
                                "markets",
                                "markets",
                                this
                            )
                    )
                }
            }
        }
    }

    /**
     * Attaches each ad config to the article found at its list placement index.
     */
    fun prepareArticleListItemsWithAds(
        homeListAdsConfig: List<CosmosAdTypeConfig>,
        articleList: MutableList<CosmosArticleSummary>,
        bigArticlePositionMultiple: Int,
        hideForPosition: Int?
    ): List<CosmosArticleSummary> {

        // Placement 0 and every placement one past a multiple of bigArticlePositionMultiple are
        // featured: with a multiple of 5, indexes 0, 1, 6 and 11 are featured and 5 is not. The
        // multiple must be non-zero, since an Int remainder by zero throws ArithmeticException. A
        // later config with the same listPlacementIndex overwrites the adConfig set by an earlier
        // one.
        homeListAdsConfig.forEachIndexed { index, config ->

            val isFeatured =
                (config.listPlacementIndex == 0) || config.listPlacementIndex % (bigArticlePositionMultiple) == 1

            // Placements at or past the end of the list are skipped. The matching summary is
            // replaced by a copy carrying the ad config, with hideAdvertForFailure true only at
            // hideForPosition; the passed list is mutated in place and returned.
            if (articleList.isNotEmpty() && config.listPlacementIndex <= (articleList.size - 1)) {
                articleList[config.listPlacementIndex] =
                    articleList[config.listPlacementIndex].copy(
                        adConfig = config.copy(
                            isFeatured = isFeatured,
                            hideAdvertForFailure = ((hideForPosition != null) && (hideForPosition == config.listPlacementIndex))
                        )
                    )
            }
        }
        return articleList
    }

    /**
     * Copies the list first, so the caller's list is left untouched while
     * prepareArticleListItemsWithAds mutates the copy.
     */
    fun placeAdsWithListItems(
        homeListAdsConfig: List<CosmosAdTypeConfig>,
        articleList: List<CosmosArticleSummary>,
        bigArticlePositionMultiple: Int,
        hideForPosition: Int?
    ) = prepareArticleListItemsWithAds(
        homeListAdsConfig,
        articleList.toMutableList(),
        bigArticlePositionMultiple,
        hideForPosition
    )

    /**
     * Matches a double-quoted style attribute whose value contains no quote and ends in a
     * semicolon; style values without a trailing semicolon do not match.
     */
    const val HTML_WIDGET_STYLE_REGEX = "style=\"[^\"]+;\""

    fun filterHiddenArticlesFromList(articleList: List<CosmosArticleSummary>): List<CosmosArticleSummary> {

        val filteredArticles = mutableListOf<CosmosArticleSummary>()
        articleList.forEach {
            // Only summaries whose hide_in_app is explicitly false are kept; a null flag drops the
            // summary just as true does.
            if (it.hide_in_app != null && !it.hide_in_app) {
                filteredArticles.add(it)
            }
        }

        return filteredArticles.toList()
    }

    fun addEmptyArticleForHeader(
        filteredArticles: List<CosmosArticleSummary>,
        hasHeader: Boolean
    ): List<CosmosArticleSummary> {
        val mutableFilteredList = filteredArticles.toMutableList()
        // The placeholder summary at index 0 fills the slot taken by the header, shifting every
        // article down by one; without a header the input list is returned as is.
        return if (hasHeader) {
            mutableFilteredList.add(
                0,
                CosmosArticleSummary(
                    key = 12345678,
                    slug = "empty-first-header-position",
                    title_section_text = "Empty position",
                    isSmallSummaryAdvert = false
                )
            )
            mutableFilteredList.toList()
        } else {
            filteredArticles
        }
    }

    fun filterHiddenArticlesFromEdition(edition: CosmosEdition?): CosmosEdition? {

        // Articles are turned into summaries so the summary filter can be reused, then turned back
        // into articles for the edition copy.
        val embeddedEditionSummary = edition?.embedded_articles_list_compute?.map {
            PubUtils.summaryFromArticle(article = it)
        }

        // Returns null, not the edition, both for a null edition and for one whose embedded list
        // is null or empty.
        return if (edition != null && !embeddedEditionSummary.isNullOrEmpty()) {
            val computedList =
                embeddedEditionSummary.let { summaries ->
                    //applies filters to calculated article lists such as advert filtering
                    filterHiddenArticlesFromList(summaries).map { summary ->
                        PubUtils.articleFromSummary(article = summary)
                    }
                }
            edition.copy(embedded_articles_list_compute = computedList)
        } else {
            null
        }
    }

    fun prepareArticleForUi(
        article: CosmosArticle?,
        enableAds: Boolean = false,
        isAdvertArticle: Boolean = false
    ): CosmosArticle? = addExtraArticleWidget(article, enableAds, isAdvertArticle)

    /**
     * Works on a copy, so the caller's list gains no advert summaries.
     */
    fun prepareArticleListForUiWithAds(articleList: List<CosmosArticleSummary>, enableAds: Boolean?): List<CosmosArticleSummary> =
        articleList.let {
            addAdsWidgetsToArticleList(articleList.toMutableList(), enableAds)
        }

    fun removeListAdsAndPlaceInterstitialAds(
        newArticles: List<CosmosArticleSummary>,
        interstitialAd: CosmosAdTypeConfig,
        selectedPosition: Int
    ): List<CosmosArticleSummary> {

        // Strips every summary that is a list advert, a meta entry or an advert article, so ads
        // from an earlier pass are not doubled.
        val filteredOutAds = newArticles.mapNotNull {
            if (!it.isBigSummaryAdvert && !it.isSmallSummaryAdvert
                && it.isMeta.not() && it.isAdvertArticle().not()) {
                it
            } else null
        }
            .toMutableList()

        var positionedAdsList: List<CosmosArticleSummary> = filteredOutAds

        // With three or fewer remaining articles no interstitials are placed and the filtered list
        // is returned.
        if (positionedAdsList.size > 3) {
            // selectedPosition indexes the unfiltered newArticles, while indexOfArticle is that
            // article's place in the filtered list. It is -1 when the selected item was filtered
            // out, and then the first interstitial goes in at index 1.
            val currentArticle = newArticles[selectedPosition]

            val list = mutableListOf<CosmosArticleSummary>().apply {
                addAll(positionedAdsList)
            }
            val indexOfArticle = positionedAdsList.indexOf(currentArticle)

            // Puts an interstitial two places after the selected article, leaving one article
            // between them, clamped so it appends at the end of a short list.
            list.add(minOf(indexOfArticle + 2 /*base add one: one-based + 1*/, list.size),
                getAdvertArticleForInterstitial(interstitialAd))

            // Worked example with 20 filtered articles and the selected one at 5: the first ad
            // goes in at 7 (size 21). The forward pass inserts at 8 + 5 = 13, then 19 (size 23),
            // and stops at 25. The backward pass inserts at 5 - 4 = 1 and stops at -4. The
            // backward pass runs last, so its inserts, which shift later items up by one, do not
            // disturb the forward positions while those are computed.
            list.let {
                insertAds(it, indexOfArticle + 3, interstitialAd, 5)
            }.let {
                insertAds(it, indexOfArticle, interstitialAd, -4)
            }.run {
                positionedAdsList = this.toMutableList()
            }
            Timber.d("Selected Position: $selectedPosition \nTemp list : ${positionedAdsList.map { "${it.slug}\n" }}")
        }

        return positionedAdsList
    }

    /**
     * Inserts one interstitial every adSteps places away from selectedPosition, in a copy of the
     * list, while the position stays within 0 and size - 1. Moving forward, the extra +1 steps
     * past the ad just inserted, so five items sit between ads for a step of 5. Moving backward,
     * the extra -1 offsets the shift each insert gives the ad after it, so five items also sit
     * between those ads.
     */
    private fun insertAds(
        allArticles: List<CosmosArticleSummary>,
        selectedPosition: Int,
        interstitialAd: CosmosAdTypeConfig,
        adSteps: Int
    ): List<CosmosArticleSummary> {

        val tempList = mutableListOf<CosmosArticleSummary>()
        tempList.addAll(allArticles)

        var currentPosition = selectedPosition + adSteps
        while (currentPosition < tempList.size && currentPosition >= 0) {
            tempList.add(currentPosition, getAdvertArticleForInterstitial(interstitialAd))
            if (adSteps < 0) {
                currentPosition += (adSteps - 1)
            } else {
                currentPosition += (adSteps + 1)
            }
        }
        return tempList
    }

    /**
     * Slug given to every interstitial placeholder built by getAdvertArticleForInterstitial.
     */
    const val AD_ARTICLE_SLUG = "00-00-00_advert_article"

    /**
     * Builds a new config from seven fields of the given one rather than sharing it;
     * hideAdvertForFailure and any other field not passed take the constructor's defaults.
     */
    private fun getAdvertArticleForInterstitial(interstitialAdConfig: CosmosAdTypeConfig): CosmosArticleSummary {
        return CosmosArticleSummary(
            key = 1234567,
            slug = AD_ARTICLE_SLUG,
            adConfig = CosmosAdTypeConfig(
                name = interstitialAdConfig.name,
                adType = interstitialAdConfig.adType,
                adUnitBaseId = interstitialAdConfig.adUnitBaseId,
                adLayout = interstitialAdConfig.adLayout,
                isFeatured = interstitialAdConfig.isFeatured,
                adViewPosition = interstitialAdConfig.adViewPosition,
                listPlacementIndex = interstitialAdConfig.listPlacementIndex)
        )
    }

    /**
     * Evaluates to the simple class name, computed once on first read.
     */
    val LOG_TAG: String by lazy { ArticleUtils::class.java.simpleName }

    /**
     * Without a language, the cached default-locale formatter is used and dateFormat is ignored;
     * with one, a fresh formatter is built for that language, using dateFormat when given.
     */
    fun getFullDateTimeString(time: Long, language: String?, dateFormat: String?): String {
        val date = Date(time)
        return if (!language.isNullOrEmpty()) {
            getLanguageFormattedDateString(time, language, true, dateFormat)
        }else{
            fullDatetimeFormatter.format(date)
        }
    }

    /**
     * Same rules as getFullDateTimeString, but the fallback pattern omits the time.
     */
    fun getNoTimeDateTimeString(time: Long, language: String?, dateFormat: String?): String {
        val date = Date(time)
        return if (!language.isNullOrEmpty()) {
            getLanguageFormattedDateString(time, language, false, dateFormat)
        }else{
            noTimeDatetimeFormatter.format(date)
        }
    }

    /**
     * Created once on first use, so they keep the default Locale of that moment and are shared by
     * every later call.
     */
    private val fullDatetimeFormatter: SimpleDateFormat by lazy {
        SimpleDateFormat("d MMM yyyy - HH:mm", Locale.getDefault())
    }

    private val noTimeDatetimeFormatter: SimpleDateFormat by lazy {
        SimpleDateFormat("d MMM yyyy", Locale.getDefault())
    }

    private fun getLanguageFormattedDateString(time: Long, language: String, withTime: Boolean, dateFormat: String?): String {
        val date = Date(time)
        // An invalid custom pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        val languageFormattedDateFormatter = SimpleDateFormat(getDateFormatString(dateFormat, withTime), Locale(language))
        return languageFormattedDateFormatter.format(date)
    }

    /**
     * Returns the caller's pattern when it is non-empty, otherwise the same fallback patterns as
     * the shared formatters, so only the locale differs.
     */
    private fun getDateFormatString(dateFormat: String?, withTime: Boolean): String? =
        if (dateFormat.isNullOrEmpty()) {
            if (!withTime) {
                "d MMM yyyy"
            } else {
                "d MMM yyyy - HH:mm"
            }
        } else {
            dateFormat
        }


    /**
     * Appends the article's section, and for subsection articles also its subsection, as path
     * segments to the base unit id. A base of /123/app with section news gives /123/app/news. A
     * null article, section or base id yields null.
     */
    fun getAdUnitId(adUnitId: String?, article: CosmosArticle?): String? {
        return if (article?.articleSection != null) {
            if (article.isSubsectionArticle) {
                adUnitId?.let {
                    Uri.parse(it).buildUpon()
                        .appendPath(article.articleSection)
                        .appendPath(article.articleSubsection)
                        .build()
                        .toString()
                }
            } else {
                adUnitId?.let {
                    Uri.parse(it).buildUpon()
                        .appendPath(article.articleSection).build().toString()
                }
            }
        } else {
            null
        }
    }

    /**
     * Every type except Banner maps to the 300x250 medium rectangle; Banner maps to the 320x50
     * banner.
     */
    fun getAdSizeForType(adType: CosmosAdTypeConfig.AdType): AdSize =
        when (adType) {
            CosmosAdTypeConfig.AdType.Block,
            CosmosAdTypeConfig.AdType.Native,
            CosmosAdTypeConfig.AdType.Interscoller,
            CosmosAdTypeConfig.AdType.Interstitial -> AdSize.MEDIUM_RECTANGLE

            CosmosAdTypeConfig.AdType.Banner -> AdSize.BANNER
        }

    /**
     * One more holder than there are filtered widgets for a loaded article, none when the article
     * is null.
     */
    fun getHolderCount(article: CosmosArticle?, filteredWidgets: List<ProcessedWidget<*>>): Int =
        if (article != null) {
            filteredWidgets.size + 1
        } else 0

    // Removes the first inline style attribute matched in the html
    fun htmlWidgetStyleRemoval(html: String?): String? {
        var strippedHtmlWidget = html
        val pattern: Pattern = Pattern.compile(HTML_WIDGET_STYLE_REGEX)
        val matcher: Matcher = pattern.matcher(html)
        // Only the first match is looked up, but replace() then removes every occurrence of that
        // exact attribute text; style attributes with different text stay.
        if (matcher.find()) {
            val styleClass = matcher.group()
            strippedHtmlWidget = strippedHtmlWidget?.replace(styleClass, "")
        }
        return strippedHtmlWidget
    }

    fun openMetaArticleLinkInBrowser(article: CosmosArticle, view: View, linkUrlPrefix: String?, linkPackageName: String?, activity: Activity?) {
        // Nothing happens without an external url, or unless it starts with linkUrlPrefix and
        // linkPackageName is non-null.
        article.external_url?.let{ extUrl ->
            val linkUrl = Uri.parse(extUrl)
            val packageManager: PackageManager = view.context.packageManager
            val properHost = (linkUrlPrefix != null && extUrl.startsWith(linkUrlPrefix))
            if (properHost && linkPackageName != null) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, linkUrl)
                    // When no activity resolves the intent, nothing is shown; the Snackbar covers
                    // only the exception thrown while starting the activity.
                    if (intent.resolveActivity(packageManager) != null) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        ContextCompat.startActivity(activity as AppCompatActivity, intent, null)
                    }
                } catch (e: ActivityNotFoundException) {
                    Snackbar.make(view, "No browser found to open link", Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Returns the whole match, group 0, with one leading and one trailing slash trimmed, so a
     * match of /some-slug/ gives some-slug. If the pattern has no capturing group, null is
     * returned.
     */
    fun slugIfArticleIsDeepLink(action: String?, data: Uri?, articleUrlRegexPattern: Pattern): String? {
        Timber.d("Times Live Action is: $action and data is: $data")
        return if (Intent.ACTION_VIEW.equals(action) && data != null) {
            val dataString = data.toString()
            Timber.d("slugIfArticleIsDeepLink: data = $dataString")
            val matcher = articleUrlRegexPattern.matcher(dataString)
            // Uses a second matcher so that this matches() call leaves the state of matcher
            // unchanged before its find().
            Timber.d("Does matcher match: ${articleUrlRegexPattern.matcher(dataString).matches()}")

            if(matcher.find() && matcher.groupCount() >= 1){
                val matchedText = matcher.group(0)
                matchedText.removePrefix("/").removeSuffix("/")
            } else null
        } else null
    }

    /**
     * Looks for alternatePubName anywhere in the path only; host and query are not checked.
     */
    fun isLinkFromAlternatePub(data: Uri?, alternatePubName: String): Boolean {
        return if(data != null) {
            val path = data.path
            path != null && path.contains(alternatePubName)
        } else false
    }

    /**
     * True when the pattern is found anywhere in the data string; unlike slugIfArticleIsDeepLink,
     * no capturing group is required.
     */
    fun slugIsDeepLink(action: String?, data: Uri?, articleUrlRegexPattern: Pattern): Boolean {
        return if (Intent.ACTION_VIEW.equals(action) && data != null) {
            Timber.d("slugIfArticleIsDeepLink: data = $data")
            val matcher = articleUrlRegexPattern.matcher(data.toString())
            matcher.find() || matcher.matches()
        } else false
    }

    /**
     * A header exists when any of the query, section name or subsection name is non-empty.
     */
    fun hasHeader(argQuery: String?, argSection: CosmosSection?, argSubSection: CosmosSection?): Boolean {
        return if(argQuery.isNullOrEmpty()){
            if(argSection?.name.isNullOrEmpty()){
                if(argSubSection?.name.isNullOrEmpty()){
                    false
                } else true
            } else true
        } else true
    }


    /**
     * Rounds to the nearest minute with halves going up, and never returns less than 1: 89 seconds
     * gives 1, 90 gives 2, and 0 gives 1.
     */
    fun readDurationMinutes(readDurationInSeconds: Int): Int
        = Math.max(Math.round((readDurationInSeconds.toDouble() / 60.0)).toInt(), 1)
}
