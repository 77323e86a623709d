package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

import com.midelin.healthcontrol.utils.HtmlUitl;

/**
 * 群公告 dialog
 */
public class GroupNoticeDialog extends ConfirmCancelDialog {

    public GroupNoticeDialog(Context context, int themeResId, String content, String date) {
        super(context, themeResId, "群公告", HtmlUitl.delHTMLTag(content) + "\n\n" + date, null, "我知道了");
        showCancel = false;
    }
}
