/*
 * Hosts the search landing screen, driven by a DtkSearchPresenter, and exposes its bound views
 * through the DtkSearchView getters. Those views are the related-word list, the history scroll
 * view, and the hot-word, category and history tag groups. Hot words and categories load once, the
 * first time the fragment is both visible and prepared, while the presenter refreshes history on
 * every onResume. A search writes the keyword into the edit field and the display text, then sends
 * it as a Goods_Search_Hot_New with act 1 and the keyword as name and description.
 */
package com.prisarix.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.prisarix.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl;
import com.prisarix.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.prisarix.shoppingguide.ui.fragment.view.DtkSearchView;
import com.prisarix.shoppingguide.ui.fragment.base.BaseFragment;
import com.prisarix.shoppingguide.ui.widget.CleanableEditText;
import com.prisarix.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.tracker.StatTracker;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {
    /**
     * Page name passed to StatTracker.onPageStart in onStart.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)//后退
    LinearLayout
            linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout
            linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText
            edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout
            linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView
            tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout
            linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)//相关搜索词！
    RelativeLayout
            layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView
            list_relative_search_word;
    @Bind(R.id.search_history_scrollview)//历史搜索列表
    ScrollView
            searchHistoryScrollview;


    /**
     * Set to true after the first lazyLoad that passes both checks, so hot words and categories
     * are requested at most once per fragment instance; nothing in this class resets it when the
     * view is destroyed.
     */
    private boolean
            initialized = false;
    private DtkSearchPresenter
            presenter;


    /**
     * 创建Fragment及其参数信息
     */
    public static DtkSearchFragment newInstance(String categoryTag) {
        // The category tag is kept in the arguments Bundle, so it survives re-creation of the
        // fragment.
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onPauseStat() {
        super.onPauseStat();
        // Ends the stats page only when isStatEnabled is set.
        if (isStatEnabled)
            StatTracker.onPageEnd();
    }

    /**
     * 懒加载：只在首次加载
     */
    @Override
    protected void lazyLoad() {
        // If the fragment becomes prepared while hidden, nothing loads. A later call made while
        // visible loads both lists and sets initialized, and every call after that does nothing.
        if (isVisibleToUser && isPrepared) {
            if (!initialized) {
                // Hot words are requested before categories, and the flag is set only after both
                // requests have been issued.
                presenter.loadHotWords();
                presenter.loadCategories();
                initialized = true;
            }
        }
    }


    @Override
    protected void initListeners() {
        //返回关闭按钮
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard, when the field is still bound, before the host activity
                // finishes.
                if (edtSearchKeyword != null)
                    KeyboardUtils.hideSoftInput(edtSearchKeyword, 0);
                activity.finish();
            }
        });

        // Set after the back listener is attached so the lazyLoad call that follows can pass its
        // prepared check.
        isPrepared = true;
        lazyLoad();

    }

    @Override
    public void createPresenter() {
        // The presenter receives this fragment as its DtkSearchView.
        presenter = new DtkSearchPresenterImpl(this);
    }

    /**
     * @return 获取搜索词
     */
    public String getKeyword() {
        // Returns the trimmed text of the edit field, or an empty string once the field is
        // unbound.
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = edtSearchKeyword.getText().toString();
        }
        return keyword.trim();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View
                view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields, including those declared at the end of the class, to the
        // view returned by the base onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Empty body, so banner item clicks routed here have no effect.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 主页面显示
     */
    @Override
    public void onStart() {
        super.onStart();
        StatTracker.onPageStart(TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_search_dtk into rootView without attaching it to the container.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    /**
     * 按关键词进入搜索结果
     */
    public void searchKeyword(String keyword) {
        // Null and empty keywords are ignored.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
            goodsSearchHotNew.setAct(1);
            goodsSearchHotNew.setName(keyword);
            goodsSearchHotNew.setDescribe(keyword);

            // Both views show the keyword and the cursor moves to its end before presenter.search
            // runs; for example, "rice" leaves the cursor at position 4.
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());//设置光标居最后

            presenter.search(goodsSearchHotNew);
        }
    }


    @Override
    public void onLoadMore() {

    }

    @Override
    public Intent getIntent() {
        // Exposes the host activity's launch intent through the DtkSearchView interface; it needs
        // a non-null activity reference.
        return activity.getIntent();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and sets every bound field to null, so each getter returns null from
        // then on.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getLinearHistoryList() {
        // This field and the tag-group fields below are declared at the end of the class and are
        // null before bind and after unbind, like every other bound view.
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    /**
     * 主页面显示：每次主页面显示时，都会调用
     */
    @Override
    public void onResume() {
        super.onResume();
        // History is rebuilt each time the screen resumes, not only on the first load as with hot
        // words and categories.
        presenter.refreshHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }


    /***************************************
     * 相关搜索词
     ***************************************/
    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        // Returns the related-word container that is bound from layout_search_word_relative.
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }


    /***************************************
     * 热词部分
     ***************************************/
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;//热词
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;//热词标题
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;//热词列表

    /**
     * Returns the container of the hot-word group, whose tags sit in flowlayoutSearchHot.
     */
    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    /***************************************
     * 热门类目部分
     ***************************************/
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;//热门类目
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;//热门类目标题
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;//热门类目列表


    /**
     * Returns the container of the category group, whose tags sit in flowlayoutSearchCategory.
     */
    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    /***************************************
     * 历史查询记录
     ***************************************/
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;//历史搜索
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;//历史搜索标题
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout
            flowlayoutSearchHistory;// 历史搜索列表
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;//清空历史查询记录


}
