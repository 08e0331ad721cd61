/*
 * Turns the dp space into pixels through DensityUtil on every call and sets each item's offsets
 * from it.
 */
package com.prisarix.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisarix.shoppingguide.util.common.DensityUtil;

/**
 * Space around list items, in dp. The kind code names the list: 10010 is a one-column list, which
 * gets the space below each item; the others are two-column grids, whose items get half the space
 * on each side.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int kind;
    private final int spaceDp;

    public SpaceItemDecoration(int kind, int spaceDp) {
        this.kind = kind;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converted here because only the parent gives a context; 8 dp at density 2.0 is 16 px.
        int space = DensityUtil.dip2px(parent.getContext(), spaceDp);
        if (kind == 10010) {
            outRect.set(0, 0, 0, space);
        } else {
            // 16 px gives 8 px per side, so neighbours sit 16 px apart; an odd 15 px gives 7 per
            // side.
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        }
    }
}
