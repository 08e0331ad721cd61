/*
 * Adds no behaviour: Builder is AlertDialog.Builder with only the context constructor, so callers
 * set title and buttons through the inherited methods.
 */
package com.prisarix.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A confirm dialog: a title with a positive and a negative button, made by its Builder.
 */
public class ConfirmDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
