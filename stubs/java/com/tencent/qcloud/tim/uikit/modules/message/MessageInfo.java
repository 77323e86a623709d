// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.message): one chat message as the views show it.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    public static final int MSG_TYPE_AUDIO = 0x30;
    public static final int MSG_TYPE_VIDEO = 0x40;
    public static final int MSG_TYPE_FILE = 0x50;
    public static final int MSG_TYPE_CUSTOM = 0x80;

    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_REVOKE = 275;

    private String id;
    private String fromUser;
    private String nickName;
    private String avatar;
    private boolean self;
    private boolean group;
    private long msgTime;
    private int msgType;
    private int status;
    private Object extra;
    private String dataPath;
    private Uri dataUri;
    private String imgUrl;
    private int imgWidth;
    private int imgHeight;
    private String size;
    private String videoUrl;
    private String videoSecond;
    private String videoUUID;
    private V2TIMMessage timMessage;

    public String getId() {
        return id;
    }

    public void setMsgId(String id) {
        this.id = id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public Uri getDataUri() {
        return dataUri;
    }

    public void setDataUri(Uri dataUri) {
        this.dataUri = dataUri;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoSecond() {
        return videoSecond;
    }

    public void setVideoSecond(String videoSecond) {
        this.videoSecond = videoSecond;
    }

    public void setVideoUUID(String videoUUID) {
        this.videoUUID = videoUUID;
    }

    public V2TIMMessage getTIMMessage() {
        return timMessage;
    }

    public void setTIMMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }
}
