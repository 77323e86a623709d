/*
 * Forwards the caller's title and content unchanged to AppUpDataDialog to confirm cancelling a
 * consultation.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 取消问诊确认 dialog
 */
public class InquiryCancelDialog extends AppUpDataDialog {

    public InquiryCancelDialog(Context context, int themeResId, String title, String content) {
        super(context, themeResId, title, content);
    }
}
