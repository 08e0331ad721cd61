/*
 * Presenter calls for the personal page: setup, page navigation, cache clearing, sharing and two
 * updates.
 */
package com.prisarix.shoppingguide.presenter.fpresenter.contract;

public interface PersonalPresenter {
    void initData();

    void goToTradePage(int code);

    void goToPage(int code);

    void clearCache();

    void share();

    void updateOld();

    void updatePro();
}
