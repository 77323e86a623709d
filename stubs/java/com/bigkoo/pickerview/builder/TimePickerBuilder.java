// Stand-in for PickerView (com.bigkoo.pickerview): collects a time picker's settings.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions o = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o.context = context;
        o.timeSelectListener = listener;
    }

    /** Which of year, month, day, hour, minute, second to show. */
    public TimePickerBuilder setType(boolean[] type) {
        o.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        o.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        o.startDate = startDate;
        o.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hour, String minute, String second) {
        o.labels = new String[]{year, month, day, hour, minute, second};
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        o.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hour, int minute, int second) {
        o.xOffsets = new int[]{year, month, day, hour, minute, second};
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        o.titleText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        o.submitText = text;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        o.titleColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        o.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        o.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        o.titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        o.bgColor = color;
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        o.titleSize = size;
        return this;
    }

    public TimePickerBuilder setSubCalSize(int size) {
        o.subCalSize = size;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        o.contentSize = size;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        o.dividerColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        o.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        o.textColorOut = color;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacing) {
        o.lineSpacing = lineSpacing;
        return this;
    }

    /** Kept for the callers; the picker always shows as a dialog. */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        o.decorView = decorView;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(o);
    }
}
