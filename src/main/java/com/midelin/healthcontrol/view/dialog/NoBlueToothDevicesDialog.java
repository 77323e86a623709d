/*
 * Explains what to try when no device is found, with "返回" (back) and "咨询顾问" (consult an adviser)
 * buttons. Both hooks are overridden to report to this class's own listener instead of dismissing.
 * With no listener the buttons do nothing, and with one the listener must close the dialog.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 搜索不到蓝牙设备 dialog
 */
public class NoBlueToothDevicesDialog extends ConfirmCancelDialog {

    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public NoBlueToothDevicesDialog(Context context, int themeResId) {
        super(context, themeResId, "搜索不到设备？", "1. 请确认手机蓝牙已打开\n2. 请将血糖仪靠近手机\n3. 仍搜索不到，可咨询健康顾问",
                "返回", "咨询顾问");
    }

    @Override
    protected void onCancelClick() {
        if (buttonClickListner != null) {
            buttonClickListner.backClick();
        }
    }

    @Override
    protected void onOkClick() {
        if (buttonClickListner != null) {
            buttonClickListner.okButtonClick();
        }
    }

    public interface OnDialogButtonClickListener {
        void okButtonClick();

        void backClick();
    }
}
