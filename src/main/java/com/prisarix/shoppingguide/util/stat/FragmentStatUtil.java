/*
 * Both methods log through AppLog; onFragmentLoad only logs the context's class name, while
 * openUrl hands the address to whichever activity handles a view intent.
 */
package com.prisarix.shoppingguide.util.stat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.prisarix.shoppingguide.util.log.AppLog;

/**
 * Page statistics, and the way the app opens a page's address.
 */
public class FragmentStatUtil {

    public static void onFragmentLoad(Context context) {
        AppLog.print("FragmentStatUtil_onFragmentLoad-->" + context.getClass().getSimpleName());
    }

    /** Opens the address in the browser, the host of web pages here. */
    public static void openUrl(Context context, String url, int timeoutMillis) {
        AppLog.print("FragmentStatUtil_openUrl-->" + url + " timeout " + timeoutMillis);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity start the activity; timeoutMillis is
        // only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
