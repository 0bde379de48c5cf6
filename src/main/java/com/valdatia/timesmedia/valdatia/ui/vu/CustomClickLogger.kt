/*
 * Singleton click listener for native custom-template ads that only writes a debug log line and
 * ignores both arguments.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import com.google.android.gms.ads.formats.NativeCustomTemplateAd

import timber.log.Timber

object CustomClickLogger: NativeCustomTemplateAd.OnCustomClickListener by NativeCustomTemplateAd.OnCustomClickListener({
    _, _ ->
    Timber.d("custom clicked")
})
