/*
 * A LinearLayout that tells the calendar library's CalendarLayout whether its content is scrolled
 * to the top. It answers by asking the current fragment of the ViewPager placed as its first
 * child.
 */
package com.midelin.healthcontrol.activity.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.CalendarLayout;
import com.midelin.healthcontrol.fragment.SugarListFragment;

public class CalendarLinearLayout extends LinearLayout implements CalendarLayout.CalendarScrollView {

    /**
     * Cached on the first call that finds a ViewPager as child 0; stays null, and is looked up
     * again, while there is none.
     */
    private FragmentAdapter mAdapter;

    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isScrollToTop() {
        if ( mAdapter == null) {
            if (getChildCount() > 0 && getChildAt(0) instanceof ViewPager) {
                mAdapter = (FragmentAdapter) ((ViewPager) getChildAt(0)).getAdapter();
            }
        }
        // Returns false until an adapter is found; otherwise the current fragment must be a
        // SugarListFragment for the cast to succeed.
        return mAdapter != null && ((SugarListFragment) mAdapter.getCurFragment()).isScrollTop();
    }
}
