/*
 * Adds only a public constructor; subclasses still supply onTick and onFinish, and both times are
 * in milliseconds.
 */
package com.prisarix.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * The count down of one rush goods: onTick gets the milliseconds left at each interval.
 */
public abstract class RushCountDownTimer extends CountDownTimer {

    public RushCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
