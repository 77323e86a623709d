/*
 * Draws 1dp light-grey grid lines. Each item gets a bottom line, and items not in the last column
 * also get a right line. getItemOffsets reserves the space and onDraw paints into it. Both decide
 * the column from the adapter position and the GridLayoutManager span count.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的分割线: 每项右边和下边各一条 1dp 的浅灰线, 最后一列不画右边线
 */
public class MdGridRvDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    public MdGridRvDividerDecoration(Context context) {
        // Truncated density with a floor of 1px, e.g. 1.5 gives 1, 3 gives 3, and 0.75 gives 1.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one column, so every item is in the last column and
        // only bottom lines appear.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private boolean isLastColumn(RecyclerView parent, View view) {
        int spanCount = getSpanCount(parent);
        // With span 3, positions 2, 5 and 8 satisfy (p+1)%3==0. This assumes each item fills one
        // span.
        return (parent.getChildAdapterPosition(view) + 1) % spanCount == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, isLastColumn(parent, view) ? 0 : size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft();
            int right = child.getRight();
            int top = child.getTop();
            int bottom = child.getBottom();
            // Extends size past the right edge to fill the corner where the right and bottom lines
            // meet.
            c.drawRect(left, bottom, right + size, bottom + size, paint);
            if (!isLastColumn(parent, child)) {
                c.drawRect(right, top, right + size, bottom, paint);
            }
        }
    }
}
