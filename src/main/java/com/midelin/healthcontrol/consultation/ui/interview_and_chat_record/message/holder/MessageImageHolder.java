/*
 * Shows an image or video message of the chat record as a thumbnail capped at 160dp each way, with
 * a play mark and duration over videos. Tapping a video opens IMVideoPlayerActivity with its URL.
 * Tapping an image rebuilds the static imageHolderList from the adapter's image messages in list
 * order. It then opens IMPhotoPageViewActivity at this image's index in that list. The static list
 * is how the images reach the viewer, so it has to be filled before that activity starts, which
 * the click handler does.
 */
package com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.message.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midelin.healthcontrol.activity.IMVideoPlayerActivity;
import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.ui.IMPhotoPageViewActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * An image or video of the chat record; a tap opens the record's images (from this one on) or plays the video.
 */
public class MessageImageHolder extends MessageContentHolder {
    /** The record's images, handed to IMPhotoPageViewActivity. */
    public static ArrayList<MessageInfo> imageHolderList = new ArrayList<>();
    private ImageView contentImage;
    private TextView videoMark;

    public MessageImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {
        Context context = rootView.getContext();
        // The 160dp cap in pixels; with adjustViewBounds the image keeps its aspect ratio inside
        // it.
        int max = ScreenUtil.dp2px(context, 160);
        contentImage = new ImageView(context);
        contentImage.setAdjustViewBounds(true);
        contentImage.setMaxWidth(max);
        contentImage.setMaxHeight(max);
        msgContentFrame.addView(contentImage);
        videoMark = new TextView(context);
        videoMark.setTextColor(Color.WHITE);
        videoMark.setBackgroundColor(Color.parseColor("#80000000"));
        // The mark sits in the bottom end corner over the image, on a half-transparent black
        // background.
        msgContentFrame.addView(videoMark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, int position) {
        final boolean video = msg.getMsgType() == MessageInfo.MSG_TYPE_VIDEO;
        // Glide is called only for a non-empty URL; an empty one leaves the view's current
        // drawable as it is.
        if (!TextUtils.isEmpty(msg.getImgUrl())) {
            Glide.with(contentImage.getContext()).load(msg.getImgUrl()).into(contentImage);
        }
        videoMark.setVisibility(video ? View.VISIBLE : View.GONE);
        // Reads, for example, ▶ 12" when the video second value is 12, or just ▶ when it is empty;
        // the mark is hidden for images anyway.
        videoMark.setText("▶ " + (TextUtils.isEmpty(msg.getVideoSecond()) ? "" : msg.getVideoSecond() + "\""));
        contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent;
                if (video) {
                    intent = new Intent(context, IMVideoPlayerActivity.class);
                    intent.putExtra("flag", "video_record");
                    intent.putExtra("video_play_url", msg.getVideoUrl());
                } else {
                    // A new list replaces the static one on each tap, so the viewer gets the
                    // images as they are at that moment.
                    imageHolderList = new ArrayList<>();
                    int show = 0;
                    // Only MSG_TYPE_IMAGE items are collected, so videos don't shift the index:
                    // for image, video, image (tapped), show is 1.
                    for (int i = 0; mAdapter != null && i < mAdapter.getItemCount(); i++) {
                        MessageInfo item = mAdapter.getItem(i);
                        if (item.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
                            // Matched by identity, not equality; if the tapped message isn't
                            // found, show stays 0 and the viewer opens at the first image.
                            if (item == msg) {
                                show = imageHolderList.size();
                            }
                            imageHolderList.add(item);
                        }
                    }
                    intent = new Intent(context, IMPhotoPageViewActivity.class);
                    intent.putExtra("show_position", show);
                }
                context.startActivity(intent);
            }
        });
    }
}
