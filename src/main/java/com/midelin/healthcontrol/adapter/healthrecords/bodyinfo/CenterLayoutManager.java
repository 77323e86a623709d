/*
 * A linear layout manager whose smooth scrolling brings the target item to the centre of the
 * RecyclerView, not just into view. smoothScrollToPosition creates a new CenterSmoothScroll for
 * each call. CenterSmoothScroll overrides how LinearSmoothScroller works out scroll distance and
 * speed.
 */
package com.midelin.healthcontrol.adapter.healthrecords.bodyinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * TargetPosition为使用smoothScrollToPosition跳到的position
     *
     * @param recyclerView
     * @param state
     * @param position
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroll centerSmoothScroller = new CenterSmoothScroll(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    private class CenterSmoothScroll extends LinearSmoothScroller {

        public CenterSmoothScroll(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the gap between the item's centre and the visible box's centre, and ignores
            // snapPreference. Example: a box of 0..1000 (centre 500) and an item at 800..1000
            // (centre 900) give 500 - 900 = -400, which moves the item 400 px toward the start.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        //返回的是滑过1像素所需的时间（毫秒）
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // At 480 dpi this gives about 0.21 ms per pixel, so a 1000 px scroll takes about 208
            // ms. Because the value scales with density, each inch of travel takes 100 ms on any
            // screen.
            return 100f / displayMetrics.densityDpi;
        }

    }

}
