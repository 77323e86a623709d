/*
 * getLonLat configures and starts an AMap client with this object as its listener.
 * onLocationChanged then destroys the client before looking at the result, so each call yields at
 * most one result. On a null location or a non-zero error code it only logs, and the listener is
 * not called, so callers receive no failure callback.
 */
package com.midelin.healthcontrol.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * description ： 高德单次定位, 定位成功后保存经纬度 ("lat"/"lng") 并回调
 */
public class AMapLocUtils implements AMapLocationListener {

    private static final String TAG = "AMapLocUtils";

    private AMapLocationClient locationClient;
    private LonLatListener lonLatListener;

    public void getLonLat(Context context, LonLatListener listener) {
        lonLatListener = listener;
        // The application context is passed to the client instead of the caller's context. A
        // second call overwrites both fields, so the listener from an earlier call is dropped.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode makes the client deliver a single fix, which matches the destroy in
        // onLocationChanged.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Destroyed before the result is checked, so the client is released on failure as well as
        // success.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (location == null || location.getErrorCode() != 0) {
            Log.e(TAG, "location failed: " + (location == null ? "null" : location.getErrorInfo()));
            return;
        }
        // Stored as String.valueOf of the double, so 31.23 is saved as "31.23". Both values are
        // written before the listener runs, so the listener can read them back.
        SharedPreferencesUtils.getInstance().putString("lat", String.valueOf(location.getLatitude()));
        SharedPreferencesUtils.getInstance().putString("lng", String.valueOf(location.getLongitude()));
        if (lonLatListener != null) {
            lonLatListener.getLonLat(location);
        }
    }

    public interface LonLatListener {
        void getLonLat(AMapLocation location);
    }
}
