/*
 * Date and time helpers built on per-call SimpleDateFormat instances in the default time zone.
 * They parse server strings, shift days and months, give weekday names, durations and
 * relative-time text, and provide a click throttle. Most parsing goes through parse, which returns
 * null on empty or bad input, and stringToDate, which tries the full timestamp, then the date
 * only, then a raw millisecond number. The converters that parse turn a failure into 0, an empty
 * string or the unchanged input; toDate instead throws ParseException. lastClickTime is the only
 * mutable state and is used only by isFastClick.
 */
package com.midelin.healthcontrol.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * description ： 时间工具类
 */
public class TimeUtil {

    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    private static final String YMD = "yyyy-MM-dd";
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    // 两次点击间隔不能少于 1000ms
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Starts at 0, so the first isFastClick call always passes.
     */
    private static long lastClickTime;

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // Outer whitespace is trimmed. Parsing reads a leading match, so any text after the
            // pattern is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    // 服务器时间 "yyyy-MM-dd HH:mm:ss" (或 "yyyy-MM-dd", 或毫秒数) 转为 Date
    public static Date stringToDate(String time) {
        // YMD_HMS must be tried first. Because trailing text is ignored, YMD would also accept a
        // full timestamp and silently drop its time of day.
        Date date = parse(time, YMD_HMS);
        if (date == null) {
            date = parse(time, YMD);
        }
        // A digit-only string reaches this branch only after both patterns fail. Ten or more
        // digits are read as milliseconds; more than 19 digits overflow a long and throw
        // NumberFormatException.
        if (date == null && time != null && time.trim().matches("\\d{10,}")) {
            date = new Date(Long.parseLong(time.trim()));
        }
        return date;
    }

    // 毫秒数字符串转为 Date
    public static Date toDate(String millis) throws ParseException {
        try {
            // Plain digits are read as milliseconds first. Null or non-numeric input throws
            // NullPointerException or NumberFormatException, which is caught here so the formatted
            // patterns can be tried. Input that still fails, including null, ends in
            // ParseException.
            return new Date(Long.parseLong(millis.trim()));
        } catch (RuntimeException e) {
            Date date = stringToDate(millis);
            if (date == null) {
                throw new ParseException("Unparseable date: " + millis, 0);
            }
            return date;
        }
    }

    // "yyyy-MM-dd HH:mm:ss" 转为毫秒
    public static long dataTwo(String time) {
        Date date = stringToDate(time);
        // Unparseable input gives 0, the epoch, instead of an error.
        return date == null ? 0 : date.getTime();
    }

    public static long dateToStamp(String time) {
        return dataTwo(time);
    }

    // 按格式转为秒级时间戳字符串
    public static String date2TimeStamp(String time, String pattern) {
        Date date = parse(time, pattern);
        // Dividing by 1000 truncates to whole seconds; a failed parse gives "0".
        return String.valueOf(date == null ? 0 : date.getTime() / 1000);
    }

    // 秒级时间戳转为 "yyyy-MM-dd HH:mm:ss"
    public static String getCurrentTime(long seconds) {
        // The input is in seconds, unlike DateUtils.stampToDate, which takes milliseconds.
        return format(new Date(seconds * 1000), YMD_HMS);
    }

    public static String getNowTime() {
        return format(new Date(), YMD_HMS);
    }

    public static String getCurrentDate() {
        return format(new Date(), YMD);
    }

