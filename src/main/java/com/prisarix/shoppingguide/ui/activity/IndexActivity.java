/*
 * Hosts the app's five pages in one frame, switched by the bottom tab bar. onCreate builds every
 * page object at once, tags tab child i with i and shows page 0. A click passes the tag to
 * showPage, which hides the current page and shows or adds the chosen one. The tab bar must hold
 * at most five children, all TextViews, since showPage indexes pages by tag and casts each child.
 */
package com.prisarix.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.model.RushBuyRoundBean;
import com.prisarix.shoppingguide.network.ApiClient;
import com.prisarix.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.prisarix.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.prisarix.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.prisarix.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.prisarix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The launcher: the app's pages, one shown at a time, under a bottom bar of their tabs. A page is
 * added the first time its tab is picked.
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {
    /** Set when a push has stored a category id (CidStore) for the home page to open. */
    public static boolean pushPending = false;

    private final Fragment[] pages = new Fragment[5];
    private ViewGroup tabBar;
    private Fragment shownPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        RushBuyRoundBean currentRound = new RushBuyRoundBean();
        // The current hour with minutes zeroed, so 14:37 becomes "14:00", is passed to
        // IndexDdqListFragment as round_show; Locale.US keeps the digits ASCII.
        currentRound.setRound_show(new SimpleDateFormat("HH:00", Locale.US).format(new Date()));
        pages[0] = IndexTodayNewsFragment.newInstance("tab_today");
        pages[1] = new IndexNineNineFragment();
        pages[2] = IndexDdqListFragment.newInstance(currentRound);
        pages[3] = EveryRushFragment.newInstance("tab_every",
                ApiClient.baseUrl("https://mapi.shop.example/") + "img/every_rush_banner.png");
        pages[4] = IndexPersonalFragment.newInstance("tab_personal");
        tabBar = findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // The tag is the page index that onClick passes to showPage.
            tabBar.getChildAt(i).setTag(i);
            tabBar.getChildAt(i).setOnClickListener(this);
        }
        showPage(0);
    }

    @Override
    public void onClick(View v) {
        showPage((Integer) v.getTag());
    }

    /** Hides the shown page and shows the page of the tab at index. */
    public void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shownPage != null) {
            transaction.hide(shownPage);
        }
        shownPage = pages[index];
        // Each transaction commits at once, so a page added here reports isAdded on the next
        // switch and is shown rather than added twice.
        if (shownPage.isAdded()) {
            transaction.show(shownPage);
        } else {
            transaction.add(R.id.frame_index_page, shownPage);
        }
        transaction.commitNow();
        // Only the tab at index gets the selected color; all the others are reset.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.color_tab_every_top_selected : R.color.color_tab_every_top_normal));
        }
    }

    /** On the home page, back first closes its category pop. */
    @Override
    public void onBackPressed() {
        // When handleBackKey returns true the key has been used, so the activity stays.
        if (shownPage == pages[0] && IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null)) {
            return;
        }
        super.onBackPressed();
    }
}
