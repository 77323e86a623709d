// Stand-in for MPAndroidChart (com.github.mikephil.charting): the values of one radar polygon and its style.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> implements IRadarDataSet {

    public RadarDataSet(List<RadarEntry> entries, String label) {
        super(entries, label);
    }

    @Override
    public void calcMinMax() {
        // a radar value's x is its position in the set
        for (int i = 0; mEntries != null && i < mEntries.size(); i++) {
            // MPAndroidChart does not renumber x; there it stays 0.
            mEntries.get(i).setX(i);
        }
        super.calcMinMax();
    }
}
