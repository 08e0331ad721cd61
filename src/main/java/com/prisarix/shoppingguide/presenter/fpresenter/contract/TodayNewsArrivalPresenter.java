/*
 * The contract TodayNewsArrivalPresenterImpl implements for the new-arrivals page.
 */
package com.prisarix.shoppingguide.presenter.fpresenter.contract;

public interface TodayNewsArrivalPresenter {
    void requestPage(int page);

    void initAdapter();

    void refresh();
}
