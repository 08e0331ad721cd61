/*
 * Drives the home page of IndexActivity under Robolectric against the server that AppTestSupport
 * starts. It checks the category pager, the jump to a pushed cid, the category pop grid, the
 * search bar, the floating ad and the error reload. Most tests call start(), which builds a fresh
 * activity and then polls until the pager has an adapter, because the pages are set after setup()
 * returns. setUp clears the static IndexActivity.pushPending before every test, since a static
 * flag set by one test would otherwise leak into the next. Screens that a click would open are
 * read from the shadow's next started intent instead of being launched.
 */
package com.prisarix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.prisarix.shoppingguide.store.pref.CidStore;
import com.prisarix.shoppingguide.ui.activity.IndexActivity;
import com.prisarix.shoppingguide.ui.activity.SearchActivity;
import com.prisarix.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.prisarix.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.prisarix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.prisarix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Both fields are set by start(), or directly by the error test, and read by the waits and
     * assertions of the current test.
     */
    private IndexActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // Two tests raise this flag, so every test resets it before it builds an activity.
        IndexActivity.pushPending = false;
    }

    private void start() throws Exception {
        // setup() takes the activity through creation and resume, so its views exist when
        // findViewById runs below.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewpager);
        // The adapter appears only after the asynchronous load, so any assertion made before this
        // wait would see null.
        AppTestSupport.waitFor(() -> pager.getAdapter() != null);
    }

    @Test
    public void categoryPagesFromServer() throws Exception {
        start();
        PagerAdapter adapter = pager.getAdapter();
        // With the server's data the pager has four pages. Page 0 is the news-arrival fragment and
        // the later pages are category fragments.
        assertEquals(4, adapter.getCount());
        assertTrue(((BaseChildFragmentAdapter) adapter).getItem(0) instanceof IndexTodayNewsArrivalFragment);
        // Page 3 carries the argument cid "3". The test relies on the server's categories giving
        // each page its position as its cid.
        IndexTodayCategoryFragment page = (IndexTodayCategoryFragment) ((BaseChildFragmentAdapter) adapter).getItem(3);
        assertEquals("3", page.getArguments().getString("cid"));
        ((CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab)).getTitleView(2).performClick();
        // Clicking tab title 2 moves the pager to item 2, which shows that tab titles and pages
        // use the same indexes.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void pushedCidOpensItsPageAndReloadKeepsPages() throws Exception {
        // Cid "2" is stored with pushPending raised, so the activity should open page 2 and then
        // clear the flag.
        CidStore.saveCid(RuntimeEnvironment.getApplication(), "2");
        IndexActivity.pushPending = true;
        start();
        AppTestSupport.waitFor(() -> pager.getCurrentItem() == 2);
        assertFalse(IndexActivity.pushPending);
        PagerAdapter adapter = pager.getAdapter();
        // Cid "99" matches no page here. After the reload the pager falls back to page 0, and the
        // same adapter object stays in place, so the reload does not rebuild the pages.
        CidStore.saveCid(activity, "99");
        IndexActivity.pushPending = true;
        IndexTodayNewsFragment.reloadPresenterData();
        AppTestSupport.waitFor(() -> !IndexActivity.pushPending);
        assertEquals(0, pager.getCurrentItem());
        assertSame(adapter, pager.getAdapter());
    }

    @Test
    public void popCellOpensPageAndCloseOrBackHidesPop() throws Exception {
        start();
        View pop = activity.findViewById(R.id.layout_today_pop);
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        // The deploy row opens the pop that holds the category grid.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        assertEquals(4, grid.getCount());
        // The grid lists the same four categories as the pager, and entry 2 is "Digital".
        assertEquals("Digital", grid.getAdapter().getItem(2));
        // performItemClick is passed no view, with position 2 and id 2, so only the listener's
        // position and id drive the page change.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.linear_today_deploy).performClick();
        activity.findViewById(R.id.view_pop_close).performClick();
        // The test waits instead of asserting at once, so a hide that finishes a little later
        // still passes.
        AppTestSupport.waitFor(() -> !pop.isShown());
        activity.findViewById(R.id.linear_today_deploy).performClick();
        // The first back press only closes the open pop and leaves the activity running. The
        // second back press, with no pop open, finishes it.
        activity.onBackPressed();
        AppTestSupport.waitFor(() -> !pop.isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchBarOpensSearch() throws Exception {
        start();
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        // Only the target class name is compared, so the extras of the search intent do not affect
        // this test.
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floatAdFromServerDragsOpensAndCloses() throws Exception {
        start();
        View floatView = activity.findViewById(R.id.drag_float_view_index_ad);
        // The ad view becomes visible only once the server's ad data has loaded.
        AppTestSupport.waitFor(() -> floatView.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.image_float_index_ad).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("page?name=float_ad"));
        long time = SystemClock.uptimeMillis();
        // The events land at x = 40, 70, 100, 130 and y = 60, 80, 100, 120. The asserted
        // translation (60, 40) equals the last MOVE point minus the DOWN point (100 - 40, 100 -
        // 60), so the UP point adds no further offset.
        int[] moves = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < moves.length; i++) {
            floatView.dispatchTouchEvent(MotionEvent.obtain(time, time, moves[i], 40 + 30 * i, 60 + 20 * i, 0));
        }
        assertEquals(60f, floatView.getTranslationX(), 0.1f);
        assertEquals(40f, floatView.getTranslationY(), 0.1f);
        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, floatView.getVisibility());
    }

    @Test
    public void classifyErrorShowsReloadThatBuildsPages() throws Exception {
        // After useDeadServer the category load fails, so the error layout is shown where the
        // pages would be.
        AppTestSupport.useDeadServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View error = activity.findViewById(R.id.linear_error_reload);
        AppTestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The server is started again before the reload click, so the reload request succeeds and
        // builds the pages.
        AppTestSupport.startServer();
        error.findViewById(R.id.btn_error_reload).performClick();
        // start() is not used in this test, so the pager field is looked up here.
        pager = activity.findViewById(R.id.viewpager);
        AppTestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(View.GONE, error.getVisibility());
    }
}
