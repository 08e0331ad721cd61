/*
 * Connects the eight view fields of NineNineListFragment to views found by resource id in a source
 * view, and clears them again. Besides the list, the refresh layout and the four error views, it
 * binds the sort view and the loading layout. unbind sets all eight fields to null so the fragment
 * keeps no views after its view is destroyed. bind has to run before any of these fields are used.
 */
package com.prisarix.shoppingguide.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app96823.R;

public class NineNineListFragment$$ViewBinder<T extends com.prisarix.shoppingguide.ui.fragment.NineNineListFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup throws if the id is missing. castView then casts to the field's declared type,
     * so the view under swipe_target must be a BetterRecyclerView and order_view_nine_nine_list
     * must be a GoodsListOrderByView.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // 商品列表页
        target.recyclerGoodsList =  finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout =  finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");

        target.imageErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");

        // These two ids belong only to this list layout, so fragment_nine_nine_list must declare
        // both of them.
        target.orderView = finder.castView((View) finder.findRequiredView(source, R.id.order_view_nine_nine_list, "field 'orderView'"), R.id.order_view_nine_nine_list, "field 'orderView'");
        target.linearLoading = finder.castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    }
    /**
     * Clears the same eight fields that bind sets. Any field added to bind needs a matching null
     * here.
     */
    @Override
    public void unbind(T target) {

        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.orderView = null;
        target.linearLoading = null;
    }
}
