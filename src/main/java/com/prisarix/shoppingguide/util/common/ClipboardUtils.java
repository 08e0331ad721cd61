package com.prisarix.shoppingguide.util.common;

import android.content.Context;

public class ClipboardUtils {

    public static String getClipboardText(Context context) {
        return null;
    }
}
