// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout): the consultation status strip (icon + text).
package com.tencent.qcloud.tim.uikit.modules.chat.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class ConsultationStatusLayout extends LinearLayout {
    public ImageView ivStatus;
    public TextView tvStatus;

    public ConsultationStatusLayout(Context context) {
        this(context, null);
    }

    public ConsultationStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int dp8 = ScreenUtil.dp2px(context, 8);
        setPadding(dp8, dp8, dp8, dp8);
        ivStatus = new ImageView(context);
        int size = ScreenUtil.dp2px(context, 16);
        addView(ivStatus, new LayoutParams(size, size));
        tvStatus = new TextView(context);
        tvStatus.setPadding(dp8, 0, 0, 0);
        addView(tvStatus);
    }
}
