// Replacement for com.thoughtbot:expandablerecyclerview (not served by the registries): only the members this project calls.
package com.thoughtbot.expandablerecyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

/**
 * A RecyclerView adapter over [groups]: each group is one row, followed by its items' rows while it is expanded.
 * Clicking a group row toggles it, and the adapter notifies the inserted or removed range of child rows.
 */
abstract class ExpandableRecyclerViewAdapter<GVH : GroupViewHolder, CVH : ChildViewHolder>(
    val groups: List<ExpandableGroup<*>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Expansion state lives only in this array. The library also has
     * onSaveInstanceState/onRestoreInstanceState to keep it when the adapter is recreated; this
     * class does not.
     */
    private val expanded = BooleanArray(groups.size)

    /** A flat adapter position as (group index, child index), the child index being -1 for the group row. */
    internal class ListPosition(val group: Int, val child: Int)

    private fun rowCount(group: Int) = 1 + if (expanded[group]) groups[group].itemCount else 0

    internal fun unflatten(flatPosition: Int): ListPosition {
        var rest = flatPosition
        for (group in groups.indices) {
            if (rest < rowCount(group)) return ListPosition(group, rest - 1)
            rest -= rowCount(group)
        }
        throw IndexOutOfBoundsException("No row at flat position $flatPosition")
    }

    override fun getItemCount(): Int = groups.indices.sumOf { rowCount(it) }

    override fun getItemViewType(position: Int): Int = if (unflatten(position).child < 0) GROUP else CHILD

    internal open fun isGroupType(viewType: Int): Boolean = viewType == GROUP
    internal open fun isChildType(viewType: Int): Boolean = viewType == CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        isGroupType(viewType) -> onCreateGroupViewHolder(parent, viewType).also { it.onGroupClick = ::toggleGroup }
        isChildType(viewType) -> onCreateChildViewHolder(parent, viewType)
        else -> throw IllegalArgumentException("viewType $viewType is neither a group nor a child type")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listPosition = unflatten(position)
        val group = groups[listPosition.group]
        if (listPosition.child < 0) {
            val groupHolder = holder as GVH
            onBindGroupViewHolder(groupHolder, position, group)
            if (expanded[listPosition.group]) groupHolder.expand() else groupHolder.collapse()
        } else {
            onBindChildViewHolder(holder as CVH, position, group, listPosition.child)
        }
    }

    fun isGroupExpanded(group: ExpandableGroup<*>): Boolean = expanded.getOrElse(groups.indexOf(group)) { false }

    /** Expands or collapses the group whose row (or one of whose children) is at [flatPosition]; returns whether it was expanded before. */
    fun toggleGroup(flatPosition: Int): Boolean {
        val group = unflatten(flatPosition).group
        val wasExpanded = expanded[group]
        val groupRow = (0 until group).sumOf { rowCount(it) }
        expanded[group] = !wasExpanded
        notifyItemChanged(groupRow, TOGGLED) // a payload keeps the same holder, so expand()/collapse() can animate it
        val count = groups[group].itemCount
        if (count > 0) {
            if (wasExpanded) notifyItemRangeRemoved(groupRow + 1, count) else notifyItemRangeInserted(groupRow + 1, count)
        }
        return wasExpanded
    }

    abstract fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GVH

    abstract fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): CVH

    abstract fun onBindGroupViewHolder(holder: GVH?, flatPosition: Int, group: ExpandableGroup<*>?)

    abstract fun onBindChildViewHolder(holder: CVH?, flatPosition: Int, group: ExpandableGroup<*>?, childIndex: Int)

    companion object {
        const val CHILD = 1
        const val GROUP = 2
        private val TOGGLED = Any()
    }
}
