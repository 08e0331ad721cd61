/*
 * Presenter calls for a search page: hot words, categories, searching and refreshing its history.
 */
package com.prisarix.shoppingguide.presenter.fpresenter.contract;

import com.prisarix.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {
    void loadHotWords();

    void loadCategories();

    void search(Goods_Search_Hot_New goodsSearchHotNew);

    void refreshHistory();
}
