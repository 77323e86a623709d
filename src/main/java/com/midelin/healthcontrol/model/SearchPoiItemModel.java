/*
 * Holds one place search result with its coordinates, names and a selection flag.
 */
package com.midelin.healthcontrol.model;

public class SearchPoiItemModel {

    public boolean isSelect;
    public double lng;
    public double lat;
    public String city;
    public String title;
    public String snippet;
    public String cityname;
    public String adname;

    /**
     * Takes longitude before latitude; isSelect is not set here and starts as false.
     */
    public SearchPoiItemModel(double lng, double lat, String city, String title, String snippet, String cityname, String adname) {
        this.lng = lng;
        this.lat = lat;
        this.city = city;
        this.title = title;
        this.snippet = snippet;
        this.cityname = cityname;
        this.adname = adname;
    }
}
