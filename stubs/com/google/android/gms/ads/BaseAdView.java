// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A real (empty) view in the layout whose ad loads always end in "no fill". */
public abstract class BaseAdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable reportNoFill = () -> {
        AdListener listener = getAdListener();
        if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    };
    private AdListener adListener;
    private String adUnitId;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        // Can be set repeatedly in this stub. The real view throws IllegalStateException once the
        // id is already set.
        this.adUnitId = adUnitId;
    }

    /** Tells the listener, on the main thread, that no ad was filled. */
    protected void loadNoAd() {
        mainHandler.removeCallbacks(reportNoFill);
        mainHandler.post(reportNoFill);
    }

    /** Nothing to pause: no ad is shown. */
    public void pause() {}

    /** Nothing to resume: no ad is shown. */
    public void resume() {}

    /** Drops a pending load result and any child views. */
    public void destroy() {
        mainHandler.removeCallbacks(reportNoFill);
        removeAllViews();
    }
}
