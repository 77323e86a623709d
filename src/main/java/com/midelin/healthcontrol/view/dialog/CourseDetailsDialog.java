package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 课程简介 dialog
 */
public class CourseDetailsDialog extends ConfirmCancelDialog {

    public CourseDetailsDialog(Context context, String intro, int themeResId) {
        super(context, themeResId, "课程简介", intro, null, "我知道了");
        showCancel = false;
    }
}
