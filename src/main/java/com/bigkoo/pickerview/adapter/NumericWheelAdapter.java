/*
 * Supplies wheel-picker items in one of two modes: a plain integer range, or a window of a list of
 * "yyyy-MM-dd" strings shown as Chinese date labels. The constructor used sets isRecord, and
 * getItem, getItemsCount and indexOf branch on it, reading only that mode's bounds while the other
 * mode's fields stay zero. Two static helpers turn a Date into a short chat-style time label and
 * parse a server time string in GMT+8.
 */
package com.bigkoo.pickerview.adapter;

import com.bigkoo.pickerview.utils.WheelDateUtils;
import com.contrarywind.adapter.WheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NumericWheelAdapter implements WheelAdapter {
    private int minValue;
    private int maxValue;
    private List<String> list;
    private boolean isRecord;
    /**
     * List-mode bounds: inclusive indices into list, with min giving the list position of wheel
     * index 0.
     */
    private int min, max;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public NumericWheelAdapter(int min, int max, List<String> list, boolean isRecord) {
        this.list = list;
        this.isRecord = isRecord;
        this.min = min;
        this.max = max;
    }

    @Override
    public Object getItem(int index) {
        if (!isRecord) {
            if (index >= 0 && index < getItemsCount()) {
                // Wheel index 0 maps to minValue, so minValue 5 and index 2 yield 7; an index
                // outside the range falls through to 0.
                int value = minValue + index;
                return value;
            }
        } else {
            // No range check here, so min 3 and index 1 read list element 4, and an index past the
            // list makes List.get throw.
            return setDate(list.get(min + index));
        }
        return 0;
    }

    /**
     * Picks the label by checking in order: today's date, then the list's second-to-last entry,
     * then same year (month-day plus weekday), else full date plus weekday.
     */
    private String setDate(String date) {
        String ewDate = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = format.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            ewDate = sdf.format(date1);

            // Exact string match, so the list entries must share the format WheelDateUtils.getDate
            // returns.
            if (date.equals(WheelDateUtils.getDate())) {
                ewDate = WheelDateUtils.getMonthDate() + "今天";
            } else {
                if (date.equals(list.get(list.size() - 2))) {
                    ewDate = new SimpleDateFormat("MM月dd日").format(date1) + "昨天";
                } else {
                    if (isThisYears(date)) {
                        ewDate = new SimpleDateFormat("MM月dd日").format(date1) + WheelDateUtils.getWeek(date);
                    } else {
                        ewDate = new SimpleDateFormat("yyyy年MM月dd日").format(date1) + WheelDateUtils.getWeek(date);
                    }

                }
            }

        } catch (ParseException e) {
            // Only fall back to the raw string when the date itself could not be parsed
            if (ewDate == null) {
                ewDate = date;
            }
            e.printStackTrace();
        }
        return ewDate;
    }

    @Override
    public int getItemsCount() {
        int count;
        if (!isRecord) {
            // Inclusive count: 1 to 12 gives 12 - 1 + 1 = 12 items.
            count = maxValue - minValue + 1;
        } else {
            count = max - min + 1;
        }
        return count;
    }

    @Override
    public int indexOf(Object o) {
        try {
            if (!isRecord) {
                // A null or non-Integer argument throws on the cast, and the catch turns that into
                // -1.
                return (int) o - minValue;
            } else {
                return (int) o - min;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns null for null input. Otherwise the label starts as unpadded hour, a colon and
     * two-digit minutes, then gets a suffix or prefix from the day-of-year difference.
     */
    public static String getChatTimeFormatText2(Date time) {
        if (time == null) {
            return null;
        } else {
            String timeFormatText = "";
            Calendar calendar = Calendar.getInstance();
            // Today's day of year and year are read before setTime overwrites the calendar, so
            // this order must stay.
            int day = calendar.get(6);
            int yearNow = calendar.get(1);

            calendar.setTime(time);
            int year = calendar.get(1);
            int hour = calendar.get(11);
            int minute = calendar.get(12);
            int i1 = day - calendar.get(6);
            String min = minute + "";
            String h = hour + ":";
            if (minute < 10) {
                min = "0" + minute + "";
            }
            timeFormatText = h + min;
            int i2 = calendar.get(7);
            if (day == calendar.get(6)) {
                timeFormatText = timeFormatText + "今天";
            } else {
                // Example: now day 100, time day 99, same year gives the yesterday prefix; a gap
                // of 2 or more gives month, day and time; anything else gives only year and month.
                if ((i1 == 1) && (yearNow == year)) {
                    timeFormatText = "昨天 " + timeFormatText;
                } else if ((i1 > 1) && (yearNow == year)) {
                    timeFormatText = ((calendar.get(2) + 1) + "月" + calendar.get(5) + "日") + " " + timeFormatText + " ";
                } else {
                    timeFormatText = year + "-" + (calendar.get(2) + 1);
                }
            }
            return timeFormatText;
        }

    }

    public static Date parseServerTime(String serverTime, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }

        // A null or empty format falls back to the default pattern, and any parse failure returns
        // null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINESE);
        //根据时区，设置时间
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = null;
        try {
            date = simpleDateFormat.parse(serverTime);
        } catch (Exception e) {
        }

        return date;
    }


    private boolean isThisYears(String date) {
        // Only the first four characters, the year, are compared, so the date must be at least
        // four characters long.
        String s1 = date.substring(0, 4);
        if (s1.equals(WheelDateUtils.getDate().substring(0, 4))) {
            return true;
        } else
            return false;
    }
}
