/*
 * Shows the goods of one category as a two-column grid with pull-to-refresh, an order view, and
 * loading and error-reload states, and borrows its floating buttons from IndexTodayNewsFragment.
 * The category id travels from newInstance through the arguments into categoryId during
 * initRootView. initViews builds the grid, attaches the refresh listener, marks dataReady and
 * calls lazyLoad. All loading goes through a TodayCategoryPresenter, which reads views and state
 * back through the TodayCategoryView getters. Page starts and ends are reported to both
 * StatTracker and StatService under names built from categoryId.
 */
package com.prisarix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.prisarix.shoppingguide.presenter.fpresenter.TodayCategoryPresenterImpl;
import com.prisarix.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.prisarix.shoppingguide.ui.fragment.base.BaseFragment;
import com.prisarix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.prisarix.shoppingguide.ui.widget.BetterRecyclerView;
import com.prisarix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.prisarix.shoppingguide.util.SpaceItemDecoration;
import com.prisarix.shoppingguide.util.log.AppLog;
import com.prisarix.shoppingguide.util.StatPageNames;
import com.xckj.stat.sdk.tracker.StatTracker;

/**
 * 页面描述：首页分类分页显示的商品列表
 */
public class IndexTodayCategoryFragment extends BaseFragment
    implements OnRefreshListener, OnItemClickListener, TodayCategoryView {

  private TodayCategoryPresenter presenter;

  /**
   * 商品列表
   */
  @Bind (R.id.swipe_target)
  BetterRecyclerView recyclerGoodsList;
  @Bind (R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind (R.id.order_view_today_category)
  GoodsListOrderByView orderView;
  // 没有数据部分的布局 - 错误重新加载
  @Bind (R.id.image_error_reminder)
  ImageView imageErrorReminder;
  @Bind (R.id.tv_error_reminder)
  TextView tvErrorReminder;
  @Bind (R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind (R.id.linear_error_reload)
  LinearLayout linearErrorReload;
  // 没有数据部分的布局 - 正在加载
  @Bind (R.id.linear_loading)
  LinearLayout linearLoading;
  private GridLayoutManager layoutManager;

  /**
   * Stays "" when no non-empty cid is passed, so page names and getCategoryId never see null.
   */
  private String categoryId = "";

  /**
   * 新建本页面
   * @param cid 分类Id
   */
  public static IndexTodayCategoryFragment newInstance(String category, String cid) {
    Bundle args = new Bundle();
    // Only cid goes into the arguments; initRootView reads it back under the same key.
    args.putString("cid", cid);
    IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void onPageEnd() {
    super.onPageEnd();
    // Both reports are made only while the page is visible. activity must be non-null here,
    // because the StatService call dereferences it.
    if (isVisibleToUser) {
      StatTracker.onPageEnd();
      StatService.onPageEnd(activity.getApplicationContext(), StatPageNames.getPageName("f_index_category", categoryId));
    }
  }

  @Override protected void onPageStart() {
    super.onPageStart();
    // For a cid of "12", the tracker name is "IndexTodayCategoryFragment_cid=12"; StatService gets
    // the name StatPageNames builds from the same id.
    StatTracker.onPageStart(this.getClass().getSimpleName() + "_cid=" + categoryId);
    StatService.onPageStart(activity.getApplicationContext(), StatPageNames.getPageName("f_index_category", categoryId));
  }

  @Override public void onFragmentCreated(Bundle savedInstanceState) {
    super.onFragmentCreated(savedInstanceState);
  }

  @Override protected void lazyLoad() {
    // 可见并且视图初始化完毕
    if (isVisibleToUser && dataReady) {
      presenter.refreshVisibleItems(1);
      // On the first visible pass with no adapter, initData, initExtraData and loadData run in
      // that order. Later passes only refresh from the first visible position.
      if (recyclerGoodsList.getAdapter() == null) {
        presenter.initData();
        presenter.initExtraData();
        presenter.loadData(70002);
      } else {
        // Once data exists, visible items are refreshed using layoutManager.findFirstVisibleItemPosition() instead of
        // reloading.
        presenter.refreshVisibleItems(layoutManager.findFirstVisibleItemPosition());
      }
    }
  }

  @Override protected void initViews() {
    recyclerGoodsList.setHasFixedSize(true);
    // The grid has two columns per row, and lazyLoad reads findFirstVisibleItemPosition from this
    // manager.
    layoutManager =
        new GridLayoutManager(getActivity(), 2);
    recyclerGoodsList.setLayoutManager(layoutManager);
    // item 间隔
    recyclerGoodsList.addItemDecoration(
        new SpaceItemDecoration(10003, 8));

    // SwipeToLoadLayout 刷新监听设置
    mSwipeToLoadLayout.setOnRefreshListener(this);

    // The refresh listener is already attached at this point, before dataReady is set and the
    // first lazyLoad runs.
    dataReady = true;
    lazyLoad();
  }

  @Override protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
    // getArguments() must be non-null here, which holds when the fragment was built by
    // newInstance.
    String cidTransmit = getArguments().getString("cid");
    // TextUtils.isEmpty covers both a missing key (null) and "", and in either case the default ""
    // stays in place.
    if (!TextUtils.isEmpty(cidTransmit)) {
      this.categoryId = cidTransmit;
    }
    AppLog.print("IndexTodayCategoryFragment_initRootView--cid-->" + this.categoryId);
  }

  @Override public void onRefresh() {
    // Pull-to-refresh reloads with code 70001, which differs from the 70002 used for the first
    // load in lazyLoad.
    presenter.loadData(70001);
  }

  @Override public void onDestroyView() {
    // After the unbind below, every bound field is null, so the view getters return null until
    // createView binds again.
    super.onDestroyView();
    // 解除视图绑定
    ButterKnife.unbind(this);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override public void onItemClick(int position) {
  }

  @Override public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View mView = super.createView(inflater, container, savedInstanceState);
    // Binding runs on the view returned by the base createView and fills the @Bind fields through
    // IndexTodayCategoryFragment$$ViewBinder.
    ButterKnife.bind(this, mView);
    return mView;
  }

  @Override
  public void initPresenter() {
    // The presenter receives this fragment as its TodayCategoryView. lazyLoad and onRefresh
    // dereference presenter, so this must run first.
    presenter = new TodayCategoryPresenterImpl(this);
  }

  @Override public Button getErrorReloadButton() {
    return btnErrorReload;
  }

  @Override public Activity getHostActivity() {
    return activity;
  }

  @Override public BetterRecyclerView getRecyclerGoodsList() {
    return recyclerGoodsList;
  }

  /**
   * Returns "" rather than null when no cid was passed.
   */
  @Override public String getCategoryId() {
    return categoryId;
  }

  @Override public SwipeToLoadLayout getSwipeToLoadLayout() {
    return mSwipeToLoadLayout;
  }

  @Override public LinearLayout getLoadingLayout() {
    return linearLoading;
  }

  @Override public LinearLayout getErrorReloadLayout() {
    return linearErrorReload;
  }

  @Override public GoodsListOrderByView getOrderView() {
    return orderView;
  }

  @Override public GridLayoutManager getLayoutManager() {
    return layoutManager;
  }

  /**
   * The float views come from IndexTodayNewsFragment's static getters.
   */
  @Override public RelativeLayout getFloatBtnLayout() {
    return IndexTodayNewsFragment.getRelativeFloatBtn();
  }

  /**
   * This getter and the ones after it return whatever IndexTodayNewsFragment's static getters hold
   * when called, so these views belong to that fragment's layout, not to this one.
   */
  @Override public LinearLayout getFloatBtnNumLayout() {
    return IndexTodayNewsFragment.getLinearFloatNum();
  }

  @Override public TextView getCurrentNumText() {
    return IndexTodayNewsFragment.getTextFloatNumCurrent();
  }

  @Override public TextView getTotalNumText() {
    return IndexTodayNewsFragment.getTextFloatNumTotal();
  }

  @Override public LinearLayout getFloatBtnToTopLayout() {
    return IndexTodayNewsFragment.getLinearFloatToTop();
  }

  @Override public View getCutLineView() {
    return IndexTodayNewsFragment.getViewCutLine();
  }
}
