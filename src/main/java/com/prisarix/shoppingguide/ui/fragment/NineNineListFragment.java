/*
 * Shows one category page as a two-column goods grid inside a swipe-to-refresh layout, loads it
 * through a NineNineListPresenter and reports page start and end under names built from the
 * category tag. The tag comes from the "category_tag" argument, is read in createContentView and
 * reaches the presenter through getCategoryTag. initRecycler builds the grid, marks the view ready
 * and calls lazyLoad, which loads only when isPrepared and viewInitialized are both set. The first
 * load sends requestData(70002) and a pull-to-refresh sends requestData(70001). The
 * floating-button getters hand out views from IndexNineNineFragment's static getters.
 */
package com.prisarix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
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
import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.prisarix.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.prisarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.prisarix.shoppingguide.ui.fragment.contract.NineNineListView;
import com.prisarix.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.prisarix.shoppingguide.ui.widget.BetterRecyclerView;
import com.prisarix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.prisarix.shoppingguide.util.SpaceItemDecoration;
import com.prisarix.shoppingguide.util.StatPageNames;
import com.prisarix.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.tracker.StatTracker;

public class NineNineListFragment
        extends BaseChildFragment
        implements
            OnRefreshListener,
            com.bigkoo.convenientbanner.listener.OnItemClickListener,
            NineNineListView {
    /**
     * Used as the prefix of the StatTracker page name in onVisible.
     */
    private static String TAG = NineNineListFragment.class.getSimpleName();

    /**
     * Starts as "" and keeps that value when the argument is missing or empty.
     */
    private String categoryTag = "";

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout; // 外部 Layout

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;// 错误重载 Layout

    /**
     * Handed to the presenter through getOrderView.
     */
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;// 排序 View

    /**
     * Handed to the presenter through getLoadingLayout.
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Created in initRecycler. lazyLoad reads its first visible position once an adapter exists.
     */
    private GridLayoutManager layoutManager;// GridLayoutManager
    private NineNineListPresenter presenter;

    public static void reset() {
    }

    /**
     * Writes the tag under "category_tag", the same key that createContentView reads back.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The page end is only sent while isVisibleToUser is true. The page name is built from the same
     * "f_nine" and categoryTag as in onVisible, so start and end pair up.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            AppLog.print("NineNineListFragment_onInvisible--isVisible-->" + IndexNineNineFragment.visible);
            AppLog.print("NineNineListFragment_onInvisible--category_tag-->" + categoryTag);
            StatTracker.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), StatPageNames.getPageName("f_nine", categoryTag));
        }
    }

    /**
     * Example: with the tag "12", StatTracker starts "NineNineListFragment_categoryTag=12", and
     * StatService starts the name that StatPageNames.getPageName returns for "f_nine" and "12".
     */
    @Override
    public void onVisible() {
        super.onVisible();
        AppLog.print("NineNineListFragment_onVisible--isVisible-->" + IndexNineNineFragment.visible);
        AppLog.print("NineNineListFragment_onVisible--category_tag-->" + categoryTag);
        StatTracker.onPageStart(TAG + "_categoryTag=" + categoryTag);//设置自定义页面
        StatService.onPageStart(activity.getApplicationContext(), StatPageNames.getPageName("f_nine", categoryTag));//页面开始统计
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * First pass: there is no adapter yet, so the code calls requestPage(1) and then, if a host
     * activity exists, initAdapter and requestData(70002). Later passes call requestPage(1) and
     * then requestPage with the first visible position.
     */
    @Override
    protected void lazyLoad() {
        if (isPrepared && viewInitialized) {
            AppLog.print("NineNineListFragment_lazyLoad--category_tag-->" + categoryTag);
            presenter.requestPage(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // With no activity the adapter is not built, so getAdapter stays null and the next
                // lazyLoad tries the first-load path again.
                if (activity != null) {
                    presenter.initAdapter();
                    presenter.requestData(70002);
                }

            } else {
                presenter.requestPage(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads getArguments directly, so the fragment needs arguments such as those set by
        // newInstance.
        contentView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        //从参数中取出分类标签
        String tag = getArguments().getString("category_tag");
        // A null or empty tag keeps the default "", so the presenter and the stat names then use
        // an empty tag.
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void initPresenter() {
        // Must run before lazyLoad or onRefresh, because both call the presenter.
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    /**
     * Returns the tag taken from the arguments, or "" if none was given.
     */
    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * viewInitialized is set just before lazyLoad so its guard can pass. The refresh listener is
     * attached only after that first load attempt.
     */
    @Override
    protected void initRecycler() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        viewInitialized = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * These float-button views come from IndexNineNineFragment's static getters rather than from
     * this fragment's layout.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNineFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTotalNumText();
    }


    /**
     * Pull-to-refresh sends the code 70001, which differs from the 70002 that lazyLoad sends for
     * the first load.
     */
    @Override
    public void onRefresh() {
        presenter.requestData(70001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Clears the bound fields after the view is destroyed, so the presenter must not use them
     * afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexNineNineFragment.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    /**
     * Gives the presenter the loading layout and the reload button bound from this fragment's
     * layout.
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    /**
     * Apart from the base behaviour, onStart, onResume and onPause only log the category tag.
     */
    @Override
    public void onStart() {
        super.onStart();
        AppLog.print("NineNineListFragment_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.print("NineNineListFragment_onResume--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.print("NineNineListFragment_onPause--category_tag-->" + categoryTag);
    }
}
