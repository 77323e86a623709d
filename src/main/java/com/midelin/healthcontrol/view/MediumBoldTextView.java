/*
 * A TextView whose text looks medium-bold: the text paint fills and also strokes each glyph with a
 * 0.8px line.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 中粗体文字: 在常规字体上加细描边
 */
public class MediumBoldTextView extends AppCompatTextView {

    public MediumBoldTextView(Context context) {
        this(context, null);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroking on top of the fill thickens all text drawn by this view.
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(0.8f);
    }
}
