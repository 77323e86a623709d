package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;

/**
 * 删除数据确认 dialog
 */
public class DelBodyInfoDataDialog extends Dialog {

    private String title;
    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public DelBodyInfoDataDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_cancel);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvTitle.setText(title);
        tvOk.setText("删除");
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
                    buttonClickListner.okButtonClick();
                }
            }
        });
    }

    public interface OnDialogButtonClickListener {
        void okButtonClick();
    }
}
