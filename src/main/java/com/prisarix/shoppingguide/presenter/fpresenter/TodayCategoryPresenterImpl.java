package com.prisarix.shoppingguide.presenter.fpresenter;

import com.prisarix.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.prisarix.shoppingguide.ui.fragment.contract.TodayCategoryView;

public class TodayCategoryPresenterImpl implements TodayCategoryPresenter {
    private final TodayCategoryView view;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void refreshVisibleItems(int position) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initExtraData() {
    }

    @Override
    public void loadData(int type) {
    }
}
