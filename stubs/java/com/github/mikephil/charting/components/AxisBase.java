// Stand-in for MPAndroidChart (com.github.mikephil.charting): an axis's range, labels, formatter and limit lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    protected List<LimitLine> mLimitLines = new ArrayList<>();
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;
    protected float mGranularity = 1f;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected boolean mDrawLabels = true;
    protected boolean mDrawAxisLine = true;
    protected int mGridColor = 0xFF808080;
    protected int mAxisLineColor = 0xFF808080;
    protected float mAxisLineWidth = 1f;

    /**
     * Equal min and max stay a zero range here. MPAndroidChart widens such a range by 1 on each
     * side.
     */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax;
        }
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            mAxisValueFormatter = new ValueFormatter() {
            };
        }
        return mAxisValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /**
     * This only sets the step. MPAndroidChart also turns granularity on.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /**
     * The count is stored as given. MPAndroidChart clamps it to 2..25.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }
}
