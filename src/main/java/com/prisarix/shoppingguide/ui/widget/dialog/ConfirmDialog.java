package com.prisarix.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
