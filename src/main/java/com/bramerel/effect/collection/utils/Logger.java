/*
 * Wraps android.util.Log behind one static switch, log, which starts as true and has no setter, so
 * every call passes straight to the matching Log level. The Class overloads use classz.toString()
 * as the tag, and for a class that gives "class " followed by its full name, for example "class
 * com.x.Y".
 */
package com.bramerel.effect.collection.utils;

import android.util.Log;

public class Logger {

    private static boolean log = true;

    public static void d(String TAG, String msg) {
        if (log) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String TAG, String msg) {
        if (log) {
            Log.e(TAG, msg);
        }
    }

    public static void i(String TAG, String msg) {
        if (log) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (log) {
            Log.w(TAG, msg);
        }
    }

    public static void d(Class<?> classz, String msg) {
        if (log) {
            Log.d(classz.toString(), msg);
        }
    }

    public static void i(Class<?> classz, String msg) {
        if (log) {
            Log.i(classz.toString(), msg);
        }
    }

    public static void w(Class<?> classz, String msg) {
        if (log) {
            Log.w(classz.toString(), msg);
        }
    }

    public static void e(Class<?> classz, String msg) {
        if (log) {
            Log.e(classz.toString(), msg);
        }
    }

}
