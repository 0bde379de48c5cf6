/*
 * Hosts a paged article reader whose presenter and view come from the MVP dispatcher. While the
 * activity is resumed, each article published on articlePresentedPublisher is handled on the main
 * thread. Its pub_url goes to analytics, and when comments are enabled and the Disqus strings are
 * set, Cosmos is asked for the comment thread. That callback posts the count to the toolbar badge
 * through the Handler made in onCreate. On back, the focused article's key is returned as the
 * result when the reader has moved from the position it was opened at.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.core
import com.galravan.sdk.core.getDisqusThreadInfo
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.client.ArticlePersistService
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.model.CosmosCoreConfig
import com.galravan.sdk.core.model.CosmosDisqusThreadMeta
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.utils.PubUtils
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.data.model.NullableWrapper
import com.valdatia.timesmedia.valdatia.ui.presenter.ArticlePagerPresenter
import com.valdatia.timesmedia.valdatia.ui.presenter.PresenterCacheLazy
import com.valdatia.timesmedia.valdatia.ui.vu.ArticlePagerVu
import com.valdatia.timesmedia.valdatia.utils.UiUtils

import io.chthonic.mythos.mvp.MVPDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import org.kodein.di.generic.instance

import timber.log.Timber

class ArticlePagerActivity : ToolbarMVPActivity<ArticlePagerPresenter, ArticlePagerVu>(), ArticlePresenterActivity {

    @Volatile override var currentArticleSummary: CosmosArticleSummary? = null

    override fun createMVPDispatcher(): MVPDispatcher<ArticlePagerPresenter, ArticlePagerVu> {
        return MVPDispatcher(MVP_UID, PresenterCacheLazy(ArticlePagerActivityCreateMVPDispatcherClosure), ArticlePagerActivityCreateMVPDispatcherClosure2)
    }

    /**
     * Created on first access; a PublishSubject delivers only to observers subscribed at emission
     * time, so articles published before onResume subscribes are not handled here.
     */
    override val articlePresentedPublisher: PublishSubject<NullableWrapper<CosmosArticleSummary>> by lazy {
        PublishSubject.create<NullableWrapper<CosmosArticleSummary>>()
    }

    override val articlePersistService: ArticlePersistService
        get() = cosmos.core.articlePersistService

    override val coreConfig: CosmosCoreConfig by App.kodein.instance()



    private val cosmos: Cosmos by App.kodein.instance<Cosmos>()

    /**
     * Null until onCreate, so any post attempted earlier is silently dropped by the safe call.
     */
    private var handler: Handler? = null

    private val commentsResponse: AsyncResponse<CosmosDisqusThreadMeta> by lazy {
        object : AsyncResponse<CosmosDisqusThreadMeta> {
            override fun onSuccess(result: CosmosDisqusThreadMeta?) {
                // Only the posts count of the first response entry is used; a null result, an
                // empty list or a count of 0 leaves the badge untouched.
                val comments = result?.response?.getOrNull(0)?.posts
                if (comments != null && comments > 0) {
                    // The callback thread is not assumed to be main, so the badge update is posted
                    // to the Handler bound to the main looper.
                    handler?.post { setComments(comments) }
                }
                Timber.d("Success getting comment thread info:  " + result)
            }

            override fun onFail(error: CosmosError) {
                Timber.d("Failure getting comment thread info:  " + error)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handler() binds to the looper of the calling thread, which is the main thread in
        // onCreate.
        handler = Handler()
        mvpDispatcher.vu?.getToolbar()?.apply {
            UiUtils.initLogoToolbar(this@ArticlePagerActivity, this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        onArticleMenuCreate(menu, this, cosmosService)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        onArticleMenuPrepare(menu, this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        Timber.d("onOptionsItemSelected")
        // The article menu handler gets first refusal; only items it does not consume fall
        // through, and the item is reported as handled in every case.
        if (!onArticleMenuClicked(item, this)) {
            when (item?.itemId) {
                android.R.id.home -> onSupportNavigateUp()
                else -> super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onResume() {
        // observeOn moves every emission to the main thread, so the menu, analytics and comment
        // request calls below run there.
        rxSubs.add(articlePresentedPublisher.observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    onPresenterPublishedNext(it, this@ArticlePagerActivity)
                    // A null or empty pub_url skips the analytics event.
                    it.wrapped?.pub_url?.takeIf { it.isNotEmpty() }?.apply {
                        analyticsService.evtArticle(this)
                    }
                    it.wrapped?.let {
                        updateCommentsCount(it)
                    }
                }, ArticlePagerActivityOnResumeClosure2))
        super.onResume()

    }

    override fun onSupportNavigateUp(): Boolean {
        Timber.d("onSupportNavigateUp")
        // If super does not handle up navigation, it falls back to onBackPressed so the same
        // result logic runs.
        if (!super.onSupportNavigateUp()) {
            onBackPressed()
        }
        return true
    }

    override fun onBackPressed() {
        val currentPos = mvpDispatcher.vu?.currentArticlePosition
        val listInfo = intent.getParcelableExtra<Parcelable>("list_info_key") as? CosmosArticleListInfo
        // The list position is one higher than the view's currentArticlePosition; e.g. position 3
        // with currentPos 2 means no change. Missing list info counts as changed.
        val posChanged = listInfo?.position?.minus(1)?.let {
            currentPos != it
        } ?: true
        Timber.d("onBackPressed: listInfo = $listInfo, currentPos = $currentPos")
        if (posChanged) {
            Timber.d("onBackPressed: pos change, request scroll")
            // With no focused article, no result is set even when the position changed.
            mvpDispatcher.vu?.focusedArticle?.let { article ->
                Intent().let {
                    it.putExtra("current_article_key", article.key)
                    setResult(Activity.RESULT_OK, it)
                }
            }

        } else {
            Timber.d("onBackPressed: no pos change, ignore scroll")
        }
        // The result must be set before super.onBackPressed, which finishes the activity.
        super.onBackPressed()


    }

    private fun updateCommentsCount(summary: CosmosArticleSummary) {
        val pubUrl = summary.pub_url
        val commentsEnabled = summary.comments_enabled
        // Without both pub_url and comments_enabled, no request is made.
        if (pubUrl != null && commentsEnabled != null) {

            if (commentsEnabled) {
                // The thread URL is the article URL built from base_url_default and pub_url, with
                // a trailing slash appended.
                val baseUrl = PubUtils.getArticleUrl(resources?.getString(R.string.base_url_default)!!, pubUrl) + "/"
                val identifier = summary.slug
                val apiKey = resources?.getString(R.string.disqus_api_key)
                val disqusShortname = resources?.getString(R.string.disqus_publication_name)

                // An empty API key or shortname skips the request, so the badge keeps its previous
                // text.
                if (apiKey != null && apiKey.isNotEmpty()
                        && disqusShortname != null && disqusShortname.isNotEmpty()) {

                    cosmos.getDisqusThreadInfo(
                            apiKey,
                            disqusShortname,
                            baseUrl,
                            identifier,
                            commentsResponse
                    )
                }
            }
        }
    }

    fun setComments(numComments: Int?) {
        val commentBadgeMenuItem = mvpDispatcher.vu?.getToolbar()?.menu?.findItem(R.id.menu_article_comments)
        val commentsActionView = commentBadgeMenuItem?.actionView
        val textView = commentsActionView?.findViewById<TextView?>(R.id.textview_comments_count)
        textView?.let {
            // Counts up to 99 are shown as is and larger ones are capped: 42 shows "42", 150 shows
            // "99+", and null clears the text.
            it.text = if (numComments == null || numComments <= 99) {
                numComments?.toString()
            } else {
                MAX_COMMENTS
            }
        }
        Timber.d("Comment: $commentsActionView")

    }

    companion object {
        val MAX_COMMENTS = "99+"
        /**
         * Uses the companion object's hashCode, computed once, so every dispatcher this activity
         * creates shares the same id.
         */
        private val MVP_UID: Int by lazy { hashCode() }
        /**
         * Generated once on first access and reused for the rest of the process.
         */
        val REQUEST_CODE: Int by lazy { UiUtils.genRequestCode() }
    }
}
