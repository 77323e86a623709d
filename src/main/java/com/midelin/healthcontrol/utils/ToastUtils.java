/*
 * Shows toasts through the application context, either as standard system toasts or as centered
 * custom views. Every public method silently returns when the context is null or the text is
 * empty. The two custom variants share showCustom, which builds a white, centered TextView on a
 * rounded translucent background and sizes both padding and corner radius from one dp value.
 */
package com.midelin.healthcontrol.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * description ： Toast 工具类
 */
public class ToastUtils {

    public static void showShort(Context context, CharSequence msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Using the application context means the toast holds no reference to the caller's
        // Activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        if (context != null) {
            // The resolved string goes through the text overload, so a resource that resolves to
            // an empty string shows nothing.
            showShort(context, context.getString(resId));
        }
    }

    // 居中显示, 带 ✓ 的提示 (如 "保存成功")
    public static void showImageToast(Context context, CharSequence msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The newline puts the symbol and the message on separate lines, with 16 dp of padding.
        showCustom(context, "\u2714\n" + msg, 16, Toast.LENGTH_SHORT);
    }

    public static void showCenterToast(Context context, CharSequence msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        // Unlike the custom variants, this keeps the system toast look and only moves it to the
        // screen center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // 居中显示, 大号内边距
    public static void showCenter40Toast(Context context, CharSequence msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        showCustom(context, msg, 40, duration);
    }

    private static void showCustom(Context context, CharSequence msg, int paddingDp, int duration) {
        Context app = context.getApplicationContext();
        // Converts dp to pixels for the current screen; for example 16 dp at density 2.0 gives 32
        // px horizontal padding, 16 px vertical padding and a 16 px corner radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp,
                app.getResources().getDisplayMetrics());
        TextView textView = new TextView(app);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        textView.setBackground(background);
        Toast toast = new Toast(app);
        toast.setView(textView);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
