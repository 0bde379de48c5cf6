/*
 * Shows the user's bookmarked articles as a paged list. On link it sets up the view and decides
 * whether to restart paging from page 0 or resume after the pages already shown. It then loads the
 * next page, and loads more pages whenever the scroll listener emits. The paging fields are shared
 * between these paths, and loadingBusy keeps only one page load in flight. Selecting an article
 * opens it either through the list cache or with the whole loaded list in the bundle.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.os.Bundle

import com.galravan.sdk.core.client.ArticleListCacheService
import com.galravan.sdk.core.client.ArticlePersistService
import com.galravan.sdk.core.getCore
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.business.CosmosService
import com.valdatia.timesmedia.valdatia.ui.vu.ArticleListVu
import com.valdatia.timesmedia.valdatia.utils.UiUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import timber.log.Timber

class BookmarksPresenter(kodein: Kodein = App.kodein) :
    ListFocusablePresenter<ArticleListVu>() {

    companion object {
        private const val FIRST_PAGE = 0
    }

    private val cosmosService: CosmosService by kodein.instance()
    /**
     * Reading cosmosService here resolves it from Kodein at construction, and the cache service is
     * captured once. articlePersistService, by contrast, is fetched from the core on every access.
     */
    private val cacheService = cosmosService.cosmos.getCore().articleListCacheService
    private val articlePersistService: ArticlePersistService
        get() = cosmosService.cosmos.getCore().articlePersistService

    /**
     * This is the bookmark change time seen at the last link on this instance. It is compared with
     * the persist service's value to decide whether paging must restart.
     */
    @Volatile
    private var lastChanged: Long = 0L
    /**
     * This is the index of the last page loaded. NO_PAGE means none, and the next load requests
     * max(lastPage + 1, FIRST_PAGE).
     */
    @Volatile
    private var lastPage: Int = UiUtils.NO_PAGE
    /**
     * This becomes false once a page comes back shorter than a full page, and loadMoreBookmarks
     * then stops requesting.
     */
    @Volatile
    private var canLoadMore = true
    /**
     * This is true while a page request is outstanding. loadMoreBookmarks returns early meanwhile,
     * so repeated scroll events cannot start overlapping loads.
     */
    @Volatile
    private var loadingBusy = false

    override fun onLink(vu: ArticleListVu, inState: Bundle?, args: Bundle) {
        super.onLink(vu, inState, args)

        vu.setup(
            cosmosService.cosmos,
            cosmosService.smallSummaryLayoutMap,
            cosmosService.bigSummaryLayoutMap,
            cosmosService.live,

            //Special cases
            false,
            vu.rootView.resources.getString(R.string.nav_title_bookmarks),

            //No content view
            true,
            vu.rootView.resources.getString(R.string.no_bookmarks_title),
            vu.rootView.resources.getString(R.string.no_bookmarks_msg),
            R.drawable.ic_nav_bookmarks_selected,

            //Preferences
            isBookmarks = true,
            listAdConfig = emptyList()
        )

        vu.setRefreshEnabled(false)

        //First check for refresh of data, and also update lastPage
        val lastChangedThisSession = articlePersistService.lastChangedThisSession

        val articlesInListCount = vu.getArticles().size

        // A newer change means the list on screen may be stale. Paging restarts, so the next load
        // fetches page 0 and replaces the list.
        if (lastChangedThisSession > lastChanged) {
            lastPage = UiUtils.NO_PAGE //Add +1 and it will be new first page 0
            canLoadMore = true
        } else {
            //Ensure list count aligns with last page number
            lastPage = (articlesInListCount / ArticlePersistService.ARTICLES_PER_PAGE) - 1
            canLoadMore = (articlesInListCount % ArticlePersistService.ARTICLES_PER_PAGE) == 0
        }

        // Recorded after the comparison, so a later link restarts paging only on a newer change.
        lastChanged = lastChangedThisSession

        // This is skipped if canLoadMore is false or a load is still running.
        loadMoreBookmarks()

        rxSubs.add(
            vu.articleSelectObservable
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    /* onNext = */
                    { article ->
                        Timber.d("articleSelectObservable success: $article")

                        //Use the loaded articles
                        val bundle = Bundle()

                        //Calc index relative to list of items shown on screen
                        val articlesLoaded = vu.newArticles ?: emptyList()
                        val articleIndexInList =
                            articlesLoaded.indexOfFirst { it.key == article.key }

                        //CosmoArticleListInfo is 1 based indexes
                        bundle.putParcelable(
                            "list_info_key",
                            CosmosArticleListInfo(
                                articleIndexInList + 1,
                                articlesLoaded.size
                            )
                        )

                        // When requireCaching accepts the loaded list, navigation goes through
                        // gotoCachedArticles with the cache service. Otherwise the whole list
                        // travels in the bundle.
                        if (ArticleListCacheService.requireCaching(articlesLoaded)) {
                            ArticleListPresenter.gotoCachedArticles(
                                articlesLoaded, cacheService,
                                bundle, rxSubs, vu
                            )
                        } else {
                            Timber.d("small number of bookmarks, gotoArticle directly")

                            //else put the one list in the extras
                            bundle.putParcelableArrayList(
                                "article_list_key",
                                ArrayList(articlesLoaded)
                            )

                            vu.gotoArticle(bundle)
                        }
                    },
                    { error -> Timber.e(error, "articleSelectObservable failed") }
                )
        )

        // The listener is given the page size. Each emission just tries the next page, and the
        // guards in loadMoreBookmarks drop emissions that arrive during a load or after the last
        // page.
        rxSubs.add(
            vu.setScrollListener(ArticlePersistService.ARTICLES_PER_PAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { firstVisibleItemPosition ->
                        Timber.d("setScrollListener: firstVisibleItemPosition = $firstVisibleItemPosition, lastPage = $lastPage, canLoadMore = $canLoadMore, loadingBusy = $loadingBusy")

                        loadMoreBookmarks()
                    },
                    { error -> Timber.e(error, "setScrollListener failed") }
                )
        )

        //First load
        if (lastPage == UiUtils.NO_PAGE) {
            // loadMoreBookmarks sets lastPage only in its asynchronous callback, so this check
            // still sees the value chosen above.
            resolveFocusOnArticleRequest()
        }
    }

    private fun loadMoreBookmarks() {
        // A short page or a load in progress stops any new request.
        if (!canLoadMore || loadingBusy) return

        loadingBusy = true

        // Math.max keeps the first request at FIRST_PAGE; for example, lastPage 2 gives page 3.
        val page = Math.max(lastPage + 1, FIRST_PAGE) // Increment for next page

        Timber.d("loadMoreBookmarks: page = $page, lastPage = $lastPage, loadingBusy = $loadingBusy, canLoadMore = $canLoadMore")

        // vu is nullable, so every view call here and in the callbacks is skipped if it is null
        // when the result arrives.
        vu?.showLoading()

        // The persist read runs on the io scheduler, and the result is handled on the main thread,
        // where the paging fields change.
        rxSubs.add(
            Single.fromCallable { articlePersistService.getArticles(page) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { nuBookmarks ->
                        canLoadMore = (nuBookmarks.size >= ArticlePersistService.ARTICLES_PER_PAGE)
                        Timber.d("articlePersistService success, size = ${nuBookmarks.size}")

                        // Page 0 replaces the list, and later pages are appended to the articles
                        // the view already holds.
                        if (page == FIRST_PAGE) {
                            vu?.showArticles(
                                cosmosService.cosmos,
                                nuBookmarks,

                                //User bookmarked articles they can save offline
                                true,

                                //No highlight, no permalink
                                false, false,
                                emptyList(), false
                            )
                        } else {
                            vu?.showArticles(
                                cosmosService.cosmos,
                                (vu?.newArticles ?: emptyList()) + nuBookmarks,

                                //User bookmarked articles they can save offline
                                true,

                                //No highlight, no permalink
                                false, false,
                                emptyList(), false
                            )
                        }

                        vu?.hideLoading()

                        // These fields change only after the view has the new articles, and only
                        // on success.
                        lastPage = page
                        loadingBusy = false

                        //Scroll to the last position returned
                        resolveFocusOnArticleRequest()
                    },
                    { error ->
                        Timber.e(error, "articlePersistService failed")

                        vu?.showError(
                            cosmosService.cosmos,
                            vu?.rootView?.resources?.getString(R.string.no_bookmarks_msg)!!
                        )

                        vu?.hideLoading()
                        // On failure lastPage stays the same and canLoadMore is untouched, so the
                        // next scroll emission retries the same page.
                        loadingBusy = false
                    }
                )
        )
    }
}
