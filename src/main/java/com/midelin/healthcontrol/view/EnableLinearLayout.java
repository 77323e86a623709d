/*
 * A LinearLayout that can be switched to swallow every touch, blocking clicks on it and all its
 * children while the flag is set.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可整体禁止点击的 LinearLayout (提交中防止重复操作)
 */
public class EnableLinearLayout extends LinearLayout {

    private boolean noClick;

    public EnableLinearLayout(Context context) {
        super(context);
    }

    public EnableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // true 时拦截所有触摸事件, 子控件不可点击
    public void setNoClick(boolean noClick) {
        this.noClick = noClick;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting sends the gesture to this layout's onTouchEvent instead of the children.
        return noClick || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the intercepted touch so it does nothing, even if this layout has no click
        // handling.
        return noClick || super.onTouchEvent(event);
    }
}
