/*
 * Supplies one ArticleFragment per entry in articles to a state-saving pager. Each fragment gets
 * its position and the total count, plus the summary when that entry is non-null.
 */
package com.valdatia.timesmedia.valdatia.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import android.view.ViewGroup
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.valdatia.timesmedia.valdatia.ui.fragment.ArticleFragment

class ArticlePagerAdapter(fragmentManager: FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager) {

    var articles: List<CosmosArticleSummary?>? = null

    override fun getItem(position: Int): Fragment {
        val args = Bundle()
        // The list info is one-based: position 0 of 5 articles gives CosmosArticleListInfo(1, 5).
        args.putParcelable("list_info_key",
                CosmosArticleListInfo(position + 1, count))
        articles?.get(position)?.let {
            args.putParcelable("summary_key", it)
        }
        return ArticleFragment.newInstance(args)
    }

    override fun getCount(): Int {
        // A null list shows no pages.
        return articles?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
            (super.instantiateItem(container, position) as Fragment)
                    .also { fragment ->
                        fragment as ArticleFragment
                    }
}
