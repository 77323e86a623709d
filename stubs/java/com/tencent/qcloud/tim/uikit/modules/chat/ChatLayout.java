// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat): the chat screen body, built in code: title bar,
// consultation status, group notice, the group's blood-sugar summary, team/camp hints, the message list and the
// input. It loads the chat's history from the IM stand-in, sends through it, shows new messages as they arrive and
// marks the chat read.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.ConsultationStatusLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private static final int PAGE = 20;

    public LinearLayout groupNoticeLayout;
    public TextView tvNotice;
    public ConsultationStatusLayout consultationStatusLayout;
    public LinearLayout rlSelectCamp;
    public TextView tv_select_camp;
    public LinearLayout rlToHealthC2C;
    public TextView tvDays;
    public TextView tvToHealthC2C;
    public ImageView img_develop;
    private final TitleBarLayout titleBar;
    private final LinearLayout sugarLayout;
    private final TextView sugarSummary;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private final List<MessageInfo> messages = new ArrayList<>();
    private ChatInfo chatInfo;
    private String groupId;
    private boolean listening;
    private boolean hasMore = true;
    private int generation;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (!inThisChat(msg)) {
                return;
            }
            for (MessageInfo info : messages) {
                if (msg.getMsgID().equals(info.getId())) {
                    return;
                }
            }
            messages.add(MessageInfoUtil.convertTIMMessage2MessageInfo(msg));
            messageLayout.refresh();
            messageLayout.scrollToEnd();
            markRead();
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            for (MessageInfo info : messages) {
                if (msgID.equals(info.getId())) {
                    info.setStatus(MessageInfo.MSG_STATUS_REVOKE);
                    messageLayout.refresh();
                }
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int dp8 = ScreenUtil.dp2px(context, 8);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);

        consultationStatusLayout = new ConsultationStatusLayout(context);
        consultationStatusLayout.setVisibility(GONE);
        addView(consultationStatusLayout);

        groupNoticeLayout = bar(context, dp8);
        tvNotice = new TextView(context);
        tvNotice.setSingleLine(true);
        TextView noticeLabel = new TextView(context);
        noticeLabel.setText("公告：");
        groupNoticeLayout.addView(noticeLabel);
        groupNoticeLayout.addView(tvNotice);

        sugarLayout = bar(context, dp8);
        sugarSummary = new TextView(context);
        sugarLayout.addView(sugarSummary, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        img_develop = new ImageView(context);
        sugarLayout.addView(img_develop);

        rlToHealthC2C = bar(context, dp8);
        tvDays = new TextView(context);
        rlToHealthC2C.addView(tvDays, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvToHealthC2C = new TextView(context);
        tvToHealthC2C.setText("转到健康顾问");
        tvToHealthC2C.setTextColor(Color.parseColor("#1E88E5"));
        rlToHealthC2C.addView(tvToHealthC2C);

        rlSelectCamp = bar(context, dp8);
        tv_select_camp = new TextView(context);
        tv_select_camp.setText("选择训练营");
        tv_select_camp.setTextColor(Color.parseColor("#1E88E5"));
        rlSelectCamp.addView(tv_select_camp);

        messageLayout = new MessageLayout(context);
        messageLayout.setData(messages);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout);
    }

    private LinearLayout bar(Context context, int padding) {
        LinearLayout bar = new LinearLayout(context);
        bar.setPadding(padding, padding, padding, padding);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    public void initDefault() {
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg);
            }
        });
        messageLayout.setLoadMoreMessageHandler(new MessageLayout.OnLoadMoreHandler() {
            @Override
            public void loadMore() {
                if (hasMore && !messages.isEmpty()) {
                    loadMessages(messages.get(0));
                }
            }
        });
    }

    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setTitle(info.getChatName());
        GroupChatManagerKit.getInstance().setCurrentChatInfo(info);
        if (!listening) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
            listening = true;
        }
        messages.clear();
        generation++;
        hasMore = true;
        messageLayout.refresh();
        loadMessages(null);
        markRead();
    }

    public void getGroupid(String groupId) {
        this.groupId = groupId;
    }

    /** The group's blood-sugar summary of the month, shown for diabetes teams. */
    public void setData(String measureTotal, String qualifiedRate, String activeCount, List<String> activeAvatars,
                        boolean isDiabetes) {
        sugarSummary.setText("本月测量" + measureTotal + "次  平均达标率" + qualifiedRate + "  活跃" + activeCount + "人");
        sugarLayout.setVisibility(isDiabetes ? VISIBLE : GONE);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public GroupChatManagerKit getChatManager() {
        return GroupChatManagerKit.getInstance();
    }

    private boolean isGroup() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private boolean inThisChat(V2TIMMessage msg) {
        if (chatInfo == null) {
            return false;
        }
        return isGroup() ? chatInfo.getId().equals(msg.getGroupID())
                : msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID());
    }

    private void loadMessages(final MessageInfo oldest) {
        final int loading = generation;
        messageLayout.setLoading(true);
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                messageLayout.setLoading(false);
                if (loading != generation) {
                    return;
                }
                hasMore = list.size() == PAGE;
                List<MessageInfo> older = new ArrayList<>();
                for (V2TIMMessage msg : list) {
                    older.add(0, MessageInfoUtil.convertTIMMessage2MessageInfo(msg));
                }
                messages.addAll(0, older);
                messageLayout.refresh();
                if (oldest == null) {
                    messageLayout.scrollToEnd();
                } else {
                    messageLayout.scrollToPosition(older.size());
                }
            }

            @Override
            public void onError(int code, String desc) {
                messageLayout.setLoading(false);
                ToastUtil.toastShortMessage("加载消息失败：" + desc);
            }
        };
        V2TIMMessage last = oldest == null ? null : oldest.getTIMMessage();
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), PAGE, last, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE, last, callback);
        }
    }

    private void sendMessage(final MessageInfo msg) {
        if (msg == null || chatInfo == null) {
            return;
        }
        msg.setStatus(MessageInfo.MSG_STATUS_SENDING);
        messages.add(msg);
        messageLayout.refresh();
        messageLayout.scrollToEnd();
        V2TIMManager.getMessageManager().sendMessage(msg.getTIMMessage(), isGroup() ? null : chatInfo.getId(),
                isGroup() ? chatInfo.getId() : null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        msg.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        msg.setMsgTime(sent.getTimestamp());
                        messageLayout.refresh();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        msg.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        messageLayout.refresh();
                        ToastUtil.toastShortMessage("发送失败：" + desc);
                    }
                });
    }

    private void markRead() {
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        listening = false;
    }
}
