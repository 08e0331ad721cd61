/*
 * Sends every message at debug level under the one tag AppLog.
 */
package com.prisarix.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's debug log.
 */
public class AppLog {

    public static void print(String message) {
        Log.d("AppLog", message);
    }
}
