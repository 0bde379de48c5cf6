/*
 * Binds one article summary onto a RecyclerView row, in a normal or "big" variant, styling it from
 * a CosmosUiConfig theme. Each child view is looked up lazily on first access and gets its fixed
 * styling then; update sets per-item text, visibility, colours, image, labels and time on every
 * bind. When the row's position matches the summary's ad placement, update calls setUpAd, which
 * shows either the interscroller container or a top or bottom banner built by displayAd. The
 * adView field persists across binds, so the previous ad view is destroyed before a new one
 * replaces it. The companion's newInstance inflates the layout through createView and wraps it in
 * a holder.
 */
package com.galravan.sdk.ui.viewholder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.galravan.sdk.core.model.CosmosAdTypeConfig
import com.galravan.sdk.core.model.CosmosArticleSummary
import com.galravan.sdk.core.utils.DateTimeUtils
import com.galravan.sdk.core.utils.PubUtils
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.model.CosmosContentType
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.ArticleUtils
import com.galravan.sdk.ui.utils.UiUtils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.squareup.picasso.Picasso

import java.util.ArrayList
import java.util.Calendar

/**
 * The constructor flags stay fixed for the holder's lifetime. Because rows are recycled, update
 * sets visibility in both branches for most views so values from an earlier item do not remain.
 */
