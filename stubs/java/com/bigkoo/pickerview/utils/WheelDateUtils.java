// Stand-in for the maker's PickerView helper (com.bigkoo.pickerview.utils): day lists and labels for date wheels.
package com.bigkoo.pickerview.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WheelDateUtils {
    private static final String DAY = "yyyy-MM-dd";

    /** Today as yyyy-MM-dd. */
    public static String getDate() {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date());
    }

    /** Today as MM月dd日. */
    public static String getMonthDate() {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date());
    }

    /** Weekday of a yyyy-MM-dd date, e.g. 周一. */
    public static String getWeek(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(DAY, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return "";
        }
        return "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /** Every day from start to end (yyyy-MM-dd, both included), oldest first. */
    public static List<String> getDays(String start, String end) {
        List<String> days = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.CHINA);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(start));
            Date last = format.parse(end);
            while (!c.getTime().after(last)) {
                days.add(format.format(c.getTime()));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }
}
