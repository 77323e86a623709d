package com.midelin.healthcontrol.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.im.KoibConversationInfo;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    private Context mContext;
    private List<KoibConversationInfo> conversationInfoList;

    private String title;

    public MessageAdapter(Context context) {
        this.mContext = context;
    }

    public void setMessageList(List<KoibConversationInfo> conversationInfoList) {
        this.conversationInfoList = conversationInfoList;
        notifyDataSetChanged();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MessageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_message_conversation, null,
                false));
    }

    @Override
    public void onBindViewHolder(MessageAdapter.MessageHolder holder, int position) {
        KoibConversationInfo koibConversationInfo = new KoibConversationInfo();
        if (position == conversationInfoList.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        String url = StringUtils.safeString(conversationInfoList.get(position).getIconUrl());
        title = StringUtils.safeString(conversationInfoList.get(position).getTitle());
        GlideUtils.showGroupImg(mContext, holder.conversationIconView, url.equals("") ?
                BizSharedPreferencesUtils.getAdviserAvatar() : url);
        if (!conversationInfoList.get(position).isGroup()) {
            List<String> userIds = new ArrayList<>();
            userIds.add(conversationInfoList.get(position).getId());
            V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                    if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size() == 1) {
                        V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMUserFullInfos.get(0);
                        title = v2TIMUserFullInfo.getNickName();
                        koibConversationInfo.setTitle(title);
                        Log.e("SJL", "icon:" + v2TIMUserFullInfo.getFaceUrl());
                        holder.titleText.setText(title);
                        GlideUtils.showGroupImg(mContext, holder.conversationIconView, v2TIMUserFullInfo.getFaceUrl());
                    }
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        } else {
            holder.titleText.setText(title);
            koibConversationInfo.setTitle(title);
        }
        setMessageNotifyIcon(conversationInfoList.get(position).getUnread(), conversationInfoList.get(position)
                        .getReceiveNotNotify(), holder.messageText,
                conversationInfoList.get(position).getLastMessageContent(), conversationInfoList.get(position).getAtMessage());
        holder.timelineText.setText(StringUtils.safeString(conversationInfoList.get(position).getLastFormatMessageTime()));
        if (conversationInfoList.get(position).getReceiveNotNotify()) {
            holder.imgTixing.setVisibility(View.VISIBLE);
        } else {
            holder.imgTixing.setVisibility(View.GONE);
        }
        if (conversationInfoList.get(position).getUnread() > 0) {
            if (!conversationInfoList.get(position).getReceiveNotNotify()) {
                holder.unreadText.setVisibility(View.VISIBLE);
                holder.unreadRed.setVisibility(View.GONE);
                if (conversationInfoList.get(position).getUnread() > 9) {
                    holder.unreadText.setBackgroundResource(R.mipmap.rectangle_red);
                    if (conversationInfoList.get(position).getUnread() > 99) {
                        holder.unreadText.setText("99+");
                    } else {
                        holder.unreadText.setText(conversationInfoList.get(position).getUnread() + "");
                    }
                } else {
                    holder.unreadText.setText(conversationInfoList.get(position).getUnread() + "");
                    holder.unreadText.setBackgroundResource(R.mipmap.radius_red);
                }
            } else {
                holder.unreadText.setVisibility(View.GONE);
                holder.unreadRed.setVisibility(View.VISIBLE);
            }
        } else if (conversationInfoList.get(position).getUnread() == 0) {
            holder.unreadText.setVisibility(View.GONE);
            holder.unreadRed.setVisibility(View.GONE);
        }
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChatActivity(conversationInfoList.get(position), koibConversationInfo);
            }
        });
    }


    class MessageHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item;
        ImageView conversationIconView;
        TextView titleText;
        TextView messageText;
        TextView timelineText;
        TextView unreadText;
        ImageView imgTixing;
        TextView unreadRed;
        View bottomLine;

        public MessageHolder(View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            conversationIconView = itemView.findViewById(R.id.conversation_icon);
            titleText = itemView.findViewById(R.id.conversation_title);
            messageText = itemView.findViewById(R.id.conversation_last_msg);
            timelineText = itemView.findViewById(R.id.conversation_time);
            unreadText = itemView.findViewById(R.id.conversation_unread);
            imgTixing = itemView.findViewById(R.id.img_tixing);
            unreadRed = itemView.findViewById(R.id.unread_red);
            bottomLine = itemView.findViewById(R.id.view_line);
        }
    }

    @Override
    public int getItemCount() {
        return conversationInfoList != null ? conversationInfoList.size() : 0;
    }

    /**
     * 设置消息未读数和免打扰
     *
     * @param unreadCount
     * @param atInfoText
     */
    private void setMessageNotifyIcon(long unreadCount, boolean isNotNotify, TextView messageText, String lastMsg,
                                      String atInfoText) {
        if (unreadCount <= 0) {
            if (!StringUtils.isEmpty(lastMsg)) {
                messageText.setText(lastMsg);
            } else messageText.setText("");
        } else {
            if (isNotNotify) {
                // 消息免打扰

                if (!StringUtils.isEmpty(lastMsg)) {
                    // 有@消息
                    if (!StringUtils.isEmpty(atInfoText)) {
                        messageText.setText(Html.fromHtml(atInfoText + lastMsg));
                    } else {
                        // 无@消息
                        messageText.setText("[" + unreadCount + "条]" + lastMsg);
                    }
                } else messageText.setText("");
            } else {
                // 消息未开启免打扰
                if (!StringUtils.isEmpty(lastMsg)) {
                    // 有@消息
                    if (!StringUtils.isEmpty(atInfoText)) {
                        messageText.setText(Html.fromHtml(atInfoText + lastMsg));
                    } else {
                        // 无@消息
                        messageText.setText(lastMsg);
                    }
                } else messageText.setText("");
            }
        }
    }

    /**
     * 打开聊天页面
     */
    private void startChatActivity(KoibConversationInfo conversation, KoibConversationInfo koibConversationInfo) {
        ChatInfo info = new ChatInfo();
        info.setType(conversation.isGroup() ? V2TIMConversation.V2TIM_GROUP :
                V2TIMConversation.V2TIM_C2C);
        info.setId(conversation.getId());
        info.setChatName(koibConversationInfo.getTitle());
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);


    }
}
