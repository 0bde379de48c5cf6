/*
 * Finds the header_section text view and styles it before returning it: it uses the section
 * colour, or the accent colour when that is null, plus the section font. It returns null if the
 * view is absent.
 */
package com.galravan.sdk.ui.viewholder

import android.view.View
import android.widget.TextView

import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.model.CosmosUiConfig

internal class ArticleHeaderHolderSectionViewClosure2(
    private val itemView: View,
    private val theme: CosmosUiConfig
) : () -> TextView? {

    override fun invoke(): TextView? {
        return itemView.findViewById<TextView?>(R.id.header_section)?.also { v ->
            v.setTextColor(theme.colorSection ?: theme.colorAccent)
            v.typeface = theme.fontArticleHeaderSections
        }
    }
}
