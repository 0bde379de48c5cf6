/*
 * Feeds a RecyclerView with one row per author, or with a single full-screen empty-state row once
 * the data is marked loaded and the list is empty. Callers set authorsList, errorMessage,
 * hasValidData and isOnline from outside. None of these notifies the RecyclerView, so a refresh
 * has to be requested after changing them.
 */
package com.galravan.sdk.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galravan.sdk.core.model.CosmosAuthor
import com.galravan.sdk.ui.callback.OnClickListener
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.viewholder.AuthorViewHolder
import com.galravan.sdk.ui.viewholder.EmptyStateHolder

/**
 * An Adapter that presents a list of authors as a RecyclerView
 */
internal class AuthorsListAdapter(
    private val theme: CosmosUiConfig,
    private val onAuthorClickListener: OnClickListener<CosmosAuthor>,
    private val emptyAuthorsTitle: String,
    private val emptyAuthorsMsg: String,
    private val emptyAuthorsIcon: Int,
    private val emptyStateNoInternetMsg: String,
    private val showCustomNoInternet: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private const val TYPE_AUTHOR = 1
        private const val TYPE_EMPTY = 2

    }

    /**
     * Setting this, even to null, marks the data as loaded, so an empty list then shows the
     * empty-state row with this message.
     */
    var errorMessage: String? = null
        set(nuErrorMessage) {
            field = nuErrorMessage
            hasValidData = true
        }

    var hasValidData = false

    /**
     * Assigning this does not set hasValidData, so an empty list shows no row until errorMessage
     * or hasValidData is set.
     */
    var authorsList: List<CosmosAuthor> = listOf()

    val hasEmptyState get() = hasValidData && authorsList.isEmpty()

    @Volatile
    var isOnline = true

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = when (viewType) {
        TYPE_AUTHOR -> AuthorViewHolder.newInstance(
            parentView = parent,
            theme = theme
        )

        TYPE_EMPTY -> EmptyStateHolder.newInstance(
            parentView = parent,
            emptyTitle = emptyAuthorsTitle,
            emptyMsg = emptyAuthorsMsg,
            iconRes = emptyAuthorsIcon,
            tintEmptyStateIcon = true,
            emptyStateNoInternetMsg = emptyStateNoInternetMsg,
            showCustomNoInternet = showCustomNoInternet,
            theme = theme,
            fullScreen = true
        )

        else -> throw RuntimeException("ViewType $viewType is not known")
    }

    /**
     * The empty state takes exactly one row; otherwise there is one row per author.
     */
    override fun getItemCount() = if (hasEmptyState) 1 else authorsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_AUTHOR -> {
                val summary = authorsList[position]
                val authorTile = holder as AuthorViewHolder
                authorTile.update(summary)
                // The author is read again at click time, using the position captured when the row
                // was bound.
                authorTile.itemView.setOnClickListener {
                    val author = authorsList[position]
                    onAuthorClickListener.onClick(author)
                }
            }

            TYPE_EMPTY -> (holder as EmptyStateHolder).update(
                isOnline = isOnline,
                errorMsg = errorMessage
            )
        }
    }

    /**
     * Every position gets the same type, chosen by hasEmptyState alone.
     */
    override fun getItemViewType(position: Int) = if (hasEmptyState) TYPE_EMPTY else TYPE_AUTHOR
}
