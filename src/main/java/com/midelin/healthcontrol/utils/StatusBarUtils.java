/*
 * Makes the status bar transparent, with content laid out behind it, and picks the icon tint in
 * the same pass.
 */
package com.midelin.healthcontrol.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * description ： 沉浸式 (透明) 状态栏
 */
public class StatusBarUtils {

    // 内容延伸到状态栏下, 状态栏透明; lightFont 为 true 时状态栏文字为浅色
    public static void setStatusBarTranslucent(Activity activity, boolean lightFont) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // All system UI flags are replaced here rather than merged, so flags set earlier on the
        // decor view are dropped.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!lightFont) {
            // LIGHT_STATUS_BAR gives dark icons for a light background, so it is set when
            // lightFont is false.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
