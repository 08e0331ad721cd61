/*
 * Declares the activity, the keyword field with its search-all button and text, and two actions:
 * reading the current keyword and running a search for a given one.
 */
package com.prisarix.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisarix.shoppingguide.ui.widget.CleanableEditText;

/**
 * The all-goods search page as its presenter sees it.
 */
public interface AllSearchView {
    Activity getCurrentActivity();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearRightIconSearchAll();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    String getKeyword();

    void searchKeyword(String keyword);
}
