/*
 * Drives the home page from two requests. loadClassifyData fetches the category list, and
 * showPages turns it into pager pages and tabs: the new-arrivals page comes first and each
 * category follows it. The titles list built there also fills the category pop. initTitle sends
 * index/extra once and caches the answer in extraData, so the title and the floating ad read one
 * response; initTitle must therefore run before loadExtraData or refreshData, which only read
 * extraData. The error layout and its reload button follow the classify request alone.
 */
package com.prisarix.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app96823.R;
import com.google.gson.Gson;
import com.prisarix.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.prisarix.shoppingguide.model.db.Today_Classify;
import com.prisarix.shoppingguide.model.response.ResponseData;
import com.prisarix.shoppingguide.network.ApiClient;
import com.prisarix.shoppingguide.network.RequestSigner;
import com.prisarix.shoppingguide.ui.activity.SearchActivity;
import com.prisarix.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.prisarix.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.prisarix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.prisarix.shoppingguide.ui.fragment.view.TodayNewsView;
import com.prisarix.shoppingguide.ui.widget.tablayout.TabItem;
import com.prisarix.shoppingguide.util.log.AppLog;
import com.prisarix.shoppingguide.util.stat.FragmentStatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The home page's presenter: the category pages and tabs from index/classify, the title and the
 * floating ad from index/extra, the category pop and the way to the search page.
 */
public class TodayNewsPresenter {
    /**
     * Static, so the last list shown outlives this presenter; showPages compares against it, and
     * it is public for other code to read.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private final TodayNewsView view;
    /** The page titles in page order: the new-arrivals page, then the categories. */
    private List<String> titles = new ArrayList<>();
    /**
     * The pages in pager order, with index i matching titles.get(i); empty until the first
     * successful classify answer.
     */
    private List<Fragment> pages = new ArrayList<>();
    /** The latest index/extra answer, shared by the title and the floating ad. */
    private Observable<ResponseData<Map<String, String>>> extraData;

    public TodayNewsPresenter(TodayNewsView view) {
        this.view = view;
    }

    /** Requests index/extra and shows its hot word and logo in the title. */
    public void initTitle() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("index/extra"));
        // cache() makes the request once, on the first subscription, and replays its answer, or
        // its error, to every later subscriber, so loadExtraData shows the same response instead
        // of sending another.
        extraData = ApiClient.create("https://mapi.shop.example/")
                .getPageData(RequestSigner.sign(map, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .cache();
        useExtraData(new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> data) {
                view.getTvHotSearchDesc().setText(data.get("hot_word"));
                Glide.with(view.getFragment()).load(data.get("logo")).into(view.getImageTitleLogo());
            }
        });
    }

    /** Passes the data of the latest index/extra answer to show once it has come. */
    private void useExtraData(final Action1<Map<String, String>> show) {
        extraData.subscribe(new Action1<ResponseData<Map<String, String>>>() {
            @Override
            public void call(ResponseData<Map<String, String>> response) {
                // Any status but 0 shows nothing and logs nothing.
                if (response.getStatus() == 0) {
                    show.call(response.getData());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable t) {
                // An error is only logged; the views are left as they were.
                AppLog.print("TodayNewsPresenter_extraData-->" + t);
            }
        });
    }

    public void loadClassifyData() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("index/classify"));
        ApiClient.create("https://mapi.shop.example/")
                .getClassifyList(RequestSigner.sign(map, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        // The error layout is shown for a non-zero status and for a failed
                        // request, and hidden on success.
                        view.getLinearErrorReload().setVisibility(response.getStatus() == 0 ? View.GONE : View.VISIBLE);
                        if (response.getStatus() == 0) {
                            showPages(response.getData());
                            // Runs only on success, after showPages, so the pages exist by then.
                            IndexTodayNewsFragment.openPendingPage();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        AppLog.print("TodayNewsPresenter_loadClassifyData-->" + t);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    /** Builds the pages and tabs; an unchanged list keeps the pages already built. */
    private void showPages(List<Today_Classify> classifyList) {
        Gson gson = new Gson();
        // Gson turns both lists into JSON, so equal content counts as unchanged even when the
        // objects differ; the check is skipped while no pages exist, so the first answer always
        // builds them.
        if (!pages.isEmpty() && gson.toJson(classifyList).equals(gson.toJson(todayClassifyList))) {
            return;
        }
        todayClassifyList = classifyList;
        FragmentManager fragmentManager = view.getFragment().getChildFragmentManager();
        // Detaching the adapter first and removing the old pages synchronously leaves none of them
        // in the child fragment manager when the new adapter is set.
        view.getViewPager().setAdapter(null);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment page : pages) {
            transaction.remove(page);
        }
        // commitNowAllowingStateLoss applies the removal at once, even after the state has been
        // saved.
        transaction.commitNowAllowingStateLoss();
        titles = new ArrayList<>();
        pages = new ArrayList<>();
        // Index 0 is always the new-arrivals page, and category k of the list lands at index k+1,
        // so three categories give four pages and four tabs.
        titles.add(view.getCurrentActivity().getString(R.string.today_news_arrival));
        pages.add(IndexTodayNewsArrivalFragment.newInstance(titles.get(0), view.getFragment()));
        for (Today_Classify classify : classifyList) {
            titles.add(classify.getName());
            pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
        }
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(fragmentManager, view.getCurrentActivity());
        adapter.setData(titles, pages);
        view.getViewPager().setAdapter(adapter);
        List<TabItem> tabItems = new ArrayList<>();
        for (String title : titles) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(title);
            tabItems.add(tabItem);
        }
        // The tabs are made from the same titles list, so tab i names page i.
        view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
    }

    /** The page's own buttons: reload after an error and closing the floating ad. */
    public void initPageViews() {
        view.getLinearErrorReload().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only the classify request; index/extra is not sent again.
                loadClassifyData();
            }
        });
        view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays hidden until the next loadExtraData sets it visible again.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    /** Shows the floating ad of the index/extra answer that initTitle requested. */
    public void loadExtraData() {
        useExtraData(new Action1<Map<String, String>>() {
            @Override
            public void call(final Map<String, String> data) {
                // Reads the cached answer, so it waits for the request initTitle sent and shows
                // nothing if that answer's status was not 0.
                Glide.with(view.getFragment()).load(data.get("float_image")).into(view.getImageFloatContent());
                view.getImageFloatContent().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentStatUtil.openUrl(view.getCurrentActivity(), data.get("float_url"), 30 * 1000);
                    }
                });
                // The ad view is made visible only after a status-0 answer has set its image and
                // click.
                view.getDragFloatView().setVisibility(View.VISIBLE);
            }
        });
    }

    /** After initTitle has requested index/extra again, shows that answer's floating ad. */
    public void refreshData() {
        loadExtraData();
    }

    /** Fills the pop's grid with the page titles, so that a cell's position is its page index. */
    public void showClassifyPop() {
        // ArrayAdapter keeps the list it is given, and showPages replaces titles with a new list,
        // so a grid filled before a rebuild shows the old titles until this runs again; before the
        // first classify answer the grid is empty.
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getCurrentActivity(),
                android.R.layout.simple_list_item_1, titles));
    }

    public void toSearch() {
        // No EXTRA_ALL is put in the intent, so SearchActivity opens its DtkSearchFragment.
        view.getCurrentActivity().startActivity(new Intent(view.getCurrentActivity(), SearchActivity.class));
    }
}
