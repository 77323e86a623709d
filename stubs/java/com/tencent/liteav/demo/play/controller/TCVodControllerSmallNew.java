// Stand-in for the SuperPlayer module (com.tencent.liteav.demo.play): the short-video controller (author, title,
// play, like, comment, share, more), built in code; its taps go to the listener the screen sets.
package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.VideoPlayerView;
import com.tencent.liteav.demo.play.bean.PostDetailsModel;

public class TCVodControllerSmallNew extends LinearLayout implements View.OnClickListener {
    public ImageView imgHead;
    private final LinearLayout mPersonal;
    private final TextView mName;
    private final TextView mTitle;
    private final LinearLayout mBottom;
    private final TextView mPlay;
    private final TextView mLike;
    private final TextView mComment;
    private final TextView mShare;
    private final TextView mMore;
    private VideoPlayerView mPlayer;
    private OnVideoClicklistener mListener;
    private String mLikeStatus = "0";
    private int mLikeCount;

    public TCVodControllerSmallNew(Context context) {
        this(context, null);
    }

    public TCVodControllerSmallNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPersonal = new LinearLayout(context);
        imgHead = new ImageView(context);
        mName = new TextView(context);
        mPersonal.addView(imgHead, new LayoutParams(96, 96));
        mPersonal.addView(mName);
        addView(mPersonal);
        mTitle = new TextView(context);
        addView(mTitle);
        mBottom = new LinearLayout(context);
        mPlay = button(mBottom, "播放");
        mLike = button(mBottom, "点赞");
        mComment = button(mBottom, "评论");
        mShare = button(mBottom, "分享");
        mMore = button(mBottom, "更多");
        addView(mBottom);
        imgHead.setOnClickListener(this);
        mName.setOnClickListener(this);
        mTitle.setOnClickListener(this);
    }

    private TextView button(LinearLayout row, String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setPadding(16, 16, 16, 16);
        tv.setOnClickListener(this);
        row.addView(tv);
        return tv;
    }

    public void setPlayer(VideoPlayerView player) {
        mPlayer = player;
    }

    public void setOnClicklistener(OnVideoClicklistener listener) {
        mListener = listener;
    }

    public void hideBottomAndPersonl(boolean hide) {
        mPersonal.setVisibility(hide ? GONE : VISIBLE);
        mBottom.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setData(PostDetailsModel model) {
        if (model == null || model.data == null) {
            return;
        }
        mName.setText(model.data.author_info == null ? "" : model.data.author_info.nick_name);
        mTitle.setText(model.data.title);
        mComment.setText("评论 " + (model.data.comment_count == null ? "0" : model.data.comment_count));
        try {
            mLikeCount = Integer.parseInt(model.data.like_count);
        } catch (NumberFormatException e) {
            mLikeCount = 0;
        }
        mLikeStatus = model.data.behavior_info != null && "1".equals(model.data.behavior_info.like_status) ? "1" : "0";
        showLike();
    }

    public void setImgLike(boolean liked) {
        String status = liked ? "1" : "0";
        if (!status.equals(mLikeStatus)) {
            mLikeCount = Math.max(0, mLikeCount + (liked ? 1 : -1));
        }
        mLikeStatus = status;
        showLike();
    }

    private void showLike() {
        mLike.setText(("1".equals(mLikeStatus) ? "已赞 " : "点赞 ") + mLikeCount);
    }

    public void setPLayStatus() {
        boolean playing = mPlayer != null && mPlayer.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING;
        mPlay.setText(playing ? "暂停" : "播放");
    }

    @Override
    public void onClick(View v) {
        if (v == mPlay) {
            if (mPlayer != null) {
                mPlayer.togglePlay();
            }
            return;
        }
        if (mListener == null) {
            return;
        }
        if (v == imgHead || v == mName) {
            mListener.clickPersonal();
        } else if (v == mTitle) {
            mListener.clickVideoDetails();
        } else if (v == mLike) {
            mListener.clickLike(mLikeStatus);
        } else if (v == mComment) {
            mListener.clickCmoment();
        } else if (v == mShare) {
            mListener.clickShare();
        } else if (v == mMore) {
            mListener.clickMore();
        }
    }

    public interface OnVideoClicklistener {
        void clickMore();

        void clickCmoment();

        void clickLike(String likeStatus);

        void clickShare();

        void clickPersonal();

        void clickVideoDetails();
    }
}
