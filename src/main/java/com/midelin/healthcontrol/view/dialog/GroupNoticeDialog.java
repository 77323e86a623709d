package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;

/**
 * 群公告 dialog
 */
public class GroupNoticeDialog extends Dialog {

    private String content;
    private String date;

    public GroupNoticeDialog(Context context, int themeResId, String content, String date) {
        super(context, themeResId);
        this.content = content;
        this.date = date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_cancel);
        ((TextView) findViewById(R.id.tv_title)).setText("群公告");
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content + "\n\n" + date);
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
