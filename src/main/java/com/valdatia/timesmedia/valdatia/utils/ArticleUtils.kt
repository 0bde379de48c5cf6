package com.valdatia.timesmedia.valdatia.utils

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import com.galravan.sdk.core.model.CosmosAdTypeConfig
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.valdatia.timesmedia.valdatia.business.CosmosService
import timber.log.Timber

/**
 * Both deep link helpers below act only on an ACTION_VIEW intent with data. Other intents, such as
 * a launcher start, leave the slug null and the publication as it was.
 */
object ArticleUtils {

    /** Set while the article screen was opened from a deep link that switched publication: back leaves the app. */
    private const val KEY_SWAP_DEEPLINK_PUB = "key_swap_deeplink_pub"

    /**
     * The article slug of a deep link: the last segment of the URL's path
     * (https://host/news/politics/2026-12-10-some-article/ -> 2026-12-10-some-article).
     * @return null unless [action] is ACTION_VIEW and [data] has a path.
     */
    fun getSlugFromLastSectionOfUrlPath(action: String?, data: Uri?): String? {
        if (action != Intent.ACTION_VIEW || data == null) return null
        // Blank segments are skipped, so a trailing slash or a segment of spaces is never taken
        // for the slug. A path with no segments gives null.
        val slug = data.pathSegments?.lastOrNull { it.isNotBlank() }
        Timber.d("getSlugFromLastSectionOfUrlPath: data = $data, slug = $slug")
        return slug
    }

    /**
     * An article opened from a deep link (ACTION_VIEW with a URL) is shown in the live publication, the one whose
     * links the app handles. If the app was on the other publication it is switched to the live one, and
     * [KEY_SWAP_DEEPLINK_PUB] is set in [prefs] so that leaving the article leaves the app instead of showing
     * the switched publication.
     */
    fun switchPubOnDeeplink(cosmosService: CosmosService, intent: Intent?, prefs: SharedPreferences) {
        if (intent?.action != Intent.ACTION_VIEW || intent.data == null) return
        // If the app already shows the live publication, nothing changes and the flag is not set,
        // so leaving the article behaves as usual.
        if (!cosmosService.live) {
            Timber.d("switchPubOnDeeplink: ${intent.data} switches to the live publication")
            cosmosService.live = true
            // apply() writes to disk later. Readers of the same preferences see the flag at once.
            prefs.edit().putBoolean(KEY_SWAP_DEEPLINK_PUB, true).apply()
        }
    }

    /** True if [summary] is a published article that can be shared: it has a title and a URL, and is no advert. */
    fun supportsShare(summary: CosmosArticleSummary): Boolean =
        !isAdvert(summary) && !summary.isMeta &&
                !summary.title_section_text.isNullOrBlank() && !summary.pub_url.isNullOrBlank()

    /**
     * The article list for the pager: list adverts and meta articles taken out, interstitial advert articles put
     * around the selected article. The SDK's ArticleUtils does it.
     */
    fun removeListAdsAndPlaceInterstitialAds(
        newArticles: List<CosmosArticleSummary>,
        interstitialAd: CosmosAdTypeConfig,
        selectedPosition: Int
    ): List<CosmosArticleSummary> =
        com.galravan.sdk.ui.utils.ArticleUtils.removeListAdsAndPlaceInterstitialAds(newArticles, interstitialAd, selectedPosition)

    /**
     * The pages of the article pager: list advert placeholders and meta articles (links to outside pages) can't be
     * shown as an article page and are left out; interstitial advert articles are kept (they are full-page ads).
     */
    fun removeAdvertsAndMetaArticlesFromPager(articles: List<CosmosArticleSummary>): List<CosmosArticleSummary> =
        articles.filter { !it.isBigSummaryAdvert && !it.isSmallSummaryAdvert && !it.isMeta }

    /**
     * This also counts isAdvertArticle(), unlike the pager filter, so no advert of any of these
     * kinds is offered for sharing.
     */
    private fun isAdvert(summary: CosmosArticleSummary): Boolean =
        summary.isBigSummaryAdvert || summary.isSmallSummaryAdvert || summary.isAdvertArticle()
}
