// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's content area and its zoom.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;
    private float mScaleX = 1f;
    private float mScaleY = 1f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        mContentRect.set(0, 0, width, height);
    }

    public void zoom(float scaleX, float scaleY) {
        // Changes the stored scale directly and returns nothing, whereas the library's zoom
        // returns a new Matrix and leaves the view port as it is.
        mScaleX *= scaleX;
        mScaleY *= scaleY;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }
}
