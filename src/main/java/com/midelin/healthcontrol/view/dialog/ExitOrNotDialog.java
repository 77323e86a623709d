/*
 * Type 1 asks to unbind the doctor, using the default cancel text and "确定解绑" (confirm unbind). Any
 * other type warns about leaving unfinished training, with "退出" (exit) as cancel and "继续训练"
 * (continue training) as confirm.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 是否退出 dialog：type 0 退出训练，1 解绑医生
 */
public class ExitOrNotDialog extends ConfirmCancelDialog {

    public ExitOrNotDialog(Context context, int themeResId, int type) {
        super(context, themeResId, type == 1 ? "确定要解除与医生的绑定吗？" : "训练还没完成，确定要退出吗？", null,
                type == 1 ? null : "退出", type == 1 ? "确定解绑" : "继续训练");
    }
}
