// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat): tracks the chat the ChatLayout has open
// (group or C2C here); leaving or being removed from the group ends it.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class GroupChatManagerKit {
    private static final GroupChatManagerKit instance = new GroupChatManagerKit();
    private ChatInfo currentChatInfo;

    public static GroupChatManagerKit getInstance() {
        return instance;
    }

    public void setCurrentChatInfo(ChatInfo info) {
        currentChatInfo = info;
    }

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    public void onGroupForceExit() {
        destroyChat();
    }

    public void destroyChat() {
        currentChatInfo = null;
    }
}
