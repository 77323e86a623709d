// Stand-in for the SuperPlayer module (com.tencent.liteav.demo.play): the short-video player view with its small
// controller; it keeps the model it is asked to play and reports the play state; no video is decoded.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.liteav.demo.play.controller.TCVodControllerSmallNew;

public class VideoPlayerView extends RelativeLayout {
    public TCVodControllerSmallNew mVodControllerSmall;
    private SuperPlayerModel mModel;
    private int mPlayState = SuperPlayerView.PLAYSTATE_END;
    private OnSuperPlayerViewCallback mCallback;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVodControllerSmall = new TCVodControllerSmallNew(context);
        mVodControllerSmall.setPlayer(this);
        addView(mVodControllerSmall, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void playWithModel(final SuperPlayerModel model) {
        mModel = model;
        final boolean ok = model.source().length() > 0;
        mPlayState = ok ? SuperPlayerView.PLAYSTATE_PLAYING : SuperPlayerView.PLAYSTATE_END;
        mVodControllerSmall.setPLayStatus();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mModel != model || mCallback == null) {
                    return;
                }
                if (ok) {
                    mCallback.onPlaySuccess();
                } else {
                    mCallback.onPlayFail("no video url or file id", -1);
                }
            }
        });
    }

    public SuperPlayerModel getModel() {
        return mModel;
    }

    public int getPlayState() {
        return mPlayState;
    }

    public int getPlayMode() {
        return SuperPlayerView.PLAYMODE_WINDOW;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mCallback = callback;
    }

    /** Pauses when playing, resumes when paused (the controller's play button). */
    public void togglePlay() {
        if (mPlayState == SuperPlayerView.PLAYSTATE_PLAYING) {
            onPause();
        } else if (mPlayState == SuperPlayerView.PLAYSTATE_PAUSE) {
            mPlayState = SuperPlayerView.PLAYSTATE_PLAYING;
            mVodControllerSmall.setPLayStatus();
        }
    }

    public void onPause() {
        if (mPlayState == SuperPlayerView.PLAYSTATE_PLAYING) {
            mPlayState = SuperPlayerView.PLAYSTATE_PAUSE;
            mVodControllerSmall.setPLayStatus();
        }
    }

    public void stopPlay() {
        mPlayState = SuperPlayerView.PLAYSTATE_END;
        mVodControllerSmall.setPLayStatus();
    }

    public void release() {
        stopPlay();
    }

    public void resetPlayer() {
        stopPlay();
        mModel = null;
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlaySuccess();

        void onPlayFail(String msg, int code);

        void onSetPlayFinish();
    }
}
