package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;

/**
 * 打卡成功 dialog
 */
public class ClockInSuccessDialog extends Dialog {

    public ClockInSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_cancel);
        ((TextView) findViewById(R.id.tv_title)).setText("打卡成功");
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("今日打卡已完成，继续保持哦");
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setText("我知道了");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
