// Stand-in for CalendarView (com.haibin.calendarview): one day of the calendar, with its scheme mark.
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Equality here is identity, unlike CalendarView's Calendar, whose equals compares year, month and
 * day.
 */
public class Calendar implements Serializable {
    private int year;
    private int month; // 1-12
    private int day;
    private String scheme;
    private int schemeColor;
    private boolean currentMonth;
    private boolean currentDay;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /** Whether the day belongs to the month on show. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** Whether the day is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    boolean isSameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /** yyyyMMdd, the key of the scheme map. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
