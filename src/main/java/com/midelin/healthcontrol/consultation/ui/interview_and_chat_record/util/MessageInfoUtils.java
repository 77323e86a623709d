/*
 * Converts chat record entries from the server into MessageInfo objects for the chat UI, one per
 * entry and in the same order. Each entry's content_type is mapped to a numeric message type, and
 * its sender is compared with the stored user id to mark the user's own messages. Image and video
 * entries also get size, dimension and URL fields copied from their detail map.
 */
package com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.util;

import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.model.ChatRecordModel;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtils {


    /**
     * Returns null for a null list and an empty list for an empty one. Each entry must have
     * non-null content_type, from_account and from_account_info, or the loop throws a
     * NullPointerException.
     */
    public static List<MessageInfo> TIMMessages2MessageInfos(List<ChatRecordModel.Data.MessageList> messageList,boolean groupChat){
        if (messageList == null) return null;
        List<MessageInfo> result = new ArrayList<>();
        for (int i = 0;i<messageList.size();i++){
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setMsgType(TIMElemType2MessageInfoType(messageList.get(i).content_type));
            messageInfo.setFromUser(messageList.get(i).from_account);
            // A message counts as the user's own when its sender equals the user_id stored in
            // shared preferences.
            messageInfo.setSelf(messageList.get(i).from_account.equals(BizSharedPreferencesUtils.getUserInfo().user_id));
            messageInfo.setGroup(groupChat);
            messageInfo.setMsgTime(TimeUtil.dataTwo(messageList.get(i).send_time));
            messageInfo.setNickName(messageList.get(i).from_account_info.nick_name);
            messageInfo.setAvatar(messageList.get(i).from_account_info.avatar);
            messageInfo.setExtra(messageList.get(i).my_msg_content_detail);
            messageInfo.setMsgId(messageList.get(i).id);
            // Content type "2" (mapped to 32) reads Height and Width as decimal strings, and
            // Integer.valueOf throws NumberFormatException if either is absent or not numeric.
            if(messageList.get(i).content_type.equals("2")){
                messageInfo.setImgHeight(Integer.valueOf(messageList.get(i).my_msg_content_detail.get("Height")));
                messageInfo.setImgWidth(Integer.valueOf(messageList.get(i).my_msg_content_detail.get("Width")));
                messageInfo.setImgUrl(messageList.get(i).my_msg_content_detail.get("URL"));
                messageInfo.setSize(messageList.get(i).my_msg_content_detail.get("Size"));
            }else if(messageList.get(i).content_type.equals("3")){
                // Content type "3" (mapped to 64) fills the image fields from the thumbnail keys
                // and adds the video URL, length and UUID.
                messageInfo.setImgHeight(Integer.valueOf(messageList.get(i).my_msg_content_detail.get("ThumbHeight")));
                messageInfo.setImgWidth(Integer.valueOf(messageList.get(i).my_msg_content_detail.get("ThumbWidth")));
                messageInfo.setImgUrl(messageList.get(i).my_msg_content_detail.get("ThumbUrl"));
                messageInfo.setSize(messageList.get(i).my_msg_content_detail.get("ThumbSize"));
                messageInfo.setVideoUrl(messageList.get(i).my_msg_content_detail.get("VideoUrl"));
                messageInfo.setVideoSecond(messageList.get(i).my_msg_content_detail.get("VideoSecond"));
                messageInfo.setVideoUUID(messageList.get(i).my_msg_content_detail.get("VideoUUID"));
            }
            result.add(messageInfo);
        }
        return result;
    }

    // maps the server's content_type to the MessageInfo message type code
    private static int TIMElemType2MessageInfoType(String messageList) {

        // Any unlisted code yields -1, for example "6" or "7". A null code throws a
        // NullPointerException at this switch.
        switch (messageList) {
            case "1":
                return 0;
            case "2":
                 return 32;
            case "3":
                 return 64;
            case "4":
                return 80;
            case "5":
                 return 48;
            case "8":
                 return 128;
            default:
                return -1;
        }
    }

}
