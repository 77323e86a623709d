/*
 * A LineChart that adds only the two standard view constructors, so it can be built in code or
 * inflated from XML.
 */
package com.midelin.healthcontrol.view.homechartline;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 首页、周报的血糖折线图, 与 CutLineChartRenderer 配合使用
 */
public class ILineChart extends LineChart {

    public ILineChart(Context context) {
        super(context);
    }

    public ILineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
