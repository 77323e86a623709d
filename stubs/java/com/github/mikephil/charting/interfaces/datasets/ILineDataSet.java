// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line data set as renderers read it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {
    LineDataSet.Mode getMode();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    boolean isDrawFilledEnabled();
}
