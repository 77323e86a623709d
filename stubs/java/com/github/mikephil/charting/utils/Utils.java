// Stand-in for MPAndroidChart (com.github.mikephil.charting): dp conversion and label text drawing.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        // Ignores anchor and angleDegrees, which the library uses to align and rotate the text.
        c.drawText(text, x, y, paint);
    }
}
