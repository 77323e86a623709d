// Stand-in for the SuperPlayer module (com.tencent.liteav.demo.play): a player view that keeps the model it is asked
// to play, shows its title and reports the play state; no video is decoded. It plays through the file's length (from
// the VOD stand-in, TCVodCloud) as the clock advances, shows how far it is and reports the end.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

public class SuperPlayerView extends RelativeLayout {
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;
    public static final int PLAYMODE_FLOAT = 3;
    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_END = 4;

    private final TextView mTitleView;
    private final TextView mProgressView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Seconds played, and the file's length (-1 when the VOD service doesn't know the file). */
    private int mPosition;
    private int mDuration = -1;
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
        mProgressView = new TextView(context);
        LayoutParams bottom = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bottom.addRule(ALIGN_PARENT_BOTTOM);
        addView(mProgressView, bottom);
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
        String cloudName = TCVodCloud.name(model.source()); // the player shows the VOD file's name when given no title
        mTitleView.setText(model.title != null && model.title.length() > 0 ? model.title
                : cloudName != null ? cloudName : model.source());
        mPosition = 0;
        mDuration = TCVodCloud.duration(model.source());
        showProgress();
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mModel == model && mCallback != null) {
                    mCallback.onPlayStartBeginView();
                }
            }
        });
    }

    /** One second of the video played; at its end the play state is END and the screen is told. */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayState != PLAYSTATE_PLAYING) {
                return;
            }
            mPosition++;
            showProgress();
            if (mDuration >= 0 && mPosition >= mDuration) {
                mPlayState = PLAYSTATE_END;
                if (mCallback != null) {
                    mCallback.onSetPlayFinish();
                }
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private void showProgress() {
        mProgressView.setText(mDuration < 0 ? clock(mPosition) : clock(mPosition) + " / " + clock(mDuration));
    }

    private static String clock(int seconds) {
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public SuperPlayerModel getModel() {
        return mModel;
    }

    public int getPlayState() {
        return mPlayState;
    }

    /**
     * Window mode is reported whatever setFull or a tap has set; the SuperPlayer module returns
     * the mode it is currently in.
     */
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
            mHandler.removeCallbacks(mTick);
        }
    }

    public void onResume() {
        if (mPlayState == PLAYSTATE_PAUSE) {
            mPlayState = PLAYSTATE_PLAYING;
            mHandler.postDelayed(mTick, 1000);
        }
    }

    public void release() {
        mPlayState = PLAYSTATE_END;
        mHandler.removeCallbacks(mTick);
    }

    public void resetPlayer() {
        release();
        mModel = null;
        mTitleView.setText("");
        mProgressView.setText("");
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
