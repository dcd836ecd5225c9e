/*
 * Stand-in for Google Mobile Ads' rewarded video ad (an ad service, not served here). Loads answer
 * through MobileAds (no fill unless a test made it fill); show() plays nothing and grants the
 * reward at once, on the main thread. Nothing plays, so resume and pause have nothing to do.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd {

    public interface Listener {
        void onRewardedVideoAdFailedToLoad(int errorCode);

        void onRewarded();
    }

    private Listener mListener;
    private boolean mLoaded;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId) {
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onRewardedVideoAdFailedToLoad(MobileAds.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onRewarded();
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        mListener = null;
    }
}
