/*
 * Writes error and info lines to the Android log, under one fixed tag unless a caller gives its
 * own.
 */
package com.zenvotia.library.util;

import android.util.Log;

/**
 * Log helper with the app's default tag.
 */
public class LogUtil {
    private static final String TAG = "zenvotia";

    public static void e(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
