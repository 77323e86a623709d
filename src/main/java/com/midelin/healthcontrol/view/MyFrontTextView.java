/*
 * A TextView that applies the same shared MyApplication.TEXT_TYPE typeface as MyDinTextView, at
 * construction.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.midelin.healthcontrol.MyApplication;

/**
 * DIN 数字字体 (assets/front)的文字
 */
public class MyFrontTextView extends AppCompatTextView {

    public MyFrontTextView(Context context) {
        this(context, null);
    }

    public MyFrontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once in the constructor; later changes to the static field do not affect existing
        // views.
        setTypeface(MyApplication.TEXT_TYPE);
    }
}
