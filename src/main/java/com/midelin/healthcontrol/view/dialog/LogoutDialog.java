/*
 * Asks to confirm logging out, with the layout's default cancel text and "退出" (log out) as
 * confirm.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 退出登录 dialog
 */
public class LogoutDialog extends ConfirmCancelDialog {

    public LogoutDialog(Context context, int themeResId) {
        super(context, themeResId, "确定要退出登录吗？", null, null, "退出");
    }
}
