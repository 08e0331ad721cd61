/*
 * The contract TodayCategoryPresenterImpl implements for one home category page.
 */
package com.prisarix.shoppingguide.presenter.fpresenter.contract;

public interface TodayCategoryPresenter {
    void refreshVisibleItems(int position);

    void initData();

    void initExtraData();

    void loadData(int type);
}
