/*
 * Shows a bottom dialog with a WheelTime picker for a date and time, seeded from the date and time
 * strings given to the constructor. onCreate binds the views and builds selectTime as "date time".
 * It wires confirm and cancel, then calls initWheelTime, which creates the wheels, limits them to
 * the range from 1900 to today, and positions them through setTime. Each wheel change rewrites
 * selectTime through the select-change callback, so confirm reports the value from the latest
 * scroll. Confirm converts that value with DateUtils.dateToStamp and shows a toast for a future
 * moment. Otherwise it passes the value to the listener and dismisses.
 */
package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.bigkoo.pickerview.utils.WheelDateUtils;
import com.bigkoo.pickerview.view.WheelTime;
import com.contrarywind.view.WheelView;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.utils.DateUtils;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 时间选择dialog
 *
 */
public class TimePickerDialog extends Dialog {

    /**
     * If null, confirm neither reports nor dismisses.
     */
    private OnDialogButtonClickListener buttonClickListener;
    private LinearLayout timepicker;
    private TextView tv_ok,tv_cancel;
    private WheelTime wheelTime;
    private WheelView day, month,  year, hour, minute, second;
    /**
     * Filled by initWheelTime with the wheel's days in reversed order.
     */
    private List<String> list;
    /**
     * setTime splits the date on "-" and the time on ":" into three numeric parts each. An empty
     * time falls back to a fixed day in 1970.
     */
    private  String time="";
    private  String date="";

    /**
     * Text handed to the listener; starts as "date time" and is replaced by wheelTime.getTime() on
     * each scroll.
     */
    private String selectTime;


