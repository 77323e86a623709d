// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.utils): short notice that a file was saved (type 3: doctor bound).
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DowmLoadFileFinishDialog extends Dialog {

    public DowmLoadFileFinishDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        TextView message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        int padding = ScreenUtil.dp2px(context, 24);
        message.setPadding(padding, padding, padding, padding);
        message.setText(type == 3 ? "绑定成功" : "已保存到系统相册");
        setContentView(message);
    }
}
