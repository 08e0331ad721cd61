/*
 * Presenter calls for a list page: page refresh, setup and typed loads.
 */
package com.prisarix.shoppingguide.presenter.fpresenter.contract;

public interface DdqListPresenter {
    void refreshVisibleItems(int position);

    void initData();

    void loadData(int type);
}
