/*
 * Renders a top-level section row in an expandable list, with an icon that shows only for sections
 * that have subsections and that turns as the group opens and closes. Themed views resolve lazily,
 * so their fonts and colours are applied the first time update or a caller touches them.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.galravan.sdk.core.model.CosmosSection
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.HolderSectionBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.UiUtils
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class SectionHolder(itemView: View, theme: CosmosUiConfig) : GroupViewHolder(itemView) {

    private val binding = HolderSectionBinding.bind(itemView)

    private val expandView by lazy {
        binding.expandIcon
    }

    /**
     * Chosen once, on first access. If the expand icon is visible at that moment, only the title
     * takes taps; otherwise the whole row does. Later binds that change the icon's visibility do
     * not move the tap target.
     */
    val clickView by lazy {
        if (expandView.isVisible) binding.sectionTitle else itemView
    }

    val clickStateBar by lazy {
        binding.pressStateBar
    }

    private val sectionTitle: TextView by lazy {
        binding.sectionTitle.apply {
            typeface = theme.fontSections
            setTextColor(theme.colorSection ?: theme.colorText)
        }
    }

    val separator: View by lazy {
        binding.viewSeparator.apply {
            setBackgroundColor(theme.colorPrimary)
        }
    }

    private val specialReportRootView by lazy {
        itemView.findViewById<ConstraintLayout>(R.id.special_report_layout).apply {
            setBackgroundColor(theme.colorAccent)
        }
    }

    fun update(section: CosmosSection?) {
        clickStateBar?.visibility = View.GONE
        sectionTitle.text = UiUtils.fromBasicHtml(section?.name.orEmpty())
        // Only a true hasSubSections shows the icon, and null or false hides it. The same strict
        // check shows the special-report block only when isSpecialReport is true.
        expandView.isGone = section?.hasSubSections != true
        specialReportRootView.isVisible = section?.isSpecialReport == true
    }

    /**
     * An expanded row shows the icon turned to 45 degrees, and collapse animates it back to 0.
     * Both then hand on to the base class.
     */
    override fun expand() {
        expandView.animate().rotation(45f).start()
        super.expand()
    }

    override fun collapse() {
        expandView.animate().rotation(0f).start()
        super.collapse()
    }

    companion object {
        fun createView(parentView: ViewGroup?, @LayoutRes layoutRes: Int? = null): View =
            LayoutInflater.from(parentView?.context).inflate(
                    layoutRes ?: R.layout.holder_section,
                    parentView,
                    false
            )

        fun newInstance(
            parentView: ViewGroup?,
            theme: CosmosUiConfig,
            @LayoutRes layoutRes: Int? = null
        ) =
            SectionHolder(
                createView(parentView, layoutRes),
                theme
            )
    }
}
