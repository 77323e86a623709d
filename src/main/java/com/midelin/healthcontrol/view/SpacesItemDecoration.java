/*
 * Adds a fixed pixel gap on the left, right and bottom of every list item, and on the top of the
 * first one only.
 */
package com.midelin.healthcontrol.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周留出相同的间距 (px), 第一项上方也留
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Top only for position 0, so the gap between rows is one space (the previous item's
        // bottom) rather than two.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
