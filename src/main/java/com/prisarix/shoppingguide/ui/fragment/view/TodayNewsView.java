/*
 * Declares what the home-page presenter reaches: the pager with its custom tab bar and cut line,
 * the grid view, the hot-search text, the title logo, the error-reload layout, and the drag float
 * view with its close button and content image, plus the activity and a BaseFragment.
 */
package com.prisarix.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisarix.shoppingguide.ui.fragment.base.BaseFragment;
import com.prisarix.shoppingguide.ui.widget.DragFloatView;
import com.prisarix.shoppingguide.ui.widget.HackyViewPager;
import com.prisarix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The home page as its presenter sees it.
 */
public interface TodayNewsView {
    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    GridView getGridView();

    TextView getTvHotSearchDesc();

    LinearLayout getLinearTitleLogo();

    ImageView getImageTitleLogo();

    LinearLayout getLinearErrorReload();

    DragFloatView getDragFloatView();

    LinearLayout getLinearFloatClose();

    ImageView getImageFloatContent();

    View getViewCutLineIndicator();

    Activity getCurrentActivity();

    BaseFragment getFragment();
}
