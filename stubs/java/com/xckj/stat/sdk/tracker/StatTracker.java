// Stand-in for an analytics SDK (not served by a registry): it only logs the page and click events.
package com.xckj.stat.sdk.tracker;

import android.content.Context;
import android.util.Log;

public class StatTracker {

    public static void onPageStart(String pageName) {
        Log.d("StatTracker", "onPageStart " + pageName);
    }

    public static void onPageEnd() {
        Log.d("StatTracker", "onPageEnd");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("StatTracker", "onEvent " + eventId + " " + label);
    }
}
