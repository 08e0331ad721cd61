// Stand-in for an analytics SDK (not served by a registry): it only logs the page events.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onPageStart(Context context, String pageName) {
        Log.d("StatService", "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d("StatService", "onPageEnd " + pageName);
    }
}
