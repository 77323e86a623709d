/*
 * Carries a place name, address and coordinates; unlike FindLocationEvent, the constructor takes
 * the two strings before lat and lng.
 */
package com.midelin.healthcontrol.event;

public class GroupAddressEvent {
    public String adname,address;
    public double lat,lng;

    public GroupAddressEvent(String adname, String address, double lat, double lng) {
        this.adname = adname;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }
}
