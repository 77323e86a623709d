// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder): a message row built in code:
// time line, avatars, sender name and identity, and a content frame that subclasses fill (getVariableLayout is
// inflated into it when given).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.Date;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView chatTimeText;
    public ImageView leftUserIcon;
    public ImageView rightUserIcon;
    public TextView usernameText;
    public TextView userIdentity;
    public FrameLayout msgContentFrame;
    public MessageLayout.OnItemClickListener onItemClickListener;
    /** Time (seconds) of the message above, 0 if none; the time line shows when 5 minutes lie between. */
    public long previousMsgTime;
    public int avatarRadius;
    private final LinearLayout row;
    private final LinearLayout column;

    public MessageContentHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        Context context = itemView.getContext();
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int dp8 = ScreenUtil.dp2px(context, 8);
        chatTimeText = new TextView(context);
        chatTimeText.setId(View.generateViewId());
        chatTimeText.setGravity(Gravity.CENTER);
        chatTimeText.setTextColor(Color.GRAY);
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((ViewGroup) rootView).addView(chatTimeText, timeParams);

        row = new LinearLayout(context);
        row.setPadding(dp8, dp8, dp8, dp8);
        int avatar = ScreenUtil.dp2px(context, 40);
        leftUserIcon = new ImageView(context);
        rightUserIcon = new ImageView(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(dp8, 0, dp8, 0);
        LinearLayout names = new LinearLayout(context);
        usernameText = new TextView(context);
        userIdentity = new TextView(context);
        userIdentity.setPadding(dp8, 0, 0, 0);
        userIdentity.setVisibility(View.GONE);
        names.addView(usernameText);
        names.addView(userIdentity);
        column.addView(names);
        msgContentFrame = new FrameLayout(context);
        column.addView(msgContentFrame);
        row.addView(leftUserIcon, new LinearLayout.LayoutParams(avatar, avatar));
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(rightUserIcon, new LinearLayout.LayoutParams(avatar, avatar));
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.addRule(RelativeLayout.BELOW, chatTimeText.getId());
        ((ViewGroup) rootView).addView(row, rowParams);

        if (getVariableLayout() != 0) {
            LayoutInflater.from(context).inflate(getVariableLayout(), msgContentFrame, true);
        }
        initVariableViews();
    }

    public int getVariableLayout() {
        return 0;
    }

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    public void layoutViews(final MessageInfo msg, final int position) {
        long time = msg.getMsgTime();
        if (previousMsgTime == 0 || time - previousMsgTime >= 5 * 60) {
            chatTimeText.setVisibility(View.VISIBLE);
            chatTimeText.setText(DateTimeUtil.getChatTimeFormatText2(new Date(time * 1000), false));
        } else {
            chatTimeText.setVisibility(View.GONE);
        }
        ImageView icon = msg.isSelf() ? rightUserIcon : leftUserIcon;
        leftUserIcon.setVisibility(msg.isSelf() ? View.INVISIBLE : View.VISIBLE);
        rightUserIcon.setVisibility(msg.isSelf() ? View.VISIBLE : View.INVISIBLE);
        column.setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
        if (!TextUtils.isEmpty(msg.getAvatar())) {
            RequestOptions options = avatarRadius > 0
                    ? RequestOptions.bitmapTransform(new RoundedCorners(avatarRadius)) : new RequestOptions();
            Glide.with(icon.getContext()).load(msg.getAvatar()).apply(options).into(icon);
        } else {
            icon.setImageDrawable(null);
        }
        usernameText.setVisibility(msg.isGroup() && !msg.isSelf() ? View.VISIBLE : View.GONE);
        usernameText.setText(msg.getNickName());
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, position, msg);
                }
            }
        });
        icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconLongClick(v, position, msg);
                }
                return true;
            }
        });
        msgContentFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                }
                return true;
            }
        });
        layoutVariableViews(msg, position);
    }
}
