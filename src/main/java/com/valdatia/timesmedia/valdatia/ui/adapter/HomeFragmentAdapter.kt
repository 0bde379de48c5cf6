/*
 * Builds the home screen pages from a fixed list of title string resources, mapping each title to
 * the fragment for that section. The list's order sets the page order and its size sets the page
 * count.
 */
package com.valdatia.timesmedia.valdatia.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.ui.fragment.ArticleListFragment
import com.valdatia.timesmedia.valdatia.ui.fragment.BookmarksFragment
import com.valdatia.timesmedia.valdatia.ui.fragment.CoreFragmentContainerFragment
import com.valdatia.timesmedia.valdatia.ui.fragment.SectionsFragment
import com.valdatia.timesmedia.valdatia.ui.fragment.VideoListFragment

class HomeFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Pages follow titleResList order, not the order of these branches, so position 1 is
        // bookmarks and position 3 is videos.
        return when (titleResList[position]) {
            R.string.nav_title_today -> ArticleListFragment.newInstance()
            R.string.nav_title_videos -> VideoListFragment.newInstance()
            R.string.nav_title_bookmarks -> BookmarksFragment.newInstance()
            R.string.nav_title_sections -> SectionsFragment.newInstance()
            // Settings is shown inside a container fragment that is told which display to use.
            R.string.nav_title_settings -> CoreFragmentContainerFragment.newInstance(CoreFragmentContainerFragment.DISPLAY_SETTINGS)
            else -> ArticleListFragment.newInstance()
        }
    }

    override fun getCount(): Int {
        return titleResList.size
    }

    companion object {

        /**
         * Kept in the companion object, so every adapter instance shares the same list; it is
         * built on first read.
         */
        val titleResList: List<Int> by lazy {
            listOf(
                    R.string.nav_title_today,
                    R.string.nav_title_bookmarks,
                    R.string.nav_title_sections,
                    R.string.nav_title_videos,
                    R.string.nav_title_settings
            )
        }
    }
}
