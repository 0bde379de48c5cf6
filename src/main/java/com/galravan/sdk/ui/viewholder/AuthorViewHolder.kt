/*
 * Fills a compact row for a non-null author with an image, the name, and the title shown in a role
 * view. Views come lazily from the view binding and take theme colors and fonts on first access.
 * update shows or hides each view. Only null hides the name or role, so an empty string is shown
 * as empty text.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galravan.sdk.core.model.CosmosAuthor
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.HolderAuthorBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.UiUtils
import com.squareup.picasso.Picasso

/**
 * theme is a plain constructor parameter, and the lazy initializers capture it.
 */
internal class AuthorViewHolder(itemView: View, theme: CosmosUiConfig) :
        RecyclerView.ViewHolder(itemView) {

    private val binding = HolderAuthorBinding.bind(itemView)

    private val authorImageview by lazy { binding.authorImage }
    private val authorNameView by lazy {
        binding.authorName.apply {
            setTextColor(theme.colorMeta)
            typeface = theme.fontAuthor
        }
    }
    private val authorRoleView by lazy {
        binding.authorRole.apply {
            // The role color changes only when colorDuration is set; otherwise the layout's own
            // color stays.
            theme.colorDuration?.let { setTextColor(it) }
            typeface = theme.fontAuthor
        }
    }

    private val authorBackground by lazy { binding.bgAuthor }


    init {
        // The background color is applied once, at construction, and the safe call skips it when
        // the binding gives no background view.
        authorBackground?.run {
            setBackgroundColor(theme.colorBackground)
        }
    }

    fun update(author: CosmosAuthor) {
        val image = author.image
        val title = author.title
        if (image != null) {
            authorImageview.visibility = View.VISIBLE

            // Builds the placeholder the same way as the summary row, from the blur data with the
            // same fallbacks.
            Picasso.get().load(image.url).placeholder(
                    UiUtils.drawableFromBase64(
                            image.blur,
                            "R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7",
                            itemView.context,
                            R.drawable.placeholder_animation
                    )
            ).into(authorImageview)
        } else {
            authorImageview.visibility = View.GONE
        }
        author.name.let {
            // Only a null name hides the view; an empty name stays visible with empty text.
            if (it != null) {
                authorNameView.visibility = View.VISIBLE
                authorNameView.text = it
            } else authorNameView.visibility = View.GONE
        }

        // The author's title goes into the role view.
        if (title != null) {
            authorRoleView.visibility = View.VISIBLE
            authorRoleView.text = title
        } else authorRoleView.visibility = View.GONE
    }

    companion object {
        fun createView(parentView: ViewGroup?): View {
            // attachToRoot is false because RecyclerView adds the item view itself.
            return LayoutInflater.from(parentView?.context)
                    .inflate(R.layout.holder_author, parentView, false)
        }

        fun newInstance(parentView: ViewGroup?, theme: CosmosUiConfig): AuthorViewHolder {
            return AuthorViewHolder(createView(parentView), theme)
        }
    }

}
