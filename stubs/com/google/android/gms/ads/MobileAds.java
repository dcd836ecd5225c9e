/*
 * Stand-in for Google Mobile Ads (an ad service, not served here): the ad network that answers loads.
 * There is no ad network: every load answers "no fill" through the failure callback, later on the
 * main thread as the SDK does, unless a test has set fillForTests.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Test switch, set only by tests: while true, every load fills. */
    public static boolean fillForTests = false;

    static void answer(final Runnable onFill, final Runnable onNoFill) {
        final boolean fill = fillForTests;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                (fill ? onFill : onNoFill).run();
            }
        });
    }
}
