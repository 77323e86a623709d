/*
 * Warns that playback is on a non-WiFi network, with "暂停播放" (pause) as cancel and "继续播放"
 * (continue) as confirm.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;

/**
 * 移动网络播放视频提示 dialog
 */
public class WifiOr4GDialog extends ConfirmCancelDialog {

    public WifiOr4GDialog(Context context, int themeResId) {
        super(context, themeResId, "当前为非WiFi网络，继续播放将消耗手机流量", null, "暂停播放", "继续播放");
    }
}
