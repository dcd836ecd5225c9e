/*
 * Stand-in for Google Mobile Ads' AdLoader for native app-install ads (an ad service, not served
 * here). A load answers through MobileAds: no fill unless a test made it fill, then a plain ad.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AdLoader {
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener mLoadedListener;
    private final AdListener mAdListener;

    public AdLoader(String adUnitId, NativeAppInstallAd.OnAppInstallAdLoadedListener loadedListener, AdListener adListener) {
        mLoadedListener = loadedListener;
        mAdListener = adListener;
    }

    public void loadAd() {
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                mLoadedListener.onAppInstallAdLoaded(new NativeAppInstallAd("Sample app"));
            }
        }, new Runnable() {
            @Override
            public void run() {
                mAdListener.onAdFailedToLoad(MobileAds.ERROR_CODE_NO_FILL);
            }
        });
    }
}
