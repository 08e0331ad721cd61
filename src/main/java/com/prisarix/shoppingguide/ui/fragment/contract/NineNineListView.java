/*
 * Declares what a 9.9 tab's presenter needs from its page: the grid list and its manager, the pull
 * layout, the sort bar, the tab's category tag, the loading and error layouts with their retry
 * button, and the float buttons for the position count and back to top. onLoadMore is the one
 * action the presenter can ask of the page.
 */
package com.prisarix.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prisarix.shoppingguide.ui.widget.BetterRecyclerView;
import com.prisarix.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * One 9.9 tab as its presenter sees it. The float views belong to the 9.9 page.
 */
public interface NineNineListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getErrorButton();

    void onLoadMore();
}
