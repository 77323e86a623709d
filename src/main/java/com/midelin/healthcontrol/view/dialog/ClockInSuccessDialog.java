package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 打卡成功 dialog
 */
public class ClockInSuccessDialog extends ConfirmCancelDialog {

    public ClockInSuccessDialog(Context context, int themeResId) {
        super(context, themeResId, "打卡成功", "今日打卡已完成，继续保持哦", null, "我知道了");
        showCancel = false;
    }
}
