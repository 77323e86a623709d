// Stand-in for WheelView (com.contrarywind): a vertical wheel of items; drag or tap to pick, the centre row is chosen.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP, CIRCLE }

    private static final int ROWS = 5;
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int current;
    private float lineSpacing = 1.6f;
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic;
    private int textXOffset;
    private DividerType dividerType = DividerType.FILL;
    private float scroll;
    private float downY;
    private float lastY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        setTextColorOut(0xFFA8A8A8);
        setTextColorCenter(0xFF2A2A2A);
        setDividerColor(0xFFD5D5D5);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(current);
        requestLayout();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        int count = count();
        current = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        scroll = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        outPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public void setLineSpacingMultiplier(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** true: only the centre row shows the label. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * lineSpacing;
    }

    private String text(int index, boolean center) {
        Object item = adapter.getItem(index);
        String text;
        if (item instanceof IPickerViewData) {
            text = ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof Integer) {
            text = String.format("%02d", (Integer) item);
        } else {
            text = String.valueOf(item);
        }
        return label != null && (center || !centerLabel) ? text + label : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float h = itemHeight();
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f + textXOffset;
        for (int k = -ROWS / 2 - 1; k <= ROWS / 2 + 1 && count > 0; k++) {
            int index = current + k;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = cy + k * h - scroll;
            Paint paint = k == 0 ? centerPaint : outPaint;
            canvas.drawText(text(index, k == 0), cx, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        float left = 0;
        float right = getWidth();
        // WRAP and CIRCLE both shorten the two divider lines to the centre text; the library's
        // CIRCLE draws a circle around it instead.
        if (dividerType != DividerType.FILL && count > 0) {
            float half = centerPaint.measureText(text(current, true)) / 2 + h / 4;
            left = cx - half;
            right = cx + half;
        }
        canvas.drawLine(left, cy - h / 2, right, cy - h / 2, dividerPaint);
        canvas.drawLine(left, cy + h / 2, right, cy + h / 2, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = count();
        float h = itemHeight();
        if (count == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scroll += lastY - event.getY();
                lastY = event.getY();
                dragged |= Math.abs(event.getY() - downY) > h / 4;
                // Rows step one at a time as the drag crosses half a row, and motion stops at
                // release; the library also flings with inertia and eases into the nearest row.
                while (scroll > h / 2 && (cyclic || current < count - 1)) {
                    current = cyclic ? (current + 1) % count : current + 1;
                    scroll -= h;
                }
                while (scroll < -h / 2 && (cyclic || current > 0)) {
                    current = cyclic ? (current - 1 + count) % count : current - 1;
                    scroll += h;
                }
                scroll = Math.max(-h / 2, Math.min(h / 2, scroll));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragged) {
                    int k = Math.round((event.getY() - getHeight() / 2f) / h);
                    current = cyclic ? ((current + k) % count + count) % count
                            : Math.max(0, Math.min(count - 1, current + k));
                }
                scroll = 0;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(current);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
