// Replacement for com.thoughtbot:expandablerecyclerview (not served by the registries): only the members this project calls.
package com.thoughtbot.expandablerecyclerview

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

/** An [ExpandableRecyclerViewAdapter] whose group and child rows can each have several view types. */
abstract class MultiTypeExpandableRecyclerViewAdapter<GVH : GroupViewHolder, CVH : ChildViewHolder>(
    groups: List<ExpandableGroup<*>>
) : ExpandableRecyclerViewAdapter<GVH, CVH>(groups) {

    override fun getItemViewType(position: Int): Int {
        val listPosition = unflatten(position)
        val group = groups[listPosition.group]
        return if (listPosition.child < 0) getGroupViewType(position, group)
        else getChildViewType(position, group, listPosition.child)
    }

    internal override fun isGroupType(viewType: Int): Boolean = isGroup(viewType)
    internal override fun isChildType(viewType: Int): Boolean = isChild(viewType)

    open fun getGroupViewType(position: Int, group: ExpandableGroup<*>?): Int = GROUP

    open fun getChildViewType(position: Int, group: ExpandableGroup<*>?, childIndex: Int): Int = CHILD

    open fun isGroup(viewType: Int): Boolean = viewType == GROUP

    open fun isChild(viewType: Int): Boolean = viewType == CHILD
}
