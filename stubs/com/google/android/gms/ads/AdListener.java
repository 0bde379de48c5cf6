// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): never shows an ad.
package com.google.android.gms.ads;

/** Receives an ad's load events; the stand-in only ever reports {@link #onAdFailedToLoad(int)} with no fill. */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}
}
