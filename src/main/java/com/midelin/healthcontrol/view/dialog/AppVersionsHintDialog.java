/*
 * An "unsupported in this version" prompt with fixed text. OK still goes through the
 * AppUpDataDialog listener.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 当前版本不支持该工具的提示 dialog，确定后查看版本说明
 */
public class AppVersionsHintDialog extends AppUpDataDialog {

    public AppVersionsHintDialog(Context context, int themeResId) {
        super(context, themeResId, "当前版本暂不支持该功能", "请升级到最新版本后使用");
        // Sets the inherited okText after construction instead of passing it through the
        // constructor.
        okText = "了解详情";
    }
}
