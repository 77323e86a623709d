// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): a conversation of the logged-in user ("c2c_<user>" or
// "group_<group>") with its last message and unread count.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final int type;
    private final String targetID;
    int unreadCount;
    V2TIMMessage lastMessage;

    V2TIMConversation(String conversationID) {
        this.conversationID = conversationID;
        this.type = conversationID.startsWith("group_") ? V2TIM_GROUP : V2TIM_C2C;
        this.targetID = conversationID.substring(conversationID.indexOf('_') + 1);
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_C2C ? targetID : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? targetID : null;
    }

    public String getShowName() {
        String name;
        if (type == V2TIM_GROUP) {
            V2TIMGroupInfo group = V2TIMManager.getInstance().group(targetID);
            name = group == null ? null : group.getGroupName();
        } else {
            name = V2TIMManager.getInstance().user(targetID).getNickName();
        }
        // No friend remark is tried first, unlike the IM SDK; an empty name falls back to the
        // target ID.
        return TextUtils.isEmpty(name) ? targetID : name;
    }

    public String getFaceUrl() {
        if (type == V2TIM_GROUP) {
            V2TIMGroupInfo group = V2TIMManager.getInstance().group(targetID);
            return group == null ? "" : group.getFaceUrl();
        }
        return V2TIMManager.getInstance().user(targetID).getFaceUrl();
    }

    public int getRecvOpt() {
        V2TIMGroupInfo group = type == V2TIM_GROUP ? V2TIMManager.getInstance().group(targetID) : null;
        return group == null ? 0 : group.getRecvOpt();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
