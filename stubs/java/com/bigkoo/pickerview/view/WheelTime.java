// Stand-in for PickerView's WheelTime (com.bigkoo.pickerview.view), with the maker's record mode: year/month/day/
// hour/minute/second wheels inside a layout. The layout's WheelViews with ids year, month, day, hour, min, second are
// used; missing ones are added. In record mode the day wheel lists the days from startTime to endTime instead.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.bigkoo.pickerview.utils.WheelDateUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WheelTime {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    /** Record mode's day range, yyyy-MM-dd: the year up to today. */
    public String startTime;
    public String endTime;
    final WheelView[] wheels = new WheelView[6];
    private final boolean isRecord;
    private List<String> days;
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private ISelectTimeCallback callback;

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        this(view, type, gravity, textSize, false);
    }

    /**
     * The gravity argument is ignored in this stub, whereas PickerView's WheelTime applies it to
     * the text gravity of every wheel.
     */
    public WheelTime(View view, boolean[] type, int gravity, int textSize, boolean isRecord) {
        this.isRecord = isRecord;
        Context context = view.getContext();
        for (int i = 0; i < 6; i++) {
            int id = context.getResources().getIdentifier(IDS[i], "id", context.getPackageName());
            View found = id == 0 ? null : view.findViewById(id);
            WheelView wheel;
            if (found instanceof WheelView) {
                wheel = (WheelView) found;
            } else {
                wheel = new WheelView(context);
                ((ViewGroup) view).addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            wheel.setTextSize(textSize);
            wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
            final int index = i;
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    if (!WheelTime.this.isRecord && index < 2) {
                        setMonthAndDay(value(1), value(2));
                    }
                    if (callback != null) {
                        callback.onTimeSelectChanged();
                    }
                }
            });
            wheels[i] = wheel;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        endTime = format.format(c.getTime());
        c.add(Calendar.YEAR, -1);
        startTime = format.format(c.getTime());
        if (isRecord) {
            days = WheelDateUtils.getDays(startTime, endTime);
            wheels[2].setAdapter(new NumericWheelAdapter(0, days.size() - 1, days, true));
            wheels[2].setCurrentItem(days.size() - 1);
        }
        wheels[3].setAdapter(new NumericWheelAdapter(0, 23));
        wheels[4].setAdapter(new NumericWheelAdapter(0, 59));
        wheels[5].setAdapter(new NumericWheelAdapter(0, 59));
    }

    private int value(int wheel) {
        return (Integer) wheels[wheel].getAdapter().getItem(wheels[wheel].getCurrentItem());
    }

    /** month is 0-based, as in java.util.Calendar; in record mode a day outside the list keeps the day chosen. */
    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        if (isRecord) {
            int i = days.indexOf(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
            if (i >= 0) {
                wheels[2].setCurrentItem(i);
            }
        } else {
            wheels[0].setAdapter(new NumericWheelAdapter(startYear, endYear));
            wheels[0].setCurrentItem(year - startYear);
            setMonthAndDay(month + 1, day);
        }
        wheels[3].setCurrentItem(hour);
        wheels[4].setCurrentItem(minute);
        wheels[5].setCurrentItem(second);
    }

    /** Record mode: selects the day date (yyyy-MM-dd), or today when it is not in the list. */
    public void setSelectTime(String date, int index) {
        int i = days.indexOf(date);
        wheels[2].setCurrentItem(i < 0 ? days.size() - 1 : i);
    }

    private void setMonthAndDay(int month, int day) {
        int year = value(0);
        int minMonth = year == startYear ? startMonth : 1;
        int maxMonth = year == endYear ? endMonth : 12;
        month = Math.max(minMonth, Math.min(maxMonth, month));
        wheels[1].setAdapter(new NumericWheelAdapter(minMonth, maxMonth));
        wheels[1].setCurrentItem(month - minMonth);
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        int minDay = year == startYear && month == startMonth ? startDay : 1;
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            maxDay = Math.min(maxDay, endDay);
        }
        day = Math.max(minDay, Math.min(maxDay, day));
        wheels[2].setAdapter(new NumericWheelAdapter(minDay, maxDay));
        wheels[2].setCurrentItem(day - minDay);
    }

    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            startYear = startDate.get(Calendar.YEAR);
            startMonth = startDate.get(Calendar.MONTH) + 1;
            startDay = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (endDate != null) {
            endYear = endDate.get(Calendar.YEAR);
            endMonth = endDate.get(Calendar.MONTH) + 1;
            endDay = endDate.get(Calendar.DAY_OF_MONTH);
        }
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /** The chosen time as yyyy-MM-dd HH:mm:ss. */
    public String getTime() {
        String date = isRecord ? days.get(wheels[2].getCurrentItem())
                : String.format(Locale.CHINA, "%04d-%02d-%02d", value(0), value(1), value(2));
        return String.format(Locale.CHINA, "%s %02d:%02d:%02d", date, value(3), value(4), value(5));
    }

    public void setSelectChangeCallback(ISelectTimeCallback callback) {
        this.callback = callback;
    }

    /** Lunar calendars are not offered; the wheels stay solar. */
    public void setLunarMode(boolean lunar) {
    }

    public void setLabels(String year, String month, String day, String hour, String minute, String second) {
        String[] labels = {year, month, day, hour, minute, second};
        for (int i = 0; i < 6; i++) {
            // A null label is handed to the wheel as is in this stub, whereas PickerView's
            // WheelTime falls back to its own default year, month, day, hour, minute or second
            // text when a label is null.
            wheels[i].setLabel(labels[i]);
        }
    }

    public void setTextXOffset(int year, int month, int day, int hour, int minute, int second) {
        int[] offsets = {year, month, day, hour, minute, second};
        for (int i = 0; i < 6; i++) {
            wheels[i].setTextXOffset(offsets[i]);
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setDividerColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setDividerColor(color);
        }
    }

    public void setDividerType(WheelView.DividerType type) {
        for (WheelView wheel : wheels) {
            wheel.setDividerType(type);
        }
    }

    public void setLineSpacingMultiplier(float lineSpacing) {
        for (WheelView wheel : wheels) {
            wheel.setLineSpacingMultiplier(lineSpacing);
        }
    }

    public void setContentTextSize(int size) {
        for (WheelView wheel : wheels) {
            wheel.setTextSize(size);
        }
    }

    public void setTextColorOut(int color) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorOut(color);
        }
    }

    public void setTextColorCenter(int color) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorCenter(color);
        }
    }

    public void isCenterLabel(boolean centerLabel) {
        for (WheelView wheel : wheels) {
            wheel.isCenterLabel(centerLabel);
        }
    }
}
