/*
 * Draws a span of text as a filled rounded rectangle with the text inset inside it. getSize
 * reports the width and stores it in mSize, and draw reuses that stored width. This means getSize
 * must run before draw for the same span.
 */
package com.midelin.healthcontrol.activity.medicate;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RadiusBackgroundSpan extends ReplacementSpan {
    private int mSize;
    private int mColor;
    private int mFortColor;
    private int mRadius;//圆角半径

    /**
     * The radius is both the corner radius and the horizontal padding on each side of the text.
     */
    public RadiusBackgroundSpan(int color, int fortColor, int radius) {
        mColor = color;
        mFortColor = fortColor;
        this.mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // For example, 40 px of text with a radius of 6 gives a width of 40 + 12 = 52.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        paint.setColor(mColor);
        paint.setAntiAlias(true);
        // ascent is negative, so the box spans the glyph height around the baseline, not the full
        // line.
        RectF rect = new RectF(x, y + paint.ascent(), x + mSize, y + paint.descent());
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setColor(mFortColor);
        // Shifting the text by the radius centres it between the two padding strips.
        canvas.drawText(text, start, end, x + mRadius, y, paint);
    }
}
