/*
 * Tells the user that an article, or a video for type 2, was deleted. It has a single button, and
 * setCancelable(false) stops the back key and outside taps from closing it.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 内容已删除 dialog：type 1 文章，2 视频
 */
public class NoContentDialog extends AppUpDataDialog {

    public NoContentDialog(Context context, int themeResId, int type) {
        super(context, themeResId, type == 2 ? "该视频已被删除" : "该文章已被删除", null, "我知道了");
        showCancel = false;
        setCancelable(false);
    }
}
