/*
 * setPaintDraw narrows the shown letters to those of A–Z and # that occur as sortLetters, onDraw
 * stacks them in slots, and onTouchEvent maps a touch to a slot and reports its letter. Slot
 * height is always the view height over all 27 letters, so a short group keeps its spacing and is
 * centred; onDraw and onTouchEvent must compute slots alike.
 */
package com.midelin.healthcontrol.view.pinyinsort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录右侧的字母索引条: 只显示列表中出现的首字母, 触摸时回调所选字母
 */
public class SideBar extends View {

    /**
     * Its length fixes slot height even when fewer letters are shown.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    private OnTouchingLetterChangedListener listener;
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        for (String letter : LETTERS) {
            letters.add(letter);
        }
    }

    // 只保留列表中出现过的首字母
    public void setPaintDraw(List<SortModel> list) {
        letters.clear();
        // The outer loop over LETTERS keeps alphabetical order and the break adds each letter
        // once; matching is exact, so only sortLetters equal to a listed letter count.
        for (String letter : LETTERS) {
            for (SortModel model : list) {
                if (letter.equals(model.getSortLetters())) {
                    letters.add(letter);
                    break;
                }
            }
        }
        // Reset because an old index would now point at a different letter.
        choose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    // 宽度容下一个字母, 高度容下全部字母
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (24 * density);
        int height = (int) (LETTERS.length * paint.getTextSize() * 1.5f);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float itemHeight = (float) getHeight() / LETTERS.length;
        float top = (getHeight() - itemHeight * letters.size()) / 2f;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#02B5AC") : Color.parseColor("#666666"));
            float y = top + itemHeight * i + (itemHeight + paint.getTextSize()) / 2f;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        float itemHeight = (float) getHeight() / LETTERS.length;
        float top = (getHeight() - itemHeight * letters.size()) / 2f;
        // Example: height 540 gives 20 px slots; with 5 letters top is (540 − 100) / 2 = 220, so a
        // touch at y 265 maps to index 2.
        int index = (int) ((event.getY() - top) / itemHeight);
        index = Math.max(0, Math.min(letters.size() - 1, index));
        // Lifting or cancelling clears the highlight without a callback; other actions call back
        // only when the slot changes, so dragging within one letter reports it once.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else if (index != choose) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters.get(index));
            }
        }
        invalidate();
        // Consuming the event keeps ACTION_MOVE and ACTION_UP coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
