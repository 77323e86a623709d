/*
 * Formats every chart value as an empty string, which hides value text wherever it is used.
 */
package com.midelin.healthcontrol.view.lineview;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class IValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return "";
    }
}
