/*
 * A confirm dialog built on ConfirmCancelDialog that takes a caller-supplied title and content. It
 * routes the OK click to an optional listener by overriding onOkClick.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 标题 + 说明 + 取消/确定 的提示 dialog：确定交给监听，取消关闭
 */
public class AppUpDataDialog extends ConfirmCancelDialog {

    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public AppUpDataDialog(Context context, int themeResId, CharSequence title, CharSequence content) {
        // Passes a null OK text, leaving the button label to ConfirmCancelDialog's default
        // handling.
        this(context, themeResId, title, content, null);
    }

    /**
     * Protected so subclasses can pass their own OK label.
     */
    protected AppUpDataDialog(Context context, int themeResId, CharSequence title, CharSequence content, CharSequence okText) {
        super(context, themeResId, title, content, null, okText);
    }

    @Override
    protected void onOkClick() {
        // With no listener set, OK does nothing here.
        if (buttonClickListner != null) {
            buttonClickListner.okButtonClick();
        }
    }

    public interface OnDialogButtonClickListener {
        void okButtonClick();
    }
}
