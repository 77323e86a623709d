/*
 * Builds and immediately shows wheel-picker dialogs from the pickerview library: a single-column
 * option list, a year picker, a date picker and an hour-minute picker. Results go straight to the
 * caller's listener, and nothing is returned or kept. The year and date pickers share a range that
 * runs from 1900 up to the current moment. Both use parse to turn the caller's default string into
 * the initially selected Calendar, falling back to now.
 */
package com.midelin.healthcontrol.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * description ： 滚轮选择弹窗 (单选、年份、日期、时刻)
 */
public class DialogUtils {

    // 单项选择, selectPosition 为默认选中项
    public static <T> void showSingleChooseDialog(String title, int selectPosition, List<T> list, Context context,
                                                  OnOptionsSelectListener listener) {
        OptionsPickerView<T> picker = new OptionsPickerBuilder(context, listener)
                .setTitleText(title)
                .setSelectOptions(Math.max(selectPosition, 0))
                .build();
        // Only the first column is filled; the null second and third lists leave a single wheel.
        picker.setNPicker(list, null, null);
        picker.show();
    }

    // 选择年份, defaultYear 形如 "2001"
    public static void showYearDialog(Context context, String defaultYear, OnTimeSelectListener listener) {
        Calendar start = Calendar.getInstance();
        // Month 0 is January. Calendar.set keeps the current time of day, so the range starts on
        // the first day of 1900 at the current clock time.
        start.set(1900, 0, 1);
        Calendar end = Calendar.getInstance();
        TimePickerView picker = new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setTitleText("选择年份")
                .setRangDate(start, end)
                .setDate(parse(defaultYear, "yyyy", end))
                .build();
        picker.show();
    }

    // 选择日期, defaultDate 形如 "1990-01-01"
    public static void showDateDialog(Context context, String defaultDate, OnTimeSelectListener listener) {
        Calendar start = Calendar.getInstance();
        start.set(1900, 0, 1);
        Calendar end = Calendar.getInstance();
        TimePickerView picker = new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择日期")
                .setRangDate(start, end)
                .setDate(parse(defaultDate, "yyyy-MM-dd", end))
                .build();
        picker.show();
    }

    // 选择当天的时刻 (时:分)
    public static void showTimeDialog(Context context, OnTimeSelectListener listener, String title) {
        TimePickerView picker = new TimePickerBuilder(context, listener)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleText(title)
                .setDate(Calendar.getInstance())
                .build();
        picker.show();
    }

    private static Calendar parse(String value, String pattern, Calendar fallback) {
        // On success a new Calendar is returned. On empty or bad input the caller's fallback
        // instance itself is returned, not a copy.
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // The default lenient parsing also accepts single-digit months and days for
            // "yyyy-MM-dd".
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(value));
            return calendar;
        } catch (ParseException e) {
            return fallback;
        }
    }
}
