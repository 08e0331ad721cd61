/*
 * Does the shared work of the goods-list presenters. The constructor puts a goods adapter on the
 * page's recycler, load sends a signed goods request and swaps in the answer, and showResult
 * settles the loading, error and pull-refresh views for every outcome. bindReload points the error
 * layout's button and an optional sort bar at a reload the presenter supplies. bindFloat must run
 * before showPage, which uses the float views it stores. The adapter field is package-visible so
 * that presenters can redraw the list.
 */
package com.prisarix.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prisarix.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.prisarix.shoppingguide.model.EveryRushGoodsBean;
import com.prisarix.shoppingguide.model.response.ResponseEveryRush;
import com.prisarix.shoppingguide.network.ApiClient;
import com.prisarix.shoppingguide.network.RequestSigner;
import com.prisarix.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * What the goods-list presenters share: the goods adapter on a page's list, loads of a goods route
 * into it with the loading, refresh and error states, and the float "current / total" button.
 */
class GoodsListLoader {
    final RecHalfFareIngListAdapter1120 adapter;
    private final RecyclerView recycler;
    private final SwipeToLoadLayout swipeLayout;
    private final View loadingLayout;
    private final View errorLayout;
    private View floatButton;
    private TextView current;
    private TextView total;

    /** view is the page (a Fragment); loadingLayout may be null. */
    GoodsListLoader(Object view, RecyclerView recycler, SwipeToLoadLayout swipeLayout, View loadingLayout, View errorLayout) {
        this.recycler = recycler;
        this.swipeLayout = swipeLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        // The page is cast to Fragment for the adapter's image loading, so a view that is not a
        // Fragment throws ClassCastException here. The adapter starts empty, so the list shows
        // nothing until the first load succeeds.
        adapter = new RecHalfFareIngListAdapter1120((Fragment) view, recycler.getContext(), new ArrayList<EveryRushGoodsBean>());
        recycler.setAdapter(adapter);
    }

    /**
     * Loads the goods of the route named by the key / value pairs; with showLoading the loading
     * layout covers the list meanwhile. Success fills the list, failure shows the error layout;
     * either stops the pull-refresh spinner.
     */
    void load(boolean showLoading, String... params) {
        Map<String, Object> map = new HashMap<>();
        // params must come in name and value pairs: ("r", "goods/nine", "tag", t) gives r and tag,
        // each value encoded here.
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], RequestSigner.encode(params[i + 1]));
        }
        // Without showLoading, as in a pull refresh, the list stays visible under the swipe
        // layout's own spinner.
        if (showLoading && loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        ApiClient.create("https://mapi.shop.example/")
                .getGoodsList(RequestSigner.sign(map, recycler.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush response) {
                        // showResult runs for both outcomes and before the list is filled, so the
                        // loading layout and the spinner never stay up after an answer.
                        showResult(response.getStatus() == 0);
                        if (response.getStatus() == 0) {
                            // A failed status keeps the adapter's earlier goods and only shows the
                            // error layout.
                            adapter.setGoodsList(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        showResult(false);
                    }
                });
    }

    private void showResult(boolean ok) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        // The next success hides the error layout again, so a reload after an error clears it.
        errorLayout.setVisibility(ok ? View.GONE : View.VISIBLE);
        // Called on every outcome, whether or not a pull started this load.
        swipeLayout.setRefreshing(false);
    }

    /** The error layout's reload button, and a new order of the sort bar when there is one, run reload. */
    void bindReload(View reloadButton, GoodsListOrderByView orderView, final Runnable reload) {
        // The reload is the presenter's own load call, so that call decides whether the loading
        // layout shows.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload.run();
            }
        });
        if (orderView != null) {
            // The order string passed here is not used; the presenter reads the new order from its
            // view when it builds the request.
            orderView.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
                @Override
                public void onOrderChanged(String order) {
                    reload.run();
                }
            });
        }
    }

    /**
     * Wires the page's float button: scrolling shows "first shown / total" on its number, a stop
     * shows its back-to-top, and a tap scrolls the list to the top.
     */
    void bindFloat(View floatButton, final View numberLayout, TextView current, TextView total, final View toTopLayout) {
        this.floatButton = floatButton;
        this.current = current;
        this.total = total;
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the list moves, the number shows and back-to-top hides; when it settles,
                // they swap.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                numberLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
                toTopLayout.setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast expects a LinearLayoutManager, and every scroll step updates the number
                // with the first visible position.
                showPage(((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition());
            }
        });
    }

    /** Shows "page / total" on the float button, which is hidden while the list is at its top. */
    void showPage(int page) {
        // The button shows only past position 1 with goods loaded: at position 5 of 40 goods it
        // shows "5" over "/40", and at 0 or 1 it hides.
        floatButton.setVisibility(page > 1 && adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        current.setText(String.valueOf(page));
        total.setText("/" + adapter.getItemCount());
        // A new click listener is set on each call; it jumps straight to the top and hides the
        // button until a later scroll shows it again.
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                v.setVisibility(View.GONE);
            }
        });
    }
}
