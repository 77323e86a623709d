// Stand-in for HorizontalScaleScrollView (com.totcy.salelibrary, the maker's variant): a horizontal ruler between a
// minimum and a maximum, in steps of 1 (integral) or 0.1; dragging it tells the listener the value under the centre.
// Until it is moved, the ruler starts at its minimum on the left edge, so the centre shows the value half a width on.
package com.totcy.salelibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalScaleScrollView extends View {
    public interface OnScrollListener {
        void onScaleScroll(int scale);

        void onScaleScroll(float scale);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private float min = 0;
    private float max = 35;
    private boolean integral;
    private float cur;
    private boolean placed; // moved by the app or by a drag
    private float lastX;
    private OnScrollListener listener;

    public HorizontalScaleScrollView(Context context) {
        this(context, null);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        paint.setStrokeWidth(density);
        paint.setColor(0xFF999999);
        setMinimumHeight((int) (60 * density));
    }

    public void setScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    /** true: whole numbers, false: steps of 0.1. */
    public void setIsIntegarl(boolean integral) {
        this.integral = integral;
        move(cur);
    }

    public void setMinAndMaxScale(float min, float max) {
        this.min = min;
        this.max = max;
        move(cur);
    }

    /** Moves to value, or to defaultValue when value is not a number; decimal keeps one decimal place. */
    public void scroll(String value, float defaultValue, boolean decimal) {
        float v = parse(value, defaultValue);
        setCurScale(decimal ? v : Math.round(v));
    }

    /** Moves to value; a value that is not a number (such as "") leaves the ruler where it is. */
    public void scroll(String value, boolean decimal) {
        float v = parse(value, Float.NaN);
        if (!Float.isNaN(v)) {
            setCurScale(decimal ? v : Math.round(v));
        }
    }

    private static float parse(String value, float fallback) {
        try {
            return Float.parseFloat(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private float step() {
        return integral ? 1f : 0.1f;
    }

    public void setCurScale(float value) {
        placed = true;
        move(value);
    }

    private void move(float value) {
        float steps = Math.round((Math.max(min, Math.min(max, value)) - min) / step());
        cur = Math.round((min + steps * step()) * 10) / 10f;
        invalidate();
        if (listener != null) {
            if (integral) {
                listener.onScaleScroll(Math.round(cur));
            } else {
                listener.onScaleScroll(cur);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed && w > 0) {
            move(min + (int) (w / 2f / tickSpacing) * step());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float h = getHeight();
        int first = (int) Math.ceil((min - cur) / step());
        int last = (int) Math.floor((max - cur) / step());
        for (int i = first; i <= last; i++) {
            float x = center + i * tickSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            long tick = Math.round((cur + i * step() - min) / step());
            boolean major = tick % 10 == 0;
            canvas.drawLine(x, 0, x, major ? h / 2 : h / 4, paint);
            if (major) {
                float v = min + tick * step();
                canvas.drawText(integral ? String.valueOf(Math.round(v)) : String.valueOf(Math.round(v * 10) / 10f),
                        x, h - paint.descent(), paint);
            }
        }
        paint.setColor(0xFF02B5AC);
        canvas.drawLine(center, 0, center, h * 0.6f, paint);
        paint.setColor(0xFF999999);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((lastX - event.getX()) / tickSpacing);
                if (steps != 0) {
                    lastX -= steps * tickSpacing;
                    setCurScale(cur + steps * step());
                }
                break;
            default:
                break;
        }
        return true;
    }
}
