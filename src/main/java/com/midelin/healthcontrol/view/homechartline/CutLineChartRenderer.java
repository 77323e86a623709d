/*
 * Each override saves the canvas state, clips to the viewport's current content rectangle, lets
 * LineChartRenderer draw, then restores to the saved count.
 */
package com.midelin.healthcontrol.view.homechartline;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 折线渲染器: 折线和圆点只画在图表内容区内, 超出坐标区的部分被裁掉
 */
public class CutLineChartRenderer extends LineChartRenderer {

    public CutLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        super.drawData(c);
        // Restoring undoes the clip, so passes this class does not override, such as value labels
        // and highlights, still draw without it.
        c.restoreToCount(save);
    }

    @Override
    public void drawExtras(Canvas c) {
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        super.drawExtras(c);
        c.restoreToCount(save);
    }
}
