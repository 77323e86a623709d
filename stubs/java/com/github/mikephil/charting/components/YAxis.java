// Stand-in for MPAndroidChart (com.github.mikephil.charting): a y axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    protected boolean mDrawZeroLine;
    protected int mZeroLineColor = 0xFF808080;
    protected float mSpacePercentTop = 10f;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        // Only space on top is added here. MPAndroidChart also lowers the minimum by a bottom
        // space, 10% by default.
        float top = dataMax + Math.abs(dataMax - dataMin) * mSpacePercentTop / 100f;
        super.calculate(dataMin, top);
    }
}
