package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;

/**
 * 搜索不到蓝牙设备 dialog
 */
public class NoBlueToothDevicesDialog extends Dialog {

    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public NoBlueToothDevicesDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_cancel);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvTitle.setText("搜索不到设备？");
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("1. 请确认手机蓝牙已打开\n2. 请将血糖仪靠近手机\n3. 仍搜索不到，可咨询健康顾问");
        tvCancel.setText("返回");
        tvOk.setText("咨询顾问");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListner != null) {
                    buttonClickListner.backClick();
                }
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

        void backClick();
    }
}
