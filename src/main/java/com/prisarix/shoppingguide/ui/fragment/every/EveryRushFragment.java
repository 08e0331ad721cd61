/*
 * Hosts a two-page ViewPager for the flash sale, with page 0 "正在抢" and page 1 "即将抢", below a
 * banner image and a pair of tab headers. findViews inflates the layout and stores the pager, the
 * divider and the swipe layout in static fields, so the child list fragments can reach them.
 * onLazyLoad then builds both children and wires up the adapter, the page and tab listeners and
 * the banner. Tab styling stays in step with the pager by two routes: tapping a header goes
 * through showTab, and swiping goes through onPageSelected. Pull-to-refresh starts disabled, is
 * switched on by the child list's scroll listener, and onRefresh sends each refresh to the page
 * that is showing.
 */
package com.prisarix.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.prisarix.shoppingguide.ui.fragment.NineNineListFragment;
import com.prisarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.prisarix.shoppingguide.ui.fragment.base.BaseFragment;
import com.prisarix.shoppingguide.util.common.DensityUtil;
import com.prisarix.shoppingguide.util.log.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 限时抢 Fragment
 */
public final class EveryRushFragment extends BaseFragment implements View.OnClickListener
        , OnRefreshListener {

    /**
     * The banner image is filled in onLazyLoad from the "banner" argument.
     */
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    //正在抢LinearLayout-Tab
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    //正在抢-图标
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    //正在抢-标题
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;
    //即将抢LinearLayout-Tab
    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    //即将抢-图标
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    //即将抢-标题
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;
    //当前页面是否可见
    public static boolean visible = false;
    //切割线Tab布局
    protected static View cutLineView = null;
    //刷新控件
    protected static SwipeToLoadLayout swipeLayout;
    //ViewPage布局控件
    static ViewPager viewPager;
    //数组 标题名
    private String[] tabNames;
    //ViewPager适配器
    private BaseChildFragmentAdapter pagerAdapter;
    //fragment模块集合
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    //广告banner地址
    private String bannerUrl;

    /**
     * Inflates into the inherited rootView field, not attached to the container. The static fields
     * set here are shared by every instance and are read by the child fragments.
     */
    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        // Needs the arguments that newInstance sets; without them getArguments returns null. The
        // value is only stored here and is loaded into the banner in onLazyLoad.
        bannerUrl = getArguments().getString("banner");
    }

    /**
     * Depends on the statics from findViews and on the fields bound in onCreateView. Each call
     * adds two more children to childFragments, so it relies on running once per instance.
     */
    @Override
    protected void onLazyLoad() {
        //禁用刷新
        swipeLayout.setRefreshEnabled(false);
        // Names are paired with childFragments by index, so the array order must match the add
        // order below: index 0 for the running sale, index 1 for the upcoming one.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        //正在抢
        childFragments.add(EveryRushListIngFragment1120.newInstance("1"));
        //即将抢
        childFragments.add(EveryRushListReadyFragment1120.newInstance("2"));
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        pagerAdapter.setData(Arrays.asList(tabNames), childFragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs never destroys a child or its
        // countdown timers.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // There are only two pages, so any position other than 0 is the "即将抢" tab.
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectReadyTab();
                }
            }
        });
        // A tap on a header goes through showTab, which both moves the pager and restyles the
        // tabs.
        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(0);
            }
        });
        //默认显示正在抢
        showTab(0);
        //加载广告banner图
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);
        //设置刷新监听器
        swipeLayout.setOnRefreshListener(this);
    }

    /**
     * Has no body; pages are refreshed through onRefresh instead.
     */
    @Override
    public void onLazyRefresh() {
    }

    /**
     * The static visible flag is shared by all instances and set to false again in onInvisible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        //统计当前页面是否可见
        visible = true;
        AppLog.print("EveryRushFragment_onVisible---START->限时抢");
        // The page-name string must match the one given to onPageEnd in onInvisible, or the start
        // and end events will not pair up.
        StatService.onPageStart(activity.getApplicationContext(), "每日半价-限时抢");
        NineNineListFragment.reset();
    }

    @Override
    protected void onLazyInit() {
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Gated by the inherited isVisibleToUser flag. When that flag is false, neither the
        // visible flag is cleared nor the page end recorded.
        if (isVisibleToUser) {
            AppLog.print("EveryRushFragment_onInvisible--END-->限时抢");
            visible = false;
            //页面统计结束
            StatService.onPageEnd(activity.getApplicationContext(), "每日半价-限时抢");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.print("EveryRushFragment_onStart---->限时抢");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.print("EveryRushFragment_onResume---->限时抢");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.print("EveryRushFragment_onPause---->限时抢");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * After unbind the tab and banner fields are null. The static pager and swipe layout still
     * point at the old views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Has no body; the tab headers use their own anonymous listeners set in onLazyLoad.
     */
    @Override
    public void onClick(View v) {
    }

    //刷新请求回调
    @Override
    public void onRefresh() {
        // On page 0 the child reloads itself through onLazyLoad, which swaps in an empty adapter
        // and fetches again. On page 1 the static refreshList of the upcoming-sale fragment is
        // called. Any other position does nothing.
        switch (viewPager.getCurrentItem()) {
            case 0:
                childFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                childFragments.get(viewPager.getCurrentItem()).onLazyLoad();
                break;
            case 1:
                EveryRushListReadyFragment1120.refreshList();
                break;
            default:
                break;
        }
    }

    /**
     * 显示当前页面下的指定位置的 Fragment Tab
     *
     * @param position 指定位置
     */
    private void showTab(final int position) {
        // ViewPager may not report onPageSelected when the page does not change, for example
        // showTab(0) at startup. So the tabs are restyled here directly, and when the callback
        // does fire the styling simply runs twice.
        viewPager.setCurrentItem(position);
        if (position == 0) {
            selectRushingTab();
        } else {
            selectReadyTab();
        }
    }

    /**
     * 选择 即将抢
     */
    private void selectReadyTab() {
        // Mirror image of selectRushingTab. The selected header is 40 dp tall and the other 35 dp,
        // so the active tab stands 5 dp higher. Backgrounds, icons and text colours swap between
        // their selected and normal resources, so any change must be made to both methods.
        LinearLayout.LayoutParams linearParamsRushing = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        linearParamsRushing.height = DensityUtil.dip2px(activity.getApplicationContext(), 35.0);
        linear_rushing_base.setLayoutParams(linearParamsRushing);

        LinearLayout.LayoutParams linearParamsReady = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        linearParamsReady.height = DensityUtil.dip2px(activity.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(linearParamsReady);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * 选择 正在抢
     */
    private void selectRushingTab() {
        // Same swaps as selectReadyTab with the roles reversed: the "正在抢" header gets the 40 dp
        // height and the selected resources.
        LinearLayout.LayoutParams linearParamsRushing = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        linearParamsRushing.height = DensityUtil.dip2px(activity.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(linearParamsRushing);

        LinearLayout.LayoutParams linearParamsReady = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        linearParamsReady.height = DensityUtil.dip2px(activity.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(linearParamsReady);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * Called from the running-sale child when its list comes back empty, to switch to page 1. It
     * relies on the static viewPager having been set by findViews. Because it goes through
     * setCurrentItem, onPageSelected restyles the tabs.
     */
    public static void setCurrentPage(final int item) {
        viewPager.setCurrentItem(item);
    }

    /**
     * 根据标签与 Banner 图片地址实例化 Fragment
     */
    public static EveryRushFragment newInstance(String tags, String banner) {
        // Only "banner" is read by this class; "tag" is stored but nothing here reads it.
        final Bundle args = new Bundle();
        args.putString("tag", tags);
        args.putString("banner", banner);
        final EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
