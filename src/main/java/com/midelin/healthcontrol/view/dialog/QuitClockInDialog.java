package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;

/**
 * 退出/删除确认 dialog
 * type 5 放弃打卡，6 未保存退出，7 删除地址，8 删除一条 indexName 记录
 */
public class QuitClockInDialog extends Dialog {

    public String indexName = "";
    private int type;
    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public QuitClockInDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_cancel);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvOk = findViewById(R.id.tv_ok);
        switch (type) {
            case 5:
                tvTitle.setText("确定放弃本次打卡吗？");
                tvOk.setText("放弃");
                break;
            case 7:
                tvTitle.setText("确定要删除该地址吗？");
                tvOk.setText("删除");
                break;
            case 8:
                tvTitle.setText("确定要删除这条" + indexName + "记录吗？");
                tvOk.setText("删除");
                break;
            default:
                tvTitle.setText("内容尚未保存，确定要退出吗？");
                tvOk.setText("退出");
                break;
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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
