package com.solvefen.upgrade.utils;

import java.util.Calendar;

public class Utils {

    /** Calendar days from the first time to the second (both in milliseconds). */
    public static long getDistanceDays(long from, long to) {
        return (startOfDay(to) - startOfDay(from)) / (24L * 60 * 60 * 1000);
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
