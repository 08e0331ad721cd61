package com.prisarix.shoppingguide.presenter.fpresenter;

import com.prisarix.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.prisarix.shoppingguide.ui.fragment.view.AllSearchView;
import com.prisarix.shoppingguide.model.db.Goods_Search_Hot_New;

public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void search(Goods_Search_Hot_New goodsSearchHotNew) {
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New goodsSearchHotNew) {
    }
}
