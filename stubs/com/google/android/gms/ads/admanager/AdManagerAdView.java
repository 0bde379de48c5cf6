// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): never shows an ad.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) {
        super(context);
    }

    /** No ad is requested, so the accepted sizes are not used. */
    public void setAdSizes(AdSize... adSizes) {}

    public void loadAd(AdManagerAdRequest request) {
        // No request is sent, unlike the SDK, which asks the ad server for an ad to fill the view.
        loadNoAd();
    }
}
