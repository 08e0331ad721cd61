/*
 * Presenter calls for a paged list: page requests, adapter setup and typed requests.
 */
package com.prisarix.shoppingguide.presenter.fpresenter.contract;

public interface NineNineListPresenter {
    void requestPage(int page);

    void initAdapter();

    void requestData(int type);
}
