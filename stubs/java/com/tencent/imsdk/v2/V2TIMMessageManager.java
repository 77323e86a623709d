// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): creates, sends, pages, marks read and revokes messages in
// the in-memory IM service.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data, description, extension));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        // The type argument is ignored, whereas the SDK takes it as the video's format.
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO,
                new V2TIMVideoElem(videoFilePath, snapshotPath, duration));
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return message.getMsgID();
        }
        if (TextUtils.isEmpty(receiver) == TextUtils.isEmpty(groupID)) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "give either a receiver or a groupID");
            return message.getMsgID();
        }
        // priority and onlineUserOnly are ignored, the message is stored and reported sent at
        // once, and the callback's onProgress is never called, whereas the SDK uploads media first
        // and reports its progress.
        message.sender = me;
        message.receiver = TextUtils.isEmpty(receiver) ? null : receiver;
        message.groupID = TextUtils.isEmpty(groupID) ? null : groupID;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.offlinePushInfo = offlinePushInfo;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        V2TIMManager.getInstance().store(message);
        V2TIMManager.ok(callback, message);
        return message.getMsgID();
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMManager.ok(callback, page(V2TIMManager.getInstance().chat(V2TIMManager.c2cKey(me, userID)), count, lastMsg));
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Fetching history adds the user to the group here, creating the group if new, whereas the
        // SDK does not change membership when it loads history.
        V2TIMManager.getInstance().joinGroup(groupID, me);
        V2TIMManager.ok(callback, page(V2TIMManager.getInstance().chat("group_" + groupID), count, lastMsg));
    }

    /** Up to count messages older than lastMsg (or the newest ones), newest first. */
    private List<V2TIMMessage> page(List<V2TIMMessage> chat, int count, V2TIMMessage lastMsg) {
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (V2TIMManager.getInstance()) {
            int end = lastMsg == null ? chat.size() : chat.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(chat.get(i));
            }
        }
        return result;
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead("group_" + groupID, callback);
    }

    private void markRead(String conversationID, V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conversation = V2TIMManager.getInstance().conversationsOf(me).get(conversationID);
        if (conversation != null && conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            List<V2TIMConversation> changed = new ArrayList<>();
            changed.add(conversation);
            V2TIMManager.getConversationManager().notifyChanged(changed);
        }
        V2TIMManager.ok(callback);
    }

    public void revokeMessage(final V2TIMMessage msg, V2TIMCallback callback) {
        // No time limit is checked, whereas the SDK refuses to revoke a message older than the
        // revoke window configured for the app.
        if (msg == null || !msg.isSelf() || msg.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "only your own sent messages can be revoked");
            return;
        }
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        for (final V2TIMAdvancedMsgListener listener : listeners) {
            V2TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRecvMessageRevoked(msg.getMsgID());
                }
            });
        }
        V2TIMManager.ok(callback);
    }

    void notifyNewMessage(final V2TIMMessage msg) {
        for (final V2TIMAdvancedMsgListener listener : listeners) {
            V2TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRecvNewMessage(msg);
                }
            });
        }
    }
}
