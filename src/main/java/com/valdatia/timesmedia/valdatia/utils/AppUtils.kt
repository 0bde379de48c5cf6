package com.valdatia.timesmedia.valdatia.utils

import androidx.annotation.StringRes
import com.valdatia.timesmedia.valdatia.R

/**
 * What kind of build this is. The Maven build makes one variant (no Gradle BuildConfig): the live publication's
 * release build for Google Play, so it is not a debug, dev, beta or Huawei build and serves the live ad units.
 */
object AppUtils {

    /** The API base URL used until one is set in the dev settings (R.string.base_url_key). */
    @StringRes
    val defaultBaseUrlRes: Int = R.string.base_url_live

    /** Debug build: verbose SDK logging. */
    val isDebug: Boolean = false

    /** Serve the test ad units instead of the live ones. */
    val enableTestAds: Boolean = false

    /** Dev build (gets the "debug" push topic). */
    fun isDev(): Boolean = false

    /** Beta build (gets the "debug" push topic). */
    fun isBeta(): Boolean = false

    /** Huawei AppGallery build (Huawei ad ids, see ArticleListUtils.getHuaweiAdConfig). */
    fun isHuawei(): Boolean = false
}
