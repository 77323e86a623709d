package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;

/**
 * 新课程介绍 dialog
 */
public class NewCoursrIntroDialog extends Dialog {

    private String intro;

    public NewCoursrIntroDialog(Context context, int themeResId, String intro) {
        super(context, themeResId);
        this.intro = intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_cancel);
        ((TextView) findViewById(R.id.tv_title)).setText("课程介绍");
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(intro);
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
