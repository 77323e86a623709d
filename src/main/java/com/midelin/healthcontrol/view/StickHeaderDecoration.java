/*
 * Draws year headers for the case-file list. getItemOffsets reserves header height above each item
 * the CaseFileListAdapter reports as a group header. onDrawOver paints those headers, plus a
 * header for the first visible item pinned at the top. Both steps need the adapter to be a
 * CaseFileListAdapter; with any other adapter nothing is reserved or drawn.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.adapter.CaseFileListAdapter;

/**
 * 病历列表的年份吸顶标题: 每组 (同一年) 第一项上方画年份, 列表顶部的年份随滚动吸顶
 */
public class StickHeaderDecoration extends RecyclerView.ItemDecoration {

    private final int headerHeight;
    private final int textPadding;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public StickHeaderDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 36dp header and 16dp text inset, e.g. 36px and 16px at density 1.
        headerHeight = (int) (36 * density);
        textPadding = (int) (16 * density);
        backgroundPaint.setColor(Color.parseColor("#F3F3F3"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private CaseFileListAdapter getAdapter(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter instanceof CaseFileListAdapter ? (CaseFileListAdapter) adapter : null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        CaseFileListAdapter adapter = getAdapter(parent);
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION happens for items being removed, so they get no header offset.
        if (adapter != null && position != RecyclerView.NO_POSITION && adapter.isItemHeader(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        CaseFileListAdapter adapter = getAdapter(parent);
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The first visible child always gets the sticky header, whether or not it starts a
            // group.
            boolean isFirst = i == 0;
            // Other children get a header only when they begin a group. It is drawn in the gap
            // reserved by getItemOffsets, ending at the child's top.
            if (!isFirst && !adapter.isItemHeader(position)) {
                continue;
            }
            int bottom = child.getTop();
            if (isFirst) {
                // Pins the header to the top unless the group's real header sits lower. For
                // example, with headerHeight 36 and child top 60, the header spans 24 to 60; with
                // top -20, it spans 0 to 36.
                bottom = Math.max(headerHeight, child.getTop());
                // 下一组标题把当前吸顶标题顶上去
                if (position + 1 < adapter.getItemCount() && adapter.isItemHeader(position + 1)) {
                    // When the next item starts a group, the header's bottom follows this child's
                    // bottom as it scrolls out. For example, with bottom 30, the header spans -6
                    // to 30 and is pushed upward.
                    bottom = Math.min(bottom, child.getBottom());
                }
            }
            // Appends the year character to the group name from the adapter.
            drawHeader(c, left, bottom - headerHeight, right, bottom, adapter.getGroupName(position) + "年");
        }
    }

    private void drawHeader(Canvas c, int left, int top, int right, int bottom, String text) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Puts the baseline so the measured text height is vertically centered, e.g. top 0, bottom
        // 36 and text height 14 give y = 25.
        float y = top + (bottom - top + textBounds.height()) / 2f;
        c.drawText(text, left + textPadding, y, textPaint);
    }
}
