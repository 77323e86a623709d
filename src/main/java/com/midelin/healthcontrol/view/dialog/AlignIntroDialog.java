package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;

/**
 * 对准说明 dialog：type 1 佩戴器对准手臂，2 发射器对准底座
 */
public class AlignIntroDialog extends Dialog {

    private int type;

    public AlignIntroDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_cancel);
        ((TextView) findViewById(R.id.tv_title)).setText("如何对准");
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(type == 2 ? "将发射器对准传感器底座的卡槽，按压至听到“咔哒”声即安装完成。" : "将佩戴器对准上臂背侧，垂直按压完成佩戴。");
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
