// Replacement for com.thoughtbot:expandablerecyclerview (not served by the registries): only the members this project calls.
package com.thoughtbot.expandablerecyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of a group row: a click on the row toggles the group; [expand]/[collapse] are called on every bind. */
abstract class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /** Set by the adapter: toggles the group at the given adapter position. */
    internal var onGroupClick: ((Int) -> Unit)? = null

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val position = adapterPosition
        if (position != RecyclerView.NO_POSITION) onGroupClick?.invoke(position)
    }

    /** Called when the group is bound expanded. */
    open fun expand() {}

    /** Called when the group is bound collapsed. */
    open fun collapse() {}
}
