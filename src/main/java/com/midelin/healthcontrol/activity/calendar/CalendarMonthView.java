/*
 * Draws each day cell of the calendar library's month view. A selected day gets a filled circle in
 * the upper part of the cell, and a day with a scheme gets a small dot near the bottom in the
 * scheme's colour. Day numbers are raised by a sixth of the cell height so they sit over the
 * circle. onPreviewHook sizes the circle from the cell dimensions before the draw callbacks use
 * it.
 */
package com.midelin.healthcontrol.activity.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CalendarMonthView extends MonthView {

    private static final String TAG = "CalendarMonthView";

    public CalendarMonthView(Context context) {
        super(context);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(Color.RED);
        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 5);
        mPointRadius = dipToPx(context, 2);

    }

    /**
     * Field initializers run after super() and before the rest of the constructor body, so this
     * paint exists when the constructor configures it.
     */
    private Paint mPointPaint = new Paint();
    private float  mCircleRadius;//圆形的半径
    private int mPadding;
    private float mPointRadius;
    private int mRadius;
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 7 dp at density 2.0 gives 14.5,
     * then 14.
     */
    private static int dipToPx(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division on the smaller cell side: a 90 by 60 cell gives a radius of 20.
        mRadius = Math.min(mItemWidth, mItemHeight) / 3 * 1;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The centre is one third down the cell, where the raised day number is drawn.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 3, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        mPointPaint.setColor(calendar.getSchemeColor());
        // The dot's centre sits twice the padding above the cell bottom, 10 dp at the padding set
        // in the constructor.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mPadding*2, mPointRadius, mPointPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            // Raising the baseline by mItemHeight / 6 moves the text up, by 10 px in a 60 px cell,
            // so it lines up with the selection circle.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + y - mItemHeight / 6,
                    mSelectTextPaint);
        } else if (hasScheme) {
            String text= calendar.getScheme();
            // The scheme text "正" draws the number in black and any other text in red; getScheme()
            // must not be null when hasScheme is true.
            if(text.equals("正")){
                mSchemeTextPaint.setColor(Color.BLACK);
            }else{
                mSchemeTextPaint.setColor(Color.RED);
            }
            canvas.drawText(String.valueOf(calendar.getDay()),
                    x + mItemWidth / 2,
                    mTextBaseLine + y - mItemHeight / 6,
                    mSchemeTextPaint);

        } else {
            // Unmarked days use the current-day paint first, then the current-month paint, and
            // otherwise the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    mTextBaseLine + y - mItemHeight / 6,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

        // A day rejected by onCalendarIntercept has its number drawn again over the first one, in
        // the other-month paint.
        if (onCalendarIntercept(calendar)) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    x + mItemWidth / 2,
                    mTextBaseLine + y - mItemHeight / 6,
                    mOtherMonthTextPaint);
        }
    }
}
