/*
 * Passes the caller's title, no content and a "删除" (delete) label to AppUpDataDialog.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 删除数据确认 dialog
 */
public class DelBodyInfoDataDialog extends AppUpDataDialog {

    public DelBodyInfoDataDialog(Context context, int themeResId, String title) {
        super(context, themeResId, title, null, "删除");
    }
}
