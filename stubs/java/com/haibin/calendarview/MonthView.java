// Stand-in for CalendarView (com.haibin.calendarview): draws one month (or, shrunk, the selected week) as a grid of
// days through overridable hooks; a tap picks a day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MonthView extends View {
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    CalendarView calendarView;
    List<Calendar> items = new ArrayList<>();
    int firstRow;
    int rowCount;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        Paint[] texts = {mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint, mSchemeTextPaint};
        int[] colors = {0xFF333333, 0xFFCCCCCC, 0xFF02B5AC, 0xFFFFFFFF, 0xFF333333};
        for (int i = 0; i < texts.length; i++) {
            texts[i].setTextAlign(Paint.Align.CENTER);
            texts[i].setTextSize(textSize);
            texts[i].setColor(colors[i]);
        }
        mSelectedPaint.setColor(0xFF02B5AC);
        mSchemePaint.setColor(0xFF02B5AC);
        mItemHeight = (int) (56 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rowCount * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        Calendar selected = calendarView == null ? null : calendarView.getSelectedCalendar();
        for (int i = firstRow * 7; i < (firstRow + rowCount) * 7 && i < items.size(); i++) {
            Calendar calendar = items.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7 - firstRow) * mItemHeight;
            boolean isSelected = calendar.isSameDay(selected);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, true);
                if (drawScheme) {
                    mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : 0xFF02B5AC);
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int col = Math.min(6, (int) (event.getX() / mItemWidth));
            int index = (firstRow + (int) (event.getY() / mItemHeight)) * 7 + col;
            if (calendarView != null && index >= 0 && index < items.size()) {
                calendarView.onDayClick(items.get(index));
            }
        }
        return true;
    }

    /** Whether the app's intercept listener refuses this day. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return calendarView != null && calendarView.isIntercepted(calendar);
    }

    /** Called before each drawing pass, once the item size is known. */
    protected void onPreviewHook() {
    }

    /** Draws the selection background; returning true lets the scheme mark be drawn too. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The library declares onDrawSelected, onDrawScheme and onDrawText abstract. These default
        // bodies instead draw a filled circle behind the selected day, a small dot near the bottom
        // of a marked day and the day number.
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f, mSelectedPaint);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine + y, paint);
    }
}
