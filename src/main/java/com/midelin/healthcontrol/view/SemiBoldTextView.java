/*
 * A TextView whose text looks semi-bold: the text paint fills and also strokes each glyph with a
 * 1.2px line.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 半粗体文字: 在常规字体上加描边 (比 MediumBoldTextView 更粗)
 */
public class SemiBoldTextView extends AppCompatTextView {

    public SemiBoldTextView(Context context) {
        this(context, null);
    }

    public SemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The wider 1.2px stroke thickens glyphs more than the 0.8px variant.
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(1.2f);
    }
}
