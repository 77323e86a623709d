package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 动态血糖记录结束 dialog
 */
public class RecodingBloodSugerFinishDialog extends ConfirmCancelDialog {

    public RecodingBloodSugerFinishDialog(Context context, int themeResId) {
        super(context, themeResId, "本次血糖监测已结束", "传感器已到使用期限，请及时更换新的传感器", null, "我知道了");
        showCancel = false;
    }
}
