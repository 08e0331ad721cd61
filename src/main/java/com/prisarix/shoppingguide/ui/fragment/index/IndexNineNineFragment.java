/*
 * Hosts a two-page tab screen. After ButterKnife fills the bound fields, initView builds one list
 * page per tab title, hands the titles and pages to a pager adapter, and links a custom tab strip
 * to the pager. initFragmentView stores the floating-button views in static fields, so other
 * classes can reach the latest inflated instances through the static getters. The static visible
 * flag follows this fragment's visibility callbacks, so it can also be read from outside.
 */
package com.prisarix.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.prisarix.shoppingguide.ui.fragment.NineNineListFragment;
import com.prisarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.prisarix.shoppingguide.ui.fragment.base.BaseFragment;
import com.prisarix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.prisarix.shoppingguide.ui.widget.tablayout.TabItem;
import com.prisarix.shoppingguide.util.log.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set to true on every onVisible. An onInvisible that arrives before isPrepared is true leaves
     * it unchanged.
     */
    public static boolean visible = false;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private CustomTabLayout tabLayout;

    private String[] tabNames;

    private List<TabItem> tabItems = new ArrayList<TabItem>();
    private BaseChildFragmentAdapter childAdapter;
    private List<BaseChildFragment> childFragments = new ArrayList<BaseChildFragment>();


    /**
     * These are static, so each new inflation in initFragmentView overwrites them for every reader
     * of the getters below.
     */
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
            AppLog.print("IndexNineNineFragment_onInvisible---END->tab_nine");
            visible = false;
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initView() {
        //滑动指示效果的tab
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        // The tab strip lives inside the layout added on the line above, so this lookup must come
        // after that addView.
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        // Only the first two titles get a page, so the string array needs at least two entries or
        // this line throws.
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));

        childAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        final List<String> dataList = Arrays.asList(tabNames);
        childAdapter.setData(dataList, childFragments);
        viewpager.setAdapter(childAdapter);

        for (String string : dataList) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(string);
            tabItems.add(tabItem);
        }
        tabLayout.setViewPager(viewpager, tabItems);
        // A limit of 2 keeps the neighbouring pages alive, so with two pages neither list page is
        // destroyed when the user switches tabs.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        visible = true;
        AppLog.print("IndexNineNineFragment_onVisible--START-->tab_nine");
        AppLog.print("STAT_LOG_TAG-->");
        // Calls the static NineNineListFragment.reset every time this tab becomes visible.
        NineNineListFragment.reset();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.print("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.print("IndexNineNineFragment_onResume---->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.print("IndexNineNineFragment_onPause---->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound fields through the generated binder's unbind. The static
        // float-button views are not touched here.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class, so the bound fields stay null until
        // this call returns.
        ButterKnife.bind(this, v);
        return v;
    }
}
