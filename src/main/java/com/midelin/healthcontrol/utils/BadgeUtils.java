/*
 * Sends a launcher badge count for this app as a BADGE_COUNT_UPDATE broadcast that names the
 * package and its launch activity class. It returns without sending when the context is null or
 * the app has no launch intent with a component.
 */
package com.midelin.healthcontrol.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * description ： 桌面图标角标
 */
public class BadgeUtils {

    public static void setCount(int count, Context context) {
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
