/*
 * Runs each page's hooks in a fixed order through the fragment lifecycle: the presenter hooks in
 * onCreate, the six inflate hooks in createView, and the init hooks in onViewCreated after
 * isPrepared is set. setUserVisibleHint and onHiddenChanged both feed setShown, which fires the
 * show or hide hooks only when the shown state actually changes. lazyInit then runs firstLoad the
 * first time a shown page is prepared, and onLazyRefresh on every later show. A show that arrives
 * before the view exists is remembered in isVisibleToUser and finished from onViewCreated.
 */
package com.prisarix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's pages. It calls each hook of its pages at its point of the lifecycle: the
 * presenter hooks on create, one of the inflate hooks to make the view, the init hooks once the
 * page has bound its views, and the visibility hooks whenever the page is shown or hidden, in a
 * pager (setUserVisibleHint) or by its activity (show / hide). The lazy loads run when the page is
 * both shown and prepared.
 */
public abstract class BaseFragment extends Fragment {
    /** The activity the latest page was attached to; static so that static page code reaches it. */
    protected static Activity activity;
    protected Context context;
    /** Set by the inflate hooks; createView returns whichever is set. */
    protected View rootView;
    protected View contentView;
    /** True while the page is shown; cleared only after onInvisible and onPageEnd have run. */
    protected boolean isVisibleToUser;
    /** Set once the page's views are bound, before its init hooks run. */
    protected boolean isPrepared;
    /** Set by the pages themselves when their lists are ready. */
    protected boolean viewInitialized;
    protected boolean dataReady;
    protected boolean isInitialized;
    /** Set the first time the page is both shown and prepared. */
    protected boolean isLazyInited;
    /** True between onStart and onPause, while a page start is recorded. */
    protected boolean isStatEnabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast assumes the context is an Activity; every attach replaces the static value for
        // all pages.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter and createPresenter run before onFragmentCreated, so that hook can use a
        // presenter already made.
        initPresenter();
        createPresenter();
        onFragmentCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        findViews(inflater, container, savedInstanceState);
        initRootView(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        initFragmentView(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        initView(inflater, container, savedInstanceState);
        // A page that sets both views returns rootView. One that sets neither returns null, so it
        // has no view, and onViewCreated, with its init hooks, never runs.
        return rootView != null ? rootView : contentView;
    }

    /** Runs after the page's onCreateView has bound its views. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set first, so lazyInit, which returns while this is false, can run from here on.
        isPrepared = true;
        initViews();
        initView();
        initRecycler();
        initRecyclerView();
        initData();
        setListeners();
        initListeners();
        // A show that came before the view, from a pager's setUserVisibleHint, already set
        // isVisibleToUser while lazyInit returned early. setShown would now ignore it as no
        // change, so lazyInit is called directly.
        if (isVisibleToUser) {
            lazyInit();
        } else {
            // Otherwise the state is read once: a page outside a pager keeps the default hint of
            // true, so an activity-added page that is not hidden counts as shown here.
            setShown(getUserVisibleHint() && !isHidden());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setShown(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setShown(!hidden);
    }

    private void setShown(boolean shown) {
        // Repeated events, such as a hint and a hidden change that say the same thing, do nothing.
        if (shown == isVisibleToUser) {
            return;
        }
        if (shown) {
            // Set before the show hooks, so they already see the page as visible.
            isVisibleToUser = true;
            onVisible();
            onPageStart();
            lazyLoad();
            loadData();
            lazyInit();
        } else {
            onInvisible();
            onPageEnd();
            onLazyStop();
            isVisibleToUser = false;
        }
    }

    private void lazyInit() {
        // Before onViewCreated nothing loads; the show is finished there.
        if (!isPrepared) {
            return;
        }
        if (isLazyInited) {
            // Every show after the first, such as switching away and back, calls onLazyRefresh,
            // not firstLoad.
            onLazyRefresh();
        } else {
            isLazyInited = true;
            firstLoad();
        }
    }

    /** The first load of a page that is both shown and prepared. */
    void firstLoad() {
        onLazyInit();
        onLazyLoad();
    }

    /** A page that starts again (back from another activity) is the latest page again. */
    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
        isStatEnabled = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPauseStat runs before isStatEnabled is cleared, so it still sees the flag set.
        onPauseStat();
        isStatEnabled = false;
    }

    public void initPresenter() {
    }

    public void createPresenter() {
    }

    public void onFragmentCreated(Bundle savedInstanceState) {
    }

    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initRecycler() {
    }

    protected void initRecyclerView() {
    }

    public void initData() {
    }

    protected void setListeners() {
    }

    protected void initListeners() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onPageStart() {
    }

    protected void onPageEnd() {
    }

    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    protected void onLazyInit() {
    }

    protected void onLazyLoad() {
    }

    protected void onLazyRefresh() {
    }

    protected void onLazyStop() {
    }

    protected void onPauseStat() {
    }
}
