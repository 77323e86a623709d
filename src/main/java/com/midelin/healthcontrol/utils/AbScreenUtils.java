package com.midelin.healthcontrol.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * description ： 屏幕尺寸工具类
 */
public class AbScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // 屏幕宽度, isDp 为 true 时以 dp 返回, 否则以 px 返回
    public static int getScreenWidth(Context context, boolean isDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return isDp ? (int) (metrics.widthPixels / metrics.density + 0.5f) : metrics.widthPixels;
    }
}
