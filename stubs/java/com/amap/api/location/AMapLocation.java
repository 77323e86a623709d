// Stand-in for AMap location (com.amap.api.location): a located position with the address of the nearest known place.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String city = "";
    String cityCode = "";
    String adCode = "";
    String district = "";
    String address = "";
    String poiName = "";
    /**
     * Never set, so every location reports success (0), whereas real AMap reports failure codes.
     */
    int errorCode;
    String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
