/*
 * Turns an axis value into a two-line label taken from the ValueBean list; a null list is replaced
 * by an empty one, which gives empty labels.
 */
package com.midelin.healthcontrol.view.lineview;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class XAxisValueFormatter extends ValueFormatter {
    List<ValueBean> data ;

    public XAxisValueFormatter(List<ValueBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public String getFormattedValue(float value) {
        if (data.size() > 0) {
            // Picks bean value % size, e.g. 12 with 5 beans gives bean 2, then keeps characters
            // 0-4 and 6-10 and drops index 5, so xVal needs at least 11 characters; abcdefghijk
            // gives abcde, a newline, then ghijk.
            return data.get((int) (value % data.size())).xVal.substring(0, 5) + "\n" + data.get((int) (value % data.size())).xVal.substring(6, 11);
        }
        return "";
    }

}
