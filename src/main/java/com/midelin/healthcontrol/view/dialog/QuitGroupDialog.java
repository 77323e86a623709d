package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 退出 dialog：type 5 退出健康群转私聊，7 未保存退出
 */
public class QuitGroupDialog extends ConfirmCancelDialog {

    private final int type;
    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public QuitGroupDialog(Context context, int themeResId, int type) {
        super(context, themeResId, type == 5 ? "确定退出该群，转为与健康顾问私聊吗？"
                : type == 7 ? "信息尚未保存，确定要退出吗？" : "确定要退出该小组吗？", null, null, "退出");
        this.type = type;
    }

    @Override
    protected void onOkClick() {
        if (buttonClickListner != null) {
            buttonClickListner.okButtonClick(type);
        }
    }

    public interface OnDialogButtonClickListener {
        void okButtonClick(int type);
    }
}
