/*
 * Draws x-axis labels that contain newlines as stacked lines, which the two-line labels from
 * XAxisValueFormatter need.
 */
package com.midelin.healthcontrol.view.lineview;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        String[] lines = formattedLabel.split("\n");

        for (int i = 0; i < lines.length; i++) {

            // Line i is drawn i text heights below y; with a 30 px label paint, the second line
            // sits 30 px lower. A label with no newline is drawn as a single line.
            float vOffset = i * mAxisLabelPaint.getTextSize();

            Utils.drawXAxisValue(c, lines[i], x, y + vOffset, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}
