/*
 * Covers the round list on bottom page 2 and the every-rush page on bottom page 3, with its
 * rushing and to-rush tabs in the ViewPager vp_every_rushing. The list helper takes the adapter of
 * the RecyclerView found at the pager's child index, and everyRush shows page 3 and returns the
 * fragment's view. The count-down checks rebuild the expected value from the bean's own fields
 * with TimeUtil, so they follow the server's data instead of fixed times. Two tests replace
 * AppTestSupport's server: one points ApiClient at an ApiServer running on edited data, and one
 * uses the dead server to make a refresh fail.
 */
package com.prisarix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.prisarix.shoppingguide.model.EveryRushGoodsBean;
import com.prisarix.shoppingguide.ui.activity.IndexActivity;
import com.prisarix.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.prisarix.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.prisarix.shoppingguide.util.time.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import stubserver.ApiServer;

/**
 * The rush pages: the round list, the every-rush tabs, the rushing list with its count downs and
 * goods addresses, and the to-rush list.
 */
@RunWith(RobolectricTestRunner.class)
public class RushTest {

    /**
     * Pager child 0 holds the rushing list and child 1 the to-rush list in the tests below.
     */
    private static RecHalfFareIngListAdapter1120 list(View page, int index) {
        return (RecHalfFareIngListAdapter1120) ((RecyclerView) ((ViewPager) page.findViewById(R.id.vp_every_rushing))
                .getChildAt(index)).getAdapter();
    }

    private static View everyRush(IndexActivity activity) {
        activity.showPage(3);
        return AppTestSupport.find(activity.getSupportFragmentManager(), EveryRushFragment.class).getView();
    }

    @Test
    public void roundListShowsTheCurrentRoundsGoods() throws Exception {
        AppTestSupport.startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showPage(2);
        View page = AppTestSupport.find(activity.getSupportFragmentManager(), IndexDdqListFragment.class).getView();
        final RecyclerView goods = page.findViewById(R.id.swipe_target);
        // The round list has two goods, and its loading view is hidden once they arrive.
        AppTestSupport.waitFor(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, page.findViewById(R.id.linear_loading).getVisibility());
    }

    @Test
    public void everyRushTabsListsCountDownsAndGoodsAddress() throws Exception {
        AppTestSupport.startServer();
        // The controller is kept so that the page can be paused, stopped and destroyed at the end.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        View page = everyRush(activity);
        AppTestSupport.waitFor(() -> list(page, 0).getItemCount() == 3 && list(page, 1).getItemCount() == 2);
        EveryRushGoodsBean rushing = list(page, 0).getItem(0);
        // The expected remainder is the parsed start time plus the parsed round offset, minus the
        // server time.
        long left = TimeUtil.parseDateTime(rushing.getStart_time()) + TimeUtil.parseSortTime(rushing.getQiang_sort())
                - rushing.getServer_time();
        // A tolerance of 1 allows for one tick between the load and this read, and left must be
        // positive for a running round.
        assertTrue(Math.abs(rushing.getCountTime() - left) <= 1 && left > 0);
        // Waiting until the count reaches left - 2 shows that the count-down keeps ticking after
        // the load.
        AppTestSupport.waitFor(() -> list(page, 0).getItem(0).getCountTime() == left - 2);
        // A to-rush good's round tag equals characters 11 to 15 of its start_time.
        assertEquals(list(page, 1).getItem(0).getStart_time().substring(11, 16), list(page, 1).getItem(0).getRushRoundTag());

        ViewPager pager = page.findViewById(R.id.vp_every_rushing);
        TextView toRush = page.findViewById(R.id.tv_to_rush_title);
        int selected = activity.getResources().getColor(R.color.color_tab_every_top_selected);
        // Tapping the to-rush tab moves the pager to 1 and gives that title the selected colour.
        // Going back to 0 gives the rushing title the selected colour.
        page.findViewById(R.id.linear_to_rush_base).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, toRush.getCurrentTextColor());
        pager.setCurrentItem(0);
        assertEquals(selected, ((TextView) page.findViewById(R.id.tv_rushing_title)).getCurrentTextColor());
        // A swipe to the second page that settles leaves its tab picked.
        pager.setCurrentItem(1, true);
        // Nothing draws here: for a second the test scrolls the pager as each frame's draw would.
        long settled = SystemClock.uptimeMillis() + 1000;
        // Each poll calls computeScroll to advance the pager's scroller, as a drawn frame would.
        // Once a second has passed, a scrollX equal to the pager width means the pager has settled
        // on page 1.
        AppTestSupport.waitFor(() -> {
            pager.computeScroll();
            return SystemClock.uptimeMillis() > settled;
        });
        assertEquals(pager.getWidth(), pager.getScrollX());
        assertEquals(selected, toRush.getCurrentTextColor());

        ((RecyclerView) pager.getChildAt(0)).getChildAt(0).performClick();
        // peek leaves the intent in place, so the getNextStartedActivity call after it still
        // returns the click's intent.
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The goods address ends with the id of the first rushing good.
        assertTrue(open.getDataString().endsWith("goods?id=" + rushing.getId()));

        // The count downs stop with the page.
        controller.pause().stop().destroy();
        // Two seconds of the main looper pass with the count unchanged, which shows that no
        // count-down runs once the page is destroyed.
        long stopped = rushing.getCountTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(stopped, rushing.getCountTime());
    }

    @Test
    public void pullRefreshReloadsTheShownTabAndStopsOnError() throws Exception {
        AppTestSupport.startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View page = everyRush(activity);
        AppTestSupport.waitFor(() -> list(page, 1).getItemCount() == 2);
        EveryRushFragment everyRush = AppTestSupport.find(activity.getSupportFragmentManager(), EveryRushFragment.class);
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        page.findViewById(R.id.linear_to_rush_base).performClick();
        // The to-rush adapter is kept, so the refresh below can be checked against that same
        // object.
        RecHalfFareIngListAdapter1120 before = list(page, 1);
        swipe.setRefreshing(true);
        everyRush.onRefresh();
        AppTestSupport.waitFor(() -> !swipe.isRefreshing());
        // The refresh reloads the shown tab in place, and the kept adapter still lists two goods.
        assertEquals(2, before.getItemCount());

        // With the server down, a refresh of the rushing tab must still turn the refreshing state
        // off instead of spinning forever.
        AppTestSupport.useDeadServer();
        page.findViewById(R.id.linear_rushing_base).performClick();
        swipe.setRefreshing(true);
        everyRush.onRefresh();
        AppTestSupport.waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void emptyRushingListMovesToTheToRushTab() throws Exception {
        Path data = Files.createTempFile("shop", ".json");
        // Every start_offset of -1 or 0 is changed to 3 or 4. With this data the rushing list
        // comes back empty.
        String upcomingOnly = new String(Files.readAllBytes(Paths.get("stubs/data/shop.json")), StandardCharsets.UTF_8)
                .replace("\"start_offset\": -1", "\"start_offset\": 3").replace("\"start_offset\": 0", "\"start_offset\": 4");
        Files.write(data, upcomingOnly.getBytes(StandardCharsets.UTF_8));
        ApiServer server = new ApiServer(0, data);
        System.setProperty(com.prisarix.shoppingguide.network.ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View page = everyRush(activity);
        ViewPager pager = page.findViewById(R.id.vp_every_rushing);
        // An empty rushing list makes the page move the pager to the to-rush tab by itself.
        AppTestSupport.waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(0, list(page, 0).getItemCount());
        server.stop();
    }
}
