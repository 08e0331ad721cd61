/*
 * Builds one equal-width title per order in its constructor and keeps the chosen index and the
 * price direction as its state. A tap goes through select, which updates that state, redraws every
 * title through showSelected and then reports getOrder to the listener, if one is set.
 */
package com.prisarix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app96823.R;

/**
 * The sort bar of a goods list: default, newest, sales and price. A tap on an order picks it; a
 * second tap on price turns its direction. The listener gets the order as the server names it.
 */
public class GoodsListOrderByView extends LinearLayout {
    /**
     * ORDERS and TITLES share their index, and index 3, price, is the only order with a direction.
     */
    private static final String[] ORDERS = {"default", "new", "sales", "price"};
    private static final String[] TITLES = {"Default", "Newest", "Sales", "Price"};
    private OnOrderChangeListener onOrderChangeListener;
    /**
     * Starts at 0, so a new bar shows the default order.
     */
    private int selected;
    /**
     * Kept when another order is picked, so coming back to price resumes the last direction.
     */
    private boolean priceAscending = true;

    public interface OnOrderChangeListener {
        void onOrderChanged(String order);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < ORDERS.length; i++) {
            final int index = i;
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Width 0 with weight 1 shares the bar equally among the four titles.
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Titles get their text only in showSelected, so this first call is what labels them.
        showSelected();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        onOrderChangeListener = listener;
    }

    /** "default", "new", "sales", "price_asc" or "price_desc". */
    public String getOrder() {
        // Price tapped twice from default gives price_desc: the first tap selects it ascending,
        // the second flips it.
        return selected == 3 ? (priceAscending ? "price_asc" : "price_desc") : ORDERS[selected];
    }

    private void select(int index) {
        // A repeat tap on price flips its direction; a repeat tap on any other order does nothing
        // and reports nothing.
        if (index == 3 && selected == 3) {
            priceAscending = !priceAscending;
        } else if (index == selected) {
            return;
        } else {
            selected = index;
        }
        showSelected();
        // Reached only after a real change, including a price flip, whose name moves between
        // price_asc and price_desc.
        if (onOrderChangeListener != null) {
            onOrderChangeListener.onOrderChanged(getOrder());
        }
    }

    private void showSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) getChildAt(i);
            // Only the price title carries an arrow, up for ascending and down for descending, and
            // only while price is picked.
            title.setText(i == 3 ? TITLES[i] + (selected == 3 ? (priceAscending ? " \u2191" : " \u2193") : "") : TITLES[i]);
            title.setTextColor(getResources().getColor(i == selected ? R.color.color_tab_every_top_selected : R.color.color_tab_every_top_normal));
        }
    }
}
