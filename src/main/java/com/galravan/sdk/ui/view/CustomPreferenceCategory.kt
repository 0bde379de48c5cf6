package com.galravan.sdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import com.galravan.sdk.ui.model.CosmosUiConfig

/**
 * A preference category whose title takes the colour and font of the [CosmosUiConfig] set at run time.
 */
class CustomPreferenceCategory : PreferenceCategory {

    /**
     * Generates both constructors, including the (Context, AttributeSet) one used when inflating
     * from XML.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private var theme: CosmosUiConfig? = null

    /**
     * Sets the theme used to style the title, and rebinds the category's view.
     */
    fun setPreferenceTheme(theme: CosmosUiConfig?) {
        // Fonts load only once per config. A parcelled copy arrives uninflated and gets loaded
        // here.
        if (theme != null && !theme.inflated) {
            theme.inflate(context)
        }
        this.theme = theme
        // Forces a rebind, so onBindViewHolder applies the new theme.
        notifyChanged()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Without a title view nothing is styled.
        val titleView = holder.findViewById(android.R.id.title) as TextView? ?: return
        theme?.let {
            titleView.setTextColor(it.colorAccent)
            // Without a sections font the title keeps its current typeface.
            it.fontSections?.let { font -> titleView.typeface = font }
        }
    }
}
