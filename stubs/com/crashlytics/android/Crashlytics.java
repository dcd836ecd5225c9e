/*
 * Stand-in for Crashlytics crash reporting (not served): the kit MainActivity hands to Fabric.
 * It does nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
