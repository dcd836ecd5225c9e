/*
 * Stand-in for Google Mobile Ads' AdListener (an ad service, not served here): load failure and
 * close callbacks of interstitial and native loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
