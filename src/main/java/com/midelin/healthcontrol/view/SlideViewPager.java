/*
 * A ViewPager subclass that adds no behavior and swipes exactly like the stock ViewPager.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 首页社群的 ViewPager (可左右滑动切换社群)
 */
public class SlideViewPager extends ViewPager {

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
