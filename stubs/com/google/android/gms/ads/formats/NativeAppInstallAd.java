/*
 * Stand-in for Google Mobile Ads' native app-install ad (an ad service, not served here): the
 * loaded ad's headline, and the listener a native load reports it to.
 */
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd);
    }

    private final CharSequence mHeadline;

    public NativeAppInstallAd(CharSequence headline) {
        mHeadline = headline;
    }

    public CharSequence getHeadline() {
        return mHeadline;
    }
}
