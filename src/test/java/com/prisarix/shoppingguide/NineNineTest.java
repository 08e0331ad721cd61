/*
 * Opens IndexActivity on bottom page 1 and reaches into IndexNineNineFragment's inner ViewPager,
 * whose FragmentPagerAdapter holds one NineNineListFragment per tag tab. The static helpers form a
 * chain: from the activity to the page's view, to a tab fragment, to the adapter of its
 * RecyclerView, and finally to one item's price parsed as a number. Loads finish asynchronously,
 * so every expected count or price order is polled through AppTestSupport.waitFor instead of being
 * asserted once. The counts 4 and 8 and the prices 6.9 and 9.9 come from the server's data.
 */
package com.prisarix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import com.prisarix.shoppingguide.ui.fragment.NineNineListFragment;
import com.prisarix.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The 9.9 page: two tag tabs of goods, sorted, refreshed, with the error layout and its
 * reload, and the float number.
 */
@RunWith(RobolectricTestRunner.class)
public class NineNineTest {

    /**
     * The fragment is taken from the adapter's getItem for the given tab index.
     */
    private static NineNineListFragment tab(IndexActivity activity, int index) {
        return (NineNineListFragment) ((FragmentPagerAdapter) ((ViewPager) page(activity).findViewById(R.id.viewpager)).getAdapter()).getItem(index);
    }

    private static View page(IndexActivity activity) {
        // The page is found by its fragment class in the activity's fragment manager. Its view
        // exists only after showPage has made the fragment active.
        return AppTestSupport.find(activity.getSupportFragmentManager(), IndexNineNineFragment.class).getView();
    }

    private static RecHalfFareIngListAdapter1120 goods(NineNineListFragment tab) {
        return (RecHalfFareIngListAdapter1120) ((RecyclerView) tab.getView().findViewById(R.id.swipe_target)).getAdapter();
    }

    private static double price(NineNineListFragment tab, int position) {
        // The price is stored as a string and parsed here. A price that is not a number would
        // throw NumberFormatException and fail the caller.
        return Double.parseDouble(goods(tab).getItem(position).getPrice());
    }

    @Test
    public void tabsListTheirTagsGoodsInTheChosenOrder() throws Exception {
        AppTestSupport.startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Page 1 is the 9.9 page, and both of its tabs start loading once it is shown.
        activity.showPage(1);
        final NineNineListFragment nine = tab(activity, 0);
        final NineNineListFragment nineteen = tab(activity, 1);
        // The test waits for both tabs because each tab loads its own tag's goods: four goods in
        // the first tab and eight in the second.
        AppTestSupport.waitFor(() -> goods(nine).getItemCount() == 4 && goods(nineteen).getItemCount() == 8);
        // The goods are laid out in a grid of two columns.
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) nine.getView().findViewById(R.id.swipe_target)).getLayoutManager()).getSpanCount());
        for (int i = 0; i < 4; i++) {
            // Every good in the first tab costs at most 9.9.
            assertTrue(price(nine, i) <= 9.9);
        }
        ViewGroup orderView = (ViewGroup) nine.getView().findViewById(R.id.order_view_nine_nine_list);
        // The first click on order control 3 puts 6.9 first. The second click reverses the order,
        // so 9.9 comes first and 6.9 moves to position 3, the last of four.
        orderView.getChildAt(3).performClick();
        AppTestSupport.waitFor(() -> price(nine, 0) == 6.9);
        orderView.getChildAt(3).performClick();
        AppTestSupport.waitFor(() -> price(nine, 0) == 9.9 && price(nine, 3) == 6.9);

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) nine.getView().findViewById(R.id.swipeToLoadLayout);
        // The refreshing state is set by hand and onRefresh is called directly, just as a pull
        // gesture would do. The wait then ends when the load turns the indicator off.
        swipe.setRefreshing(true);
        nine.onRefresh();
        AppTestSupport.waitFor(() -> !swipe.isRefreshing());
        // After the refresh the first good still costs 9.9.
        assertEquals(9.9, price(nine, 0), 0);
    }

    @Test
    public void failedLoadShowsErrorLayoutAndReloadRecovers() throws Exception {
        // With the server down, the first tab's load fails.
        AppTestSupport.useDeadServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showPage(1);
        final NineNineListFragment nine = tab(activity, 0);
        final View error = nine.getView().findViewById(R.id.linear_error_reload);
        AppTestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The loading view is hidden while the error layout is shown, so the two never appear
        // together.
        assertEquals(View.GONE, nine.getView().findViewById(R.id.linear_loading).getVisibility());

        AppTestSupport.startServer();
        // The reload goes through the fragment's own error button after the server is started
        // again.
        nine.getErrorButton().performClick();
        AppTestSupport.waitFor(() -> goods(nine).getItemCount() == 4);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void floatButtonShowsShownGoodsOfTotalAndGoesBackToTop() throws Exception {
        AppTestSupport.startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showPage(1);
        final NineNineListFragment nineteen = tab(activity, 1);
        AppTestSupport.waitFor(() -> goods(nineteen).getItemCount() == 8);
        View page = page(activity);
        View floatButton = page.findViewById(R.id.relative_float_btn);
        // The float button stays hidden until the list is scrolled.
        assertFalse(floatButton.isShown());

        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // The test switches to tab 1 without animation first, so the list it scrolls is the one
        // that is shown.
        RecyclerView list = (RecyclerView) nineteen.getView().findViewById(R.id.swipe_target);
        // Scrolling by 2000 pixels moves well past the first rows, which brings the float button
        // into view.
        list.scrollBy(0, 2000);
        AppTestSupport.waitFor(() -> floatButton.getVisibility() == View.VISIBLE);
        // The total part reads "/8", which matches the eight goods loaded in this tab.
        assertEquals("/8", ((android.widget.TextView) page.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        floatButton.performClick();
        // Clicking the float button scrolls the list back until position 0 is the first visible
        // item.
        AppTestSupport.waitFor(() -> ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
    }
}
