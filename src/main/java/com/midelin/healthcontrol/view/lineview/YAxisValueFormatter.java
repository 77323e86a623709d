/*
 * Labels chart axis values with the float's default string form, logging each value to standard
 * output, and gives blank labels while the list is empty.
 */
package com.midelin.healthcontrol.view.lineview;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class YAxisValueFormatter extends ValueFormatter{
    List<ValueBean> data ;

    public YAxisValueFormatter(List<ValueBean> data) {
        // A null list is replaced by an empty one, so every label is blank.
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public String getFormattedValue(float value) {
        System.out.println("yval==:"+value);
        if (data.size() > 0) {
            return "" + value;
        }
        return "";
    }

}
