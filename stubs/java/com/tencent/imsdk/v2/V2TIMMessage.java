// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): a message of the in-memory IM service.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    private static int lastId;

    private final String msgID;
    private final int elemType;
    private final V2TIMElem elem;
    String sender;
    String receiver;
    String groupID;
    long timestamp;
    int status = V2TIM_MSG_STATUS_SENDING;
    V2TIMOfflinePushInfo offlinePushInfo;

    V2TIMMessage(int elemType, V2TIMElem elem) {
        synchronized (V2TIMMessage.class) {
            // A process-wide counter gives "msg-1", "msg-2" and so on, restarting each launch; the
            // IM SDK's own message IDs take another form.
            msgID = "msg-" + (++lastId);
        }
        this.elemType = elemType;
        this.elem = elem;
        this.sender = V2TIMManager.getInstance().getLoginUser();
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return sender == null ? "" : V2TIMManager.getInstance().user(sender).getNickName();
    }

    public String getFaceUrl() {
        return sender == null ? "" : V2TIMManager.getInstance().user(sender).getFaceUrl();
    }

    /** For a one-to-one message, the other party as seen by the logged-in user. */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return elemType == V2TIM_ELEM_TYPE_TEXT ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elemType == V2TIM_ELEM_TYPE_CUSTOM ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elemType == V2TIM_ELEM_TYPE_IMAGE ? (V2TIMImageElem) elem : null;
    }

    public V2TIMVideoElem getVideoElem() {
        return elemType == V2TIM_ELEM_TYPE_VIDEO ? (V2TIMVideoElem) elem : null;
    }
}
