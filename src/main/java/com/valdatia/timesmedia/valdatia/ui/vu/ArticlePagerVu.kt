/*
 * Drives a swipeable pager of article summaries on a toolbar screen. updateArticles filters a list
 * and loads it into the adapter, and navToArticlePosition jumps to a page. The page-change
 * listener set up in onCreate reports the focused article and the screen title to the host
 * activity's publishers. The pager and adapter are built lazily, so onCreate must run before
 * paging, and onDestroy detaches the adapter. Tapping the toolbar logo opens the main screen.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.data.model.NullableWrapper
import com.valdatia.timesmedia.valdatia.databinding.ActivityArticlePagerBinding
import com.valdatia.timesmedia.valdatia.ui.activity.ArticlePresenterActivity
import com.valdatia.timesmedia.valdatia.ui.activity.MainActivity
import com.valdatia.timesmedia.valdatia.ui.activity.ResultsActivity
import com.valdatia.timesmedia.valdatia.ui.adapter.ArticlePagerAdapter
import com.valdatia.timesmedia.valdatia.ui.fragment.ArticleFragment
import com.valdatia.timesmedia.valdatia.utils.ArticleUtils
import io.chthonic.mythos.mvp.FragmentWrapper
import timber.log.Timber

class ArticlePagerVu(inflater: LayoutInflater,
                     activity: Activity,
                     fragmentWrapper: FragmentWrapper?,
                     parentView: ViewGroup?)
    : ToolbarVu(inflater, activity, fragmentWrapper, parentView) {

    /**
     * The binding is taken from rootView at construction, so rootView must already hold the pager,
     * toolbar and publication logo views.
     */
    private val binding = ActivityArticlePagerBinding.bind(rootView)

    private val viewpager by lazy { binding.viewpagerArticles }

    /**
     * Needs the view's context to be an AppCompatActivity, or the cast throws on first use. It is
     * created only when first read, normally in onCreate.
     */
    private val articlePagerAdapter: ArticlePagerAdapter by lazy {
        val supportFragmentManager = (rootView.context as AppCompatActivity).supportFragmentManager
        ArticlePagerAdapter(supportFragmentManager)
    }

    val currentArticlePosition
        get() = viewpager.currentItem

    /**
     * Returns the article at the pager's current item, or null when no list is set or the index is
     * out of range; for example, 3 articles with currentItem 3 gives null.
     */
    val focusedArticle: CosmosArticleSummary?
        get() {
            val currentItem = viewpager.currentItem
            val articles = articlePagerAdapter.articles ?: emptyList()

            if (currentItem >= 0 && currentItem < articles.size) {
                return articles[currentItem]
            } else {
                return null
            }
        }

    override fun getRootViewLayoutId() = R.layout.activity_article_pager

    override fun getToolbar(): Toolbar = binding.toolbar

    private fun getToolbarLogo(): ImageView = binding.publicationLogo

    // LIFECYCLE

    override fun onCreate() {
        viewpager.adapter = articlePagerAdapter
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Skips positions the adapter no longer has (position >= count). It then asks the
                // adapter for that page's fragment and clears focus on its presenter if one
                // exists, which runs on every scroll callback.
                articlePagerAdapter.takeUnless { position >= it.count }?.let {
                    val fragment = it.instantiateItem(viewpager, position)
                    if (fragment is ArticleFragment) {
                        Timber.d("Current Fragment: $fragment")

                        val presenter = fragment.mvpDispatcher.presenter
                        presenter?.let {
                            it.clearFocus()
                        }
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // Requires the host activity to be an ArticlePresenterActivity, or the cast fails.
                // It publishes the newly focused article, wrapped because it may be null, and then
                // the article screen title.
                val focusedArticle = focusedArticle
                (activity as ArticlePresenterActivity).articlePresentedPublisher
                        .onNext(NullableWrapper(focusedArticle))
                baseActivity.evtScreenPublisher
                        .onNext(activity.getString(R.string.article_screen_title))

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        getToolbarLogo().setOnClickListener { gotoHomepage() }
    }

    override fun onDestroy() {
        // Detaches the adapter before the base teardown, so the pager stops holding it and its
        // pages.
        viewpager.adapter = null
        Timber.d("onDestroy: Pager destroyed")
        super.onDestroy()
    }

    fun updateArticles(newArticles: List<CosmosArticleSummary>) {
        // Compares by List equality, so an equal list skips filtering and refresh. Otherwise
        // adverts and meta articles are removed before the list is stored, and the pager is told
        // to rebuild its pages.
        if (newArticles != articlePagerAdapter.articles) {
            articlePagerAdapter.articles = ArticleUtils.removeAdvertsAndMetaArticlesFromPager(newArticles)
            articlePagerAdapter.notifyDataSetChanged()
        }
    }

    fun navToArticlePosition(position: Int) {
        Timber.d("navToArticlePosition $position, childCount = ${articlePagerAdapter.count}")

        // Out-of-range positions are ignored, which includes every position when the list is
        // empty. The jump is made without smooth scrolling.
        if (position >= 0 && position < articlePagerAdapter.count) {
            viewpager.setCurrentItem(position, false)

            // A pager already on item 0 sees no page change and does not call onPageSelected, so
            // the focused article and title are published here instead.
            if (position == 0) {
                val focusedArticle = focusedArticle
                (activity as ArticlePresenterActivity).articlePresentedPublisher
                        .onNext(NullableWrapper(focusedArticle))
                baseActivity.evtScreenPublisher
                        .onNext(activity.getString(R.string.article_screen_title))
            }
        }
    }

    private fun gotoHomepage() {
        // callingActivity is only set when this activity was started for a result; otherwise it is
        // null and the homepage starts normally.
        val callingActivity = activity.callingActivity?.className
        val intent = Intent(activity, MainActivity::class.java)

        // Coming from the results screen, the task is cleared so MainActivity becomes the root of
        // a new task instead of stacking above the results.
        if (callingActivity == ResultsActivity::class.java.name) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        activity.startActivity(intent)
    }
}
