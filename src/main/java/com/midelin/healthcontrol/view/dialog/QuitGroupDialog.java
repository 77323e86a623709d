package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;

/**
 * 退出 dialog：type 5 退出健康群转私聊，7 未保存退出
 */
public class QuitGroupDialog extends Dialog {

    private int type;
    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public QuitGroupDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_cancel);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);
        if (type == 5) {
            tvTitle.setText("确定退出该群，转为与健康顾问私聊吗？");
        } else if (type == 7) {
            tvTitle.setText("信息尚未保存，确定要退出吗？");
        } else {
            tvTitle.setText("确定要退出该小组吗？");
        }
        tvOk.setText("退出");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListner != null) {
                    buttonClickListner.okButtonClick(type);
                }
            }
        });
    }

    public interface OnDialogButtonClickListener {
        void okButtonClick(int type);
    }
}
