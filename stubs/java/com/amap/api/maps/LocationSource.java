// Stand-in for AMap (com.amap.api.maps): the own-location source and its listener.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
