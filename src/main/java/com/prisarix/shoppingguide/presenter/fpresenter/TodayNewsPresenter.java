package com.prisarix.shoppingguide.presenter.fpresenter;

import com.prisarix.shoppingguide.model.db.Today_Classify;
import com.prisarix.shoppingguide.ui.fragment.view.TodayNewsView;

import java.util.ArrayList;
import java.util.List;

public class TodayNewsPresenter {
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private final TodayNewsView view;

    public TodayNewsPresenter(TodayNewsView view) {
        this.view = view;
    }

    public void initTitle() {
    }

    public void loadClassifyData() {
    }

    public void initPageViews() {
    }

    public void loadExtraData() {
    }

    public void refreshData() {
    }

    public void showClassifyPop() {
    }

    public void toSearch() {
    }
}
