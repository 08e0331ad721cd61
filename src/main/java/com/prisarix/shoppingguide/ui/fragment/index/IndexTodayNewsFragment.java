/*
 * Drives a tab that pages through classification lists in a ViewPager, with a tab strip, a
 * drop-down grid for jumping to a classification, a search entry, an error/reload area, a
 * draggable float view and a transparent web view. Views arrive by two routes: ButterKnife fills
 * the @Bind fields, while findViews stores the rest in static fields. A static TodayNewsPresenter
 * loads titles, classifications and pages, and reaches the views through the TodayNewsView
 * getters. The static methods let other classes drive the tab without an instance, so they act on
 * whichever views and presenter were set last.
 */
package com.prisarix.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.store.pref.CidStore;
import com.prisarix.shoppingguide.model.db.Today_Classify;
import com.prisarix.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.prisarix.shoppingguide.ui.activity.IndexActivity;
import com.prisarix.shoppingguide.ui.fragment.view.TodayNewsView;
import com.prisarix.shoppingguide.ui.fragment.base.BaseFragment;
import com.prisarix.shoppingguide.ui.widget.DragFloatView;
import com.prisarix.shoppingguide.ui.widget.HackyViewPager;
import com.prisarix.shoppingguide.ui.widget.XWebView;
import com.prisarix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.prisarix.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.tracker.StatTracker;

import java.util.List;

