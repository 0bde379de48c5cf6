/*
 * Mutable, parcelable settings for one ad slot: its name, ad format, optional unit base id and
 * layout, featured flag, and placement above or below, at a list index. It also holds a
 * failure-hiding flag that is off by default. The nested enums are saved into the Parcel along
 * with the other fields.
 */
package com.galravan.sdk.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CosmosAdTypeConfig(
    var name: String,
    var adType: AdType,
    var adUnitBaseId: String? = null,
    var adLayout: Int? = null,
    var isFeatured: Boolean,
    var adViewPosition: AdPosition,
    var listPlacementIndex: Int,
    var hideAdvertForFailure: Boolean = false,
) : Parcelable {

    enum class AdType {
        Banner,
        Block,
        Native,
        Interscoller,
        Interstitial
    }

    enum class AdPosition {
        Above, Below
    }
}
