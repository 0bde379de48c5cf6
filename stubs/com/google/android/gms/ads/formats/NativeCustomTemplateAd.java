// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): never shows an ad.
package com.google.android.gms.ads.formats;

/** A native ad built from a custom template; the stand-in never delivers one. */
public interface NativeCustomTemplateAd {
    NativeAd.Image getImage(String assetName);

    void performClick(String assetName);

    void recordImpression();

    interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }
}
