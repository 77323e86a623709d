// Stand-in for MPAndroidChart (com.github.mikephil.charting): a radar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet extends IDataSet<RadarEntry> {
    boolean isDrawFilledEnabled();
}
