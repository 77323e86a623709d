package com.midelin.healthcontrol.im;


import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's view of IM: logs in when a screen first watches the conversations, keeps the user's conversation list
 * and tells the watchers "1" when the conversations changed, "0" when IM could not log in.
 */
public class KoibImManager {
    private static final int RECEIVE_NOT_NOTIFY = 2;
    private static final KoibImManager instance = new KoibImManager();
    private final List<ImWatcher> watchers = new ArrayList<>();
    private List<KoibConversationInfo> myConversations = new ArrayList<>();
    private boolean imDataReady;

    private final KoibImCallback loginCallback = new KoibImCallback() {
        @Override
        public void onSuccess(Object data) {
            loadConversations();
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
            imDataReady = false;
            notifyWatchers("0");
        }
    };

    private KoibImManager() {
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                loadConversations();
            }
        });
    }

    public static KoibImManager getInstance() {
        return instance;
    }

    public void addConversationWatcher(ImWatcher watcher) {
        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
        }
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            if (!imDataReady) {
                loadConversations();
            }
        } else {
            ImLoginImpl.getInstance().imLogin(loginCallback);
        }
    }

    public void removeConversationWatcher(ImWatcher watcher) {
        watchers.remove(watcher);
    }

    public boolean isImDataReady() {
        return imDataReady && V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    public List<KoibConversationInfo> getMyConversations() {
        return new ArrayList<>(myConversations);
    }

    public long getMyConversationsTotalUnread() {
        long total = 0;
        for (KoibConversationInfo info : myConversations) {
            total += info.unread;
        }
        return total;
    }

    public long getMyConversationNotNotifyCount() {
        long total = 0;
        for (KoibConversationInfo info : myConversations) {
            if (info.receiveNotNotify) {
                total += info.unread;
            }
        }
        return total;
    }

    /** The group conversations of the given groups, in their order (empty ones for groups without messages). */
    public void getHomeConversationsById(List<String> groupIds, KoibImCallback callback) {
        getConversationsById(groupIds, true, callback);
    }

    /** The one-to-one conversations with the given users, in their order. */
    public void getC2CConversationsById(List<String> userIds, KoibImCallback callback) {
        getConversationsById(userIds, false, callback);
    }

    public void clearData() {
        imDataReady = false;
        myConversations = new ArrayList<>();
        ImLoginImpl.getInstance().clearData();
    }

    private void getConversationsById(final List<String> ids, final boolean group, final KoibImCallback callback) {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        Map<String, V2TIMConversation> byId = new HashMap<>();
                        for (V2TIMConversation conversation : result.getConversationList()) {
                            byId.put(conversation.getConversationID(), conversation);
                        }
                        ArrayList<KoibConversationInfo> list = new ArrayList<>();
                        for (String id : ids) {
                            V2TIMConversation conversation = byId.get((group ? "group_" : "c2c_") + id);
                            list.add(conversation != null ? toInfo(conversation) : emptyInfo(id, group));
                        }
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError("KoibImManager", code, desc);
                    }
                });
    }

    private void loadConversations() {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        List<KoibConversationInfo> list = new ArrayList<>();
                        for (V2TIMConversation conversation : result.getConversationList()) {
                            list.add(toInfo(conversation));
                        }
                        myConversations = list;
                        imDataReady = true;
                        notifyWatchers("1");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        imDataReady = false;
                        notifyWatchers("0");
                    }
                });
    }

    private void notifyWatchers(String flag) {
        for (ImWatcher watcher : new ArrayList<>(watchers)) {
            watcher.onRefresh(flag);
        }
    }

    private static KoibConversationInfo toInfo(V2TIMConversation conversation) {
        KoibConversationInfo info = new KoibConversationInfo();
        info.group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.id = info.group ? conversation.getGroupID() : conversation.getUserID();
        info.title = conversation.getShowName();
        info.iconUrl = conversation.getFaceUrl();
        info.unread = conversation.getUnreadCount();
        info.receiveNotNotify = conversation.getRecvOpt() == RECEIVE_NOT_NOTIFY;
        info.atMessage = "";
        V2TIMMessage last = conversation.getLastMessage();
        if (last == null) {
            info.lastMessageContent = "";
            info.lastFormatMessageTime = "";
        } else {
            MessageInfo message = MessageInfoUtil.convertTIMMessage2MessageInfo(last);
            info.lastMessageContent = message.getStatus() == MessageInfo.MSG_STATUS_REVOKE
                    ? (message.isSelf() ? "你" : message.getNickName()) + "撤回了一条消息"
                    : String.valueOf(message.getExtra());
            info.lastFormatMessageTime = DateTimeUtil.getChatTimeFormatText2(new Date(last.getTimestamp() * 1000), true);
        }
        return info;
    }

    private static KoibConversationInfo emptyInfo(String id, boolean group) {
        KoibConversationInfo info = new KoibConversationInfo();
        info.id = id;
        info.group = group;
        info.title = "";
        info.iconUrl = "";
        info.lastMessageContent = "";
        info.lastFormatMessageTime = "";
        info.atMessage = "";
        return info;
    }
}
