// Stand-in for ImmersionBar (com.gyf.barlibrary): status-bar styling has no effect here; every call returns this.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

public class ImmersionBar {

    private ImmersionBar() {
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        return this;
    }

    public ImmersionBar barColor(int colorRes) {
        return this;
    }

    public ImmersionBar transparentBar() {
        return this;
    }

    public ImmersionBar titleBarMarginTop(int viewId) {
        return this;
    }

    public ImmersionBar titleBarMarginTop(View view) {
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        return this;
    }

    public ImmersionBar navigationBarAlpha(float alpha) {
        return this;
    }

    /**
     * Applies nothing in this stub; ImmersionBar's init applies the configured bar styles to the
     * window.
     */
    public void init() {
    }

    public void destroy() {
    }
}
