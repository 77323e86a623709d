/*
 * Builds a titled prompt with optional body text and cancel and confirm buttons, and serves as the
 * base for the one- and two-button prompt dialogs. Subclasses fill the protected title, content,
 * button texts and showCancel before onCreate. onCreate runs on the first show and reads these
 * fields once, so changes made after that do not reach the views. Each button goes through an
 * overridable hook that forwards to the listener when one is set and otherwise dismisses.
 */
package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;

/**
 * 修改未保存时确认保存 dialog；也是 标题 + 说明 + 取消/确定 各提示 dialog 的基类
 */
public class ConfirmCancelDialog extends Dialog {

    protected CharSequence title;
    protected CharSequence content;    // 为空时不显示
    protected CharSequence cancelText; // 为 null 时用布局的 "取消"
    protected CharSequence okText;     // 为 null 时用布局的 "确定"
    protected boolean showCancel = true;
    /**
     * This field is private, so subclasses that declare their own listener interface keep that
     * listener separately and route clicks through the hooks.
     */
    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public ConfirmCancelDialog(Context context, int themeResId) {
        // The default use asks whether to save modified content, with no body, "不保存" (don't save)
        // as cancel and "保存" (save) as confirm.
        this(context, themeResId, "内容已修改，是否保存？", null, "不保存", "保存");
    }

    protected ConfirmCancelDialog(Context context, int themeResId, CharSequence title, CharSequence content,
                                  CharSequence cancelText, CharSequence okText) {
        super(context, themeResId);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.okText = okText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_cancel);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = findViewById(R.id.tv_content);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);
        if (cancelText != null) {
            tvCancel.setText(cancelText);
        }
        // Hiding the cancel view turns the dialog into a single-button notice.
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        if (okText != null) {
            tvOk.setText(okText);
        }
        tvCancel.setOnClickListener(v -> onCancelClick());
        tvOk.setOnClickListener(v -> onOkClick());
    }

    /** 取消：有监听时交给监听，否则关闭 */
    protected void onCancelClick() {
        // When a listener is present the dialog is not dismissed here, so the listener decides
        // whether to close it.
        if (buttonClickListner != null) {
            buttonClickListner.cancelButtonClick();
        } else {
            dismiss();
        }
    }

    /** 确定：有监听时交给监听，否则关闭 */
    protected void onOkClick() {
        if (buttonClickListner != null) {
            buttonClickListner.okButtonClick();
        } else {
            dismiss();
        }
    }

    public interface OnDialogButtonClickListener {
        void okButtonClick();

        void cancelButtonClick();
    }
}
