/*
 * Wires four views from the layout into fields of IndexNineNineFragment. bind looks up each id in
 * the source through ButterKnife's Finder and casts it to the field's type. unbind sets the same
 * four fields back to null.
 */
package com.prisarix.shoppingguide.ui.fragment.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app96823.R;

public class IndexNineNineFragment$$ViewBinder<T extends com.prisarix.shoppingguide.ui.fragment.index.IndexNineNineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used to describe the failure when the id is missing or the
    // view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (FrameLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = (View) finder.findRequiredView(source, R.id.view_cut_line, "field 'viewCutLine'");
    // No cast is needed here because the field is declared as a plain View.
    target.viewCutLine = view;
    view = (View) finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
    target.linearTab = (LinearLayout) finder.castView(view, R.id.linear_tab, "field 'linearTab'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.viewCutLine = null;
    target.linearTab = null;
    target.viewpager = null;
  }
}
