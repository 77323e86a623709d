/*
 * Reports connectivity from the ConnectivityManager's active network: whether it is connected, and
 * whether it is Wi-Fi or another transport. Each query reads fresh state. isNetworkAvailable uses
 * the application instance, so callers need no Context.
 */
package com.midelin.healthcontrol.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.midelin.healthcontrol.MyApplication;

/**
 * description ： 网络状态工具类
 */
public class NetworkUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 4;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null Context, a missing service or no active network all yield null, which callers
        // treat as offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected(MyApplication.getInstance());
    }

    // 0 无网络, 1 WiFi, 4 移动网络
    public static int getNetWorkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Every connected type other than Wi-Fi, such as Ethernet, is reported as NETWORK_MOBILE
        // (4).
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
