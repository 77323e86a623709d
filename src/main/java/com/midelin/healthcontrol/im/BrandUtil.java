/*
 * Picks a vendor push service by comparing fixed brand names, ignoring case, against the device's
 * Build.BRAND and Build.MANUFACTURER.
 */
package com.midelin.healthcontrol.im;

import android.os.Build;

/**
 * Which phone maker's push service to register with.
 */
class BrandUtil {

    static boolean isBrandXiaoMi() {
        return is("xiaomi");
    }

    static boolean isBrandHuawei() {
        return is("huawei") || is("honor");
    }

    static boolean isBrandOppo() {
        return is("oppo");
    }

    static boolean isBrandVivo() {
        return is("vivo");
    }

    /**
     * Either field may match, since brand and manufacturer can differ; the whole string must be
     * equal, so extra text around the name does not match.
     */
    private static boolean is(String brand) {
        return brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
