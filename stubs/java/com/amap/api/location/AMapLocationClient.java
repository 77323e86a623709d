// Stand-in for AMap location (com.amap.api.location): reports the position set by the system properties
// healthcontrol.lat / healthcontrol.lng (default: the first place of the POI data), with the nearest place's address,
// on the main thread: once, or every interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastLocation;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            lastLocation = locate();
            if (option.isOnceLocation() || option.isOnceLocationLatest()) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
            if (listener != null) {
                listener.onLocationChanged(lastLocation);
            }
        }
    };

    /**
     * The context is ignored because no device locating happens here, whereas real AMap uses it to
     * reach the location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastLocation;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation locate() {
        PoiItem first = PoiStore.all().get(0);
        double lat = Double.parseDouble(System.getProperty("healthcontrol.lat",
                String.valueOf(first.getLatLonPoint().getLatitude())));
        double lng = Double.parseDouble(System.getProperty("healthcontrol.lng",
                String.valueOf(first.getLatLonPoint().getLongitude())));
        PoiItem near = PoiStore.nearest(new LatLonPoint(lat, lng));
        AMapLocation loc = new AMapLocation("gps");
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        // Accuracy is a fixed 30 m, unlike real fixes, whose accuracy varies.
        loc.setAccuracy(30f);
        loc.setTime(System.currentTimeMillis());
        // Address fields are filled even when needAddress is false, an option the real client
        // honours.
        loc.city = near.getCityName();
        loc.cityCode = near.getCityCode();
        loc.adCode = near.getAdCode();
        loc.district = near.getAdName();
        loc.address = near.getSnippet();
        loc.poiName = near.getTitle();
        return loc;
    }
}
