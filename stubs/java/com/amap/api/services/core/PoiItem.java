// Stand-in for AMap search (com.amap.api.services): one place found by a search.
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private final String cityName;
    private final String cityCode;
    private final String adCode;
    private final String adName;

    /**
     * Real AMap's constructor takes an id, point, title and snippet, with the city and area set
     * later.
     */
    public PoiItem(LatLonPoint point, String title, String snippet, String cityName, String cityCode,
                   String adCode, String adName) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.adName = adName;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAdName() {
        return adName;
    }
}
