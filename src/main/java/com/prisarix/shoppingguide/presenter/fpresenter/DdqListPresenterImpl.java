package com.prisarix.shoppingguide.presenter.fpresenter;

import com.prisarix.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.prisarix.shoppingguide.ui.fragment.contract.DdqListView;

public class DdqListPresenterImpl implements DdqListPresenter {
    private final DdqListView view;

    public DdqListPresenterImpl(DdqListView view) {
        this.view = view;
    }

    @Override
    public void refreshVisibleItems(int position) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData(int type) {
    }
}
