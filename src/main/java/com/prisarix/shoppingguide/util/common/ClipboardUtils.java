/*
 * Fetches the clipboard service on each call and turns the first item of the primary clip into
 * text.
 */
package com.prisarix.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the system clipboard.
 */
public class ClipboardUtils {

    /** The text of the primary clip, or null when there is none. */
    public static String getClipboardText(Context context) {
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // coerceToText gives text even for a non-text item, so only an absent clip yields null.
        return clip == null ? null : clip.getItemAt(0).coerceToText(context).toString();
    }
}
