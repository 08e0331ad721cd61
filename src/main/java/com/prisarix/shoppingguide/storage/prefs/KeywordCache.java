/*
 * Static helpers over one private SharedPreferences file; the history is stored as a JSON string
 * array that each call reads and rewrites whole.
 */
package com.prisarix.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search keywords kept on the device: the last clipboard word offered, and the search history
 * (newest first, no repeats).
 */
public class KeywordCache {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("search_keyword", Context.MODE_PRIVATE);
    }

    public static String getClipboardKeyword(Context context) {
        return prefs(context).getString("clipboard", "");
    }

    public static void saveClipboardKeyword(Context context, String keyword) {
        prefs(context).edit().putString("clipboard", keyword).apply();
    }

    public static List<String> getHistory(Context context) {
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that callers such as
        // addHistory can change; with nothing stored, the default "[]" gives an empty list.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(prefs(context).getString("history", "[]"), String[].class)));
    }

    /** Puts the keyword first in the history, removing its earlier place. */
    public static void addHistory(Context context, String keyword) {
        List<String> history = getHistory(context);
        // The history holds no repeats, so this removes at most one entry: adding a to [b, a, c]
        // gives [a, b, c]. The list has no length limit.
        history.remove(keyword);
        history.add(0, keyword);
        prefs(context).edit().putString("history", new Gson().toJson(history)).apply();
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().remove("history").apply();
    }
}
