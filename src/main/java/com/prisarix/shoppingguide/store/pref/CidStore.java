/*
 * Saves and reads one push category id in a private SharedPreferences file; getCid returns "-1"
 * when none has been saved.
 */
package com.prisarix.shoppingguide.store.pref;

import android.content.Context;

/**
 * The category id of the latest push, kept in SharedPreferences.
 */
public class CidStore {
    private static final String PREFS = "push_cid";

    public static void saveCid(Context context, String cid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("cid", cid).apply();
    }

    public static String getCid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("cid", "-1");
    }
}
