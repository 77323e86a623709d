/*
 * A fixed-text prompt for an already-registered phone number, whose OK label comes from the
 * protected constructor.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 手机号已注册未绑定 dialog
 */
public class BindPhoneNumDialog extends AppUpDataDialog {

    public BindPhoneNumDialog(Context context, int themeResId) {
        super(context, themeResId, "该手机号已注册", "绑定后可使用该手机号登录，是否继续绑定？", "继续绑定");
    }
}
