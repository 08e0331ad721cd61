/*
 * Loads the home page's new arrivals through a GoodsListLoader that initAdapter builds with no
 * loading layout, so every load, first or retry, goes through refresh with the loading flag false.
 * initAdapter must run before refresh, which needs the loader.
 */
package com.prisarix.shoppingguide.presenter.fpresenter;

import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.prisarix.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;

/**
 * The new arrivals of the home page.
 */
public class TodayNewsArrivalPresenterImpl implements TodayNewsArrivalPresenter {
    private final TodayNewsArrivalView view;
    private GoodsListLoader loader;

    public TodayNewsArrivalPresenterImpl(TodayNewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void requestPage(int page) {
        // A page request before initAdapter is dropped.
        if (loader != null) {
            loader.showPage(page);
        }
    }

    @Override
    public void initAdapter() {
        // The error layout's own reload button retries, and no sort bar is bound.
        loader = new GoodsListLoader(view, view.getRecyclerView(), view.getSwipeToLoadLayout(), null, view.getErrorLayout());
        loader.bindFloat(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getFloatBtnToTopLayout());
        loader.bindReload(view.getErrorLayout().findViewById(R.id.btn_error_reload), null, new Runnable() {
            @Override
            public void run() {
                // The home page's header failed with the list: reload it too.
                view.refreshNews();
                refresh();
            }
        });
    }

    @Override
    public void refresh() {
        loader.load(false, "r", "goods/new");
    }
}
