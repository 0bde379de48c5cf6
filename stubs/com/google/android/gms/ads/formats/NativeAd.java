// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): never shows an ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    /** An image asset of a native ad. */
    public abstract static class Image {
        /**
         * Only getDrawable is declared; the SDK's Image also has getUri and getScale.
         */
        public abstract Drawable getDrawable();
    }
}
