/*
 * A page indicator drawn as a grey rounded track with a teal thumb one page-width wide. setNumber
 * sets the page count, the thumb width and whether the view shows. setViewLayoutParams moves the
 * thumb with the pager's scroll position.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 卡片翻页的滑块指示器: 灰色轨道上一段彩色滑块, 随 ViewPager 滑动
 */
public class SlidingIndicator extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Page count, kept at 1 or more so the thumb-width division in onDraw never divides by zero.
     */
    private int number = 1;
    /**
     * Fractional page position; the thumb's left edge is this times the thumb width.
     */
    private float offset;

    public SlidingIndicator(Context context) {
        this(context, null);
    }

    public SlidingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        thumbPaint.setColor(Color.parseColor("#02B5AC"));
    }

    // 页数
    public void setNumber(int number) {
        this.number = Math.max(1, number);
        invalidate();
    }

    // 多于一页时才显示
    public void slidingIndicatorShow() {
        // Reads the current count, so it should be called after setNumber.
        setVisibility(number > 1 ? VISIBLE : GONE);
    }

    // 随 ViewPager 的 onPageScrolled 移动滑块
    public void setViewLayoutParams(int position, float positionOffset) {
        // Combining page index and fraction moves the thumb smoothly, e.g. page 1 scrolled halfway
        // gives 1.5.
        offset = position + positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // For example, 4 pages on a 400px view give a 100px thumb. An offset of 1.5 places it from
        // 150 to 250.
        float thumbWidth = (float) getWidth() / number;
        float left = thumbWidth * offset;
        rect.set(left, 0, left + thumbWidth, getHeight());
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
