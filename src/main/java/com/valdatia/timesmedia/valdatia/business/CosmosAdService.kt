/*
 * Builds the ad setup for the app's lists and interstitials. It picks test or live ad unit and
 * interscroller ids from string resources using AppUtils.enableTestAds, describes banner slots by
 * list position with their allowed AdSize lists, and bundles everything into one CosmosAdsConfig.
 * Properties initialize top to bottom, so the init block fills homeListAdSizeMap before adConfig
 * is built from it. The lazy banner configs first run when homeListAdConfig is assembled, and they
 * read adBaseUnitId at that moment.
 */
package com.valdatia.timesmedia.valdatia.business

import android.content.res.Resources
import com.galravan.sdk.core.model.CosmosAdTypeConfig
import com.galravan.sdk.core.model.CosmosAdsConfig
import com.google.android.gms.ads.AdSize
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.utils.AppUtils

class CosmosAdService (resources: Resources, var cosmosService: CosmosService){

    private val BANNER_1 = "banner-1"
    private val BANNER_2 = "banner-2"
    private val BANNER_3 = "banner-3"
    private val BANNER_4 = "banner-4"
    private val NATIVE_1 = "native-1"

    /**
     * This is resolved once, at construction. The lazy banner configs are forced while
     * homeListAdConfig is built, so assigning this var afterwards does not change the configs
     * already passed to adConfig.
     */
    var adBaseUnitId : String =
        if(AppUtils.enableTestAds) resources.getString(R.string.ad_unit_test)
        else resources.getString(R.string.ad_unit_id_live)

    val interscrollerId : String = if(AppUtils.enableTestAds)
        resources.getString(R.string.interscroller_test_ad_id)
    else resources.getString(R.string.interscroller_ad_id_live)

    val interscrollerTemplateId : String =  if(AppUtils.enableTestAds)
        resources.getString(R.string.interscroller_test_template_id)
    else
        resources.getString(R.string.interscroller_template_id)

    /**
     * Each pair holds a config name and the sizes allowed for it. The list starts empty and the
     * init block fills it, which must happen before adConfig is constructed.
     */
    var homeListAdSizeMap : MutableList<Pair<String, List<AdSize>>> = mutableListOf()

    private val banner1 = Pair(BANNER_1, listOf(AdSize.BANNER, AdSize.LARGE_BANNER))

    /**
     * The banner configs share one layout and differ in list slot: 0 here, then 3 and 7.
     */
    private val listAdBannerConfig1 : CosmosAdTypeConfig by lazy {
        CosmosAdTypeConfig(
            name = BANNER_1,
            adType = CosmosAdTypeConfig.AdType.Banner,
            adUnitBaseId = adBaseUnitId,
            adLayout = R.layout.small_widget_ad,
            isFeatured = true,
            adViewPosition = CosmosAdTypeConfig.AdPosition.Below,
            listPlacementIndex = 0)
    }

    private val banner2 = Pair(BANNER_2, listOf(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE))

    private val listAdBannerConfig2 : CosmosAdTypeConfig by lazy {
        CosmosAdTypeConfig(
            name = BANNER_2,
            adType = CosmosAdTypeConfig.AdType.Banner,
            adUnitBaseId = adBaseUnitId,
            adLayout = R.layout.small_widget_ad,
            isFeatured = false,
            adViewPosition = CosmosAdTypeConfig.AdPosition.Below,
            listPlacementIndex = 3)
    }

    private val banner3 = Pair(BANNER_3, listOf(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE ))

    private val listAdBannerConfig3 : CosmosAdTypeConfig by lazy {
        CosmosAdTypeConfig(
            name = BANNER_3,
            adType = CosmosAdTypeConfig.AdType.Banner,
            adUnitBaseId = adBaseUnitId,
            adLayout = R.layout.small_widget_ad,
            isFeatured = true,
            adViewPosition = CosmosAdTypeConfig.AdPosition.Below,
            listPlacementIndex = 7)
    }

    private val banner4 = Pair(BANNER_4, listOf(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE))

    private val listAdBannerConfig4 : CosmosAdTypeConfig by lazy {
        CosmosAdTypeConfig(
            name = BANNER_4,
            adType = CosmosAdTypeConfig.AdType.Banner,
            adUnitBaseId = adBaseUnitId,
            adLayout = R.layout.small_widget_ad,
            isFeatured = true,
            adViewPosition = CosmosAdTypeConfig.AdPosition.Below,
            listPlacementIndex = 10)
    }

    /**
     * Only the name, type, position and list slot 10 are set here; the other fields keep the
     * constructor's defaults.
     */
    private val listAdInterscrollerConfig : CosmosAdTypeConfig by lazy {
        CosmosAdTypeConfig(
            name = NATIVE_1,
            adType = CosmosAdTypeConfig.AdType.Interscoller,
            isFeatured = false,
            adViewPosition = CosmosAdTypeConfig.AdPosition.Below,
            listPlacementIndex = 10
        )
    }

    private val interstitialAdConfig : CosmosAdTypeConfig by lazy {
        CosmosAdTypeConfig(
            name = NATIVE_1,
            adType = CosmosAdTypeConfig.AdType.Interstitial,
            isFeatured = false,
            adViewPosition = CosmosAdTypeConfig.AdPosition.Below,
            listPlacementIndex = 6
        )
    }

    /**
     * Reading the lazy delegate here forces it during construction, so this is the same instance
     * later passed to adConfig.
     */
    val interstitialAd = interstitialAdConfig

    /**
     * Init blocks run in declaration order with the property initializers, so this runs after
     * banner1 to banner4 exist and before adConfig reads the list.
     */
    init {
        homeListAdSizeMap.addAll(listOf(banner1, banner2, banner3, banner4))
    }

    /**
     * Building this list forces the three banner lazies and the interscroller lazy, giving list
     * slots 0, 3, 7 and 10.
     */
    var homeListAdConfig : List<CosmosAdTypeConfig>? =  listOf(listAdBannerConfig1, listAdBannerConfig2, listAdBannerConfig3, listAdInterscrollerConfig)
    /**
     * This starts as the very same list instance as homeListAdConfig. Reassigning either var later
     * leaves the other unchanged.
     */
    var sectionListAdConfig : List<CosmosAdTypeConfig>? = homeListAdConfig

    /**
     * The arguments are read once here, so adConfig keeps these values even if the vars above are
     * reassigned afterwards.
     */
    val adConfig = CosmosAdsConfig(
        homeListAdConfig,
        sectionListAdConfig,
        listOf(interstitialAd),
        homeListAdSizeMap
    )
}
