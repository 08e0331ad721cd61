/*
 * Hosts a search screen whose work is handed to an AllSearchPresenter. The fragment exposes its
 * bound views through getters, and the presenter loads data and runs searches built as
 * Goods_Search_Hot_New records with act 1. Data loading waits until both isVisibleToUser and
 * isPrepared hold, and initListeners sets isPrepared and then retries the lazy load. The clipboard
 * is checked on each start, and again on the resume that follows unless onPauseStat clears the
 * flag in between. Non-empty clipboard text that differs from the last cached keyword opens a
 * confirm dialog that offers to search it.
 */
package com.prisarix.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.prisarix.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl;
import com.prisarix.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.prisarix.shoppingguide.ui.fragment.view.AllSearchView;
import com.prisarix.shoppingguide.ui.fragment.base.BaseFragment;
import com.prisarix.shoppingguide.ui.widget.CleanableEditText;
import com.prisarix.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.prisarix.shoppingguide.storage.prefs.KeywordCache;
import com.prisarix.shoppingguide.util.common.ClipboardUtils;
import com.prisarix.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.tracker.StatTracker;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {
    /**
     * Page name passed to StatTracker.onPageStart in onStart.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout
            linearRightIconSearchAll;
    private AllSearchPresenter
            presenter;
    /**
     * Set to true after onStart's clipboard check and cleared by onPauseStat; while it is true,
     * onResume checks the clipboard again.
     */
    private boolean
            pendingClipboardCheck = false;

    /**
     * 创建Fragment及其参数信息
     */
    public static AllSearchFragment newInstance(String categoryTag) {
        // The category tag is stored in the arguments Bundle, so it survives re-creation of the
        // fragment.
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 主页面停止
     */
    @Override
    protected void onPauseStat() {
        super.onPauseStat();
        if (isStatEnabled)
            StatTracker.onPageEnd();
        // Clearing the flag makes the next onResume skip the clipboard check unless onStart runs
        // first and sets it again.
        pendingClipboardCheck = false;
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Returns early until the fragment is both visible and prepared, so loadData never runs
        // before initListeners. There is no once-only guard here, so each call that passes both
        // checks loads the data again.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }

        presenter.loadData();
    }

    @Override
    protected void initListeners() {
        //返回关闭按钮
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before closing the host activity; the null check skips
                // the hiding step once unbind has cleared the field.
                if (edtSearchKeyword != null)
                    KeyboardUtils.hideSoftInput(edtSearchKeyword, 0);
                activity.finish();
            }
        });

        // The flag is set only after the listener is attached, so the lazyLoad call that follows
        // can pass its prepared check; if the fragment is not yet visible, loading is left to a
        // later lazyLoad call.
        isPrepared = true;
        lazyLoad();

    }


    @Override
    public void createPresenter() {
        // The presenter receives this fragment as its AllSearchView.
        presenter = new AllSearchPresenterImpl(this);
    }

    /**
     * @return 获取搜索词
     */
    public String getKeyword() {
        // Returns the edit field's text trimmed, so "  shoes " gives "shoes"; if the field is
        // unbound it returns an empty string.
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
        // Binds the annotated fields to the view returned by the base onCreateView; they stay
        // valid until onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Empty body, so banner item clicks routed to this fragment have no effect.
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
        // The clipboard is checked first and the flag is set afterwards, so the resume that
        // follows checks again. That second check usually finds the text already cached and
        // returns without showing a dialog.
        checkClipboard();
        pendingClipboardCheck = true;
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
        // Inflates fragment_search_all into rootView without attaching it to the container.
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    /**
     * 按关键词进入搜索结果
     */
    public void searchKeyword(String keyword) {
        // Null and empty keywords are ignored.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            // The request has act 1 and the keyword as both name and description, the same form
            // the clipboard dialog builds.
            Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
            goodsSearchHotNew.setAct(1);
            goodsSearchHotNew.setName(keyword);
            goodsSearchHotNew.setDescribe(keyword);

            // The edit field and the display text both show the keyword, and the cursor moves to
            // its end before the search starts; for example, "tea" puts the cursor at position 3.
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
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the binder sets every bound field to null; later code must check
        // those fields for null.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    /**
     * 主页面显示：在主页面显示之后调用
     */
    @Override
    public void onResume() {
        super.onResume();
        // Checks again only while the flag set by onStart is still true.
        if (pendingClipboardCheck)
            checkClipboard();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }


    /**
     * 检查剪切板是否有合适的搜索词
     */
    private void checkClipboard() {
        // Compares the current clipboard text with the last keyword saved in KeywordCache. For
        // example, with "lamp" cached, a clipboard holding "lamp" or empty text returns early,
        // while "desk" opens the dialog and "desk" becomes the new cached value.
        final String lastSearchWord = KeywordCache.getClipboardKeyword(activity.getApplicationContext());
        String currentClipboard = ClipboardUtils.getClipboardText(activity);
        if (lastSearchWord.equals(currentClipboard) || currentClipboard == null || currentClipboard.equals("")) {
            return;
        }
        showClipboardDialog(currentClipboard);
        // The text is cached once the dialog is shown, whether or not the user confirms, so the
        // same clipboard content prompts only once.
        KeywordCache.saveClipboardKeyword(activity.getApplicationContext(), currentClipboard);
    }

    /**
     * 剪切板dialog提示
     */
    private void showClipboardDialog(final String keyword) {
        // The dialog is built only while an activity reference is present.
        if (activity != null) {
            String text = "" + keyword + "";
            final SpannableString
                    spannableTitle = new SpannableString(text);
            // 高亮关键词部分
            spannableTitle.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, text.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The highlighted SpannableString becomes the dialog title.
            ConfirmDialog.Builder confirmDialogBuilder = new ConfirmDialog.Builder(activity);
            confirmDialogBuilder.setTitle(spannableTitle);
            confirmDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismisses the dialog and then calls presenter.searchFromClipboard instead of
                    // searchKeyword, so this fragment does not update its edit field or display
                    // text on this path.
                    dialog.dismiss();
                    Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
                    goodsSearchHotNew.setAct(1);
                    goodsSearchHotNew.setName(keyword);
                    goodsSearchHotNew.setDescribe(keyword);

                    // The search is skipped if no presenter has been created.
                    if (null != presenter) {
                        presenter.searchFromClipboard(goodsSearchHotNew);
                    }
                }
            });
            confirmDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmDialogBuilder.create().show();
        }
    }

}
