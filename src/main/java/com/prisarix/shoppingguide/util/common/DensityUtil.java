/*
 * Both methods round to the nearest integer by adding 0.5 before the cast.
 */
package com.prisarix.shoppingguide.util.common;

import android.content.Context;

/**
 * Converts between dp and pixels on the given context's screen.
 */
public class DensityUtil {

    public static int dip2px(Context context, double dp) {
        // 8 dp at density 1.5 is 12.0 and gives 12; 3 dp is 4.5, plus 0.5, and gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
