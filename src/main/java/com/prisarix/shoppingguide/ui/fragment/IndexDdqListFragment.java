/*
 * Shows one rush-buy round's goods as a vertical list with pull-to-refresh, loading and
 * error-reload states, and hands all data work to a DdqListPresenter built in initPresenter.
 * newInstance stores the round in the arguments, initRootView inflates the layout and reads the
 * round back, and createView binds the views. initViews then configures the list, marks dataReady
 * and calls lazyLoad. lazyLoad loads the data once, when the page is visible and the views are
 * ready, and after that only refreshes the visible items. The presenter reaches the views, host
 * activity, round and layout manager through the DdqListView getters.
 */
package com.prisarix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.model.RushBuyRoundBean;
import com.prisarix.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.prisarix.shoppingguide.presenter.fpresenter.DdqListPresenterImpl;
import com.prisarix.shoppingguide.ui.fragment.contract.DdqListView;
import com.prisarix.shoppingguide.ui.fragment.base.BaseFragment;
import com.prisarix.shoppingguide.ui.widget.BetterRecyclerView;
import com.prisarix.shoppingguide.util.SpaceItemDecoration;
import com.prisarix.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.tracker.StatTracker;

/**
 * 页面描述：抢购商品列表
 */
public class IndexDdqListFragment extends BaseFragment
    implements OnRefreshListener, OnItemClickListener, DdqListView {

  private DdqListPresenter presenter;

  /**
   * 商品列表
   */
  @Bind (R.id.swipe_target)
  BetterRecyclerView recyclerGoodsList;
  @Bind (R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;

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
  // 没有数据部分的布局
  @Bind (R.id.relative_empty_base)
  RelativeLayout relativeEmptyBase;

  // 暂停时为 0，恢复时为 1
  public static int resumeState = 0;

  private LinearLayoutManager layoutManager;
  /**
   * Non-null from construction; initRootView replaces it with the value stored in the arguments,
   * which is null if nothing was stored under the key.
   */
  private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
  private int pageIndex = 0;

  /**
   * 新建本页面
   * @param rushBuyRound 抢购轮次详情
   */
  public static IndexDdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {
    Bundle args = new Bundle();
    // The key "rushBuyRound" must match the one read back in initRootView.
    args.putSerializable("rushBuyRound", rushBuyRound);
    IndexDdqListFragment fragment = new IndexDdqListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void onPageEnd() {
    super.onPageEnd();
    // An end is reported only while isVisibleToUser is set, whereas onPageStart reports a start
    // unconditionally.
    if (isVisibleToUser) StatTracker.onPageEnd();
  }

  @Override protected void onPageStart() {
    super.onPageStart();
    // The page name is the class name plus the round label; for example, a round_show of "10:00"
    // gives "IndexDdqListFragment_10:00".
    StatTracker.onPageStart(this.getClass().getSimpleName() + "_" + rushBuyRound.getRound_show());
  }

  @Override public void onFragmentCreated(Bundle savedInstanceState) {
    super.onFragmentCreated(savedInstanceState);
  }

  @Override protected void lazyLoad() {
    AppLog.print("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
    // Both flags must hold. dataReady is set only in initViews, so this guard keeps lazyLoad from
    // touching the list or layoutManager before they exist.
    if (isVisibleToUser && dataReady) {
      // This runs before the branch on every visible pass. So even the first load asks the
      // presenter to refresh from position 1, and later passes follow it with a second refresh
      // from the first visible position.
      presenter.refreshVisibleItems(1);
      // No adapter means nothing has been loaded yet. initData must come before loadData, and both
      // are skipped while no host activity is attached.
      if (recyclerGoodsList.getAdapter() == null) {
        if (activity != null) {
          presenter.initData();
          presenter.loadData(70004);
        }
      } else {
        // Once data exists, visible items are refreshed using layoutManager.findFirstVisibleItemPosition() instead of
        // reloading.
        presenter.refreshVisibleItems(layoutManager.findFirstVisibleItemPosition());
      }
    }
  }

  @Override protected void initViews() {
    recyclerGoodsList.setHasFixedSize(true);
    layoutManager =
        new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    recyclerGoodsList.setLayoutManager(layoutManager);
    // item 间隔
    recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));

    // Set before lazyLoad so that its guard can pass on this first call when the page is already
    // visible.
    dataReady = true;
    // The refresh listener is attached only after this call returns, so onRefresh cannot fire
    // during the first lazyLoad.
    lazyLoad();
    // SwipeToLoadLayout 刷新监听设置
    mSwipeToLoadLayout.setOnRefreshListener(this);
  }

  @Override protected void initRootView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false, so the inflated view is only stored in rootView and not added to
    // container here.
    rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
    // 传递进来的抢购轮次
    rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
  }

  @Override public void onRefresh() {
    // Pull-to-refresh reloads through the presenter with code 70001, which differs from the 70004
    // used for the first load in lazyLoad.
    presenter.loadData(70001);
  }

  @Override public void onDestroyView() {
    // After the unbind below, the bound fields are null, so the view getters return null until
    // createView binds again.
    super.onDestroyView();
    // 解除视图绑定
    ButterKnife.unbind(this);
  }

  @Override public void onPause() {
    super.onPause();
    resumeState = 0;
  }

  @Override public void onResume() {
    super.onResume();
    resumeState = 1;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public void onItemClick(int position) {
  }

  @Override public View createView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View mView = super.createView(inflater, container, savedInstanceState);
    // Binding runs on the view returned by the base createView and fills the @Bind fields through
    // IndexDdqListFragment$$ViewBinder.
    ButterKnife.bind(this, mView);
    return mView;
  }

  @Override public void initPresenter() {
    // The presenter receives this fragment as its DdqListView. lazyLoad and onRefresh dereference
    // presenter, so this must run before either is called.
    presenter = new DdqListPresenterImpl(this);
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

  @Override public RushBuyRoundBean getRushBuyRound() {
    return rushBuyRound;
  }

  @Override public SwipeToLoadLayout getSwipeToLoadLayout() {
    return mSwipeToLoadLayout;
  }

  @Override public LinearLayout getErrorReloadLayout() {
    return linearErrorReload;
  }

  @Override public RelativeLayout getEmptyRelativeLayout() {
    // No view is supplied here, nor by the other getters that return null; the bound empty base is
    // handed out through getRelativeEmptyBase instead.
    return null;
  }

  @Override public LinearLayout getLoadingLayout() {
    return linearLoading;
  }

  @Override public LinearLayout getLinearNoData() {
    return null;
  }

  @Override public LinearLayout getLinearEmptyView() {
    return null;
  }

  /**
   * Null until initViews creates it; lazyLoad reads it only on passes where an adapter already
   * exists.
   */
  @Override public LinearLayoutManager getLayoutManager() {
    return layoutManager;
  }

  @Override public RelativeLayout getRelativeEmptyBase() {
    return relativeEmptyBase;
  }

  @Override public TextView getEmptyTitleText() {
    return null;
  }

  @Override public TextView getEmptySubText() {
    return null;
  }
}
