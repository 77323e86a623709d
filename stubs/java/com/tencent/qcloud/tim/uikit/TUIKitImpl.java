// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): tear-down after logout.
package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;

public class TUIKitImpl {

    public static void unInit() {
        GroupChatManagerKit.getInstance().destroyChat();
    }
}
