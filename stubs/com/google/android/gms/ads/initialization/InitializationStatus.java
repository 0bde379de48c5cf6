// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): never shows an ad.
package com.google.android.gms.ads.initialization;

/** The result of MobileAds.initialize; the stand-in has no mediation adapters to report on. */
public interface InitializationStatus {}
