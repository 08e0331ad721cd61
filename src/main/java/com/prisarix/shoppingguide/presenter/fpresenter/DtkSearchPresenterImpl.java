package com.prisarix.shoppingguide.presenter.fpresenter;

import com.prisarix.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.prisarix.shoppingguide.ui.fragment.view.DtkSearchView;
import com.prisarix.shoppingguide.model.db.Goods_Search_Hot_New;

public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadHotWords() {
    }

    @Override
    public void loadCategories() {
    }

    @Override
    public void search(Goods_Search_Hot_New goodsSearchHotNew) {
    }

    @Override
    public void refreshHistory() {
    }
}
