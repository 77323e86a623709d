/*
 * A ViewPager that never intercepts or consumes touches, so swipes cannot change pages. Page
 * changes come only from code such as setCurrentItem.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不响应手指滑动的 ViewPager, 只由标签切换页面
 */
public class CustomScrollViewPager extends ViewPager {

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves touches to the page's children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