/**
 * @功能：首页今日上新
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener,
        TodayNewsView {
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;//网页特效下方背景

    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;//网页特效

    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;

    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;

    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;

    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;

    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;

    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Static, like the views below, so the static methods and getters can reach it. Each findViews
     * call overwrites it with the view from the newest rootView.
     */
    public static HackyViewPager viewPager;

    /**
     * Found inside the layout that initViews inflates into tab, not in rootView.
     */
    private CustomTabLayout tabLayout;

    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static GridView gridTodayDeployPop;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    private static Animation rotateAnim;
    private static Animation popAnim;
    private static Animation dismissAnim;

    /**
     * 0 while the classification grid is closed and 1 while it is open. The deploy click reads it
     * to choose between opening and closing, and togglePopMenu writes it.
     */
    private static int popState;
    /**
     * Set by openPendingPage and cleared again in onDestroyView().
     */
    public static boolean popShown = false;
    /**
     * Shared by every instance and replaced by each createPresenter call. The static methods below
     * use whichever presenter was created last.
     */
    private static TodayNewsPresenter presenter;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;


    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatNum;
    private static TextView textFloatNumCurrent;
    private static TextView textFloatNumTotal;
    private static LinearLayout linearFloatToTop;

    /**
     * These getters give other classes the float-button views stored by findViews. They return
     * null until findViews has run once.
     */
    public static LinearLayout getLinearFloatNum() {
        return linearFloatNum;
    }

    public static TextView getTextFloatNumCurrent() {
        return textFloatNumCurrent;
    }

    public static TextView getTextFloatNumTotal() {
        return textFloatNumTotal;
    }

    public static LinearLayout getLinearFloatToTop() {
        return linearFloatToTop;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    private static LinearLayout linearTitleTodayNew;

    private static View viewCutLine;


    public static View getViewCutLine() {
        return viewCutLine;
    }

    private VisibilityListener visibilityListener;

    /**
     * Requires createPresenter to have run, because presenter is assigned only there.
     */
    public static void reloadPresenterData() {
        presenter.loadClassifyData();
    }

    /**
     * Reloads the title, then the classification list, then the page data, in that order.
     */
    public static void refreshAll() {
        presenter.initTitle();
        presenter.loadClassifyData();
        presenter.refreshData();
    }

    /**
     * Called by BaseFragment when the tab leaves view. The listener, if set, gets false, and the
     * log line is written only while isPrepared is true.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPrepared) {
            AppLog.print("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    /**
     * Mirrors onInvisible: it tells the listener, if one is set, that the tab is now showing.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        AppLog.print("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }


    /**
     * Needs several things set before it runs: the ButterKnife fields it touches, the static views
     * from findViews, and the presenter from createPresenter. The tab strip is inflated with tab
     * as parent but not attached, then added by hand, and tabLayout is then looked up inside tab.
     */
    @Override
    protected void initViews() {
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        presenter.initTitle();
        presenter.loadClassifyData();
        presenter.initPageViews();
        presenter.loadExtraData();
        linearTitleTodayRec.setOnClickListener(this);
        // Reset to closed because popState is static and may still hold 1 from an earlier view.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePopMenu(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loaded on every click so rotateAnim is non-null before togglePopMenu(true) calls
                // reset on it. setAnimation only attaches the animation; togglePopMenu is what
                // starts one.
                rotateAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                // With popState 0 the item listener is attached and the grid opens. With 1 the
                // grid closes and the ViewPager is made non-focusable.
                if (popState == 0) {
                    setPopItemListener();
                    togglePopMenu(true);
                } else if (popState == 1) {
                    togglePopMenu(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Transparent, so the layout behind shows through.
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);//去背景色
        // The client's two overrides add nothing to WebChromeClient's own handling.
        web_wg_index_effects.setWebChromeClient(new EffectsChromeClient(this));

    }

    /**
     * Assigns the static presenter, so the static helpers and every instance share the newest one.
     */
    @Override
    public void createPresenter() {
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view. onDestroyView() clears them again through unbind.
        ButterKnife.bind(this, view);
        AppLog.print("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        textFloatNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        textFloatNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    /**
     * These getters form the TodayNewsView contract through which the presenter fills and watches
     * the views. The bound ones return null after onDestroyView.
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public GridView getGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public TextView getTvHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public LinearLayout getLinearTitleLogo() {
        return linearIndexTitleLogo;
    }

    @Override
    public ImageView getImageTitleLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }

    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    /**
     * activity comes from BaseFragment. The static togglePopMenu and openPendingPage read it, so
     * it is a static field there.
     */
    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * @功能: 选择界面
     */
    private void selectPage(int position) {
        togglePopMenu(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Asks the presenter to show the classification grid. Each later item click jumps to that page
     * and hides relativeFloatBtn.
     */
    private void setPopItemListener() {
        presenter.showClassifyPop();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * @功能： 查询
     */
    private void onSearchClick() {
        StatTracker.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        togglePopMenu(false);
        presenter.toSearch();
    }

    /**
     * para1 is stored in the arguments under the key "tag".
     */
    public static IndexTodayNewsFragment newInstance(String para1) {
        Bundle args = new Bundle();
        args.putString("tag", para1);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opening restarts the arrow rotation, shows the layout with its pop-in animation and the
     * choose-type label, and sets popState to 1. Closing does nothing unless layoutTodayPop is on
     * screen. When it does run, popState becomes 0 at once, but the layout stays visible until the
     * dismiss animation ends.
     */
    private static void togglePopMenu(boolean isShow) {
        if (isShow) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
        } else {
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                dismissAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_pop_layout_dismiss);
                // The layout is hidden only at the end of the grid's dismiss animation, and
                // viewPopClose is made clickable again at that point.
                popAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }
                });
                popState = 0;
            }
        }
    }

    /**
     * Returns true when the back key closes an open grid. Returns false when back arrives with the
     * grid hidden, leaving it to the caller. Any other key code returns true.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean isConsume = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // layoutTodayPop is dereferenced without a check, so findViews must have run first.
            if (layoutTodayPop.isShown()) {
                togglePopMenu(false);
            } else {
                isConsume = false;
            }

        }
        return isConsume;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.print("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        CidStore.saveCid(activity.getApplicationContext(), "-1");

        popShown = false;
        AppLog.print("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * Acts only when layoutTodayPop exists and IndexActivity.pushPending is set. It closes the
     * grid, finds the stored cid among the presenter's classifications and scrolls to the matching
     * page.
     */
    public static void openPendingPage() {
        popShown = layoutTodayPop != null && IndexActivity.pushPending;

        if (IndexTodayNewsFragment.popShown) {
            togglePopMenu(false);
            List<Today_Classify> todayClassifyList = TodayNewsPresenter.todayClassifyList;
            AppLog.print("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;
            if (null != todayClassifyList && todayClassifyList.size() > 0) {
                String cid = CidStore.getCid(activity.getApplicationContext());
                // Page numbers are the list index plus one, and the last matching entry wins. With
                // cids "3" and "7" and a stored cid of "7", the page is 2; with no match it stays
                // 0.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(cid)) {
                        currentPage = i + 1;
                    }
                }
            }
            AppLog.print("push-currentPage-->" + currentPage);
            // Cleared before scrolling, so later calls do nothing until pushPending is set again.
            IndexActivity.pushPending = false;

            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Only linear_title_search_rec has a case, and initViews registers this fragment as listener
     * only on that view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;
        }
    }

    /**
     * Keeps a reference to the fragment that neither callback reads. Both callbacks leave
     * behaviour at WebChromeClient's defaults.
     */
    private static class EffectsChromeClient extends WebChromeClient {
        final IndexTodayNewsFragment fragment;

        EffectsChromeClient(IndexTodayNewsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * onVisible passes true and onInvisible passes false to the listener held in
     * visibilityListener.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isShow);
    }
}
