/*
 * Connects the all-goods search view to the results page. A tap on the search icon hands the typed
 * keyword back to the view's searchKeyword. search opens the results through
 * DtkSearchPresenterImpl.openResult, which also records the keyword in the history, and a word
 * from the clipboard takes the same path.
 */
package com.prisarix.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.prisarix.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.prisarix.shoppingguide.ui.fragment.view.AllSearchView;
import com.prisarix.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The all-goods search page: its search icon searches the typed keyword, as the clipboard dialog does its word.
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // loadData only wires the icon, so it must run after the view has its widgets.
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.searchKeyword(view.getKeyword());
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New goodsSearchHotNew) {
        DtkSearchPresenterImpl.openResult(view.getCurrentActivity(), goodsSearchHotNew.getName());
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New goodsSearchHotNew) {
        search(goodsSearchHotNew);
    }
}
