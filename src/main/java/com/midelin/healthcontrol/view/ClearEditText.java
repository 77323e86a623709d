/*
 * Adds a clear icon on the right of an input box. The constructor picks the icon, sizes it, and
 * hooks focus and text listeners that show or hide it. The icon shows only while the box has focus
 * and holds text. A touch released over the icon empties the box. After each text change, an
 * optional listener gets the new length.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框: 有焦点且有内容时右侧显示清除图标, 点击清空
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Icon that is put in and taken out of the right compound slot. It is kept here so it survives
     * while hidden.
     */
    private Drawable clearDrawable;
    private OnTextChangedListener onTextChangedListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right-hand drawable, so a drawableRight set in XML takes priority over
        // the system fallback.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Square icon at 1.2 times the text size, e.g. 40px text gives a 48×48 icon. Bounds must
        // be set because setCompoundDrawables uses existing bounds rather than intrinsic ones.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        // Start hidden, because the box has no focus yet.
        setClearIconVisible(false);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                setClearIconVisible(hasFocus && length() > 0);
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the current focus, so text set in code while unfocused keeps the icon
                // hidden.
                setClearIconVisible(hasFocus() && s.length() > 0);
                if (onTextChangedListener != null) {
                    onTextChangedListener.textChanged(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only acts while the icon is showing, i.e. the right slot is non-null.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // Hit test is horizontal only: the strip from the icon's width to the left of the
            // right padding edge. The touch's Y position is ignored.
            if (event.getX() >= right - clearDrawable.getBounds().width() && event.getX() <= right) {
                // Emptying the text fires onTextChanged, which hides the icon and reports length 0
                // to the listener.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right slot.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    // 文字变化时回调当前长度
    public void setOnTextChangedClickListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }

    public interface OnTextChangedListener {
        void textChanged(int count);
    }
}
