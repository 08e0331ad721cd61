/*
 * Shows the goods in the flash sale that is running now, each with a live countdown.
 * initRecyclerView sets up the list and calls requestRushList; formatGoodsList turns each response
 * item into a remaining time and starts one RushCountDownTimer per item. Each timer writes its
 * remaining seconds back into its bean and redraws the list, and tapping an item fetches that
 * item's link and opens it. The class reaches into EveryRushFragment's static swipeLayout,
 * cutLineView and setCurrentPage, so the parent's views must exist first. Timers are cancelled
 * before each new request and in onDestroyView.
 */
package com.prisarix.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.prisarix.shoppingguide.network.ApiClient;
import com.prisarix.shoppingguide.network.RequestSigner;
import com.prisarix.shoppingguide.model.EveryRushGoodsBean;
import com.prisarix.shoppingguide.model.response.ResponseEveryRush;
import com.prisarix.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.prisarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.prisarix.shoppingguide.util.SpaceItemDecoration;
import com.prisarix.shoppingguide.util.log.AppLog;
import com.prisarix.shoppingguide.util.common.DensityUtil;
import com.prisarix.shoppingguide.util.stat.FragmentStatUtil;
import com.prisarix.shoppingguide.util.time.TimeUtil;
import com.prisarix.shoppingguide.util.RushCountDownTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 限时抢 - 正在抢 Fragment
 *
 */
public final class EveryRushListIngFragment1120 extends BaseChildFragment {

    //商品列表
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    //根布局
    protected static View rootView;
    //商品列表适配器
    private RecHalfFareIngListAdapter1120 goodsAdapter;
    //网络请求获取的商品列表JavaBean
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    //可显示的活动商品列表JavaBean
    private List<EveryRushGoodsBean> activeGoodsList = new ArrayList<>();
    //页面布局管理器
    private LinearLayoutManager layoutManager;
    //计时器集合
    List<RushCountDownTimer> countDownTimers = new ArrayList<>();

    /**
     * ButterKnife binds recyclerGoodsList from the view that super returns. The static rootView is
     * shared by all instances.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this, view);
        rootView = getView();

        return view;
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        if (isLazyInited) {
        }
    }

    /**
     * The timers live in countDownTimers rather than in the view, so they are stopped here to keep
     * their ticks from redrawing a list whose view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        //停止计时器, 视图重建时 initRecyclerView 重新请求并创建
        for (RushCountDownTimer rct : countDownTimers) {
            rct.cancel();
        }
    }

    /**
     * The adapter first wraps the empty activeGoodsList, and formatGoodsList later hands it the
     * filled list through setGoodsList. isInitialized is set before onLazyRefresh runs, so that
     * method's visible-but-not-initialized branch is skipped on this path.
     */
    @Override
    protected void initRecyclerView() {
        //设置Item固定尺寸
        recyclerGoodsList.setHasFixedSize(true);
        //设置垂直的线性布局管理器
        layoutManager = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        //指定item之间的空格
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        //创建适配器
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), activeGoodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        //设置监听器
        recyclerGoodsList.addOnScrollListener(new ScrollListener());

