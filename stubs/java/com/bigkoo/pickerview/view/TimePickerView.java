// Stand-in for PickerView (com.bigkoo.pickerview): date/time wheels for the range and start date given; submit hands
// the chosen Date to the listener.
package com.bigkoo.pickerview.view;

import android.view.Gravity;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private final WheelTime wheelTime;

    public TimePickerView(PickerOptions options) {
        super(options);
        wheelTime = new WheelTime(wheelsLayout, options.type, Gravity.CENTER, options.contentSize);
        for (int i = 0; i < 6; i++) {
            style(wheelTime.wheels[i], i);
        }
        wheelTime.setRangDate(options.startDate, options.endDate);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        if (options.startDate != null && date.before(options.startDate)) {
            date = options.startDate;
        } else if (options.endDate != null && date.after(options.endDate)) {
            date = options.endDate;
        }
        wheelTime.setPicker(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener == null) {
            return;
        }
        try {
            // The view argument is always null here, while the library passes the button that was
            // clicked.
            options.timeSelectListener.onTimeSelect(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(wheelTime.getTime()), null);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
