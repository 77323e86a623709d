/*
 * Keeps the cursor pinned at the end of the text, collapsing any tap or range selection to the
 * end.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 光标始终停在文字末尾的输入框
 */
public class CursorEditText extends AppCompatEditText {

    public CursorEditText(Context context) {
        super(context);
    }

    public CursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // For example, with 5 characters a tap at index 2 is moved to 5. The resulting
        // setSelection call re-enters here with (5,5), which passes the check and stops.
        int end = length();
        if (selStart != end || selEnd != end) {
            setSelection(end);
        }
    }
}
