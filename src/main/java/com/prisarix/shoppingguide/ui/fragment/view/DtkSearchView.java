/*
 * Declares what a search-page presenter reaches: the activity and its intent, the keyword field
 * with its search button and text, the hot, category and history tag flows with their lists and a
 * clear-history button, and the related-word list in its own layout. getKeyword and searchKeyword
 * let the presenter read the keyword and start a search.
 */
package com.prisarix.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisarix.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search page as its presenter sees it.
 */
public interface DtkSearchView {
    Activity getCurrentActivity();

    CleanableEditText getEdtSearchKeyword();

    Intent getIntent();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearch();

    LinearLayout getLinearHistoryList();

    TagFlowLayout getFlowlayoutSearchHot();

    TagFlowLayout getFlowlayoutSearchCategory();

    TagFlowLayout getFlowlayoutSearchHistory();

    LinearLayout getLinearClearHistory();

    RelativeLayout getLayoutSearchWordRelative();

    ListView getListRelativeSearchWord();

    LinearLayout getLinearHotList();

    LinearLayout getLinearCategoryList();

    String getKeyword();

    void searchKeyword(String keyword);
}
