// Stand-in for the SuperPlayer module (com.tencent.liteav.demo.play): a player view that keeps the model it is asked
// to play, shows its title and reports the play state; no video is decoded.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperPlayerView extends RelativeLayout {
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;
    public static final int PLAYMODE_FLOAT = 3;
    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_END = 4;

    private final TextView mTitleView;
    private SuperPlayerModel mModel;
    private int mPlayState = PLAYSTATE_END;
    private int mLayoutType;
    private boolean mFull;
    private OnSuperPlayerViewCallback mCallback;
    private onLongClickLisent mLongClickListener;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleView = new TextView(context);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFull = !mFull;
                if (mLongClickListener != null) {
                    mLongClickListener.onClick(mFull);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLong();
                }
                return true;
            }
        });
    }

    public void playWithModel(final SuperPlayerModel model) {
        mModel = model;
        mPlayState = PLAYSTATE_PLAYING;
        mTitleView.setText(model.title != null && model.title.length() > 0 ? model.title : model.source());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mModel == model && mCallback != null) {
                    mCallback.onPlayStartBeginView();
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
        return PLAYMODE_WINDOW;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mCallback = callback;
    }

    public void setPlayerViewCallback(onLongClickLisent listener) {
        mLongClickListener = listener;
    }

    public void setLayoutType(int type) {
        mLayoutType = type;
    }

    public void setFull(boolean full) {
        mFull = full;
    }

    public void onPause() {
        if (mPlayState == PLAYSTATE_PLAYING) {
            mPlayState = PLAYSTATE_PAUSE;
        }
    }

    public void onResume() {
        if (mPlayState == PLAYSTATE_PAUSE) {
            mPlayState = PLAYSTATE_PLAYING;
        }
    }

    public void release() {
        mPlayState = PLAYSTATE_END;
    }

    public void resetPlayer() {
        mPlayState = PLAYSTATE_END;
        mModel = null;
        mTitleView.setText("");
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onSetPlayFinish();

        void onPlayStartBeginView();

        void onAgainPlay();
    }

    public interface onLongClickLisent {
        void onLong();

        void onClick(boolean isFull);
    }
}
