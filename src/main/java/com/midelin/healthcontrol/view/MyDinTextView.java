/*
 * A TextView that applies the app-wide typeface held in MyApplication.TEXT_TYPE when it is
 * created.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.midelin.healthcontrol.MyApplication;

/**
 * DIN 数字字体的文字
 */
public class MyDinTextView extends AppCompatTextView {

    public MyDinTextView(Context context) {
        this(context, null);
    }

    public MyDinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read at construction only, so the static typeface must be set before this view inflates.
        setTypeface(MyApplication.TEXT_TYPE);
    }
}
