package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 新课程介绍 dialog
 */
public class NewCoursrIntroDialog extends ConfirmCancelDialog {

    public NewCoursrIntroDialog(Context context, int themeResId, String intro) {
        super(context, themeResId, "课程介绍", intro, null, "我知道了");
        showCancel = false;
    }
}
