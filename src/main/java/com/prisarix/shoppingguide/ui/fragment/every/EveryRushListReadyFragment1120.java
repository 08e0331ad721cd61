/*
 * Lists, in one column, the goods of one type whose rush has not started. newInstance stores the
 * type in the arguments; initRecyclerView builds the list, records the page in the static latest
 * and sends the first request, and refreshList repeats the request for that latest page. Every
 * answer, good or failed, stops the pull spinner held in EveryRushFragment.swipeLayout.
 */
package com.prisarix.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.prisarix.shoppingguide.model.EveryRushGoodsBean;
import com.prisarix.shoppingguide.model.response.ResponseEveryRush;
import com.prisarix.shoppingguide.network.ApiClient;
import com.prisarix.shoppingguide.network.RequestSigner;
import com.prisarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.prisarix.shoppingguide.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 限时抢 - 即将抢 Fragment: the goods whose rush is still to come, each with its start time.
 */
public final class EveryRushListReadyFragment1120 extends BaseChildFragment {
    //最新创建的页面，refreshList 刷新它
    private static EveryRushListReadyFragment1120 latest;
    private RecHalfFareIngListAdapter1120 goodsAdapter;

    /**
     * requestReadyList reads "typeString" from these arguments, so pages need to be made here
     * rather than with the constructor.
     */
    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reaches only the page that last ran initRecyclerView, whatever its type, and needs such a
     * page to exist.
     */
    public static void refreshList() {
        latest.requestReadyList();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
    }

    @Override
    protected void initRecyclerView() {
        RecyclerView recyclerGoodsList = (RecyclerView) contentView;
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(activity));
        // 10010 selects SpaceItemDecoration's one-column spacing: 8 dp below each item.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), new ArrayList<EveryRushGoodsBean>());
        recyclerGoodsList.setAdapter(goodsAdapter);
        // Set before the request, so refreshList can reach this page while its first answer is
        // pending.
        latest = this;
        requestReadyList();
    }

    /** ddq/every for this page's type; each goods shows its start time ("HH:mm"). */
    private void requestReadyList() {
        // Each value is encoded alone, then the whole map is signed with the activity.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("ddq/every"));
        map.put("rob", RequestSigner.encode("1"));
        map.put("type", RequestSigner.encode(getArguments().getString("typeString")));
        ApiClient.create("https://mapi.shop.example/")
                .getEveryRushList(RequestSigner.sign(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush response) {
                        // Runs before the status check, so a non-zero status still ends the
                        // spinner.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        if (response.getStatus() == 0) {
                            List<EveryRushGoodsBean> list = response.getData();
                            for (EveryRushGoodsBean bean : list) {
                                // Characters 11 to 15 of a yyyy-MM-dd HH:mm:ss start time are
                                // HH:mm: a start at 10:30:00 gets the tag "10:30".
                                bean.setRushRoundTag(bean.getStart_time().substring(11, 16));
                            }
                            // Replaces the adapter's goods; any non-zero status keeps the old
                            // ones.
                            goodsAdapter.setGoodsList(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        // On failure the list keeps its last goods.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        t.printStackTrace();
                    }
                });
    }
}
