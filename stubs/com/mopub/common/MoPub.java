/*
 * Stand-in for the MoPub ad SDK (not served): only what MainActivity calls. It does nothing.
 */
package com.mopub.common;

import android.content.Context;

public class MoPub {

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, Object initializationListener) {
    }
}
