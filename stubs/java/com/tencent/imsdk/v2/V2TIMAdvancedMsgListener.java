// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): told of new and revoked messages in the logged-in user's chats.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
