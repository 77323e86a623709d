/*
 * Sets an Activity window's status bar colour and whether its icons and text are dark or light.
 * The colour applies because the window is told to draw system bar backgrounds and translucent
 * status is cleared. The icon tint is one bit in the decor view's system UI flags and is changed
 * without touching the other flags.
 */
package com.midelin.healthcontrol.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * description ： 状态栏颜色与字体颜色
 */
public class StatusBarUtil {

    // 状态栏设为指定颜色资源
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        // setStatusBarColor only has an effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flag changes must come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }

    // 状态栏文字改为深色
    public static void setStatusBarLightMode(Window window) {
        View decor = window.getDecorView();
        // OR-ing keeps existing flags, such as fullscreen layout, in place.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // dark 为 true 时状态栏文字为深色, 否则为浅色
    public static void setLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only the light bit is cleared, so every other flag survives.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
