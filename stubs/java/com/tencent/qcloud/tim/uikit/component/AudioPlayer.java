// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.component): voice message player (chats here carry no voice
// messages, so nothing is ever playing).
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();
    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        return instance;
    }

    public boolean isPlayingRecord() {
        return player != null && player.isPlaying();
    }

    public void stopPlayRecord(boolean fromUser) {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
