/*
 * Binds an article stub to a summary row. The companion factory inflates either the default layout
 * or one the caller supplies, then wraps it in this holder, and update fills the views from the
 * widget's processed data. Views are looked up lazily through view binding and get theme fonts and
 * colors on first access. Update then re-applies the colors that can differ for related-article
 * rows. Update sets text or visibility for the section, synopsis, image, published time and
 * sponsor label on every call, so a reused row does not keep them from the previous stub.
 */
package com.galravan.sdk.ui.viewholder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.galravan.sdk.core.model.CosmosArticleStub
import com.galravan.sdk.core.utils.DateTimeUtils
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.HolderArticleSummaryBinding
import com.galravan.sdk.ui.model.CosmosContentType
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.UiUtils
import com.squareup.picasso.Picasso

import java.util.Calendar

/**
 * articleSummaryImagePlaceHolderRes is the drawable shown when a stub has no image; when it is
 * null too, the image view is hidden. showUpdatedTime allows the "Updated" form of the
 * published-time line.
 */
class ArticleStubWidgetHolder constructor(
        itemView: View,
        theme: CosmosUiConfig,
        private val articleSummaryImagePlaceHolderRes: Int? = null,
        private val showUpdatedTime: Boolean
) : ArticleWidgetHolder(itemView, theme) {

    /**
     * bind needs the inflated layout to hold the ids of holder_article_summary, so a custom layout
     * passed to createView must keep them or construction fails.
     */
    private val binding: HolderArticleSummaryBinding = HolderArticleSummaryBinding.bind(itemView)

    val clickView: View by lazy { binding.summaryClick }
    private val backgroundView: View by lazy { binding.articleSummaryBackgroundView }
    /**
     * Color and font are applied once, when the view is first read; update later replaces the
     * color with colorRelatedArticleText whenever that is set.
     */
    private val titleView: TextView? by lazy { binding.summaryTitle.apply {
        this.setTextColor(theme.colorText)
        this.typeface = theme.fontTitle
    } }
    private val sectionView: TextView? by lazy { binding.summarySection.apply {
        this.setTextColor(theme.colorAccent)
        this.typeface = theme.fontAccent
    } }
    private val synopsisView: TextView? by lazy { binding.summarySynopsis.apply {
        this.setTextColor(theme.colorText)
        this.typeface = theme.fontRegular
        UiUtils.fixFixedSizeTextViewTextCutOffOnLayout(this)
    } }
    private val imageView: ImageView? by lazy { binding.summaryImage }
    private val premiumIcon: ImageView? by lazy { binding.contentTypeIcon }
    private val publishedTime: TextView? by lazy { binding.publishedTime.apply {
        this.typeface = theme.fontPublishedTime
        // With no colorPublishedTime in the theme, the time text uses colorMeta.
        this.setTextColor(theme.colorPublishedTime ?: theme.colorMeta)
    } }
    private val sponsorView: ImageView? by lazy { binding.sponsoredLabel }


    /**
     * Precondition: processedData must be a CosmosArticleStub, or the cast throws
     * ClassCastException.
     */
    override fun update(widget: ProcessedWidget<*>) {
        (widget.processedData as CosmosArticleStub).let { stub ->
            itemView.visibility = View.VISIBLE

            // set background color
            if(theme.colorRelatedArticleBgColor != null) {
                // colorRelatedArticleBgColor takes precedence over colorPrimary; when both are
                // null the background keeps whatever it already had.
                backgroundView.setBackgroundColor(theme.colorRelatedArticleBgColor!!)
            }
            else if(theme.colorPrimary != null) {
                backgroundView.setBackgroundColor(theme.colorPrimary)
            }
            // set color input
            titleView?.setTextColor(theme.colorRelatedArticleText ?: theme.colorText)
            synopsisView?.setTextColor(theme.colorRelatedArticleText ?: theme.colorText)

            // add text
            titleView?.setText(stub.title)
            sectionView?.setTextColor(theme.colorAccent)
            sectionView?.apply {
                // A missing section and an empty name are both treated as absent, and GONE makes
                // the view take no space.
                if (stub.section?.name.isNullOrEmpty()) {
                    text = ""
                    visibility = View.GONE
                } else {
                    text = stub.section?.name
                    visibility = View.VISIBLE
                }
            }
            synopsisView?.apply {
                if (stub.synopsis.isNullOrEmpty()) {
                    text = ""
                    visibility = View.GONE
                } else {
                    text = UiUtils.fromHtml(this, stub.synopsis!!)
                    visibility = View.VISIBLE
                    // Posted so the cut-off fix runs after the new synopsis has been laid out.
                    post { UiUtils.fixFixedSizeTextViewTextCutOff(this) }
                }
            }
            // set line spacing multiplier
            if(theme.customLineSpacing) {
                // Custom Line Spacing
                if (theme.textLineSpaceHeight != null && theme.titleLineSpaceHeight != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // setLineHeight exists only from API 28, so older devices, or missing heights,
                    // use the multiplier branch. lineHeight is in pixels, so toInt truncates: 22.8
                    // becomes 22.
                    titleView?.lineHeight = theme.titleLineSpaceHeight!!.toInt()
                    synopsisView?.lineHeight = theme.textLineSpaceHeight!!.toInt()
                } else if (theme.lineSpacingMultiplier != null && theme.titleSpacingMultiplier != null) {
                    // setLineSpacing(add, mult) adds 1 pixel of extra spacing and scales the line
                    // height by the multiplier.
                    titleView?.setLineSpacing(1f,theme.titleSpacingMultiplier!!)
                    synopsisView?.setLineSpacing(1f,theme.lineSpacingMultiplier!!)
                }
            }

            // add Image
            imageView?.apply {
                if (stub.image != null) {
                    visibility = View.VISIBLE
                    // The stub's blur data goes to drawableFromBase64 together with a built-in
                    // base64 fallback and placeholder_animation, and the result is shown while
                    // Picasso loads the image URL.
                    Picasso.get()
                            .load(stub.image?.url)
                            .placeholder(
                                UiUtils.drawableFromBase64(stub.image?.blur, "R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7", itemView.context, R.drawable.placeholder_animation)
                            )
                            .into(this)
                } else if (articleSummaryImagePlaceHolderRes != null) {
                    visibility = View.VISIBLE
                    setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, articleSummaryImagePlaceHolderRes, null))
                } else {
                    visibility = View.GONE
                }
            }

            // add content type
            val contentTypeString = stub.content_type
            if (!contentTypeString.isNullOrEmpty()) {
                val contentType = CosmosContentType.newInstance(contentTypeString)
                premiumIcon?.let { contentType.setLockView(it) }
            } else {
                // The icon is hidden only here; in the other branch it is handed to setLockView,
                // which decides what it shows.
                premiumIcon?.visibility = View.GONE
            }

            // The "Updated" label needs both showUpdatedTime and a true result from
            // isLessThan12Hours(published, updated). It shows the updated time, or the published
            // time when updated is null. Otherwise the published time is shown relative to now,
            // and a stub with no published date clears the text.
            stub.published?.let {
                // add published time
                val pubTimeString = if (DateTimeUtils.isLessThan12Hours(it, stub.updated) && showUpdatedTime) {
                    "Updated ${UiUtils.getReadableTime(stub.updated ?: it, Calendar.getInstance().timeInMillis)}"
                } else {
                    UiUtils.getReadableTime(it, Calendar.getInstance().timeInMillis)
                }
                publishedTime?.text = pubTimeString
            } ?: run { publishedTime?.text = "" }

            // Any non-null sponsor object shows the label, whatever its contents.
            sponsorView?.visibility = if(stub.sponsor == null) View.GONE else View.VISIBLE
        }
    }

    companion object {
        val LOG_TAG: String by lazy { "ArticleStubWidgetHolder" }

        fun createView(parentView: ViewGroup, relatedArticlesLayoutResource: Int? = null): View {
            // attachToRoot is false so the parent attaches the row itself later; a null resource
            // falls back to holder_article_summary.
            return LayoutInflater.from(parentView.context)
                    .inflate(relatedArticlesLayoutResource ?: R.layout.holder_article_summary, parentView, false)
        }

        /**
         * Inflates the summary layout and wraps it in a new holder.
         *
         */
        fun newInstance(
            parentView: ViewGroup,
            relatedArticlesLayoutResource: Int? = null,
            articleSummaryImagePlaceHolderRes: Int? = null,
            theme: CosmosUiConfig,
            showUpdatedTime: Boolean
        ): ArticleStubWidgetHolder {
            return ArticleStubWidgetHolder(
                createView(parentView, relatedArticlesLayoutResource),
                theme,
                articleSummaryImagePlaceHolderRes,
                showUpdatedTime
            )
        }
    }

}
