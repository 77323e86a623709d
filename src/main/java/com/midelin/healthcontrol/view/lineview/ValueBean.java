/*
 * Holds one chart point: the label text xVal, the plotted value yVal, and times.
 */
package com.midelin.healthcontrol.view.lineview;

public class ValueBean {
    public String xVal;
    public float yVal;
    public String times;

    public ValueBean(String xVal, float yVal, String times) {
        this.xVal = xVal;
        this.yVal = yVal;
        this.times = times;
    }

    /**
     * Leaves xVal and times null, while XAxisValueFormatter and SelfMarkerView read xVal.
     */
    public ValueBean(float yVal) {
        this.yVal = yVal;
    }
}
