/*
 * getNetType maps a missing context, no active network or an unconnected one to NONE, Wi-Fi to
 * WIFI and any other connected type to MOBILE. isNetworkAvailable uses the context SpUtils keeps,
 * so it returns false until SpUtils.init has run.
 */
package com.solvefen.upgrade.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        return getNetType(SpUtils.getInstance().getContext()) != NetType.NONE;
    }

    public static NetType getNetType(Context context) {
        if (context == null) {
            return NetType.NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }
}
