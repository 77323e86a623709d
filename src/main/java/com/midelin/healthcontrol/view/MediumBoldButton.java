/*
 * A button whose text looks medium-bold: the text paint fills and also strokes each glyph with a
 * 0.8px line.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 中粗体文字的按钮: 在常规字体上加细描边
 */
public class MediumBoldButton extends AppCompatButton {

    public MediumBoldButton(Context context) {
        this(context, null);
    }

    public MediumBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroking the glyph outline on top of the fill thickens every character this paint draws.
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(0.8f);
    }
}
