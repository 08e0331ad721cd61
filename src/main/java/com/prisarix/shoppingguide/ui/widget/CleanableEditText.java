/*
 * Shows the platform's clear-cancel icon at the right of the field whenever it holds text and
 * empties the field when a finger lifts over that end.
 */
package com.prisarix.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button: a cross at its right end while it holds text; a tap on it clears the text.
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        Drawable clear = null;
        // Recomputed on every change, so the icon goes as soon as the last character is deleted.
        if (text.length() > 0) {
            clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // A square with the text size as its side: 16 px text gives a 16 by 16 px icon.
            clear.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        }
        setCompoundDrawables(null, null, clear, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable; a lift anywhere in the right compound padding, which
        // holds the icon, clears the text and consumes the event.
        if (getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getCompoundPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
