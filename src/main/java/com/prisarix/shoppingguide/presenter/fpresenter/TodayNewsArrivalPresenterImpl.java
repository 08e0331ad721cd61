package com.prisarix.shoppingguide.presenter.fpresenter;

import com.prisarix.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.prisarix.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;

public class TodayNewsArrivalPresenterImpl implements TodayNewsArrivalPresenter {
    private final TodayNewsArrivalView view;

    public TodayNewsArrivalPresenterImpl(TodayNewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void requestPage(int page) {
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void refresh() {
    }
}
