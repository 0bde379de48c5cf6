/*
 * Groups ad slot settings for the home list, the section list and interstitials. Each list is
 * nullable but empty by default. It also holds string-paired AdSize lists for the home list.
 */
package com.galravan.sdk.core.model

import com.google.android.gms.ads.AdSize
import java.util.ArrayList

data class CosmosAdsConfig(
    var homeListAdConfig: List<CosmosAdTypeConfig>? = emptyList(),
    var sectionListAdConfig: List<CosmosAdTypeConfig>? = emptyList(),
    var interstitialAdConfig: List<CosmosAdTypeConfig>? = emptyList(),
    var homeListAdSizeMap: List<Pair<String, List<AdSize>>> = ArrayList()
)
