/*
 * Converts between the server's "yyyy-MM-dd HH:mm:ss" text, millisecond timestamps and several
 * display strings, using the default time zone. Every formatting path goes through format, which
 * builds a fresh SimpleDateFormat on each call, so no formatter instance is shared. Parsing is
 * centralised in parseServerTime. dateToStamp relies on it, and it falls back through less precise
 * patterns when no pattern is given.
 */
package com.midelin.healthcontrol.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * description ： 日期工具类 (服务器时间格式 yyyy-MM-dd HH:mm:ss)
 */
public class DateUtils {

    public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    // "yyyy-MM-dd HH:mm:ss" (也接受 "yyyy-MM-dd HH:mm" 和 "yyyy-MM-dd") 转为毫秒时间戳字符串
    public static String dateToStamp(String time) throws ParseException {
        // Passing an empty pattern selects the three-pattern fallback. A null result is turned
        // into a checked exception, so callers see a failure instead of a null stamp.
        Date date = parseServerTime(time, "");
        if (date == null) {
            throw new ParseException("Unparseable date: " + time, 0);
        }
        return String.valueOf(date.getTime());
    }

    // 毫秒时间戳字符串转为 "yyyy-MM-dd HH:mm:ss"
    public static String stampToDate(String stamp) {
        // Whitespace is trimmed before the number is read. Non-numeric text throws
        // NumberFormatException, and null throws NullPointerException.
        return format(new Date(Long.parseLong(stamp.trim())), SERVER_PATTERN);
    }

    // 按格式解析, 格式为空时按服务器时间格式解析
    public static Date parseServerTime(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // Patterns are tried from most to least precise, and the first one that parses wins. A
        // date-only string fails the two time patterns and is read as midnight.
        String[] patterns = TextUtils.isEmpty(pattern)
                ? new String[]{SERVER_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}
                : new String[]{pattern};
        for (String p : patterns) {
            try {
                // The ParseException is swallowed so the loop can try the next pattern. Null is
                // returned only after every pattern fails.
                return new SimpleDateFormat(p, Locale.CHINA).parse(time.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static String getFormatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    // 今天 "yyyy-MM-dd"
    public static String getDate() {
        return format(new Date(), "yyyy-MM-dd");
    }

    // 现在 "yyyy-MM-dd HH:mm:ss"
    public static String getDateYMDHMS() {
        return format(new Date(), SERVER_PATTERN);
    }

    // 今年 "yyyy"
    public static String getYears() {
        return format(new Date(), "yyyy");
    }

    // 本月 "yyyy-MM"
    public static String getDataYearAndMonth() {
        return format(new Date(), "yyyy-MM");
    }

    // 本月 "yyyy年MM月"
    public static String getYearAndMonth() {
        return format(new Date(), "yyyy年MM月");
    }

    // 毫秒转为时刻 "HH:mm:ss" (时间选择器用)
    public static String getTime(long millis) {
        return format(new Date(millis), "HH:mm:ss");
    }

    // 非今年的时间: "yyyy年MM月dd日 HH:mm"
    public static String getYearAndMonthAndHoursAndMinute(Date date) {
        // Null yields an empty string instead of throwing.
        return date == null ? "" : format(date, "yyyy年MM月dd日 HH:mm");
    }

    // 毫秒转为 "yyyy-MM-dd HH:mm"
    public static String getCurrentTime(long millis) {
        return format(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    // 毫秒转为 "yyyy-MM-dd"
    public static String getCurrentToTime2(long millis) {
        return format(new Date(millis), "yyyy-MM-dd");
    }
}
