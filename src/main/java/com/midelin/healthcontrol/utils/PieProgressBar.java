/*
 * Custom View that draws a centred white ring and, inside it, a white pie wedge whose sweep is
 * proportional to a 0–100 progress value. setProgress clamps the value and invalidates the view.
 * onDraw recomputes the geometry from the current size on every draw, reusing one RectF and two
 * Paints so nothing is allocated while drawing.
 */
package com.midelin.healthcontrol.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * description ： 饼状进度条 (视频下载进度): 白色圆环, 内部扇形表示进度 0~100
 */
public class PieProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public PieProgressBar(Context context) {
        this(context, null);
    }

    public PieProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp in pixels, for example 6 px at density 3.
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.WHITE);
        piePaint.setStyle(Paint.Style.FILL);
        piePaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped: -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // Using the smaller side keeps the shape circular and centred in a view that is not
        // square.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        // A stroke is drawn centred on its path, so insetting by half the stroke keeps the whole
        // ring inside the view.
        rect.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        canvas.drawOval(rect, ringPaint);
        // A further inset of 1.5 strokes places the pie edge two strokes from the square's edge,
        // leaving a gap one stroke wide inside the ring.
        rect.inset(stroke * 1.5f, stroke * 1.5f);
        // The sweep starts at -90°, which is twelve o'clock, and runs clockwise; progress 25 gives
        // 90°. useCenter closes the arc into a wedge.
        canvas.drawArc(rect, -90, 360f * progress / 100, true, piePaint);
    }
}
