/*
 * Starts IndexActivity against the stub server and works its first two pages through the pager's
 * adapter. One test loads new arrivals, breaks a refresh by pointing ApiClient at a dead address,
 * then reloads from the error view once the server is back; the other loads a category page and
 * sorts it by price. The counts and values checked are those the stub data gives.
 */
package com.prisarix.shoppingguide;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.prisarix.shoppingguide.ui.activity.IndexActivity;
import com.prisarix.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.prisarix.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's goods lists: new arrivals and the goods of a category in the chosen order.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    /**
     * Both pages keep their goods list under R.id.swipe_target with this adapter, which the counts
     * and items are read from.
     */
    private static RecHalfFareIngListAdapter1120 goods(View page) {
        return (RecHalfFareIngListAdapter1120) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
    }

    @Test
    public void newArrivalsRefreshAndReloadAfterAnError() throws Exception {
        AppTestSupport.startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.viewpager);
        // The adapter can arrive after setup returns, so the tests wait for it before asking for
        // pages.
        AppTestSupport.waitFor(() -> pager.getAdapter() != null);
        // Takes getItem(0) as the new-arrivals fragment the pager shows; its view exists only once
        // the pager has attached it.
        final IndexTodayNewsArrivalFragment arrivals = (IndexTodayNewsArrivalFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // Six goods are what the stub serves for new arrivals.
        AppTestSupport.waitFor(() -> arrivals.getView() != null && goods(arrivals.getView()).getItemCount() == 6);
        // New arrivals lay out as a two-column grid.
        assertEquals(2, arrivals.getLayoutManager().getSpanCount());

        // From here requests go where nothing answers, so the refresh below fails.
        AppTestSupport.useDeadServer();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) arrivals.getView().findViewById(R.id.swipeToLoadLayout);
        // The spinner is started by hand so the wait can see the failed request stop it.
        swipe.setRefreshing(true);
        arrivals.onRefresh();
        View error = arrivals.getView().findViewById(R.id.linear_error_reload);
        // Passes only when the failure both ends the spinner and shows the error-reload layout.
        AppTestSupport.waitFor(() -> !swipe.isRefreshing() && error.getVisibility() == View.VISIBLE);

        // Points ApiClient back at the same running server before the reload.
        AppTestSupport.startServer();
        // The reload button asks again; on success the error layout hides and the six goods are
        // back.
        error.findViewById(R.id.btn_error_reload).performClick();
        AppTestSupport.waitFor(() -> error.getVisibility() == View.GONE);
        assertEquals(6, goods(arrivals.getView()).getItemCount());
    }

    @Test
    public void categoryPageListsItsGoodsInTheChosenOrder() throws Exception {
        AppTestSupport.startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.viewpager);
        AppTestSupport.waitFor(() -> pager.getAdapter() != null);
        // Showing page 1 makes the pager attach the category fragment whose view the test reads.
        pager.setCurrentItem(1);
        final View page = ((IndexTodayCategoryFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1)).getView();
        // The five goods come first in the default order, and the loading layout is hidden once
        // they do.
        AppTestSupport.waitFor(() -> goods(page).getItemCount() == 5);
        assertEquals(View.GONE, page.findViewById(R.id.linear_loading).getVisibility());
        assertEquals("Cotton T-shirt", goods(page).getItem(0).getTitle());

        ((ViewGroup) page.findViewById(R.id.order_view_today_category)).getChildAt(3).performClick();
        // Child 3 of the sort bar is price; one tap selects it ascending, so the cheapest, 8.8,
        // comes first and 159.0 last of the five.
        AppTestSupport.waitFor(() -> "8.8".equals(goods(page).getItem(0).getPrice()));
        assertEquals("159.0", goods(page).getItem(4).getPrice());
    }
}
