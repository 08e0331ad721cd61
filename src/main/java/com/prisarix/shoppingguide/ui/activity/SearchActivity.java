/*
 * Picks the search page from the intent and adds it straight into the window's content view.
 */
package com.prisarix.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.prisarix.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.prisarix.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * Host of the search pages: DtkSearchFragment, or AllSearchFragment when the intent's EXTRA_ALL is true.
 */
public class SearchActivity extends FragmentActivity {
    public static final String EXTRA_ALL = "all";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the page it already holds, so adding only on
        // a fresh start keeps a single search page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    getIntent().getBooleanExtra(EXTRA_ALL, false) ? AllSearchFragment.newInstance("search_all")
                            : DtkSearchFragment.newInstance("search_dtk")).commit();
        }
    }
}