    public static String getDateFormat(Date date) {
        return format(date, YMD);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH is zero-based, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    // 日历控件选中的日期转为 "yyyy-MM-dd"
    public static String getDate(com.haibin.calendarview.Calendar calendar) {
        // The values are zero-padded to four, two and two digits; no month offset is applied here.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    /**
     * 日期 "yyyy-M-d" 的前一天/后一天, 以 "yyyy-MM-dd" 返回
     *
     * @param flag 1 为后一天, -1 为前一天, 其它值为当天
     */
    public static String getSpecifiedDayAfter(String day, int flag) {
        // The "yyyy-MM-dd" pattern also parses single-digit months and days, and the output is
        // always padded.
        Date date = parse(day, YMD);
        if (date == null) {
            // Unparseable input is returned unchanged.
            return day;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Any other flag value, including 0 or 2, re-formats the date without shifting it.
        if (flag == 1 || flag == -1) {
            c.add(Calendar.DAY_OF_MONTH, flag);
        }
        return format(c.getTime(), YMD);
    }

    // "yyyy-MM" 加减 n 个月
    public static String subMonth(String month, int n) {
        // Parsing "yyyy-MM" sets day 1, so adding months never runs into end-of-month clamping.
        Date date = parse(month, "yyyy-MM");
        if (date == null) {
            return month;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries into the year: month 12 plus 1 gives month 01 of the next year, and
        // a negative n moves back.
        c.add(Calendar.MONTH, n);
        return format(c.getTime(), "yyyy-MM");
    }

    // "yyyy-MM-dd" 加 n 天
    public static String addDateTime(String day, int n) {
        Date date = parse(day, YMD);
        if (date == null) {
            return day;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // A negative n moves back. Month and year boundaries are carried by Calendar.
        c.add(Calendar.DAY_OF_MONTH, n);
        return format(c.getTime(), YMD);
    }

    // "yyyy-MM-dd" 是星期几
    public static String addDayTime(String day) {
        return getWeek(day);
    }

    public static String getWeek(String day) {
        Date date = parse(day, YMD);
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEKS, whose
        // first entry is Sunday.
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    // "yyyy-MM-dd" 转为 "MM-dd"
    public static String getFormatDayInfo(String day) {
        Date date = parse(day, YMD);
        // Unparseable input gives an empty string.
        return date == null ? "" : format(date, "MM-dd");
    }

    // 服务器时间转为 "MM月dd日"
    public static String getDayInfo(String time) {
        Date date = stringToDate(time);
        return date == null ? "" : format(date, "MM月dd日");
    }

    // 服务器时间转为 "MM.dd"
    public static String getDayInfoStr(String time) {
        Date date = stringToDate(time);
        return date == null ? "" : format(date, "MM.dd");
    }

    // 服务器时间转为 "yyyy-MM-dd" (用药方案的日期, 选择后按 "-" 拆分并加 " 00:00:00" 提交)
    public static String getYearInfoStr(String time) {
        Date date = stringToDate(time);
        return date == null ? "" : format(date, YMD);
    }

    // 生日 "yyyy-MM-dd" 转为 "yyyy年MM月dd日"
    public static String getTextBirthday(String birthday) {
        Date date = stringToDate(birthday);
        // A birthday that cannot be read is shown as given, and null becomes an empty string.
        return date == null ? StringUtils.safeString(birthday) : format(date, "yyyy年MM月dd日");
    }

    // Date 转为 "HH:mm"
    public static String returnTime(Date date) {
        return date == null ? "" : format(date, "HH:mm");
    }

    // 相隔天数 (end - start)
    public static long dateDiff(String start, String end, String pattern) {
        Date s = parse(start, pattern);
        Date e = parse(end, pattern);
        if (s == null || e == null) {
            return 0;
        }
        // Integer division truncates toward zero: 36 hours gives 1, and a later start than end
        // gives a negative count.
        return (e.getTime() - s.getTime()) / (1000L * 60 * 60 * 24);
    }

    // 两个时刻相差的 "分:秒"; 不足一分钟时只有秒数
    public static String getDistanceTime(long time1, long time2) {
        // Argument order does not matter. 125 000 ms gives "2:5", because seconds are not
        // zero-padded, and 45 000 ms gives "45".
        long diff = Math.abs(time1 - time2) / 1000;
        long min = diff / 60;
        long sec = diff % 60;
        return min > 0 ? min + ":" + sec : String.valueOf(sec);
    }

    // 秒数转为 "mm:ss"
    public static String getMinuteBySecond(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes do not wrap at 60: 3725 s gives "62:05". Negative input shows as "00:00".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // 分钟转为毫秒
    public static int getMillisecondData(int minutes) {
        // Uses int arithmetic: 30 minutes gives 1 800 000.
        return minutes * 60 * 1000;
    }

    // 倒计时毫秒转为 "x天x小时x分"
    public static String getTimeForText(long millis) {
        // Leftover seconds are truncated. 93 784 000 ms is 1563 minutes: 1 day, 26 % 24 = 2 hours
        // and 3 minutes, so "1天2小时3分". Hours appear whenever there are days, even as "0小时", and
        // otherwise only if non-zero.
        long minutes = millis / (1000 * 60);
        long days = minutes / (60 * 24);
        long hours = minutes / 60 % 24;
        long mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(mins).append("分");
        return sb.toString();
    }

    // 距今的时间描述: 刚刚 / x分钟前 / x小时前 / 昨天 / x天前 / 日期
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future gives a negative diff and lands in the first bucket.
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        // Buckets go by elapsed time, not calendar days. 90 minutes gives "1小时前". Any 24 to 48
        // hours gives "昨天". 10 days gives "10天前". 30 days or more shows the date.
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 2 * day) {
            return "昨天";
        } else if (diff < 30 * day) {
            return diff / day + "天前";
        }
        return format(date, YMD);
    }

    // 当前时间是否在 [beginHour:beginMin, endHour:endMin] 内
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        Calendar c = Calendar.getInstance();
        // Compares minutes since midnight, with both ends inclusive.
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        int begin = beginHour * 60 + beginMin;
        int end = endHour * 60 + endMin;
        // A range that wraps past midnight has begin greater than end. For 22:00–06:00 (begin
        // 1320, end 360), both 23:30 (1410) and 05:00 (300) count as inside.
        if (begin <= end) {
            return now >= begin && now <= end;
        }
        // 跨过零点
        return now >= begin || now <= end;
    }

    // 距上次点击超过间隔时返回 true (本次点击有效)
    public static boolean isFastClick() {
        // True means the click should be accepted. Every call, accepted or not, resets
        // lastClickTime, so rapid repeated taps keep being rejected until one second passes with
        // no tap.
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
