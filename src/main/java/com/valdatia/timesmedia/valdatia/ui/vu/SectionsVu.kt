/*
 * Builds a sections list inside a container view from the Cosmos SDK list view, refreshes its
 * contents, and turns taps on sections and subsections into Rx streams. setup must run before
 * updateSectionsView or updateErrorView, because both use listView, which only setup assigns. Both
 * the initial build and every update register listeners that push into the same two subjects, so
 * one subscription per observable sees taps from every version of the list. The navigation helpers
 * start activities for an article list, a single article, or a section's link. onDestroy detaches
 * the list's layout manager and adapter before the base teardown runs.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.model.CosmosSection
import com.galravan.sdk.ui.getSectionsListView
import com.galravan.sdk.ui.updateSectionsListView
import com.galravan.sdk.ui.callback.OnClickListener
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.SectionEmptyStateGroup
import com.galravan.sdk.ui.model.SectionHeaderGroup
import com.galravan.sdk.ui.view.HeaderItemDecoration
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.databinding.VuSectionsBinding
import com.valdatia.timesmedia.valdatia.ui.activity.CoreFragmentContainerActivity
import com.valdatia.timesmedia.valdatia.ui.activity.ResultsActivity
import com.valdatia.timesmedia.valdatia.utils.UiUtils

import io.chthonic.mythos.mvp.FragmentWrapper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.kodein.di.generic.instance

class SectionsVu(
        inflater: LayoutInflater,
        activity: Activity,
        fragmentWrapper: FragmentWrapper?,
        parentView: ViewGroup?
    )
    : BaseVu(inflater, activity, fragmentWrapper, parentView) {

    override fun getRootViewLayoutId(): Int = R.layout.vu_sections
    /**
     * Binds to rootView, which BaseVu creates from the layout id returned just above.
     */
    private val binding = VuSectionsBinding.bind(rootView)
    private val theme: CosmosUiConfig by App.kodein.instance()
    /**
     * A PublishSubject sends items only to current subscribers, so a tap made before anyone
     * subscribes is dropped.
     */
    private val sectionSelectPublisher: PublishSubject<CosmosSection> by lazy { PublishSubject.create<CosmosSection>() }
    private val subSectionSelectPublisher: PublishSubject<Pair<String, CosmosSection>> by lazy { PublishSubject.create<Pair<String, CosmosSection>>() }
    private val headerGroup: SectionHeaderGroup by lazy { SectionHeaderGroup("Sections") }
    private val emptyStateGroup: SectionEmptyStateGroup by lazy { SectionEmptyStateGroup() }
    /**
     * Throws UninitializedPropertyAccessException if it is read before setup has assigned it.
     */
    internal lateinit var listView: RecyclerView

    /**
     * hide() wraps the subject so callers can subscribe but cannot cast it back and push items
     * themselves.
     */
    val sectionSelectObservable: Observable<CosmosSection>
        get() = sectionSelectPublisher.hide()

    val subSectionSelectObservable: Observable<Pair<String, CosmosSection>>
        get() = subSectionSelectPublisher

    /**
     * Returns true only when a new list view was created and added to the container, and false
     * when an existing one in rootView was reused.
     */
    fun setup(cosmos: Cosmos, isLive: Boolean) : Boolean {
        var isInflateStateView = false
        with(binding){
            // Reusing a view already under rootView with this id avoids building a second list and
            // re-registering its listeners.
            val existingListView = rootView.findViewById<RecyclerView?>(R.id.sections_list)
            if(existingListView != null){
                //Try to re-use existing view
                listView = existingListView
            } else {
                // Clears the container so the new list is its only child.
                sectionsContainer.removeAllViews()

                // The list starts empty, and its real content arrives later through
                // updateSectionsView.
                val emptyList = listOf<ExpandableGroup<out Parcelable>>()

                listView = cosmos.getSectionsListView(
                        emptyList,
                        activity,
                        theme,
                        object : OnClickListener<CosmosSection> {
                            override fun onClick(clicked: CosmosSection) {
                                sectionSelectPublisher.onNext(clicked)
                            }
                        },
                        object : OnClickListener<Pair<String, CosmosSection>> {
                            override fun onClick(clicked: Pair<String, CosmosSection>) {
                                subSectionSelectPublisher.onNext(clicked)
                            }
                        },
                        activity.resources?.getString(R.string.no_sections_title) ?: "",
                        activity.resources?.getString(R.string.no_sections_msg) ?: "",
                        R.drawable.ic_nav_sections_selected,
                        activity.resources.getString(R.string.empty_state_no_internet_msg_live),
                        true,
                        R.drawable.item_decor,
                        R.layout.holder_section_sl
                )
                // The header decoration uses UiUtils.isHeader with the same "Sections" title that
                // headerGroup is built with.
                listView.addItemDecoration(
                        HeaderItemDecoration(
                                listView,
                                false,
                                UiUtils.isHeader("Sections")
                        ))
                sectionsContainer.addView(listView)
                isInflateStateView = true
            }
        }
        return isInflateStateView
    }

    override fun onDestroy() {
        // This guard lets onDestroy run safely even when setup was never called.
        if(::listView.isInitialized){
            // Setting the layout manager and adapter to null detaches them from the RecyclerView
            // before the base class tears the view down.
            listView.layoutManager = null
            listView.adapter = null
        }
        super.onDestroy()
    }

    /**
     * Shows the empty state by passing an empty list to the normal update path.
     */
    fun updateErrorView(errorMsg: String?, cosmos: Cosmos, isLive: Boolean) {
        updateSectionsView(cosmos, emptyList(), isLive)
    }


    fun updateSectionsView(cosmos: Cosmos, nuSectionList: List<CosmosSection>?,
                           isLive: Boolean) {
        // A null list and an empty list both give false, and a list with one section gives true.
        val isNotEmpty = nuSectionList != null && nuSectionList.isNotEmpty()

        // Rebuilds the list from headerGroup, emptyStateGroup and the new sections, and passes
        // fresh listeners that feed the same two subjects as setup.
        cosmos.updateSectionsListView(
                this.listView,
                activity,
                nuSectionList,
                isNotEmpty,
                headerGroup,
                emptyStateGroup,
                R.drawable.item_decor,
                object : OnClickListener<CosmosSection> {
                    override fun onClick(clicked: CosmosSection) {
                        sectionSelectPublisher.onNext(clicked)
                    }
                },
                object : OnClickListener<Pair<String, CosmosSection>> {
                    override fun onClick(clicked: Pair<String, CosmosSection>) {
                        subSectionSelectPublisher.onNext(clicked)
                    }
                },
                theme,
                activity.resources?.getString(R.string.no_sections_title) ?: "",
                activity.resources?.getString(R.string.no_sections_msg) ?: "",
                R.drawable.ic_nav_sections_selected,
                activity.resources.getString(R.string.empty_state_no_internet_msg_live),
                true,
                false,
                R.layout.holder_section_sl
        )
    }

    fun gotoArticleList(bundle: Bundle) {

        // Copies every extra in the bundle onto the intent that ResultsActivity builds, so the
        // caller decides what the list shows.
        val intent = ResultsActivity.gotoArticleList(activity)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    fun openSectionLinkInBrowser(section: CosmosSection) {
        // If no installed app handles this URI, startActivity throws ActivityNotFoundException.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(section.link))
        ContextCompat.startActivity(activity, browserIntent, null)
    }

    fun gotoSectionArticle(params : Bundle) {
        val intent = CoreFragmentContainerActivity.gotoArticle(activity).apply {
            putExtras(params)
        }
        activity.startActivity(intent)
    }
}
