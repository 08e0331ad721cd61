/*
 * Declares the views and data a rush-round presenter reaches through its page: the goods list with
 * its linear layout manager and pull-to-refresh layout, the loading, error-reload and several
 * empty-state views with their texts, and the round the page shows. The presenter works these
 * widgets through the getters and keeps no view of its own.
 */
package com.prisarix.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prisarix.shoppingguide.model.RushBuyRoundBean;
import com.prisarix.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * The rush round page as its presenter sees it. The empty-view getters may return null.
 */
public interface DdqListView {
    Button getErrorReloadButton();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getErrorReloadLayout();

    RelativeLayout getEmptyRelativeLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getLinearNoData();

    LinearLayout getLinearEmptyView();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getRelativeEmptyBase();

    TextView getEmptyTitleText();

    TextView getEmptySubText();
}
