/*
 * Shows a two-column grid of goods inside a swipe-to-refresh layout and reports page start and end
 * to two stat trackers as the fragment becomes visible or hidden. A TodayNewsArrivalPresenter does
 * the loading and reaches the views through this class's TodayNewsArrivalView getters. Several of
 * those getters hand out floating-button views taken from IndexTodayNewsFragment's static getters.
 * initViews builds the grid, marks the view as ready and then calls lazyLoad. lazyLoad loads only
 * when the fragment is both visible and initialised. A pull-to-refresh first reloads
 * IndexTodayNewsFragment's header data and then refreshes the list.
 */
package com.prisarix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.presenter.fpresenter.TodayNewsArrivalPresenterImpl;
import com.prisarix.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.prisarix.shoppingguide.ui.fragment.base.BaseFragment;
import com.prisarix.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;
import com.prisarix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.prisarix.shoppingguide.util.SpaceItemDecoration;
import com.prisarix.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.tracker.StatTracker;

/**
 * @desc : 今日新款上首页 Fragment
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener, TodayNewsArrivalView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Created in initViews. lazyLoad reads it to find the first visible position once the list
     * already has an adapter.
     */
    private GridLayoutManager layoutManager;// GridLayoutManager

    /**
     * Assigned in initPresenter. It must exist before lazyLoad or onRefresh runs, because both
     * call it directly.
     */
    private TodayNewsArrivalPresenter presenter;

    /**
     * Stores tip in the arguments under the key "tag".
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tip, BaseFragment mainFragment){
        Bundle args = new Bundle();
        args.putString("tag", tip);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Set to true by lazyLoad when a load is issued. In this class it is only printed by the
     * lifecycle logs.
     */
    private boolean otherBuyTimerStarted = false;
    /**
     * Ends the page session that onVisible started. The end is only sent when isVisibleToUser is set,
     * so no end goes out without a start.
     */
    @Override
    protected void onInvisible() {
        AppLog.print("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->"+showTop+"_"+otherBuyTimerStarted);
        super.onInvisible();
        // Cleared on every hide, even when no stat page end is sent below.
        showTop = false;
        //页面不可见时结束页面统计
        if (isVisibleToUser){
            StatTracker.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(),"首页");
        }
    }
    /**
     * True after onVisible or a load and false after onInvisible. Here it is read only by the log
     * lines.
     */
    private boolean showTop = false;
    /**
     * Starts both trackers. The StatTracker page is the runtime simple class name plus
     * "_cid=shangxin", for example "IndexTodayNewsArrivalFragment_cid=shangxin". The StatService
     * page name is the same string that onInvisible ends.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        AppLog.print("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->"+showTop+"_"+otherBuyTimerStarted);
        showTop = true;
        StatTracker.onPageStart(getClass().getSimpleName()+"_cid=shangxin");//设置自定义页面
        StatService.onPageStart(activity.getApplicationContext(),"首页");//页面开始统计
    }

    /**
     * Marks that lazyLoad has passed its guard at least once.
     */
    private boolean loadRequested = false;// 加载请求初始状态
    /**
     * Example of the two branches: on the first call the list has no adapter, so the code calls
     * requestPage(1), then initAdapter, then refresh. On a later call, with the grid scrolled so
     * item 14 is first, it calls requestPage(1) and then requestPage(14).
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && viewInitialized) {
            presenter.requestPage(1) ;
            otherBuyTimerStarted = true;
            loadRequested = true;
            showTop = true;
            // An existing adapter means the data was loaded before, so the list is not rebuilt and
            // only the current position is reported.
            if(recyclerNewsArrival.getAdapter()==null){
                presenter.initAdapter() ;
                presenter.refresh() ;
            } else {
                presenter.requestPage(layoutManager.findFirstVisibleItemPosition()) ;
            }
        }
    }

    /**
     * The grid must be set up before lazyLoad, because the adapter branch reads layoutManager. The
     * refresh listener is attached only after that first load attempt.
     */
    @Override
    protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true) ;
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager) ;
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8)) ;

        // Has to be true before the lazyLoad call just below, otherwise its guard skips the load.
        viewInitialized = true ;
        lazyLoad() ;

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new TodayNewsArrivalPresenterImpl(this) ;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * These float-button getters return views held statically by IndexTodayNewsFragment, not views
     * from this fragment's own layout.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getLinearFloatNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getTextFloatNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTextFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexTodayNewsFragment.getLinearFloatToTop();
    }

    @Override
    public View getCutLineView() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    /**
     * The error layout is the one bound from this fragment's layout.
     */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }
    /**
     * Inflates without attaching to the container and keeps the view in contentView.
     */
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }


    /**
     * The header data is reloaded before the list refresh starts.
     */
    @Override
    public void onRefresh() {
        // 刷新页头
        IndexTodayNewsFragment.reloadPresenterData();
        presenter.refresh() ;
    }

    /**
     * Fields are bound only after super.onCreateView returns, using the view it built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Called through the view contract so the presenter can have the header goods refreshed.
     */
    @Override
    public void refreshNews() {
        // 刷新头部商品
        IndexTodayNewsFragment.refreshAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clears the bound fields through the view binder's unbind once the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Apart from the base behaviour, onResume and onPause only log the two flags.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppLog.print("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->"+showTop+"_"+otherBuyTimerStarted);
    }
    @Override
    public void onPause() {
        super.onPause();
        AppLog.print("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->"+showTop+"_"+otherBuyTimerStarted);
    }
}
