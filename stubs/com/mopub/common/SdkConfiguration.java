/*
 * Stand-in for MoPub's SDK configuration (not served): only what MainActivity calls.
 */
package com.mopub.common;

public class SdkConfiguration {

    public static class Builder {
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
