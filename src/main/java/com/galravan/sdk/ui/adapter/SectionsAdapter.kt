/*
 * Adapts a list of expandable groups into RecyclerView rows: each group becomes a header, an
 * empty-state panel or a section row, and the children of section groups become sub-section rows.
 * Group view types come from the group's class, and every child gets one type; isGroup and isChild
 * map these types back so the base adapter binds each row as a group or a child. Taps pass the
 * section, or the parent's id paired with the child section, to the two listeners. Assigning
 * sections clears errorMessage, which the empty-state row shows.
 */
package com.galravan.sdk.ui.adapter

import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.galravan.sdk.core.model.CosmosSection
import com.galravan.sdk.ui.callback.OnClickListener
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.SectionEmptyStateGroup
import com.galravan.sdk.ui.model.SectionExpandableGroup
import com.galravan.sdk.ui.model.SectionHeaderGroup
import com.galravan.sdk.ui.utils.NetUtils
import com.galravan.sdk.ui.viewholder.EmptyStateSectionsHolder
import com.galravan.sdk.ui.viewholder.SectionHeaderHolder
import com.galravan.sdk.ui.viewholder.SectionHolder
import com.galravan.sdk.ui.viewholder.SubSectionHolder
import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class SectionsAdapter(
        expandableSectionGroups: List<ExpandableGroup<out Parcelable>>,
        private val theme: CosmosUiConfig,
        private val onSectionClickListener: OnClickListener<CosmosSection>,
        private val onSubSectionClickListener: OnClickListener<Pair<String, CosmosSection>>,
        private val emptySectionsTitle: String,
        private val emptySectionsMsg: String,
        @DrawableRes private val emptySectionIcon: Int,
        private val emptyStateNoInternetMsg: String,
        private val tintEmptyStateIcon: Boolean,
        private val showCustomNoInternet: Boolean = false,
        @LayoutRes private val sectionHolderLayoutRes: Int? = null
) : MultiTypeExpandableRecyclerViewAdapter<GroupViewHolder, SubSectionHolder>(expandableSectionGroups) {

    companion object {
        /**
         * The four view types must stay distinct, because isGroup and isChild map each value back
         * to exactly one kind of row.
         */
        private const val TYPE_HEADER = 5
        private const val TYPE_SECTION = 6
        private const val TYPE_EMPTY = 7
        private const val TYPE_SUB_SECTION = 8
    }

    /**
     * Passed to the empty-state row at each bind, and reset to null whenever sections is assigned.
     */
    private var errorMessage: String? = null

    /**
     * hasEmptyState stays false until this is set, so an empty list is not reported as empty
     * before data is known to be valid.
     */
    var hasValidData = false

    val hasEmptyState: Boolean
        get() = hasValidData && sections.isEmpty()

    var sections: List<CosmosSection> = emptyList()
        set(nuSections) {
            // toList stores a new list, so later changes to the caller's list do not change what
            // this adapter holds.
            field = nuSections.toList()
            errorMessage = null
        }

    /**
     * Every child row gets the same type, whichever group it belongs to.
     */
    override fun getChildViewType(position: Int, group: ExpandableGroup<*>?, childIndex: Int): Int {
        return TYPE_SUB_SECTION
    }

    override fun isGroup(viewType: Int): Boolean = when (viewType) {
        TYPE_SECTION,
        TYPE_HEADER,
        TYPE_EMPTY -> true
        else -> false
    }

    override fun isChild(viewType: Int): Boolean = when (viewType) {
        TYPE_SUB_SECTION -> true
        else -> false
    }

    /**
     * A null group, or any class other than the header and empty-state groups, falls through to
     * TYPE_SECTION.
     */
    override fun getGroupViewType(position: Int, group: ExpandableGroup<*>?): Int {
        return when (group) {
            is SectionHeaderGroup -> TYPE_HEADER
            is SectionEmptyStateGroup -> TYPE_EMPTY
            else -> TYPE_SECTION
        }
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder = when (viewType) {
        TYPE_SECTION -> SectionHolder.newInstance(parent, theme, sectionHolderLayoutRes)
        TYPE_HEADER -> SectionHeaderHolder.newInstance(parent, theme)
        TYPE_EMPTY -> EmptyStateSectionsHolder.newInstance(
                parent,
                emptySectionsTitle,
                emptySectionsMsg,
                emptySectionIcon,
                emptyStateNoInternetMsg,
                tintEmptyStateIcon,
                showCustomNoInternet,
            fullScreen = true,
                theme
        )
        else -> throw RuntimeException("onCreateViewHolder: viewType $viewType is not known")
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): SubSectionHolder =
            SubSectionHolder.newInstance(parent, theme)

    override fun onBindGroupViewHolder(holder: GroupViewHolder?, flatPosition: Int, group: ExpandableGroup<*>?) {
        // The type is read again from the flat position, so each cast below matches the holder
        // that onCreateGroupViewHolder built for that type.
        when (val viewType = getItemViewType(flatPosition)) {
            TYPE_SECTION -> {
                val holderSection = holder as SectionHolder
                // A section-type group that is not a SectionExpandableGroup yields a null section,
                // which is still bound but gets no click handling.
                val section = (group as? SectionExpandableGroup)?.section
                holderSection.update(section)
                if (section != null) {
                    // Shows the click state bar on press and hides it when the touch is cancelled
                    holderSection.clickView.setOnTouchListener(View.OnTouchListener { _, motionEvent ->
                        if (motionEvent.action == MotionEvent.ACTION_DOWN)
                            holderSection.clickStateBar?.visibility = View.VISIBLE
                        if (motionEvent.action == MotionEvent.ACTION_CANCEL)
                            holderSection.clickStateBar?.visibility = View.GONE
                        // Returning false leaves the event unconsumed, so the click listener set
                        // below still receives the tap.
                        return@OnTouchListener false
                    })
                    holderSection.clickView.setOnClickListener {
                        onSectionClickListener.onClick(section)
                    }
                } else {
                    // Clearing the listener stops a recycled holder from firing the click of the
                    // section it showed before.
                    holderSection.clickView.setOnClickListener(null)
                }
            }
            TYPE_HEADER -> {
                val holderHeader = holder as SectionHeaderHolder
                val title = (group as? SectionHeaderGroup)?.title
                holderHeader.update(title)
            }
            TYPE_EMPTY -> (holder as EmptyStateSectionsHolder).apply {
                // Connectivity is checked at each bind, so the panel reflects the network state at
                // the moment it is drawn.
                update(NetUtils.isOnline(holder.itemView.context), errorMsg = errorMessage)
            }
            else -> throw RuntimeException("onBindViewHolder: viewType $viewType is not known")
        }
    }

    override fun onBindChildViewHolder(holder: SubSectionHolder?, flatPosition: Int, group: ExpandableGroup<*>?, childIndex: Int) {
        val viewType = getItemViewType(flatPosition)
        when (viewType) {
            TYPE_SUB_SECTION -> {
                // An item that is not a CosmosSection is bound as null and gets no click listener.
                val section = group?.items?.get(childIndex) as? CosmosSection
                // For a group with 3 items, only childIndex 2 is marked as the last row.
                val isLastSection = childIndex == group?.items?.lastIndex
                // Child rows are expected to belong to SectionExpandableGroup, and this cast
                // throws for any other group class.
                val sectionParentId = (group as SectionExpandableGroup).section.sectionId
                (holder as SubSectionHolder).update(section, isLastSection)
                if (section != null)
                    holder.itemView.setOnClickListener {
                        // The listener receives the parent section's id together with the tapped
                        // child section.
                        onSubSectionClickListener.onClick(Pair(sectionParentId!!, section))
                    }
                else holder.itemView.setOnClickListener(null)
            }
        }
    }
}
