package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;

/**
 * 标题 + 说明 + 取消/确定 的提示 dialog
 */
public class AppUpDataDialog extends Dialog {

    protected String title;
    protected String content;
    protected String okText = "确定";
    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public AppUpDataDialog(Context context, int themeResId, String title, String content) {
        super(context, themeResId);
        this.title = title;
        this.content = content;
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
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setText(okText);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListner != null) {
                    buttonClickListner.okButtonClick();
                }
            }
        });
    }

    public interface OnDialogButtonClickListener {
        void okButtonClick();
    }
}
