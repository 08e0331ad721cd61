/*
 * Loads one rush round's goods into the view's list through a GoodsListLoader. initData must run
 * before loadData, because it builds the loader that loadData uses, and it wires the error
 * layout's button to a load with the loading layout shown. refreshVisibleItems does nothing until
 * then.
 */
package com.prisarix.shoppingguide.presenter.fpresenter;

import com.prisarix.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.prisarix.shoppingguide.ui.fragment.contract.DdqListView;

/**
 * The goods of one rush round.
 */
public class DdqListPresenterImpl implements DdqListPresenter {
    private final DdqListView view;
    private GoodsListLoader loader;

    public DdqListPresenterImpl(DdqListView view) {
        this.view = view;
    }

    /** Redraws the shown goods. */
    @Override
    public void refreshVisibleItems(int position) {
        if (loader != null) {
            loader.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        loader = new GoodsListLoader(view, view.getRecyclerGoodsList(), view.getSwipeToLoadLayout(), view.getLoadingLayout(), view.getErrorReloadLayout());
        loader.bindReload(view.getErrorReloadButton(), null, new Runnable() {
            @Override
            public void run() {
                loadData(70004);
            }
        });
    }

    /** 70004 loads with the loading layout shown; 70001 is a pull refresh. */
    @Override
    public void loadData(int type) {
        // The round's round_show is sent as the round parameter, so the answer holds only that
        // round's goods; any type other than 70004 loads without covering the list.
        loader.load(type == 70004, "r", "ddq/goods", "round", view.getRushBuyRound().getRound_show());
    }
}
