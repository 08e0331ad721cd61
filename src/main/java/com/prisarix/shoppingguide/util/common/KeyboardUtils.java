package com.prisarix.shoppingguide.util.common;

import android.view.View;

public class KeyboardUtils {

    public static void hideSoftInput(View view, int flags) {
    }
}
