package com.prisarix.shoppingguide.storage.prefs;

import android.content.Context;

public class KeywordCache {

    public static String getClipboardKeyword(Context context) {
        return "";
    }

    public static void saveClipboardKeyword(Context context, String keyword) {
    }
}
