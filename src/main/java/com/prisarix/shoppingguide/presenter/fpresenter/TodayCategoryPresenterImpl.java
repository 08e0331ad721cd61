/*
 * Loads one category's goods through a GoodsListLoader that initData builds from the view's list,
 * refresh, loading, error and float-button layouts. loadData sends the view's category id and the
 * sort bar's current order, so calling it again after the order changes reloads the list in that
 * order. The error button reruns it with the loading layout shown. initData must run before
 * loadData, since loader is only set there.
 */
package com.prisarix.shoppingguide.presenter.fpresenter;

import com.prisarix.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.prisarix.shoppingguide.ui.fragment.contract.TodayCategoryView;

/**
 * The goods of one home category, in the order of the page's sort bar.
 */
public class TodayCategoryPresenterImpl implements TodayCategoryPresenter {
    private final TodayCategoryView view;
    private GoodsListLoader loader;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void refreshVisibleItems(int position) {
        // Before initData there is no loader, so a page request is dropped.
        if (loader != null) {
            loader.showPage(position);
        }
    }

    @Override
    public void initData() {
        loader = new GoodsListLoader(view, view.getRecyclerGoodsList(), view.getSwipeToLoadLayout(), view.getLoadingLayout(), view.getErrorReloadLayout());
        loader.bindFloat(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getFloatBtnToTopLayout());
        loader.bindReload(view.getErrorReloadButton(), view.getOrderView(), new Runnable() {
            @Override
            public void run() {
                loadData(70002);
            }
        });
    }

    /** The category pages have no extra data of their own. */
    @Override
    public void initExtraData() {
    }

    /** 70002 loads with the loading layout shown; 70001 is a pull refresh. */
    @Override
    public void loadData(int type) {
        loader.load(type == 70002, "r", "goods/cid", "cid", view.getCategoryId(), "sort", view.getOrderView().getOrder());
    }
}
