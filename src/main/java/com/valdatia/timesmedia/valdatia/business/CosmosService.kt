/*
 * Builds and owns the configured Cosmos SDK instance, and exposes the publication, theming, layout
 * and ad settings that the rest of the UI reads through PublicationUi. At construction it reads
 * the base URL, the publication and the log level from preferences and resources into a
 * CosmosCoreConfig. It then wraps that config with the four ValueStores in a CosmosCore and pairs
 * it with a CosmosUi built from the lazily inflated UI config. Changing live saves the flag and
 * rebuilds both coreConfig and cosmos, so callers should read cosmos again after a change rather
 * than keep an earlier reference.
 */
package com.valdatia.timesmedia.valdatia.business

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.CosmosCore
import com.galravan.sdk.core.model.CosmosCoreConfig
import com.galravan.sdk.core.utils.ValueStore
import com.galravan.sdk.ui.CosmosUi
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.UiUtils
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.utils.AppUtils
import timber.log.Timber

class CosmosService(
    private val appContext: Context,
    private val prefs: SharedPreferences,
    resources: Resources,
    theme: Resources.Theme,
    private val prefStore: ValueStore,
    private val internalStore: ValueStore,
    private val articleListPrefStore: ValueStore,
    private val articleListCacheStore: ValueStore
) : PublicationUi {

    /**
     * Both are first assigned in the init block and are replaced only by the live setter; the
     * private setters stop other classes from swapping them.
     */
    var coreConfig: CosmosCoreConfig
        private set
    var cosmos: Cosmos
        private set

    companion object {
        private const val LIVE_PUB_KEY = "live_pub_key"
        private const val PUB_DEFAULT = "default"
    }

    /**
     * Defaults to true when nothing has been stored. The setter does nothing when the value is
     * unchanged, so repeated assignments of the same value don't rebuild the SDK.
     */
    override var live: Boolean = prefs.getBoolean(LIVE_PUB_KEY, true)
        set(nuVal) {

            if (nuVal != field) {
                field = nuVal
                prefs.edit().putBoolean(LIVE_PUB_KEY, nuVal).apply()
                // The publication may have changed. We need to  make sure to set that in the core
                // config and also in the SDK itself.
                coreConfig = coreConfig.copy(publicationDefault = publication)
                // Replaces the core and UI parts with a fresh CosmosCore over the same four stores
                // and a CosmosUi built from the already cached uiConfig, so the theme is not
                // rebuilt here.
                cosmos =
                        cosmos.copy(
                                CosmosCore(
                                        coreConfig,
                                        prefStore,
                                        internalStore,
                                        articleListPrefStore,
                                        articleListCacheStore
                                ),
                                CosmosUi(uiConfig)
                        )
            }
        }

    /**
     * The resource lookup waits until the first read of publication and is then cached for the
     * life of this object.
     */
    private val pubLive: String by lazy {
        appContext.getString(R.string.publication_default_live)
    }

    /**
     * Read again from preferences on every access, falling back to pubLive when the key is absent;
     * the literal after the elvis is used only if getString returns null.
     */
    override val publication: String
        get() {
            return prefs.getString(
                    appContext.getString(R.string.publication_key_live),
                    pubLive
            )
                    ?: "sowetan-live"
        }

    /**
     * Built once on first use, so the font size and colours are fixed at that moment, and a later
     * change to pref_font_size is not picked up by this instance. The stored int is mapped to a
     * size by UiUtils.getFontSizeForInt, with 1 used when nothing is stored.
     */
    private val uiConfigLive: CosmosUiConfig by lazy {
        val fontSize = UiUtils.getFontSizeForInt(prefs.getInt("pref_font_size", 1))
        UiUtils.defaultUiConfig.copy(
                fontSize = fontSize,
                colorPrimary = ResourcesCompat.getColor(resources, R.color.primary_live, theme),
                colorPrimaryImageOverlay = ResourcesCompat.getColor(resources, R.color.bg_sowetan, theme),
                webviewFailTextColor = ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, theme),
                colorPrimaryDark = ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, theme),
                colorPrimaryLight = ResourcesCompat.getColor(resources, R.color.off_white, theme),
                colorQuote = ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, theme),
                colorQuoteBg = ResourcesCompat.getColor(resources, R.color.bg_sowetan, theme),
                colorHeader = ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, theme),
                colorFooter = ResourcesCompat.getColor(resources, R.color.primary_live, theme),
                colorSectionTitle = ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, theme),
                colorFeaturedBg = ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, theme),
                colorFeaturedAccent = ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, theme),
                colorLine = ResourcesCompat.getColor(resources, R.color.bg_sowetan, theme),
                colorSecondary = ResourcesCompat.getColor(resources, R.color.white, theme),
                colorEncircledLink = ResourcesCompat.getColor(resources, R.color.grey, theme),
                colorFeaturedLink = ResourcesCompat.getColor(resources, R.color.black, theme),
                colorSecondaryList = ResourcesCompat.getColor(resources, R.color.related_article_bg, theme),
                bodyFontResId = R.font.lora_regular,
                h0FontResId = R.font.heebo_bold,
                h1FontResId = R.font.lora_regular,
                h3FontResId = R.font.heebo_bold,
                h5FontResId = R.font.montserrat_light,
                h6FontResId = R.font.montserrat_light,
                h7FontResId = R.font.heebo_bold,
                h8FontResId = R.font.playfairdisplay_bolditalic,
                fontFamilySans = R.font.helvetica_neue_medium,
                fontFamilySansBold = R.font.helvetica_neue_bold,
                fontFamilyCondensedLight = R.font.lato_bold,
                useOffWhiteIcons = true,
                authorImageSize = 60,
                imageRatio = 70,
                webContentWidthBodyMargins = 0.85f,
                webContentWidthNoMargins = 0.9f,
                webLinkColour = getWebLinkColour()
        )
    }

    /**
     * Masks off the alpha byte before formatting: an opaque colour such as 0xFFC81E1E becomes
     * 0xC81E1E and yields "#c81e1e" for use in web content.
     */
    private fun getWebLinkColour(): String =
            "#" + Integer.toHexString(ContextCompat.getColor(appContext, R.color.primary_live) and 0xffffff)

    /**
     * Returns the same cached instance each time, and inflates it against the app context only on
     * a read where it is not yet inflated.
     */
    override val uiConfig: CosmosUiConfig
        get() {
            val config = uiConfigLive
            if (!config.inflated) {
                config.inflate(appContext)
            }
            return config
        }

    /**
     * Both maps hold a single entry under PUB_DEFAULT; relatedArticleLayoutMap below reuses the
     * small map rather than having its own.
     */
    private val liveSmallLayoutMap: Map<String, Int> by lazy {
            mapOf(PUB_DEFAULT to R.layout.holder_article_summary_live_live)
    }

    private val liveBigLayoutMap: Map<String, Int> by lazy {
            mapOf(PUB_DEFAULT to R.layout.holder_article_summary_big_live_live)
    }

    override val smallSummaryLayoutMap: Map<String, Int> get() = liveSmallLayoutMap

    override val bigSummaryLayoutMap: Map<String, Int> get() = liveBigLayoutMap

    override val relatedArticleLayoutMap: Map<String, Int> get() = liveSmallLayoutMap

    /**
     * Evaluated on each read, so toggling AppUtils.enableTestAds takes effect without recreating
     * the service; the result is a string resource id, not the unit id text itself.
     */
    override val adUnitId: Int get() =
            if (AppUtils.enableTestAds) adUnitId_test else adUnitId_live

    private val adUnitId_live = R.string.ad_unit_id_live

    private val adUnitId_test = R.string.ad_unit_test

    override val aboutSlug: String
        get() = "about-us"

    /**
     * This block runs after the property initializers declared above it and depends on them:
     * publication needs the pubLive delegate and uiConfig needs uiConfigLive. Moving the block
     * higher would touch those properties before they exist.
     */
    init {
        val baseUrlKey = appContext.getString(R.string.base_url_key)
        val baseUrlDefault = appContext.getString(AppUtils.defaultBaseUrlRes)
        val baseUrlPref = prefs.getString(baseUrlKey, baseUrlDefault)
        // getString already returns the default when the key is missing, so this fallback covers
        // only a null result.
        val baseUrl = baseUrlPref ?: appContext.getString(AppUtils.defaultBaseUrlRes)
        Timber.d("baseUrl = $baseUrl, publication = $publication")
        val m3u8File: String = prefs.getString(baseUrlKey, null) ?: appContext.getString(R.string.base_url_m3u8_file_key)

        // Debug builds log at Debug level; all other builds log only errors.
        val loggingLevel = if (AppUtils.isDebug) CosmosCoreConfig.LogLevel.Debug
        else CosmosCoreConfig.LogLevel.Error

        val narrativeHost = resources.getString(R.string.narrative_host)
        val narrativeHostKey = resources.getString(R.string.narrative_host_key)

        val packageName = appContext.packageName
        val appVersion = "3.4.3"

        coreConfig = CosmosCoreConfig(
                "YOUR_COSMOS_API_KEY",
                baseUrl,
                publication,
                baseM3U8FileUrl = m3u8File,
                logLevel = loggingLevel,
                narratiiveHost = narrativeHost,
                narratiiveHostKey = narrativeHostKey,
                appName = packageName,
                appVersionName = appVersion
        )

        // Reading uiConfig here inflates the cached UI config on this first access.
        cosmos = Cosmos(appContext,
                    CosmosCore(coreConfig, prefStore, internalStore, articleListPrefStore, articleListCacheStore),
                    CosmosUi(uiConfig))
    }
}