        isInitialized = true;
        onLazyRefresh();
        requestRushList();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is an inherited field. The "typeString" argument comes from newInstance, and
        // the parent passes "1".
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        if (!TextUtils.isEmpty(getArguments().getString("typeString"))) {
        }
    }

    @Override
    protected void onLazyRefresh() {
        if (isVisibleToUser && !isInitialized) {
        }
    }

    /**
     * Called by the parent's onRefresh while page 0 is showing. It swaps in a new adapter over a
     * fresh empty list so the old rows disappear at once; the old timers are cancelled inside
     * requestRushList.
     */
    @Override
    public void onLazyLoad() {
        refreshLayout(true);

        activeGoodsList = new ArrayList<>();
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), activeGoodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);

        //请求限时抢商品列表
        requestRushList();
    }

    @Override
    public void onLazyStop() {
    }

    //刷新布局
    private void refreshLayout(boolean needLay) {
        // All callers in this class pass true, which requests a layout only when the fragment has
        // a view. The false branch invalidates without that null check.
        if (needLay) {
            if (getView() != null) {
                AppLog.print("EveryRushListIngFragment1120_getRequest--isLayoutRequested-->" + getView().isLayoutRequested());
                getView().requestLayout();
            }
        } else {
            getView().invalidate();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned again here because getView() returns the view only after onCreateView has
        // returned.
        rootView = getView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 第一个可见item变换时监听事件
     *
     * @param first 第一个可见 Item 位置
     */
    private void onFirstVisibleItem(int first) {
    }

    /**
     * 根据 类型字符串 实例化 Fragment
     */
    public static EveryRushListIngFragment1120 newInstance(String typeString) {
        // The argument is read in createContentView, which only checks that it is non-empty.
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListIngFragment1120 mFragment = new EveryRushListIngFragment1120();
        mFragment.setArguments(args);
        return mFragment;
    }

    /**
     * 限时抢商品列表数据请求
     */
    private void requestRushList() {
        //清理定时器
        if (countDownTimers.size() > 0) {
            // Timers from the previous response are stopped and the list replaced before new
            // timers are added in formatGoodsList. Otherwise two timers could write to the same
            // list position.
            for (RushCountDownTimer rct : countDownTimers) {
                rct.cancel();
            }
            countDownTimers = new ArrayList<>();
        }

        // Each value is encoded on its own, then the whole map is signed together with the
        // activity before it is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("ddq/every"));
        map.put("rob", RequestSigner.encode("1"));
        map.put("type", RequestSigner.encode("1"));

        // The request runs on the io scheduler and the callbacks on the main thread, because they
        // touch the swipe layout, the adapter and the views.
        ApiClient.create("https://mapi.shop.example/")
                .getEveryRushList(RequestSigner.sign(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush responseEveryRush) {
                        // Refreshing is stopped on both success and error, so the pull spinner
                        // always ends.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        if (responseEveryRush != null) {
                            // Only status 0 counts as success. A null response or any other status
                            // leaves the current list and timers as they are.
                            if (responseEveryRush.getStatus() == 0) {
                                goodsList = responseEveryRush.getData();
                                formatGoodsList(goodsList);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        t.printStackTrace();
                    }
                });
    }

    /**
     * 请求商品跳转链接并打开
     *
     * @param goods_id 商品id
     */
    private void openGoodsUrl(final String goods_id) {
        // Runs when a list item is tapped, with the id the adapter holds for that row.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("ddq/miu"));
        map.put("id", RequestSigner.encode(goods_id));

        ApiClient.create("https://mapi.shop.example/")
                .getEveryRushIntentData(RequestSigner.sign(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData responseIntentData) {
                        if (responseIntentData != null) {
                            // A non-zero status is dropped silently; only a thrown error shows the
                            // toast below.
                            if (responseIntentData.getStatus() == 0) {
                                String url = responseIntentData.getData().getUrl();
                                FragmentStatUtil.openUrl(getActivity(), url, 30 * 1000);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        Toast.makeText(activity, R.string.error_reminder, Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                    }
                });
    }

    /**
     * 格式化限时抢商品列表
     *
     * @param list 商品列表
     */
    private void formatGoodsList(List<EveryRushGoodsBean> list) {
        //格式化数据、重新赋值
        List<EveryRushGoodsBean> valueList = new ArrayList<>();
        // Each bean is changed in place and then collected into valueList.
        for (EveryRushGoodsBean bean : list) {
            // Keeps the text from 8 to 3 characters before the end: a start_time ending in
            // "10:00:00" gives the tag "10:00". This assumes a trailing "HH:mm:ss"; a string
            // shorter than 8 characters throws.
            bean.setRushRoundTag(bean.getStart_time().substring(bean.getStart_time().length() - 8, bean.getStart_time().length() - 3));
            //活动开启时间-转换成Long
            long startTime = TimeUtil.parseDateTime(bean.getStart_time());
            AppLog.print("EveryRushListIngFragment1120_formatToShortData---Start_time->" + bean.getStart_time());
            AppLog.print("EveryRushListIngFragment1120_formatToShortData---qiang_sort->" + bean.getQiang_sort());
            long sortTime = TimeUtil.parseSortTime(bean.getQiang_sort());
            //设置商品的计时状态
            bean.setCountTag(10000002);

            // The remaining time is start + sort offset − server time. For example, 1000 + 200 −
            // 1150 gives 50, which createContentView's timer code treats as seconds by multiplying
            // by 1000.
            long countTime = startTime + sortTime - bean.getServer_time();
            AppLog.print("EveryRushListIngFragment1120_formatToShortData--countTime-->" + countTime);
            bean.setCountTime(countTime);
            valueList.add(bean);
        }
        // The adapter gets the new list only when it is non-empty. An empty result leaves the
        // adapter's rows as they were and switches the parent to the "即将抢" page.
        activeGoodsList = valueList;
        if (activeGoodsList.size() > 0) {
            goodsAdapter.setGoodsList(activeGoodsList);
        } else {
            EveryRushFragment.setCurrentPage(1);
        }
        //为每个商品创建计时器
        for (int i = 0; i < activeGoodsList.size(); i++) {
            countDownTimers.add(createCountDownTimer(activeGoodsList.get(i), i));
        }

        // The listener is set again after every response. It looks up the clicked row through the
        // adapter, so it always sees the adapter's current list.
        goodsAdapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openGoodsUrl(goodsAdapter.getItem(position).getId());
            }
        });
    }

    /**
     * 创建商品倒计时器
     *
     * @param bean     商品JavaBean对象
     * @param position 商品在列表中的位置
     */
    private RushCountDownTimer createCountDownTimer(final EveryRushGoodsBean bean, final int position) {
        //创建计时器
        final long countTime = bean.getCountTime() * 1000L;
        RushCountDownTimer countDownTimer = new RushCountDownTimer(countTime, 10L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Converts back to whole seconds, so 49,990 ms is stored as 49. The captured
                // position stays valid because the timers and the list are replaced together on
                // each response.
                activeGoodsList.get(position).setCountTime(millisUntilFinished / 1000L);
                refreshLayout(true);
                // Each tick redraws the whole list, not just the row at this position.
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // One last redraw when the countdown ends, so the final state is shown.
                goodsAdapter.notifyDataSetChanged();
            }
        };
        // The timer is started before it is returned, and the caller keeps it so it can be
        // cancelled later.
        countDownTimer.start();
        return countDownTimer;
    }

    //添加滚动监听器
    class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Every scroll event passes the first visible position to onFirstVisibleItem and requests
         * a layout.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //第一个可见的Item
            int first = layoutManager.findFirstVisibleItemPosition();
            onFirstVisibleItem(first);
            refreshLayout(true);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Turns pull-to-refresh on or off when scrolling settles. It uses the parent's divider
            // position on screen, converted by px2dip, and whether the first item is fully
            // visible.
            super.onScrollStateChanged(recyclerView, newState);
            refreshLayout(true);
            //当前开始显示的itemPosition
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            // A top of -100 is used when the parent has no divider view, and it falls under the
            // disable rule below.
            int top = -100;
            if (EveryRushFragment.cutLineView != null) {
                int[] location = new int[2];
                EveryRushFragment.cutLineView.getLocationOnScreen(location);
                top = DensityUtil.px2dip(activity.getApplicationContext(), location[1]);
            }
            AppLog.print("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            AppLog.print("RecyclerViewListener_onScrollStateChanged--first-->" + first);
            //仅在列表位于顶部且分割线足够靠下时允许下拉刷新
            if (top <= 200 || first != 0) {
                // Calling setRefreshing(false) as well also stops any spinner that is already
                // showing.
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
            if (top >= 210 && first == 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
        }
    }
}
