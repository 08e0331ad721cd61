/*
 * Search-page presenter calls: loading data and searching with a Goods_Search_Hot_New, directly or
 * from the clipboard.
 */
package com.prisarix.shoppingguide.presenter.fpresenter.contract;

import com.prisarix.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {
    void loadData();

    void search(Goods_Search_Hot_New goodsSearchHotNew);

    void searchFromClipboard(Goods_Search_Hot_New goodsSearchHotNew);
}
