/*
 * Declares what a home category page's presenter reaches: the grid goods list and its manager, the
 * pull layout, the sort bar, the category id, the loading and error-reload layouts with their
 * button, the float buttons for the position count and back to top, and a cut line view. Nothing
 * here acts; every member is a getter.
 */
package com.prisarix.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prisarix.shoppingguide.ui.widget.BetterRecyclerView;
import com.prisarix.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * One home category page as its presenter sees it. The float views belong to the home page.
 */
public interface TodayCategoryView {
    Button getErrorReloadButton();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    String getCategoryId();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    GoodsListOrderByView getOrderView();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    View getCutLineView();
}
