// Stand-in for CalendarView (com.haibin.calendarview): stacks the CalendarView over the content; shrinking shows only
// the selected week, expanding the whole month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    /** The content under the calendar, asked whether it is scrolled to its top. */
    public interface CalendarScrollView {
        boolean isScrollToTop();
    }

    private boolean expand = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean expand(int duration) {
        return setExpand(true);
    }

    public boolean shrink() {
        return setExpand(false);
    }

    private boolean setExpand(boolean expand) {
        if (this.expand == expand) {
            return false;
        }
        this.expand = expand;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                ((CalendarView) getChildAt(i)).setWeekMode(!expand);
            }
        }
        return true;
    }
}
