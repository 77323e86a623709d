/*
 * A TextView that applies the shared MyApplication.TEXT_SEMIBOLD typeface when it is created.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.midelin.healthcontrol.MyApplication;

/**
 * Poppins 半粗体数字的文字
 */
public class PoppinsSemiBoldTextView extends AppCompatTextView {

    public PoppinsSemiBoldTextView(Context context) {
        this(context, null);
    }

    public PoppinsSemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read at construction, so the static field must be set before this view inflates.
        setTypeface(MyApplication.TEXT_SEMIBOLD);
    }
}
