// Replacement for com.thoughtbot:expandablerecyclerview (not served by the registries): only the members this project calls.
package com.thoughtbot.expandablerecyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of a child row (one item of an expanded group). */
abstract class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
