/*
 * Declares what the new-arrivals presenter reaches: the list with its grid manager, the pull
 * layout, the error layout, a cut line view, and the float buttons for the position count and back
 * to top. refreshNews is the one action the presenter can ask of the page.
 */
package com.prisarix.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The new-arrivals page as its presenter sees it. The float views belong to the home page.
 */
public interface TodayNewsArrivalView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    View getCutLineView();

    LinearLayout getErrorLayout();

    void refreshNews();

    GridLayoutManager getLayoutManager();
}
