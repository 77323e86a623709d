// Stand-in for AMap search (com.amap.api.services): one input tip (a place matching typed text).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class Tip {
    private final PoiItem poi;

    Tip(PoiItem poi) {
        this.poi = poi;
    }

    public String getName() {
        return poi.getTitle();
    }

    public String getAddress() {
        return poi.getSnippet();
    }

    public LatLonPoint getPoint() {
        return poi.getLatLonPoint();
    }

    public String getAdcode() {
        return poi.getAdCode();
    }

    public String getDistrict() {
        return poi.getCityName() + poi.getAdName();
    }
}
