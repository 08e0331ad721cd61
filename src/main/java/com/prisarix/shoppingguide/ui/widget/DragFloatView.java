/*
 * Moves itself by translation as the finger drags, leaving its layout position alone. The
 * intercept step records where a touch starts and takes the gesture only once it has moved past
 * the touch slop; from then on onTouchEvent shifts the view by each move's raw delta.
 */
package com.prisarix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A floating view that the user drags with a finger; taps that do not move still reach its
 * children.
 */
public class DragFloatView extends RelativeLayout {
    private final int touchSlop;
    private float lastX;
    private float lastY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Takes the gesture from the children once the finger has moved past the touch slop. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getRawX();
            lastY = event.getRawY();
            return false;
        }
        // Raw screen coordinates are used because the view moves under the finger; with an 8 px
        // slop, a move 6 px right and 6 px down, about 8.5 px, is taken.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getRawX() - lastX, event.getRawY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // lastX and lastY follow each step, so each shift adds only the distance since the
            // previous event.
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
        // Always true, so the view keeps every gesture that reaches it, including a down no child
        // took.
        return true;
    }
}
