// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): a page of conversations.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    private final List<V2TIMConversation> conversationList;

    V2TIMConversationResult(List<V2TIMConversation> conversationList) {
        this.conversationList = conversationList;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
