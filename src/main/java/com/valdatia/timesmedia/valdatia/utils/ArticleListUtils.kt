package com.valdatia.timesmedia.valdatia.utils

import android.content.Context
import com.galravan.sdk.core.model.CosmosHuaweiAdConfig
import com.valdatia.timesmedia.valdatia.R

/**
 * getSubsectionAdUnitIdPath trims slashes and spaces before joining. ("/news/", " politics ")
 * gives "news/politics", and ("/", null) gives null.
 */
object ArticleListUtils {

    /**
     * The ad ids a Huawei build serves. The resources define no Huawei-specific units, so every placement gets the
     * app's Ad Manager unit (test or live, as [AppUtils.enableTestAds] says).
     */
    fun getHuaweiAdConfig(context: Context): CosmosHuaweiAdConfig {
        // There is one id for every placement, so a change of unit here moves all five Huawei ad
        // types at once.
        val adUnitId = context.getString(if (AppUtils.enableTestAds) R.string.ad_unit_test else R.string.ad_unit_id_live)
        return CosmosHuaweiAdConfig(
            interstitialAdId = adUnitId,
            bannerAdId_1 = adUnitId,
            bannerAdId_2 = adUnitId,
            blockAdId = adUnitId,
            nativeAdId = adUnitId
        )
    }

    /**
     * The ad unit path of a sub-section's article list, appended to the app's ad unit: "<parent>/<sub-section>",
     * or whichever of the two is known; null if neither is.
     */
    fun getSubsectionAdUnitIdPath(parentSectionId: String?, subSectionId: String?): String? =
        listOfNotNull(parentSectionId, subSectionId)
            .map { it.trim('/', ' ') }
            .filter { it.isNotEmpty() }
            .takeIf { it.isNotEmpty() }
            ?.joinToString("/")
}
