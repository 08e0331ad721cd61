/*
 * setViewPager builds one text title per TabItem inside a horizontal LinearLayout and links it
 * both ways with the pager: a title click sets the pager's item, and the pager's page-selected
 * callback goes through select, which recolours every title and scrolls the chosen one into view.
 */
package com.prisarix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app96823.R;

import java.util.List;

/**
 * A row of tab titles over a ViewPager: a tap on a title shows its page, and the selected title
 * follows the shown page.
 */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's only child, holding the titles in order, so child i is the title of page
     * i.
     */
    private final LinearLayout tabs;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setViewPager(final ViewPager viewPager, List<TabItem> tabItems) {
        // Clears earlier titles, so a second call replaces them rather than adding to them.
        tabs.removeAllViews();
        for (int i = 0; i < tabItems.size(); i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(tabItems.get(i).getTitle());
            title.setGravity(Gravity.CENTER);
            // 12 dp per side in pixels: at density 2.0 that is 24 px.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            title.setPadding(padding, 0, padding, 0);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps drive only the pager; the colours change when the pager reports the new
                    // page.
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page at once, since onPageSelected fires only on later
        // changes.
        select(viewPager.getCurrentItem());
    }

    /** The title of the page at position: the selected one is red, the others grey. */
    public TextView getTitleView(int position) {
        return (TextView) tabs.getChildAt(position);
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            getTitleView(i).setTextColor(getResources().getColor(i == position ? R.color.color_tab_every_top_selected : R.color.color_tab_every_top_normal));
        }
        // Skips the scroll for a position with no title, such as page 0 when tabItems is empty.
        if (position < tabs.getChildCount()) {
            // Scrolls so the chosen title's left edge meets the left edge of the bar.
            smoothScrollTo(getTitleView(position).getLeft(), 0);
        }
    }
}
