/*
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not served here). Loads answer
 * through MobileAds (no fill unless a test made it fill); show() covers the screen with a plain
 * empty full-screen dialog, and closing it reports onAdClosed.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class InterstitialAd {
    private final Context mContext;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) mAdListener.onAdFailedToLoad(MobileAds.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        Dialog adScreen = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        adScreen.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mAdListener != null) mAdListener.onAdClosed();
            }
        });
        adScreen.show();
    }
}
