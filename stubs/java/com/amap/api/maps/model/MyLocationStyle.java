// Stand-in for AMap (com.amap.api.maps): how the own-location dot is shown (kept, not drawn).
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int radiusFillColor;
    private int strokeColor;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private boolean showMyLocation = true;
    private long interval = 1000;

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