class ArticleSummaryHolder(itemView: View,
                           private val big: Boolean,
                           private val theme: CosmosUiConfig,
                           private val enableFreelabel: Boolean,
                           private val hasCaptionView : Boolean,
                           private val showUpdatedTime : Boolean
) : RecyclerView.ViewHolder(itemView) {

    //region Views
    val clickView: View by lazy(ArticleSummaryHolderClickViewClosure2(itemView))

    private val backgroundView: View by lazy(ArticleSummaryHolderBackgroundViewClosure2(itemView))

    /**
     * The colour is applied here only for non-big rows, but update sets the title colour again on
     * every bind. Only the typeface set here persists.
     */
    private val titleView: TextView? by lazy {
        itemView.findViewById<TextView>(R.id.summary_title)?.apply {
            if (!big) {
                this.setTextColor(theme.colorText)
            }
            this.typeface = theme.fontTitle
        }
    }

    /**
     * Colour falls back from colorSection to colorAccent, and the font from fontSummarySection to
     * fontAccent.
     */
    private val sectionView: TextView? by lazy {
        itemView.findViewById<TextView>(R.id.summary_section)?.apply {
            if (!big) {
                this.setTextColor(theme.colorSection ?: theme.colorAccent)
            }
            this.typeface = theme.fontSummarySection ?: theme.fontAccent
        }
    }

    /**
     * The UiUtils text cut-off helper runs once, when the view is first accessed, not on each
     * bind.
     */
    private val synopsisView: TextView? by lazy {
        itemView.findViewById<TextView>(R.id.summary_synopsis)?.apply {
            this.setTextColor(theme.colorText)
            this.typeface = theme.fontRegular
            UiUtils.fixFixedSizeTextViewTextCutOffOnLayout(this)
        }
    }

    private val imageView: ImageView? by lazy(ArticleSummaryHolderImageViewClosure2(itemView))

    private val treatmentView : AppCompatImageView? by lazy(ArticleSummaryHolderTreatmentViewClosure2(itemView))

    private val bottomAdContainer: FrameLayout? by lazy(ArticleSummaryHolderBottomAdContainerClosure2(itemView))

    private val topAdContainer: FrameLayout? by lazy(ArticleSummaryHolderTopAdContainerClosure2(itemView))

    val interscollerAdContainer: FrameLayout? by lazy(ArticleSummaryHolderInterscollerAdContainerClosure2(itemView))

    /**
     * The colour uses colorAuthor, or colorMeta when that is null. The view is public, so code
     * outside the holder can reach it.
     */
    val authorNameView: TextView? by lazy {
        itemView.findViewById<TextView>(R.id.small_author_name)?.apply {
            this.setTextColor(theme.colorAuthor ?: theme.colorMeta)
        }?.apply {
            typeface = theme.fontAuthor
        }
    }

    private val readDurationView: TextView? by lazy {
        itemView.findViewById<TextView>(R.id.small_read_duration)?.apply {
            typeface = theme.fontAuthor
        }
    }

    private val freeLabelView: ImageView? by lazy(ArticleSummaryHolderFreeLabelViewClosure2(itemView))

    private val premiumIcon: ImageView? by lazy(ArticleSummaryHolderPremiumIconClosure2(itemView))

    private val sponsorView : ImageView? by lazy(ArticleSummaryHolderSponsorViewClosure2(itemView))

    /**
     * The typeface and colour are set once here; update only changes the text.
     */
    private val publishedTime : TextView? by lazy {
        itemView.findViewById<TextView>(R.id.published_time)?.apply {
            this.typeface = theme.fontPublishedTime
        }?.apply {
            this.setTextColor(theme.colorPublishedTime ?: theme.colorMeta)
        }

    }

    private val dividerLine : View? by lazy(ArticleSummaryHolderDividerLineClosure2(itemView))


    //endregion

    fun update(summary: CosmosArticleSummary, @DrawableRes treatment : Int? = null, articleSummaryHasBackground: Boolean? = false, @DrawableRes articleSummaryImagePlaceHolderRes: Int? = null, position: Int, adUnitId: String?, headerPositionOffset: Int, hideSmallDividerLine: Boolean,adSizeMap: List<Pair<String?, List<AdSize>>> = ArrayList()) {
        // position is the adapter position and headerPositionOffset shifts the summary's
        // listPlacementIndex to account for rows above the list.
        val adConfig = summary.adConfig
        // For example, listPlacementIndex 3 with headerPositionOffset 1 gives 4, so the ad is set
        // up only when this row is bound at position 4.
        val adViewPosition = adConfig?.let { it.listPlacementIndex + headerPositionOffset }
        // Otherwise, all three ad containers are hidden, so a recycled row does not keep an ad
        // from an earlier item.
        if (adConfig != null && adViewPosition != null && position == adViewPosition && !adConfig.hideAdvertForFailure) {
            setUpAd(adConfig, adUnitId, adSizeMap)
        } else {
            bottomAdContainer?.visibility = View.GONE
            topAdContainer?.visibility = View.GONE
            interscollerAdContainer?.visibility = View.GONE

        }
        backgroundView.setBackgroundColor(theme.colorBackground)

        // Big rows prefer colorBigSummaryText and fall back to the normal colours. Normal rows
        // ignore the big-summary colours.
        titleView?.setTextColor(if (big) theme.colorBigSummaryText?: theme.colorText else theme.colorText)
        sectionView?.setTextColor(if (big) theme.colorBigSummaryText?: theme.colorSection ?: theme.colorAccent else theme.colorSection ?: theme.colorAccent)
        synopsisView?.setTextColor(if (big) theme.colorBigSummarySynopsisText?: theme.colorBigSummaryText?: theme.colorText else theme.colorText)

        titleView?.text = summary.title_section_text

        // A non-empty subsection name wins over the section name. For example, section "News" with
        // subsection "Politics" shows "Politics"; an empty subsection falls through to the
        // section; with neither, the view is hidden.
        sectionView?.let {
            val sectionName = summary.section?.name
            val subsectionName = summary.subsection?.name
            when {
                !subsectionName.isNullOrEmpty() -> {
                    it.text = subsectionName
                    it.visibility = View.VISIBLE
                }
                !sectionName.isNullOrEmpty() -> {
                    it.text = sectionName
                    it.visibility = View.VISIBLE
                }
                else -> {
                    it.text = ""
                    it.visibility = View.GONE
                }
            }
        }

        synopsisView?.let {
            val synopsis = summary.synopsis
            if (!synopsis.isNullOrEmpty()) {
                // The synopsis is parsed as HTML, and the posted task runs after the view's next
                // layout pass.
                it.text = UiUtils.fromHtml(it, synopsis)
                it.visibility = View.VISIBLE
                it.post(ArticleSummaryHolderUpdateClosure4x1(it))
            } else {
                it.text = ""
                it.visibility = View.GONE
            }
        }
        // On API 28 or later, with both heights set, explicit line heights are used, and the title
        // takes titleLineSpaceHeight only in big rows. Otherwise, including older devices with
        // heights set, the spacing multiplier is used when present.
        if (theme.customLineSpacing) {
            if (theme.textLineSpaceHeight != null && theme.titleLineSpaceHeight != null && Build.VERSION.SDK_INT >=  Build.VERSION_CODES.P) {
                titleView?.setLineHeight(if(big) theme.titleLineSpaceHeight!!.toInt() else theme.textLineSpaceHeight!!.toInt())
                synopsisView?.setLineHeight(theme.textLineSpaceHeight!!.toInt())
            } else if(theme.lineSpacingMultiplier != null){
                titleView?.setLineSpacing(1f,theme.lineSpacingMultiplier!!)
                synopsisView?.setLineSpacing(1f,theme.lineSpacingMultiplier!!)
            }
        }

        imageView?.let { imageView ->
            summary.image?.let {
                if (big) {
                    val captionBgView=itemView.findViewById<View>(R.id.big_image_caption_bg)
                    val height: Int? = it.height
                    val width: Int? = it.width
                    // The image height is derived from the image's width and height by UiUtils,
                    // and the caption background is given half of it: a 400-pixel image height
                    // gives a 200-pixel caption background.
                    if (height != null && width != null) {
                        val params: ViewGroup.LayoutParams = imageView .layoutParams
                        val maxHeightForMaxWidth = UiUtils.getMaxHeightForMaxWidth(itemView.context, width, height)
                      
                        params.height = maxHeightForMaxWidth
                        
                        // the caption background spans half of the image height
                        if(hasCaptionView){
                            captionBgView.layoutParams?.let { layoutParams ->
                                layoutParams.height = (maxHeightForMaxWidth/2)
                            }
                        }
                        
                    }
                }
                // The placeholder comes from the image's blur data, with the given fallback string
                // and the animated placeholder drawable passed to UiUtils.
                Picasso.get()
                        .load(it.url)
                        .placeholder(UiUtils.drawableFromBase64(it.blur, "R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7", itemView.context, R.drawable.placeholder_animation))
                        .into(imageView)
                imageView.visibility = View.VISIBLE
            } ?: run {
                // Cancelling first stops a pending load from an earlier bind from landing in this
                // reused view. A placeholder resource is shown only for normal rows; big rows hide
                // the image.
                Picasso.get().cancelRequest(imageView)
                if (!big && articleSummaryImagePlaceHolderRes != null) {
                    imageView.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, articleSummaryImagePlaceHolderRes, null))
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.GONE
                }
            }
        }


        // This block reads the image visibility set just above, so it must run after the image
        // block. The treatment is shown only over a visible image and a non-null treatment
        // drawable.
        treatmentView?.let{
            if(imageView?.visibility == View.VISIBLE){
                treatment?.let { treatmentRes ->
                    it.setImageResource(treatmentRes)
                    it.visibility = View.VISIBLE
                } ?: run{
                    it.visibility = View.GONE
                }
            } else {
                it.visibility = View.GONE
            }
        }

        authorNameView?.let {
            // If the summary has no author, the author string is taken from the article built by
            // PubUtils. A null or empty result hides the view.
            val author = summary.author?.name ?: PubUtils.articleFromSummary(summary).authorsString
            if (!author.isNullOrEmpty()) {
                it.text = author
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }

        readDurationView?.let {
            summary.read_duration?.let { duration ->
                val timeText = String.format("%s %s",
                        ArticleUtils.readDurationMinutes(duration), itemView.context.getString(R.string.minute_read))
                it.text = timeText
                it.visibility = View.VISIBLE
            } ?: run {
                it.visibility = View.GONE
            }
        }

        val contentType = summary.content_type
        if(!contentType.isNullOrEmpty()) {
            // CosmosContentType decides the free label and lock views. The free label is hidden
            // whenever enableFreelabel is false, and both views are hidden when there is no
            // content type.
            val type = CosmosContentType.newInstance(contentType)
            if (enableFreelabel) {
                freeLabelView?.let { type.setFreeLabelView(it) }
            } else {
                freeLabelView?.visibility = View.GONE
            }
            premiumIcon?.let { type.setLockView(it) }

        }else{
            freeLabelView?.visibility=View.GONE
            premiumIcon?.visibility=View.GONE
        }
        if (summary.published != null) {
            // The "Updated" text appears only when showUpdatedTime is set and
            // DateTimeUtils.isLessThan12Hours returns true for the published and updated times. It
            // then shows the updated time, or the published time if there is no updated time.
            val timeText: String = if (DateTimeUtils.isLessThan12Hours(summary.published, summary.updated) && showUpdatedTime) {
                "Updated ${UiUtils.getReadableTime(summary.updated ?: summary.published!!, Calendar.getInstance().timeInMillis)}"
            } else {
                UiUtils.getReadableTime(summary.published!!, Calendar.getInstance().timeInMillis)
            }
            publishedTime?.text = timeText
        } else {
            publishedTime?.text = ""
        }

        // This runs after the background was set to colorBackground above, so in big rows these
        // colours replace it. They default to cosmos_black when colorBigSummaryBgView is null.
        if (big) {
            backgroundView.setBackgroundColor(theme.colorBigSummaryBgView ?: itemView.context.resources.getColor(R.color.cosmos_black))
            synopsisView?.setBackgroundColor(theme.colorBigSummaryBgView ?: itemView.context.resources.getColor(R.color.cosmos_black))
            synopsisView?.setTextColor(theme.colorBigSummarySynopsisText ?: theme.colorBigSummaryText ?: theme.colorText)

            clickView.setBackgroundColor(itemView.context.resources.getColor(R.color.cosmos_black))
        }

        dividerLine?.visibility = if(hideSmallDividerLine) View.GONE else View.VISIBLE

        sponsorView?.visibility = if(summary.sponsor != null) View.VISIBLE else View.GONE

    }


    /**
     * The banner size list is the second value of the first adSizeMap pair whose name equals
     * adConfig.name. A banner is set up only when such a pair exists, and the row's own adUnitId
     * takes priority over adUnitBaseId.
     */
    fun setUpAd(adConfig: CosmosAdTypeConfig, adUnitId: String?, adSizeMap: List<Pair<String?, List<AdSize>>> = ArrayList()) {
        val adViewPosition = adConfig.adViewPosition
        // For example, with pairs ("mpu", [300x250]) and ("leader", [320x50]), a config named
        // "leader" gets [320x50].
        val adSize = adSizeMap.firstOrNull { it.first == adConfig.name }?.second
        if (adConfig.adType == CosmosAdTypeConfig.AdType.Interscoller) {
            interscollerAdContainer?.visibility = View.VISIBLE
            interscollerAdContainer?.setBackgroundColor(theme.colorBackground)
            bottomAdContainer?.visibility = View.GONE
            topAdContainer?.visibility = View.GONE
        } else {
            if (adViewPosition == CosmosAdTypeConfig.AdPosition.Above) {
                if (adSize != null) {
                    setUpTopAd(adUnitId ?: adConfig.adUnitBaseId, adSize)
                }
            } else {
                if (adSize != null) {
                    setUpBottomAd(adUnitId ?: adConfig.adUnitBaseId, adSize)
                }
            }
        }
    }

    /**
     * Shows the bottom container, hides the interscroller container, and spreads the size list
     * into displayAd's vararg.
     */
    fun setUpBottomAd(adUnitId: String?, adSize: List<AdSize>) {
        bottomAdContainer?.visibility = View.VISIBLE

        bottomAdContainer?.setBackgroundColor(theme.colorBackground)

        interscollerAdContainer?.visibility = View.GONE

        val adSizeArray = adSize.toTypedArray()

        displayAd(bottomAdContainer, adUnitId, *adSizeArray)

    }

    /**
     * The same steps as setUpBottomAd, but for the container above the summary.
     */
    fun setUpTopAd(adUnitId: String?, adSize: List<AdSize>) {
        topAdContainer?.visibility = View.VISIBLE
        topAdContainer?.setBackgroundColor(theme.colorBackground)
        interscollerAdContainer?.visibility = View.GONE


        val adSizeArray = adSize.toTypedArray()
        displayAd(topAdContainer, adUnitId, *adSizeArray)
    }

    /**
     * Holds the last ad view created for this holder, so displayAd can destroy it on the next
     * call.
     */
    var adView: AdManagerAdView? = null
    fun displayAd(adContainer: FrameLayout?, adUnitId: String?, vararg adSize: AdSize?) {
        // The previous ad view is destroyed before a new one is created. removeAllViews below then
        // detaches it from the container, so each container holds at most this one ad view.
        adView?.destroy()
        val articleAdView = AdManagerAdView(itemView.context)
        adView = articleAdView
        articleAdView.setAdSizes(*adSize)
        articleAdView.adUnitId = adUnitId
        adContainer?.removeAllViews()
        adContainer?.addView(articleAdView)

        val request: AdManagerAdRequest = AdManagerAdRequest.Builder().build()

        // Start loading the ad in the background.
        articleAdView.loadAd(request)
    }


    companion object {

        /**
         * The value comes from the lazy initializer passed in, and is computed only on first
         * access.
         */
        val LOG_TAG: String by lazy(ArticleSummaryHolderCompanionLOGTAGClosure2)


        /**
         * Builds the view with createView and passes the same big flag to the holder, so the
         * layout and the styling logic agree.
         */
        fun newInstance(
            parentView: ViewGroup,
            big: Boolean,
            theme: CosmosUiConfig,
            @LayoutRes layoutRes: Int? = null,
            enableFreelabel: Boolean,
            hasCaptionView: Boolean,
            showUpdatedTime : Boolean
        ): ArticleSummaryHolder {
            return ArticleSummaryHolder(createView(parentView, big, layoutRes), big, theme, enableFreelabel,hasCaptionView,showUpdatedTime)
        }


        fun createView(parentView: ViewGroup, big: Boolean, @LayoutRes layoutRes: Int? = null): View {
            // A non-null layoutRes overrides the default, whatever the value of big. The view is
            // inflated with attachToRoot false so that the RecyclerView can attach it itself.
            val layout = layoutRes ?: if(big)  R.layout.holder_article_summary_big else R.layout.holder_article_summary
            return LayoutInflater.from(parentView.context)
                    .inflate(layout,
                            parentView,
                            false)
        }


    }


}
