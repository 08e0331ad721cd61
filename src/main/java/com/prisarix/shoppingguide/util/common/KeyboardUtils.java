package com.prisarix.shoppingguide.util.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public class KeyboardUtils {

    /** Hides the soft keyboard of the view's window (flags as InputMethodManager.hideSoftInputFromWindow takes). */
    public static void hideSoftInput(View view, int flags) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
