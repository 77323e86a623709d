/*
 * Confirms quitting or deleting. The base constructor gets all-null texts, and onCreate fills the
 * title and confirm label from the type before the base builds the views. Cancel keeps the base
 * behaviour, while confirm dismisses and reports the type to this class's own listener.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;
import android.os.Bundle;

/**
 * 退出/删除确认 dialog
 * type 5 放弃打卡，6 未保存退出，7 删除地址，8 删除一条 indexName 记录
 */
public class QuitClockInDialog extends ConfirmCancelDialog {

    public String indexName = "";
    private final int type;
    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    public QuitClockInDialog(Context context, int themeResId, int type) {
        super(context, themeResId, null, null, null, null);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, which copies title and okText into the views. Type
        // 6 and any unknown type fall to the default branch.
        switch (type) {
            case 5:
                title = "确定放弃本次打卡吗？";
                okText = "放弃";
                break;
            case 7:
                title = "确定要删除该地址吗？";
                okText = "删除";
                break;
            case 8:
                // indexName must be set before the first show; left as "", the title reads
                // "确定要删除这条记录吗？".
                title = "确定要删除这条" + indexName + "记录吗？";
                okText = "删除";
                break;
            default:
                title = "内容尚未保存，确定要退出吗？";
                okText = "退出";
                break;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onOkClick() {
        // Dismisses before notifying, so the listener never has to close the dialog itself.
        dismiss();
        if (buttonClickListner != null) {
            buttonClickListner.okButtonClick(type);
        }
    }

    public interface OnDialogButtonClickListener {
        void okButtonClick(int type);
    }
}
