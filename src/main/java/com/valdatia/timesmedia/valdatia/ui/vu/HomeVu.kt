/*
 * Runs the home screen, which is a ViewPager filled by HomeFragmentAdapter and kept in step with a
 * bottom navigation bar. Each menu id maps to a pager position by its index in navIds. Picking a
 * nav item moves the pager, and settling on a page checks the matching nav item. Every position
 * change also sets the activity's search view, which is shown only on the first tab, and the
 * selected page's title is published as a screen view. Videos open in a fragment added over the
 * home container.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.galravan.sdk.core.model.CosmosVideoData
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.data.broadcastReceiver.RxEvent
import com.valdatia.timesmedia.valdatia.data.broadcastReceiver.ScrollToTopRxBus
import com.valdatia.timesmedia.valdatia.databinding.VuHomeBinding
import com.valdatia.timesmedia.valdatia.ui.activity.MainActivity
import com.valdatia.timesmedia.valdatia.ui.adapter.HomeFragmentAdapter
import com.valdatia.timesmedia.valdatia.ui.fragment.VideoPlayerFragment
import io.chthonic.mythos.mvp.FragmentWrapper
import timber.log.Timber

class HomeVu(
    inflater: LayoutInflater,
    activity: Activity,
    fragmentWrapper: FragmentWrapper?,
    parentView: ViewGroup?
): ToolbarVu(inflater, activity, fragmentWrapper, parentView) {

    private val binding = VuHomeBinding.bind(rootView)
    private val pager by lazy { binding.homePager }
    private val adapter by lazy { HomeFragmentAdapter(baseActivity.supportFragmentManager) }

    val bottomNav by lazy { binding.homeNav }

    /**
     * The list order defines pager positions, so it must match the adapter's page order and the
     * indices of HomeFragmentAdapter.titleResList.
     */
    private val navIds by lazy {
        listOf(
            R.id.nav_today,
            R.id.nav_saved,
            R.id.nav_sections,
            R.id.nav_videos,
            R.id.nav_settings
        )
    }

    override fun getRootViewLayoutId(): Int = R.layout.vu_home

    override fun getToolbar(): Toolbar =
        binding.toolbar

    private val toolbarLogo: ImageView
        get() = binding.publicationLogo

    override fun onCreate() {

        super.onCreate()

        pager.adapter = adapter
        adapter.notifyDataSetChanged()

        bottomNav.setOnNavigationItemSelectedListener {
            // indexOf gives -1 for an id that is not listed; the search view is then hidden and
            // the pager stays where it is.
            val position = navIds.indexOf(it.itemId)

            val searchView = (activity as MainActivity).searchView
            setSearchViewVisibility(searchView, position)

            if(position >= 0) {
                pager.setCurrentItem(position, true)
                if(position == TOP_STORIES_TAB)
                    // Choosing the first tab also publishes a scroll-to-top event on the bus.
                    ScrollToTopRxBus.publish(RxEvent.EventScrollTop(true))
            }
            else
                Timber.w("setOnNavigationItemSelectedListener: unknown menuitem $it")
            // Returning true lets the bar show the tapped item as selected.
            return@setOnNavigationItemSelectedListener true
        }

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // This runs many times during a swipe with the left visible page's index, so the
                // search view changes before the page settles. For example, dragging from page 1
                // back to 0 reports 0 at once.
                val searchView =  (activity as MainActivity).searchView
                setSearchViewVisibility(searchView, position)

                Timber.d("onPageScrolled: position = $position, positionOffset = $positionOffset")
            }

            override fun onPageSelected(position: Int) {
                Timber.d("onPageSelected: position = $position")

                if(position in navIds.indices) {
                    val navId = navIds[position]
                    bottomNav.menu.findItem(navId)?.isChecked = true
                }
                else {
                    Timber.w("onPageSelected: unsupported position $position")
                }


                val current = rootView.resources.configuration.orientation
                if (current == Configuration.ORIENTATION_LANDSCAPE) {
                    // Position 3 is the fourth entry, nav_videos; in landscape the bar is hidden
                    // only there.
                    if(position == 3) bottomNav.visibility = View.GONE
                    else bottomNav.visibility = View.VISIBLE
                }
                logScreenView(position)
            }

        })

    }

    fun logScreenView(position : Int) {
        val titleResList = HomeFragmentAdapter.titleResList
        // Positions outside the title list publish nothing.
        if(position >= 0 && position < titleResList.size) {
            baseActivity.evtScreenPublisher.onNext(
                activity.getString(titleResList[position]))
        }
    }

    private fun gotoHomePage() { pager.setCurrentItem(TOP_STORIES_TAB, true) }

    fun setPositionTopStories() {

        if(pager != null)
            pager.setCurrentItem(TOP_STORIES_TAB, true)

    }

    /**
     * A null search view is ignored through the safe calls.
     */
    private fun setSearchViewVisibility(searchView: SearchView?, position: Int) {

        when(position) {
            TOP_STORIES_TAB -> searchView?.visibility = View.VISIBLE
            else -> searchView?.visibility = View.GONE
        }

    }

    fun openVideoPlayerFragment(videoData : CosmosVideoData) {
        val supportFragmentManager = (rootView.context as AppCompatActivity).supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right
        )
        // The player is added over the container, not swapped in, so the pages underneath stay in
        // place.
        transaction.add(R.id.home_video_container, VideoPlayerFragment.newInstance(videoData))
        // The back stack entry lets Back pop the player, and that pop uses the last two
        // animations. commitAllowingStateLoss lets the commit go through even after the activity's
        // state is saved.
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    companion object {
        /**
         * Index of nav_today, the first entry in navIds.
         */
        private const val TOP_STORIES_TAB = 0
    }
}
