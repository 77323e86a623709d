/*
 * App-wide helpers: the installed version name, the OS release string, and a switch that shows
 * environment hint views whenever UrlConstant.ENVIRONMENT is not the release value "1".
 */
package com.midelin.healthcontrol.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.midelin.biz_api_service_lib.UrlConstant;

/**
 * description ： 通用工具类
 */
public class CommonUtils {

    // 正式环境
    private static final String RELEASE_ENVIRONMENT = "1";

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName and a missing package both give "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // 系统版本, 如 "10"
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    // 非正式环境 (测试、预发布) 时显示环境提示
    public static void isVisibilityView(View layout, View tips) {
        // Both views always get the same visibility: GONE in release and VISIBLE otherwise.
        int visibility = RELEASE_ENVIRONMENT.equals(UrlConstant.ENVIRONMENT) ? View.GONE : View.VISIBLE;
        layout.setVisibility(visibility);
        tips.setVisibility(visibility);
    }
}
