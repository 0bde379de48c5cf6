// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): never shows an ad.
package com.google.android.gms.ads;

/** An ad request; nothing is sent anywhere. */
public class AdRequest {
    /** The error code for "the request succeeded but no ad was returned". */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {}

    public static final class Builder {
        /** Test devices only matter to the ad server, which is not contacted. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
