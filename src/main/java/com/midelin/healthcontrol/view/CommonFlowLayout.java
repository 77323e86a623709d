/*
 * Turns a list of strings into rounded grey tag TextViews inside the flow layout, replacing any
 * previous tags on each call.
 */
package com.midelin.healthcontrol.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

/**
 * 标签流式布局: 按文字列表生成圆角标签
 */
public class CommonFlowLayout extends CustomFlowLayout {

    public CommonFlowLayout(Context context) {
        super(context);
    }

    public CommonFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlowLayout(List<String> tags) {
        // Clears old tags first, so calling again with a new list replaces the tags rather than
        // appending. A null list leaves the layout empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Padding in dp converted to px, e.g. density 3 gives 24px horizontal and 9px vertical.
        int padH = (int) (8 * density);
        int padV = (int) (3 * density);
        for (String tag : tags) {
            TextView textView = new TextView(getContext());
            textView.setText(tag);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setPadding(padH, padV, padH, padV);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#F3F3F3"));
            background.setCornerRadius(2 * density);
            textView.setBackground(background);
            // Added without params, so the parent's generateDefaultLayoutParams supplies
            // WRAP_CONTENT MarginLayoutParams with zero margins.
            addView(textView);
        }
    }
}
