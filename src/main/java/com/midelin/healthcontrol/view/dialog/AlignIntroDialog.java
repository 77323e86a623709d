/*
 * A single-button alignment help dialog whose fixed message depends on type. Type 2 gives one
 * text; every other value gives the other.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 对准说明 dialog：type 1 佩戴器对准手臂，2 发射器对准底座
 */
public class AlignIntroDialog extends ConfirmCancelDialog {

    public AlignIntroDialog(Context context, int themeResId, int type) {
        super(context, themeResId, "如何对准", type == 2 ? "将发射器对准传感器底座的卡槽，按压至听到“咔哒”声即安装完成。" : "将佩戴器对准上臂背侧，垂直按压完成佩戴。", null, "我知道了");
        // The cancel text is passed as null and the inherited showCancel flag is cleared, leaving
        // only the "我知道了" button.
        showCancel = false;
    }
}
