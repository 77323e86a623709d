// Stand-in for CalendarView (com.haibin.calendarview): a week bar and a month of real dates (Sunday first) with scheme
// marks, day selection, month paging and the library's listeners. The real library takes its MonthView subclass from
// app:month_view; here setMonthView(Class) or an android:tag naming the class does.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarSelectListener {
        default void onCalendarOutOfRange(Calendar calendar) {
        }

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private final Calendar today;
    private Calendar selected;
    private int showYear;
    private int showMonth;
    private boolean weekMode;
    private Map<String, Calendar> schemes = new HashMap<>();
    private MonthView monthView;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnViewChangeListener viewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        showYear = today.getYear();
        showMonth = today.getMonth();
        LinearLayout weekBar = new LinearLayout(context);
        for (char c : "日一二三四五六".toCharArray()) {
            TextView label = new TextView(context);
            label.setText(String.valueOf(c));
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        MonthView view = null;
        if (getTag() instanceof String) {
            view = newMonthView(getTag().toString());
        }
        setMonthView(view != null ? view : new MonthView(context));
    }

    private MonthView newMonthView(String className) {
        try {
            return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    public void setMonthView(Class<?> cls) {
        MonthView view = newMonthView(cls.getName());
        if (view != null) {
            setMonthView(view);
        }
    }

    private void setMonthView(MonthView view) {
        if (monthView != null) {
            removeView(monthView);
        }
        monthView = view;
        monthView.calendarView = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        build();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /** Lays out the weeks of the month on show and merges the scheme marks into its days. */
    private void build() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        // Only as many rows as the month needs, unlike the library's default mode, which always
        // shows six. For example, a 30-day month that starts on a Saturday has offset 6, giving
        // (6+30+6)/7 = 6 rows, and a 28-day month that starts on a Sunday gives (0+28+6)/7 = 4
        // rows.
        int rows = (offset + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < rows * 7; i++) {
            Calendar d = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            d.setCurrentMonth(d.getMonth() == showMonth);
            d.setCurrentDay(d.isSameDay(today));
            Calendar mark = schemes.get(d.toString());
            if (mark != null) {
                d.setScheme(mark.getScheme() == null || mark.getScheme().isEmpty() ? "记" : mark.getScheme());
                d.setSchemeColor(mark.getSchemeColor());
            }
            items.add(d);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.items = items;
        monthView.firstRow = 0;
        monthView.rowCount = rows;
        if (weekMode) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSameDay(selected)) {
                    monthView.firstRow = i / 7;
                }
            }
            monthView.rowCount = 1;
        }
        monthView.requestLayout();
        monthView.invalidate();
    }

    /** Shows the selected week only (true) or the whole month (false); used by CalendarLayout. */
    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        build();
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(!weekMode);
        }
    }

    boolean isIntercepted(Calendar calendar) {
        return interceptListener != null && interceptListener.onCalendarIntercept(calendar);
    }

    void onDayClick(Calendar calendar) {
        if (isIntercepted(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        select(calendar, true);
    }

    /**
     * There is no range check, so onCalendarOutOfRange is never called, unlike the library, which
     * reports days outside its minimum and maximum range through it.
     */
    private void select(Calendar calendar, boolean isClick) {
        Calendar d = day(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        d.setCurrentDay(d.isSameDay(today));
        d.setCurrentMonth(true);
        selected = d;
        showMonth(d.getYear(), d.getMonth());
        build();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    private void showMonth(int year, int month) {
        if (year == showYear && month == showMonth) {
            return;
        }
        boolean yearChanged = year != showYear;
        showYear = year;
        showMonth = month;
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void moveMonth(int delta) {
        int index = showYear * 12 + showMonth - 1 + delta;
        int year = index / 12;
        int month = index % 12 + 1;
        boolean thisMonth = year == today.getYear() && month == today.getMonth();
        select(thisMonth ? today : day(year, month, 1), false);
    }

    /**
     * smoothScroll is ignored here and in scrollToCalendar, and the month switches at once, where
     * the library can animate the page change.
     */
    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    public void scrollToCurrent() {
        select(today, false);
    }

    /** month is 1-12. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        select(day(year, month, day), false);
    }

    /** Selects today and shows its month without calling the listeners. */
    public void setNewDaySelect() {
        selected = today;
        showYear = today.getYear();
        showMonth = today.getMonth();
        build();
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        build();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        build();
    }

    /** As in the library, the listener is told the current selection at once. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null) {
            // reported once the views are laid out, as the library does
            post(() -> {
                if (selectListener == listener) {
                    listener.onCalendarSelect(selected, false);
                }
            });
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }
}
