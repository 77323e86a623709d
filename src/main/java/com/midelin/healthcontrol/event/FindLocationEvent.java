/*
 * Carries a place's name, address, code and coordinates; the constructor takes lat and lng first,
 * then adname, address and adcode.
 */
package com.midelin.healthcontrol.event;

/**
 * 查询地址
 * */
public class FindLocationEvent {
    public String adname,address,adcode;
    public double lat,lng;

    public FindLocationEvent(double lat, double lng, String adname, String address, String adcode) {
        this.adname = adname;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.adcode = adcode;
    }
}