    public TimePickerDialog(Context context, int themeResId,String time,String date) {
        super(context, themeResId);
        this.time=time;
        this.date=date;
    }

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timepicker);
        tv_cancel=findViewById(R.id.tv_cancel);
        tv_ok=findViewById(R.id.tv_ok);
        day=findViewById(R.id.day);
        month=findViewById(R.id.month);
        year=findViewById(R.id.year);
        hour=findViewById(R.id.hour);
        minute=findViewById(R.id.min);
        second=findViewById(R.id.second);
        timepicker=findViewById(R.id.timepicker);
        // A date "yyyy-MM-dd" and time "HH:mm:ss" join with one space, giving "yyyy-MM-dd
        // HH:mm:ss".
        selectTime=date+" "+ time;
        list=new ArrayList<>();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // dateToStamp yields milliseconds as a string, parsed to Long. A
                    // ParseException is only printed, leaving the dialog open with nothing
                    // reported.
                    Long thisTime=Long.valueOf(DateUtils.dateToStamp(selectTime));
                    // Only a moment strictly later than now is rejected; the current millisecond
                    // passes.
                    if (thisTime> System.currentTimeMillis()){
                        ToastUtils.showShort(getContext(),"请勿选择未来的时间");
                    }else {
                        if (buttonClickListener!=null){
                            buttonClickListener.okButtonClick(selectTime);
                            // Dismisses only after a listener has received the value.
                            dismiss();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        });
        // Needs the views bound above, since the wheels live inside the timepicker layout.
        initWheelTime(timepicker);
    }

    private void initWheelTime(LinearLayout timepicker) {
        // The boolean array enables only the third, fourth and fifth of the six columns; 17, 20
        // and true are passed straight to WheelTime.
        wheelTime = new WheelTime(timepicker, new boolean[]{false, false, true, true, true, false},17,20,true);
        // Reversed so that the index searched below follows the reversed order.
        list=WheelDateUtils.getDays(wheelTime.startTime,wheelTime.endTime);
        Collections.reverse(list);
        int seleDate=0;
        // Linear search for the given date; if it is absent, seleDate stays 0 and the first entry
        // is selected.
        for(int i=0;i<list.size();i++){
            if (date.equals(list.get(i))){
                seleDate=i;
                break;
            }

        }
        wheelTime.setSelectTime(date,seleDate);
        // Keeps selectTime in step with the wheels, so confirm sees scrolled values.
        wheelTime.setSelectChangeCallback(new ISelectTimeCallback(){

            @Override
            public void onTimeSelectChanged() {
                Log.e("sjl","滚动的日期："+wheelTime.getTime());
                selectTime=wheelTime.getTime();
            }
        });
        wheelTime.setLunarMode(false);

        String str_date = "yyyy ";
        SimpleDateFormat date_format1 = new SimpleDateFormat(str_date);
        Date date1 = new Date(System.currentTimeMillis());
        // Formatting with "yyyy " yields four digits plus a trailing space. Double.parseDouble
        // ignores the space, and the cast gives the int year.
        int cur_year = (int) Double.parseDouble(date_format1.format(date1));//年

        str_date = "MM ";
        date_format1 = new SimpleDateFormat(str_date);
        int cur_month = (int) Double.parseDouble(date_format1.format(date1));//月


        str_date = "dd ";
        date_format1 = new SimpleDateFormat(str_date);
        int cur_date = (int) Double.parseDouble(date_format1.format(date1));//日

        Calendar startCalendar = null;
        Calendar endCalendar = null;
        startCalendar = Calendar.getInstance();
        startCalendar.set(1900, 0, 1);
        endCalendar = Calendar.getInstance();
        // Calendar months are zero-based, hence cur_month-1; the end is today and the start is the
        // first day of 1900.
        endCalendar.set(cur_year, cur_month-1, cur_date);

        // Year bounds go from 1900 to the current year.
        if (cur_year != 0 && 1900 <= cur_year) {
            setRange(cur_year);
        }
        // Both calendars were created just above, so this branch applies: a start after the end
        // throws, otherwise the range is set.
        if (startCalendar != null && endCalendar != null) {
            if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis())
                throw new IllegalArgumentException("startDate can't be later than endDate");
            else {
                setRangDate(startCalendar, endCalendar);
            }
        } else if (startCalendar != null) {
            if (startCalendar.get(Calendar.YEAR) < 1900)
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            else {
                setRangDate(startCalendar,endCalendar);
            }
        } else if (endCalendar != null) {
            if (endCalendar.get(Calendar.YEAR) > 2100)
                throw new IllegalArgumentException("The endDate should not be later than 2100");
            else {
                setRangDate(startCalendar,endCalendar);
            }
        } else {
            setRangDate(startCalendar,endCalendar);
        }
        // Positions the wheels after the range has been set.
        setTime();
        // Only the first two columns get unit labels.
        wheelTime.setLabels("年", "月", "", "", "","");

        // Both the divider and text settings are applied after the wheels are positioned.
        wheelTime.setTextXOffset(0, 0, 0, 0, 0,0);
        wheelTime.setCyclic(false);
        //分隔线
        wheelTime .setDividerColor(Color.parseColor("#cdcdcd"));
        wheelTime .setDividerType(WheelView.DividerType.FILL);
        wheelTime .setLineSpacingMultiplier(1.2f);
        wheelTime .setContentTextSize(20);
        wheelTime .setTextColorOut(Color.parseColor("#999999"));
        wheelTime .setTextColorCenter(Color.parseColor("#333333"));
        wheelTime .isCenterLabel(false);
    }

    /**
     * The passed year becomes the end year; the start is fixed at 1900.
     */
    private void setRange(int startYear) {
        wheelTime.setStartYear(1900);
        wheelTime.setEndYear(startYear);
    }
    /**
     * Applies the range, then computes a default selection inside it.
     */
    private void setRangDate(Calendar startDate, Calendar endDate) {
        wheelTime.setRangDate(startDate, endDate);
        initDefaultSelectedDate(startDate, endDate);
    }
    /**
     * Builds a calendar from date and time and falls back to startDate when it lies outside the
     * range.
     */
    private void initDefaultSelectedDate(Calendar startDate, Calendar endDate) {
        //  初始化默认选中项
        Calendar selectedCalendar= Calendar.getInstance();
        Log.e("SJL","time>>>>>>"+time+">>>>date>>>>"+date);
        if (!time.equals("")){
            // Fewer than three parts in either string throws ArrayIndexOutOfBoundsException, and
            // non-numeric parts throw NumberFormatException from parseInt.
            String []strDate=date.split("-");
            String []strTime=time.split(":");
            String year=strDate[0];
            String month=strDate[1];
            String day=strDate[2];
            String houre=strTime[0];
            String min=strTime[1];
            String second=strTime[2];
            // The month is decreased by one for Calendar's zero-based months; "05" becomes index
            // 4.
            selectedCalendar.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day), Integer.parseInt(houre), Integer.parseInt(min), Integer.parseInt(second));
        }else {
            selectedCalendar.set(1970, 0, 1);
        }

        if (startDate != null && endDate != null) {

            if (selectedCalendar == null) return;
            // Earlier than start or later than end both pick startDate.
            if (selectedCalendar.getTimeInMillis() < startDate.getTimeInMillis() || selectedCalendar.getTimeInMillis() > endDate.getTimeInMillis())
                selectedCalendar = startDate;
        }
    }
    /**
     * Parses date and time the same way as initDefaultSelectedDate, then moves every wheel to
     * those fields.
     */
    private void setTime() {
        Calendar selectedCalendar= Calendar.getInstance();
        if (!time.equals("")){
            String []strDate=date.split("-");
            String []strTime=time.split(":");
            String year=strDate[0];
            String month=strDate[1];
            String day=strDate[2];
            String houre=strTime[0];
            String min=strTime[1];
            String second=strTime[2];
            selectedCalendar.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day), Integer.parseInt(houre), Integer.parseInt(min), Integer.parseInt(second));
        }else {
            selectedCalendar.set(1970, 0, 1);
        }
        int year, monthOfYear, dayOfMonth, hourOfDay, minute,seconds;
        if (null == selectedCalendar) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            monthOfYear = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DATE);
            hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            seconds = calendar.get(Calendar.SECOND);
        } else {
            year = selectedCalendar.get(Calendar.YEAR);
            monthOfYear = selectedCalendar.get(Calendar.MONTH);
            dayOfMonth = selectedCalendar.get(Calendar.DAY_OF_MONTH);
            hourOfDay = selectedCalendar.get(Calendar.HOUR_OF_DAY);
            minute = selectedCalendar.get(Calendar.MINUTE);
            seconds = selectedCalendar.get(Calendar.SECOND);
        }
        // Receives the zero-based month read from the calendar.
        wheelTime.setPicker(year, monthOfYear, dayOfMonth,hourOfDay,minute,seconds);
    }
    @Override
    public void show() {
        super.show();
//设置宽度为屏幕的宽度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Receives the confirmed "date time" string.
     */
    public interface OnDialogButtonClickListener {
        void okButtonClick(String time);
    }
}
