// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.group.info): a group chat and whether the user owns it.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class GroupInfo extends ChatInfo {
    private boolean owner;

    public boolean isOwner() {
        return owner;
    }
}
