// Stand-in for AMap (com.amap.api.maps): a marker icon (kept as its resource id; nothing is drawn).
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
