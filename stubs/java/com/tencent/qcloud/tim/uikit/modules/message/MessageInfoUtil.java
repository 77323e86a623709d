// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.message): builds MessageInfos over IM stand-in messages.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        return convertTIMMessage2MessageInfo(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public static MessageInfo buildCustomMessage(String data, String description) {
        return convertTIMMessage2MessageInfo(V2TIMManager.getMessageManager()
                .createCustomMessage(data.getBytes(StandardCharsets.UTF_8), description, null));
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        File file = FileUtil.uriToFile(TUIKit.getAppContext(), uri);
        if (file == null) {
            return null;
        }
        MessageInfo info = convertTIMMessage2MessageInfo(
                V2TIMManager.getMessageManager().createImageMessage(file.getAbsolutePath()));
        info.setDataUri(uri);
        return info;
    }

    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        MessageInfo info = convertTIMMessage2MessageInfo(V2TIMManager.getMessageManager()
                .createVideoMessage(videoPath, "mp4", (int) (duration / 1000), imgPath));
        info.setImgWidth(width);
        info.setImgHeight(height);
        return info;
    }

    public static MessageInfo convertTIMMessage2MessageInfo(V2TIMMessage msg) {
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(msg);
        info.setMsgId(msg.getMsgID());
        info.setFromUser(msg.getSender());
        info.setNickName(TextUtils.isEmpty(msg.getNickName()) ? msg.getSender() : msg.getNickName());
        info.setAvatar(msg.getFaceUrl());
        info.setSelf(msg.isSelf());
        info.setGroup(msg.getGroupID() != null);
        info.setMsgTime(msg.getTimestamp());
        info.setStatus(msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED ? MessageInfo.MSG_STATUS_REVOKE
                : msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL ? MessageInfo.MSG_STATUS_SEND_FAIL
                : msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC ? MessageInfo.MSG_STATUS_SEND_SUCCESS
                : MessageInfo.MSG_STATUS_SENDING);
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(msg.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                V2TIMImageElem.V2TIMImage image = msg.getImageElem().getImageList().get(0);
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setExtra("[图片]");
                info.setDataPath(image.getUrl());
                info.setImgUrl(image.getUrl());
                info.setImgWidth(image.getWidth());
                info.setImgHeight(image.getHeight());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
                info.setExtra("[视频]");
                info.setDataPath(msg.getVideoElem().getSnapshotPath());
                info.setImgUrl(msg.getVideoElem().getSnapshotPath());
                info.setVideoUrl(msg.getVideoElem().getVideoPath());
                info.setDataUri(FileUtil.getUriFromPath(msg.getVideoElem().getVideoPath()));
                info.setVideoSecond(String.valueOf(msg.getVideoElem().getDuration()));
                break;
            // Every element type not matched above, such as sound, file or face, becomes a custom
            // message here; TUIKit's own converter gives those elements their own message types.
            default:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra(msg.getCustomElem() == null ? "" : msg.getCustomElem().getDescription());
                break;
        }
        return info;
    }
}
