/*
 * Binds recyclerGoodsList of EveryRushListIngFragment1120 to the view with id swipe_target, and
 * nulls it on unbind. The id differs from the field name, so the messages quote the field name.
 */
package com.prisarix.shoppingguide.ui.fragment.every;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app96823.R;

public class EveryRushListIngFragment1120$$ViewBinder<T extends EveryRushListIngFragment1120> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
  }

  @Override public void unbind(T target) {
    target.recyclerGoodsList = null;
  }
}
