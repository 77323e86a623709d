/*
 * Takes the title from a string resource and the content from another; a content id of 0 passes
 * null content to AppUpDataDialog.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 单行提示确认 dialog(标题与内容为字符串资源, contentId 为 0 时无内容)
 */
public class CurrentOneLineDialog extends AppUpDataDialog {

    public CurrentOneLineDialog(Context context, int themeResId, int titleId, int contentId) {
        super(context, themeResId, context.getText(titleId), contentId != 0 ? context.getText(contentId) : null);
    }
}
