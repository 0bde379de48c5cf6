/*
 * Binds one article's header into a list row: the constructor's flags and theme fix how the header
 * looks, and update() fills its views from a CosmosArticle and its list position. Most child views
 * are taken lazily from the view binding, so each gets its theme color and typeface the first time
 * update() reads it. The article type decides which parts show. Static articles hide section,
 * dates, author image and author, live articles get a full date-time and no position counter, and
 * edition articles add a reading duration. When the header image has a URL and
 * isArticleDefaultDisplay is false, update() also puts a new ad in the bottom container through
 * displayAd().
 */
package com.galravan.sdk.ui.viewholder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galravan.sdk.core.model.ArticleType
import com.galravan.sdk.core.model.CosmosArticle
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.HolderArticleHeaderBinding
import com.galravan.sdk.ui.model.CosmosArticleListInfo
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.ArticleUtils
import com.galravan.sdk.ui.utils.UiUtils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

/**
 * A null adUnitId turns ads off, because displayAd() returns at once without it. adSizes is handed
 * unchanged to every ad view that displayAd() creates.
 */
class ArticleHeaderHolder(
    itemView: View,
    private val articleType : ArticleType,
    theme: CosmosUiConfig,
    private val authorPrefix : Boolean,
    private val authorPrefixText : String?,
    private val adUnitId : String?,
    private val isArticleDefaultDisplay: Boolean,
    private val language: String?,
    private val dateFormatString: String? = null,
    private val datePrefix: String? = null,
    private val showUpdatedTime: Boolean,
    private vararg val adSizes : AdSize
) : ArticleHolder(itemView, theme) {


    private val sectionView : TextView? by lazy(ArticleHeaderHolderSectionViewClosure2(itemView, theme))

    /**
     * Like the other lazy views here, `with` styles the bound view and returns it through the
     * trailing `this`, so styling runs once per holder rather than on every update().
     */
    val titleView : TextView by lazy {
        with(binding.headerTitle) {
            setTextColor(theme.colorOverTitle?: theme.colorText)
            typeface = theme.fontArticleTitle
            this
        }
    }

    private val overTitleView: TextView by lazy {
        with (binding.headerOverTitle) {
            setTextColor(theme.colorOverTitle?: theme.colorText)
            typeface = theme.fontSubTitle
            this
        }
    }

    private val subTitleView: TextView by lazy {
        with(binding.headerSubTitle) {
            setTextColor(theme.colorSubTitle?: theme.colorText)
            typeface = theme.fontThirdTitle
            this
        }
    }

    private val publishedView : TextView? by lazy {
        with(binding.headerPublished) {
            setTextColor(theme.colorPublishedTime?: theme.colorMeta)
            typeface = theme.fontMeta
            this
        }
    }

    private val updatedView : TextView? by lazy {
        with(binding.headerUpdated) {
            setTextColor(theme.colorDuration?: theme.colorMeta)
            typeface = theme.fontMeta
            this
        }
    }

    val authorView : TextView by lazy {
        with(binding.headerAuthor) {
            setTextColor(theme.colorAuthor?: theme.colorMeta)
            typeface = theme.fontAuthor
            this
        }
    }

    private val readDurationView: TextView by lazy {
        with(binding.headerDuration) {
            setTextColor(theme.colorDuration ?: theme.colorMeta)
            typeface = theme.fontMeta
            this
        }
    }

    private val numberView : TextView? by lazy {
        with(binding.headerNumber) {
            setTextColor(theme.colorMeta)
            typeface = theme.fontMeta
            this
        }
    }

    /**
     * The type is nullable, and update() null-checks it before loading an image into it.
     */
    val authorImageview : CircleImageView? by lazy {
        binding.headerAuthorImage
    }

    private val introView: TextView by lazy {
        with(binding.headerIntro) {
            setTextColor(theme.colorText)
            typeface = theme.fontIntro
            this
        }
    }

    private val sponsorView: ImageView? by lazy {
        binding.sponsoredLabel
    }

    companion object {

        val LOG_TAG: String by lazy(ArticleHeaderHolderCompanionLOGTAGClosure2)

        /**
         * Inflates with attachToRoot false so the caller attaches the row itself. A null layoutRes
         * falls back to the default header layout. Any replacement layout must supply the IDs that
         * HolderArticleHeaderBinding and update() look up, such as header_widget_image.
         */
        fun createView(parentView: ViewGroup, layoutRes: Int? = null): View {
            val layout =  layoutRes ?: R.layout.holder_article_header
            return LayoutInflater.from(parentView.context).inflate(layout, parentView, false)
        }

        /**
         * Takes the constructor's arguments, except that the parent and optional layout are turned
         * into the item view. adSizes is re-spread with * so it passes on as a vararg.
         */
        fun newInstance(
            parentView: ViewGroup,
            articleType: ArticleType,
            theme: CosmosUiConfig,
            layoutRes: Int? = null,
            authorPrefix: Boolean,
            authorPrefixText: String? = null,
            adUnitId : String? = null,
            isArticleDefaultDisplay: Boolean,
            language: String?,
            dateFormatString: String?,
            datePrefix: String?,
            showUpdatedTime: Boolean,
            vararg adSizes : AdSize
        ): ArticleHeaderHolder {
            return ArticleHeaderHolder(
                createView(parentView, layoutRes),
                articleType,
                theme,
                authorPrefix,
                authorPrefixText,
                adUnitId,
                isArticleDefaultDisplay,
                language,
                dateFormatString,
                datePrefix,
                showUpdatedTime,
                *adSizes
            )
        }

    }

    /**
     * This must stay declared above the init block. The init block's lazy lookups read binding,
     * and Kotlin runs property initializers and init blocks in source order.
     */
    private val binding = HolderArticleHeaderBinding.bind(itemView)
    /**
     * Holds the latest ad created by displayAd(), which destroys the previous one before replacing
     * it.
     */
    var adView: AdManagerAdView? = null
    private val bottomAdContainer : FrameLayout? by lazy(ArticleHeaderHolderBottomAdContainerClosure2(itemView))
    private val headerBackground : ConstraintLayout? by lazy {
        binding.bgHeader
    }
    private val headerLayout : LinearLayout? by lazy {
        binding.headerLayout
    }


    /**
     * Backgrounds are colored once per holder, and update() never changes them.
     */
    init {
        headerBackground?.setBackgroundColor(theme.colorBackground)
        headerLayout?.setBackgroundColor(theme.colorBackground)
    }

    /**
     * Each block either fills and shows its view or hides it, so a recycled holder keeps nothing
     * visible from the previous article. With a null article the title is empty and every optional
     * part hides, except the reading duration for edition articles and the position counter when
     * listInfo is given.
     */
    override fun update(article: CosmosArticle?, listInfo: CosmosArticleListInfo?) {
        val isStatic = articleType is ArticleType.StaticArticle
        val isLive = articleType is ArticleType.LiveArticle
        val isEdition = articleType is ArticleType.EditionArticle

        // Subsection name takes precedence over the section name
        val sectionName = article?.section?.name
        val subSectionName = article?.subsection?.name
        // Static articles never show a section. For example, subsection "Football" under section
        // "Sport" shows FOOTBALL, and an empty subsection falls back to SPORT.
        val sectionDisplayName = if (!isStatic && !subSectionName.isNullOrEmpty()) {
            subSectionName
        } else if (!isStatic && !sectionName.isNullOrEmpty()) {
            sectionName
        } else {
            null
        }

        if (sectionDisplayName != null) {
            // Upper-casing uses the device's default locale, not the language argument.
            this.sectionView?.text = sectionDisplayName.toUpperCase(Locale.getDefault())
            this.sectionView?.visibility = View.VISIBLE
        } else {
            sectionView?.text = ""
            sectionView?.visibility = View.GONE
        }

        titleView.text = article?.title_text ?: ""

        // On API 28 and later, an explicit titleLineSpaceHeight wins and is cut to whole pixels by
        // toInt(), so 27.8 becomes 27. On older devices, or when no height is set, the multiplier
        // is applied along with 1 pixel of added spacing.
        if (theme.customLineSpacing) {
            if (theme.titleLineSpaceHeight != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleView.lineHeight = theme.titleLineSpaceHeight.toInt()
            } else if (theme.titleSpacingMultiplier != null) {
                titleView.setLineSpacing(1.0f, theme.titleSpacingMultiplier)
            }
        }

        // Over Title
        val overTitleString = article?.title2
        if (!overTitleString.isNullOrEmpty()) {
            overTitleView.text = UiUtils.fromHtml(overTitleView, overTitleString)
            overTitleView.visibility = View.VISIBLE
        } else {
            overTitleView.text = ""
            overTitleView.visibility = View.GONE
        }

        // Sub Title
        val subTitle = article?.title3Text
        if (!subTitle.isNullOrEmpty()) {
            subTitleView.text = UiUtils.fromHtml(subTitleView, subTitle)
            subTitleView.visibility = View.VISIBLE
        } else {
            subTitleView.text = ""
            subTitleView.visibility = View.GONE
        }

        val publishedTime = article?.published
        // Live articles get date and time, and the others get the date only. A non-empty
        // datePrefix is joined by one space, so "Published" gives "Published " followed by the
        // formatted date.
        if (!isStatic && publishedTime != null) {
            var publishedString = if (isLive) ArticleUtils.getFullDateTimeString(publishedTime, language, dateFormatString)
            else ArticleUtils.getNoTimeDateTimeString(publishedTime, language, dateFormatString)
            if (!datePrefix.isNullOrEmpty()) {
                publishedString = "$datePrefix $publishedString"
            }
            publishedView?.text = publishedString
            publishedView?.visibility = View.VISIBLE
        } else {
            publishedView?.text = ""
            publishedView?.visibility = View.GONE
        }

        val updatedTime = article?.updated
        // The updated line needs showUpdatedTime as well. It always uses the date-only format,
        // even for live articles.
        if (!isStatic && updatedTime != null && showUpdatedTime) {
            val updatedString = "Updated ${ArticleUtils.getNoTimeDateTimeString(updatedTime, language, dateFormatString)}"
            updatedView?.text = updatedString
            updatedView?.visibility = View.VISIBLE
        } else {
            updatedView?.visibility = View.GONE
        }


        // Author Image
        val authorImage = article?.author?.image
        // The placeholder is built by UiUtils.drawableFromBase64 from the image's blur value, with
        // the inline string and the animation drawable as its other inputs.
        authorImageview.let { authorImageview ->
            if (authorImageview != null && !isStatic && authorImage != null && !authorImage.url.isNullOrEmpty()) {
                authorImageview.visibility = View.VISIBLE
                Picasso.get().load(authorImage.url)
                    .placeholder(
                        UiUtils.drawableFromBase64(
                            authorImage.blur,
                            "R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7",
                            itemView.context,
                            R.drawable.placeholder_animation)
                    )
                    .into(authorImageview)

            } else {
                authorImageview?.visibility = View.GONE
            }
        }

        // Author
        val authorsString= article?.authorsString
        if (!isStatic && !authorsString.isNullOrEmpty()) {
            // The prefix is joined with no separator, and trim() removes only outer whitespace. A
            // prefix of "By " keeps its inner space, so authors "Staff" give "By Staff".
            val authorFullString = "${getAuthorPrefixString(authorPrefix, authorPrefixText)}$authorsString"
            authorView.text = authorFullString.trim()
            authorView.visibility = View.VISIBLE
        } else {
            authorView.text = ""
            authorView.visibility = View.GONE
        }


        // Reading duration
        if (isEdition) {
            // A missing article or read_duration counts as 0 minutes before ArticleUtils converts
            // it. The result is joined to the localized minute_read string by one space.
            val readDurationMinutes = article?.read_duration ?: 0
            val minuteToRead = ArticleUtils.readDurationMinutes(readDurationMinutes)
            val durationText = itemView.context.getString(R.string.minute_read)
            readDurationView.text = String.format("%s %s", minuteToRead, durationText)
            readDurationView.visibility = View.VISIBLE
        } else {
            readDurationView.visibility = View.GONE
        }

        val articlePosition = listInfo?.position
        val articleCount = listInfo?.articleCount
        // Every non-live article in a list shows the counter. Position 3 with articleCount 10
        // gives "Article 3 of 10", and the values are inserted as given.
        if (listInfo != null && !isLive) {
            numberView?.text = "Article $articlePosition " +  "of" + " $articleCount"
            numberView?.visibility = View.VISIBLE;
        } else {
             numberView?.visibility = View.GONE
        }

        // The result is assigned to a non-null type, so the layout must contain
        // header_widget_image or this line throws.
        val widgetImage: ConstraintLayout =
            itemView.findViewById(R.id.header_widget_image)

        // Image and ad show only when image_header and its url are both non-null. If url is null,
        // the inner let yields null, so the elvis run hides both views.
        article?.image_header?.let { img ->
            img.url?.let { _ ->
                ArticleImageHolder.applyTheme(widgetImage, theme)
                ArticleImageHolder.update(widgetImage, img)
                widgetImage.visibility = View.VISIBLE
                // displayAd() runs on every update that reaches here, so each bind replaces the
                // previous ad.
                if (!isArticleDefaultDisplay) {
                    bottomAdContainer?.visibility = View.VISIBLE
                    bottomAdContainer?.setBackgroundColor(theme.colorBackground)
                    displayAd(bottomAdContainer, *adSizes)
                } else {
                    bottomAdContainer?.visibility = View.GONE
                }
            }
        }?: run {
            widgetImage.visibility = View.GONE
            bottomAdContainer?.visibility = View.GONE
        }


        //Intro
        val introText = article?.introText
        if (!introText.isNullOrEmpty()) {
            introView.text = UiUtils.fromHtml(introView, introText)
            introView.visibility = View.VISIBLE
        } else {
            introView.text = ""
            introView.visibility = View.GONE
        }

        //Sponsored
        val sponsorVisibility = article?.sponsor?.let { View.VISIBLE } ?: View.GONE
        sponsorView?.visibility = sponsorVisibility
    }

    /**
     * Returns the prefix only when it is turned on and non-empty, otherwise an empty string, so
     * the author line then starts directly with the names.
     */
    private fun getAuthorPrefixString(authorPrefix : Boolean, authorPrefixText: String?) : String {
        return if (authorPrefix && !authorPrefixText.isNullOrEmpty()) {
            authorPrefixText
        } else {
            ""
        }
    }


    /**
     * The previous AdManagerAdView is destroyed before a new one is built, so the holder keeps at
     * most one ad through adView. The container is cleared before the new view is added, so it
     * holds only that ad when the request is sent.
     */
    private fun displayAd(adContainer: FrameLayout?, vararg adSize: AdSize){
        adUnitId?.let { id ->
            adView?.destroy()
            adView = AdManagerAdView(itemView.context)
            adView?.let {
                it.setAdSizes(*adSize)
                it.adUnitId = id
                adContainer?.removeAllViews()
                adContainer?.addView(it)
                val adRequest = AdManagerAdRequest.Builder().build()
                it.loadAd(adRequest)
            }
        }
    }

}
