/*
 * Carries the SDK's UI theme as a Parcelable. Colours, font resource ids, spacing and sizes travel
 * through a parcel, while the typefaces are derived from them afterwards. The typeface fields and
 * inflated are excluded from parcelling, and copy() re-initialises them as well. They stay null
 * and false until inflate resolves the font ids with a Context, so an unparcelled or copied config
 * must be inflated again. Callers can check inflated to avoid loading the fonts twice.
 */
package com.galravan.sdk.ui.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Cosmos: the look of the SDK's views: colours, fonts (as font resources, turned into typefaces by [inflate]),
 * the article text size and line spacing.
 */
@Parcelize
data class CosmosUiConfig(
    val fontSize: FontSizes = FontSizes.MEDIUM,
    @ColorInt val colorPrimary: Int = Color.BLACK,
    @ColorInt val colorPrimaryDark: Int = Color.BLACK,
    @ColorInt val colorPrimaryLight: Int = Color.WHITE,
    @ColorInt val colorPrimaryImageOverlay: Int = Color.BLACK,
    @ColorInt val colorSecondary: Int = Color.WHITE,
    @ColorInt val colorSecondaryList: Int = Color.LTGRAY,
    @ColorInt val colorBackground: Int = Color.WHITE,
    @ColorInt val colorText: Int = Color.BLACK,
    @ColorInt val colorAccent: Int = Color.DKGRAY,
    @ColorInt val colorMeta: Int = Color.GRAY,
    @ColorInt val colorQuote: Int = Color.BLACK,
    @ColorInt val colorQuoteBg: Int = Color.LTGRAY,
    @ColorInt val colorHeader: Int = Color.BLACK,
    @ColorInt val colorFooter: Int = Color.BLACK,
    @ColorInt val colorSectionTitle: Int = Color.BLACK,
    @ColorInt val colorFeaturedBg: Int = Color.BLACK,
    @ColorInt val colorFeaturedAccent: Int = Color.BLACK,
    @ColorInt val colorFeaturedLink: Int = Color.BLACK,
    @ColorInt val colorEncircledLink: Int = Color.GRAY,
    @ColorInt val colorLine: Int = Color.LTGRAY,
    @ColorInt val webviewFailTextColor: Int = Color.BLACK,
    @ColorInt val colorAuthor: Int? = null,
    @ColorInt val colorSection: Int? = null,
    @ColorInt val colorSubTitle: Int? = null,
    @ColorInt val colorOverTitle: Int? = null,
    @ColorInt val colorPublishedTime: Int? = null,
    @ColorInt val colorDuration: Int? = null,
    @ColorInt val colorBlockQuote: Int? = null,
    @ColorInt val colorRelatedArticleText: Int? = null,
    @ColorInt val colorRelatedArticleBgColor: Int? = 0xFFF2F2F2.toInt(),
    @ColorInt val colorBigSummaryText: Int? = Color.WHITE,
    @ColorInt val colorBigSummarySynopsisText: Int? = null,
    @ColorInt val colorBigSummaryBgView: Int? = null,
    @FontRes val bodyFontResId: Int? = null,
    @FontRes val h0FontResId: Int? = null,
    @FontRes val h1FontResId: Int? = null,
    @FontRes val h3FontResId: Int? = null,
    @FontRes val h5FontResId: Int? = null,
    @FontRes val h6FontResId: Int? = null,
    @FontRes val h7FontResId: Int? = null,
    @FontRes val h8FontResId: Int? = null,
    @FontRes val fontFamilySans: Int? = null,
    @FontRes val fontFamilySansBold: Int? = null,
    @FontRes val fontFamilyCondensedLight: Int? = null,
    val useOffWhiteIcons: Boolean = false,
    val authorImageSize: Int = 48,
    val imageRatio: Int = 66,
    val webContentWidthBodyMargins: Float = 0.9f,
    val webContentWidthNoMargins: Float = 1f,
    val webLinkColour: String = "#000000",
    val customLineSpacing: Boolean = false,
    val titleLineSpaceHeight: Float? = null,
    val textLineSpaceHeight: Float? = null,
    val lineSpacingMultiplier: Float? = null,
    val titleSpacingMultiplier: Float? = null,
    val largeArticleListItemPosition: Int? = null
) : Parcelable {

    // Only three sizes exist, and MEDIUM is the default.
    enum class FontSizes { SMALL, MEDIUM, LARGE }

    // Set only by inflate. @IgnoredOnParcel means it reads false again after unparcelling.
    @IgnoredOnParcel var inflated: Boolean = false
        private set

    // Public to read, private to write: only inflate fills these. Each stays null when neither its
    // own font id nor its fallback yields a typeface.
    @IgnoredOnParcel var fontRegular: Typeface? = null; private set
    @IgnoredOnParcel var fontIntro: Typeface? = null; private set
    @IgnoredOnParcel var fontTitle: Typeface? = null; private set
    @IgnoredOnParcel var fontArticleTitle: Typeface? = null; private set
    @IgnoredOnParcel var fontSubTitle: Typeface? = null; private set
    @IgnoredOnParcel var fontThirdTitle: Typeface? = null; private set
    @IgnoredOnParcel var fontMeta: Typeface? = null; private set
    @IgnoredOnParcel var fontPublishedTime: Typeface? = null; private set
    @IgnoredOnParcel var fontAuthor: Typeface? = null; private set
    @IgnoredOnParcel var fontSections: Typeface? = null; private set
    @IgnoredOnParcel var fontSummarySection: Typeface? = null; private set
    @IgnoredOnParcel var fontArticleHeaderSections: Typeface? = null; private set
    @IgnoredOnParcel var fontQuote: Typeface? = null; private set
    @IgnoredOnParcel var fontHeader: Typeface? = null; private set
    @IgnoredOnParcel var fontAccent: Typeface? = null; private set
    @IgnoredOnParcel var fontEmptyTitle: Typeface? = null; private set
    @IgnoredOnParcel var fontEmptyMsg: Typeface? = null; private set

    /**
     * Loads the typefaces of the font resources.
     */
    fun inflate(context: Context) {
        // A null id yields null without touching resources. ResourcesCompat.getFont throws
        // Resources.NotFoundException for an id it cannot find.
        fun font(resId: Int?): Typeface? = resId?.let { ResourcesCompat.getFont(context, it) }
        val body = font(bodyFontResId)
        val sans = font(fontFamilySans)
        val sansBold = font(fontFamilySansBold)
        // Body text has no fallback family, so fontRegular is null without bodyFontResId.
        fontRegular = body
        // The intro uses the condensed light family, and otherwise the body font.
        fontIntro = font(fontFamilyCondensedLight) ?: body
        // Each slot tries its own id first, then a family. For example, with only
        // fontFamilySansBold set, fontTitle, fontArticleTitle, fontSubTitle, fontThirdTitle,
        // fontSections and its two aliases, fontHeader and fontEmptyTitle all get the sans bold
        // typeface.
        fontTitle = font(h0FontResId) ?: sansBold
        // Falls back to the already resolved fontTitle, so it must stay after it. The same holds
        // for fontPublishedTime after fontMeta, and for each alias after its source.
        fontArticleTitle = font(h1FontResId) ?: fontTitle
        fontSubTitle = font(h3FontResId) ?: sansBold
        // Aliases take the resolved typeface, fallback included, so they always match their
        // source.
        fontThirdTitle = fontSubTitle
        fontMeta = font(h5FontResId) ?: sans
        fontPublishedTime = font(h6FontResId) ?: fontMeta
        fontAuthor = fontMeta
        fontSections = font(h7FontResId) ?: sansBold
        fontSummarySection = fontSections
        fontArticleHeaderSections = fontSections
        // Quotes fall back to the body font, not to a sans family.
        fontQuote = font(h8FontResId) ?: body
        // These four have no font id of their own and use only the family fonts.
        fontHeader = sansBold
        fontAccent = sans
        fontEmptyTitle = sansBold
        fontEmptyMsg = sans
        // Set after every slot is assigned.
        inflated = true
    }
}
