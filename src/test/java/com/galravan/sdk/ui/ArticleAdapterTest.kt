/*
 * Renders the local server's articles and lists through the SDK's views on a Robolectric
 * AppCompatActivity. It checks what the rows show, what the adapters notify, and the HTML that the
 * web widgets load. Each test instance starts its own server and stops it after the test. The
 * activity, and the Cosmos built on it, are made on first use, and the Cosmos needs the activity's
 * application. Views are read back through texts and all, which walk the hierarchy, after layOut
 * has run pending main-thread work and given the list room for every row.
 */
package com.galravan.sdk.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.webkit.WebView
import android.widget.FrameLayout
import com.galravan.sdk.core.model.CosmosAdTypeConfig
import com.galravan.sdk.core.model.CosmosArticleWidget
import com.galravan.sdk.core.model.CosmosAuthor
import com.galravan.sdk.core.model.CosmosImage
import com.galravan.sdk.core.model.CosmosArticleWidgetData
import com.galravan.sdk.core.model.CosmosCommentsMeta
import com.galravan.sdk.core.model.CosmosCompany
import com.galravan.sdk.ui.fragment.HtmlWidgetFragment
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.ArticleUtils
import com.galravan.sdk.ui.utils.ArticleWidgetUtils
import com.galravan.sdk.ui.utils.UiUtils
import com.galravan.sdk.ui.viewholder.ArticleStubWidgetHolder
import com.galravan.sdk.ui.viewholder.ArticleSummaryHolder
import com.galravan.sdk.ui.viewholder.ArticleTextHolder
import com.galravan.sdk.ui.viewholder.IssuHolder
import com.galravan.sdk.ui.viewholder.WebWrapperHolder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.CosmosCore
import com.galravan.sdk.core.CosmosCoreRequestsTest.Answer
import com.galravan.sdk.core.client.CacheStorageStore
import com.galravan.sdk.core.client.InternalStorageStore
import com.galravan.sdk.core.client.PrefsStore
import com.galravan.sdk.core.core
import com.galravan.sdk.core.model.ArticleType
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.core.model.CosmosArticleStub
import com.galravan.sdk.core.model.CosmosCoreConfig
import com.galravan.sdk.ui.callback.OnClickListener
import com.galravan.sdk.ui.viewholder.ArticleAccordionHolder
import com.google.android.exoplayer2.SimpleExoPlayer
import com.squareup.picasso.PicassoProvider
import cosmos.server.CosmosApiServer
import org.junit.After
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.ui.adapter.ArticleSummaryAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An article of the replacement server's, rendered by the SDK's ArticleAdapter as the app's ArticleVu asks for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleAdapterTest {

    private val server = CosmosApiServer.start(0)

    @After
    fun stopServer() = server.stop()

    /**
     * Walks depth first. A TextView, including buttons since they extend it, gives its text; a
     * group gives the texts of its children in order; any other view gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays the list out at a height that holds every widget. */
    private fun layOut(view: View) {
        // Runs the main-looper work posted within the next second, such as adapter updates, before
        // the view is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Measured exactly at 1080 by 30000 so that a RecyclerView binds every row, not only the
        // ones a screen would show.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 30000)
    }

    private val activity: AppCompatActivity by lazy {
        // on a phone the merged manifest starts Picasso's provider with the app; Robolectric starts providers lazily
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup runs onCreate, so the views are inflated with it.
        controller.get().setTheme(R.style.AppTheme_Live)
        controller.setup().get()
    }

    /**
     * Built over the lazy activity, so touching cosmos also creates the activity. CosmosUi is
     * passed so that cosmos.ui and its uiConfig exist for the holder tests.
     */
    private val cosmos: Cosmos by lazy {
        val config = CosmosCoreConfig("YOUR_COSMOS_API_KEY", server.baseUrl, "sowetan-live", baseM3U8FileUrl = server.baseUrl)
        Cosmos(activity.application, CosmosCore(config,
            PrefsStore("bookmarks", activity), InternalStorageStore("bookmarks", activity),
            PrefsStore("article_list_cache", activity), CacheStorageStore(activity)), CosmosUi())
    }

    /** The row count that an adapter's notifications add up to. */
    internal class NotifiedCount(private val adapter: RecyclerView.Adapter<*>) : RecyclerView.AdapterDataObserver() {
        /**
         * Starts at the item count at registration. Inserts and removals move it by their size,
         * and a full change resets it to the adapter's count. So it differs from itemCount only
         * when rows change without a matching notification; for example, 3 rows plus 3 notified
         * inserts gives 6.
         */
        var count = adapter.itemCount

        /**
         * Only notifications sent after construction are counted.
         */
        init { adapter.registerAdapterDataObserver(this) }

        override fun onChanged() { count = adapter.itemCount }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { count += itemCount }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { count -= itemCount }
    }

    @Test
    fun textImageQuoteAndAccordionWidgetsShowTheirContent() {
        // Fetched with Answer directly and awaited, because ask is private to the other test
        // class.
        val article = Answer<CosmosArticle>().also { cosmos.core.getArticleWithKey(1001, it) }.await().result!!

        val articleView = cosmos.getArticleView(ArticleType.LiveArticle, object : OnClickListener<CosmosArticleStub> {
            override fun onClick(clicked: CosmosArticleStub) {}
        }, { _, _ -> }, object : OnClickListener<Boolean> {
            override fun onClick(clicked: Boolean) {}
        }, activity, null, null, true, null, authorPrefix = false, authorPrefixText = null,
            exoPlayer = SimpleExoPlayer.Builder(activity).build(), dateLanguage = null, hasBigSummaryCaptionView = false,
            showUpdatedTime = false, showCustomNoInternet = false)
        // Binds the fetched article to the view; layOut then lets its rows bind.
        cosmos.updateArticleView(articleView, article, true)
        layOut(articleView)

        // All texts are joined and passed as the message of each assertion, so a failure shows
        // what was on screen.
        val shown = texts(articleView).joinToString("\n")
        // showUpdatedTime was passed as false, so no Updated label may appear.
        assertFalse(shown, shown.contains("Updated")) // the updated time only when asked for
        assertTrue(shown, shown.contains("Marivale council approves R2.1bn budget"))
        assertTrue(shown, shown.contains("after a heated four-hour sitting"))
        assertTrue(shown, shown.contains("Workers repair a burst main in Eastvale last month."))
        assertTrue(shown, shown.contains("Every litre we lose underground is a litre a family goes without."))
        assertTrue(shown, shown.contains("When does the work start?"))

        // Takes the holders of the laid-out children. single fails if no row, or more than one
        // row, is an accordion.
        val accordion = (0 until articleView.childCount)
            .map { (articleView as RecyclerView).getChildViewHolder(articleView.getChildAt(it)) }
            .filterIsInstance<ArticleAccordionHolder>().single()
        assertFalse(accordion.expandableLayout.isExpanded)
        // Clicking the item and laying out again expands it and shows the answer text that was
        // hidden.
        accordion.accordionItem!!.performClick()
        layOut(articleView)
        assertTrue(accordion.expandableLayout.isExpanded)
        assertTrue(texts(accordion.itemView).any { it.contains("The first contracts will be awarded in February.") })

        // an author picture with no file: the header shows no picture
        val author = CosmosAuthor("naledi-vorster", "Naledi Vorster", image = CosmosImage(title = "Naledi Vorster"))
        // The same view is bound again with an author whose image has only a title; the header
        // must then hide the picture view.
        cosmos.updateArticleView(articleView, article.copy(author = author), true)
        layOut(articleView)
        assertEquals(View.GONE, articleView.findViewById<View>(R.id.header_author_image).visibility)
    }

    @Test
    fun articleListChangesTellTheListWhatTheyAddAndFeaturedRowsStayPut() {
        // Twelve summaries from the server, reused below in slices.
        val summaries = Answer<List<CosmosArticleSummary>>().also { cosmos.core.getArticleList(it, page = 1, limit = 12) }.await().result!!
        val clicks = object : OnClickListener<CosmosArticleSummary> {
            override fun onClick(clicked: CosmosArticleSummary) {}
        }
        val listView = cosmos.getArticleListView(clicks, null, null, false, null, 0, 0, "", "", null, null, true, activity,
            everyNthArticleToBeFeaturedArticle = 7, onlyShowSmallArticleView = false, hasBigSummaryCaptionView = true,
            showUpdatedTime = false, showCustomNoInternet = false)
        val adapter = listView.adapter as ArticleSummaryAdapter
        // asked twice, a row deep in a long list is featured or not the same both times
        cosmos.updateArticleListView(listView, (1..40).map { summaries[0].copy(key = it.toLong(), slug = "story-$it") },
            true, false, emptyList(), 7, null, false)
        assertEquals(adapter.getItemViewType(33), adapter.getItemViewType(33))

        // Reset to 3 rows before the observer is made, so its count starts at 3.
        cosmos.updateArticleListView(listView, summaries.take(3), true, false, emptyList(), 7, null, false)
        val notified = NotifiedCount(adapter)
        // Three rows are appended plus one marked hide_in_app. The adapter shows 6, so the hidden
        // one is dropped, and its notifications must add up to the same 6.
        cosmos.appendArticleListView(listView, summaries.subList(3, 6) + summaries[6].copy(hide_in_app = true))
        assertEquals(6, adapter.itemCount)
        assertEquals(adapter.itemCount, notified.count)
        // Prepending 2 gives 8, again matched by the notified count.
        cosmos.prependArticleListView(listView, summaries.subList(7, 9))
        assertEquals(8, adapter.itemCount)
        assertEquals(adapter.itemCount, notified.count)

        val authorPage = cosmos.getAuthorPageListView(clicks, null, "", "", null, null, activity,
            hasBigSummaryCaptionView = true, showCustomNoInternet = false)
        // The author page list must also notify exactly what a prepend adds.
        cosmos.updateAuthorPageListView(authorPage, summaries.take(3), true, false)
        val authorNotified = NotifiedCount(authorPage.adapter!!)
        cosmos.prependAuthorPageListView(authorPage, summaries.subList(3, 5))
        assertEquals(authorPage.adapter!!.itemCount, authorNotified.count)
    }

    /**
     * Reads the page last loaded by the only WebView in the tree. The data is held Base64-encoded
     * and is decoded here back to HTML.
     */
    private fun webPage(view: View): String {
        val web = all(view).filterIsInstance<WebView>().single()
        return String(Base64.decode(shadowOf(web).lastLoadData.data, Base64.DEFAULT))
    }

    /**
     * The view itself, then its descendants, depth first.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    @Test
    fun articleRulesPlaceWidgetsAndAdsAndReadLinks() {
        // a deep link that is nothing but the article's path gives its slug
        assertEquals("2026-12-03-city-marathon-route-unveiled", ArticleUtils.slugIfArticleIsDeepLink(Intent.ACTION_VIEW,
            Uri.parse("/2026-12-03-city-marathon-route-unveiled/"), "\\/(\\d{4}-\\d{2}-\\d{2}[^\\/]+)\\/?$".toPattern()))

        // every third item of an article list is big
        val stub = CosmosArticleStub(1, "Story", "/news/2026-12-10-story/")
        // Seven identical stubs. With 3 as the spacing, items 0, 3 and 6 become big rows and the
        // rest stay small.
        val list = CosmosArticleWidget("list", "article_list", CosmosArticleWidgetData(articles = List(7) { stub }))
        assertEquals(listOf(true, false, false, true, false, false, true), ArticleWidgetUtils.filterAndProcessWidgetList(listOf(list),
            ArticleWidgetUtils.supportedServerTypes, ArticleWidgetUtils.processMap, 3).map { it.type == ArticleWidgetUtils.ARTICLE_LIST_ITEM_BIG_WIDGET })

        // the markets widget of a one-widget article follows it
        val article = Answer<CosmosArticle>().also { cosmos.core.getArticleWithKey(1001, it) }.await().result!!
        // Only the first widget is kept, plus one company. prepareArticleForUi then adds a markets
        // widget and an hr after it, and !! fails the test if it returns null.
        val short = article.copy(widgets = article.widgets.take(1), companies = listOf(CosmosCompany("NED", "Nedbank")))
        assertEquals(listOf(article.widgets[0].type, "markets", "hr"), ArticleUtils.prepareArticleForUi(short)!!.widgets.map { it.type })

        // opening the last article puts the interstitial advert after it
        val summaries = Answer<List<CosmosArticleSummary>>().also { cosmos.core.getArticleList(it, page = 1, limit = 5) }.await().result!!
        // An interstitial with list placement 0. Position 4 is the last of the five summaries, so
        // the advert article with AD_ARTICLE_SLUG ends the list.
        val interstitial = CosmosAdTypeConfig("interstitial", CosmosAdTypeConfig.AdType.Interstitial, isFeatured = false,
            adViewPosition = CosmosAdTypeConfig.AdPosition.Below, listPlacementIndex = 0)
        assertEquals(ArticleUtils.AD_ARTICLE_SLUG, ArticleUtils.removeListAdsAndPlaceInterstitialAds(summaries, interstitial, 4).last().slug)

        // one style attribute goes at a time: the markup between two of them stays
        assertEquals("<p >a</p><p style=\"color:blue;\">b</p>",
            ArticleUtils.htmlWidgetStyleRemoval("<p style=\"color:red;\">a</p><p style=\"color:blue;\">b</p>"))

        // a cut-off intent link is let go, not thrown
        UiUtils.gotoAppWithPredefinedIntent("intent://scan/#Intent;scheme=zxing;package=com.example", activity)
    }

    @Test
    fun webWidgetsLoadTheirWholePageAndCommentsKeepTheirValuesQuoted() {
        // '#' and '%' carry meaning in a data URL, so the checks that each page ends with this
        // exact text fail if either character cuts or alters it.
        val html = "<p>Rates: #1 in the region, up 10% on the year</p>"
        // A FrameLayout set as the activity's content gives the holders a real parent to inflate
        // into.
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        // The wrapper and issuu holders may put markup before the widget's HTML, so only the end
        // is compared. The full-page fragment must load the HTML exactly as given.
        val web = WebWrapperHolder.newInstance(parent, cosmos.ui.uiConfig, false)
        web.update(ProcessedWidget<Any>("html", CosmosArticleWidgetData(html = html)))
        assertTrue(webPage(web.itemView).endsWith(html))
        val issuu = IssuHolder.newInstance(parent, cosmos.ui.uiConfig)
        issuu.update(ProcessedWidget<Any>("issuu", CosmosArticleWidgetData(html = html)))
        assertTrue(webPage(issuu.itemView).endsWith(html))
        val full = HtmlWidgetFragment.newInstance(CosmosArticleWidgetData(html = html), cosmos.ui.uiConfig)
        // commitNow creates the fragment's view at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, full).commitNow()
        assertEquals(html, webPage(full.requireView()))

        // Both the URL and the identifier hold an apostrophe.
        val comments = cosmos.createCommentsFragment(CosmosCommentsMeta("sowetan-live",
            "https://www.valdatia.example/news/2026-12-10-o'neill-sworn-in/", "2026-12-10-o'neill-sworn-in", null, "key"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, comments).commitNow()
        // The values are written in double quotes, with slashes escaped as \/ and the apostrophe
        // kept as is, so neither value ends its string early.
        val page = webPage(comments.requireView())
        assertTrue(page, page.contains("this.page.url = \"https:\\/\\/www.valdatia.example\\/news\\/2026-12-10-o'neill-sworn-in\\/\";"))
        assertTrue(page, page.contains("this.page.identifier = \"2026-12-10-o'neill-sworn-in\";"))
    }

    @Test
    fun reboundHoldersShowOnlyTheirNewItem() {
        // Each holder is bound twice, and the second bind must not keep what the first one set.
        val theme = cosmos.ui.uiConfig
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        // a text row hidden for an empty text shows the next one's text
        val text = ArticleTextHolder.newInstance(parent, theme)
        // An empty text hides the row; the next, non-empty text must make bg_text visible again.
        text.update(ProcessedWidget<Any>("text", CosmosArticleWidgetData(text = "")))
        text.update(ProcessedWidget<Any>("text", CosmosArticleWidgetData(text = "The second paragraph.")))
        assertEquals(View.VISIBLE, text.itemView.findViewById<View>(R.id.bg_text).visibility)

        // a summary with no date shows no time, not the one of the summary before
        val summaries = Answer<List<CosmosArticleSummary>>().also { cosmos.core.getArticleList(it, page = 1, limit = 2) }.await().result!!
        // The second summary has no published date, so published_time must be empty rather than
        // show the first summary's time.
        val summary = ArticleSummaryHolder.newInstance(parent, false, theme, null, false, true, false)
        summary.update(summaries[0], position = 0, adUnitId = null, headerPositionOffset = 0, hideSmallDividerLine = false)
        summary.update(summaries[1].copy(published = null), position = 0, adUnitId = null, headerPositionOffset = 0, hideSmallDividerLine = false)
        assertEquals("", summary.itemView.findViewById<TextView>(R.id.published_time).text.toString())

        // a free related article shows no lock after a premium one
        val related = ArticleStubWidgetHolder.newInstance(parent, null, null, theme, false)
        // A premium stub is bound, then a free one; the lock icon must be gone after the second
        // bind.
        related.update(ProcessedWidget<Any>("related_article_widget", processedData = CosmosArticleStub(1, "Locked", "/a/", content_type = "premium")))
        related.update(ProcessedWidget<Any>("related_article_widget", processedData = CosmosArticleStub(2, "Open", "/b/", content_type = "free")))
        assertEquals(View.GONE, related.itemView.findViewById<View>(R.id.content_type_icon).visibility)
    }
}
