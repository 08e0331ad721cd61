package com.prisarix.shoppingguide.presenter.fpresenter;

import com.prisarix.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.prisarix.shoppingguide.ui.fragment.contract.NineNineListView;

public class NineNineListPresenterImpl implements NineNineListPresenter {
    private final NineNineListView view;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    public void requestPage(int page) {
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void requestData(int type) {
    }
}
