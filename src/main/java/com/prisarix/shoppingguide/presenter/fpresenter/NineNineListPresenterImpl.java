/*
 * Loads one 9.9 tab's goods through a GoodsListLoader, with the float page button and the sort bar
 * wired in initAdapter. initAdapter must run before requestData, which uses the loader, and
 * requestPage does nothing until then.
 */
package com.prisarix.shoppingguide.presenter.fpresenter;

import com.prisarix.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.prisarix.shoppingguide.ui.fragment.contract.NineNineListView;

/**
 * The goods of one 9.9 tab (its tag is the price limit), in the order of the page's sort bar.
 */
public class NineNineListPresenterImpl implements NineNineListPresenter {
    private final NineNineListView view;
    private GoodsListLoader loader;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    public void requestPage(int page) {
        if (loader != null) {
            loader.showPage(page);
        }
    }

    @Override
    public void initAdapter() {
        loader = new GoodsListLoader(view, view.getRecyclerView(), view.getSwipeToLoadLayout(), view.getLoadingLayout(), view.getErrorLayout());
        loader.bindFloat(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getFloatBtnToTopLayout());
        loader.bindReload(view.getErrorButton(), view.getOrderView(), new Runnable() {
            @Override
            public void run() {
                // Both the error layout's button and a change of sort order start a load with the
                // loading layout shown.
                requestData(70002);
            }
        });
    }

    /** 70002 loads with the loading layout shown; 70001 is a pull refresh. */
    @Override
    public void requestData(int type) {
        // The sort is read from the sort bar at request time, so a reload after an order change
        // asks for the new order.
        loader.load(type == 70002, "r", "goods/nine", "tag", view.getCategoryTag(), "sort", view.getOrderView().getOrder());
    }
}
