/*
 * Shows a confirm dialog with a group's avatar, name and a content title, and on send builds a
 * custom IM message describing the shared content and posts it to that group through the Tencent
 * IM SDK. Either constructor only stores fields; onCreate binds them to the layout and wires the
 * two buttons. A send packs the fields into a JSON payload plus a preview text, then reports
 * through the optional listener: startSend first, then okButtonClick or sendFail once the SDK
 * calls back.
 */
package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareToGroupDialog extends Dialog {
    private ImageView img_group;
    private TextView tv_name;
    private TextView tv_cancel;
    private MediumBoldTextView tv_send;
    private TextView tv_title;
    private String group_img;
    private String group_name;
    private String group_id;
    /**
     * Compared as a string code: "7" adds the video fields, "16" gets its own default cover and
     * guide preview, and "6" to "9" and "16" each choose a preview text.
     */
    private String content_type;
    private String img_url;
    private String title;
    private Context context;
    private String content_id;
    /**
     * Preview text is a field, so a content_type outside the handled codes keeps the value from an
     * earlier send, or null on the first one.
     */
    private String desc;
    private String ctype;
    private String videoTimeDuration; // 视频时长
    private String authNickName; // 视频-视频作者昵称
    private String authAvatar; // 视频-视频作者头像
    private String nickName; // 视频-分享者昵称
    private String imageUrl; // 封面图片
    private String videoImageWidth; // 视频图片宽度
    private String videoImageHeight; // 视频图片高度
    private boolean isUseGuideMain;

    /**
     * Optional; every callback below is null-checked before use.
     */
    private OnDialogButtonClickListener buttonClickListener;
    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListener){
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Used for non-video shares: sets the shown group name, the cover img_url, ctype and the guide
     * flag, while the video fields stay null.
     */
    public ShareToGroupDialog(Context context, int themeRes, String group_img, String group_name, String group_id, String content_type, String title,String img_url,String content_id,String ctype, boolean isUseGuideMain) {
        super(context, themeRes);

        this.group_img=group_img;
        this.group_name=group_name;
        this.group_id=group_id;
        this.content_type=content_type;
        this.title=title;
        this.context=context;
        this.img_url=img_url;
        this.content_id=content_id;
        this.ctype=ctype;
        this.isUseGuideMain=isUseGuideMain;
    }

    /**
     * Used for video shares: fills duration, author, size and the cover imageUrl; group_name,
     * img_url and ctype stay null and isUseGuideMain false, so the name row is empty and the
     * payload's ctype is null.
     */
    public ShareToGroupDialog(Context context, String videoTimeDuration, String authNickName, String authAvatar, String title, String nickName, String imageUrl, String content_type, String group_id, String videoImageWidth, String videoImageHeight, String content_id, String group_img, int themeRes) {
        super(context, themeRes);

        this.context=context;
        this.videoTimeDuration = videoTimeDuration;
        this.authNickName = authNickName;
        this.authAvatar = authAvatar;
        this.title=title;
        this.nickName = nickName;
        this.imageUrl = imageUrl;
        this.content_type=content_type;
        this.group_id=group_id;
        this.videoImageWidth = videoImageWidth;
        this.videoImageHeight = videoImageHeight;
        this.content_id=content_id;
        this.group_img = group_img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which find nothing
        // otherwise.
        setContentView(R.layout.dialog_share_to_group);

        img_group=findViewById(R.id.group_img);
        tv_name=findViewById(R.id.tv_name);
        tv_title=findViewById(R.id.tv_title);
        tv_cancel=findViewById(R.id.tv_cancel);
        tv_send=findViewById(R.id.tv_send);

        tv_title.setText(title);
        tv_name.setText(group_name);
        GlideUtils.showImg(context,img_group,group_img);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that comes too soon after the previous one, so one press cannot post
                // the message twice.
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    if (buttonClickListener != null) {
                        // Fires before the payload is built, so a JSONException below is only
                        // printed and neither sendFail nor okButtonClick follows it.
                        buttonClickListener.startSend();
                    }

                    try {
                        // Payload shape is {"type": content_type, "data": {...}}; the receiving
                        // side reads the share details from data.
                        JSONObject json = new JSONObject();
                        JSONObject data = new JSONObject();
                        json.put("type", content_type);
                        data.put("group_id", group_id);
                        data.put("title", title);
                        // The current user's id, nick name and avatar are read from local storage
                        // at each use.
                        data.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
                        data.put("nick_name", BizSharedPreferencesUtils.getUserInfo().nick_name);
                        data.put("ctype", ctype);
                        // The fallback is written into the field itself, so later sends from this
                        // dialog reuse it; "16" gets its own cover and every other type the shared
                        // default.
                        if(img_url==null || TextUtils.isEmpty(img_url)){
                           if(content_type.equals("16")){
                               img_url="https://cdn.share-assets.example/assets/ui/help_share_cover.png";
                           }else {
                               img_url="https://static.share-assets.example/images/default/wx-share.png";
                           }
                        }
                        data.put("img_url", img_url);
                        data.put("content_id", content_id);
                        data.put("head_url",BizSharedPreferencesUtils.getUserInfo().avatar);

                        // For "7" title is put again with the same value and img_url is replaced
                        // by imageUrl, so a video's cover comes from the second constructor, not
                        // the fallback above.
                        if(content_type.equals("7")){
                            data.put("video_time_duration", videoTimeDuration);
                            data.put("author_nick_name", authNickName);
                            data.put("author_avatar", authAvatar);
                            data.put("isNewStye", "1");
                            data.put("title", title);
                            data.put("img_url", imageUrl);
                            data.put("img_width", videoImageWidth);
                            data.put("img_height", videoImageHeight);
                        }

                        json.put("data", data);

                        // "6", "7", "8" and "16" give a bracketed category tag followed by the
                        // title, "9" puts the title after a fixed prefix, and a guide share with
                        // isUseGuideMain set shows the tag alone.
                        if (content_type.equals("6")) {
                            desc = "[文章] " + title;
                        } else if (content_type.equals("7")) {
                            desc = "[视频] " + title;
                        } else if (content_type.equals("8")) {
                            desc = "[小组] " + title;
                        } else if (content_type.equals("9")) {
                            desc = "分享了" + title;
                        }else if (content_type.equals("16")) {
                            if(isUseGuideMain){
                                desc = "[使用指南]";
                            }else {
                                desc = "[使用指南] " + title;
                            }
                        }

                        // The JSON string becomes the custom message data and desc its
                        // description; the SDK message is unwrapped to pass to sendMessage.
                        V2TIMMessage data1 = MessageInfoUtil.buildCustomMessage(json.toString(), desc).getTIMMessage();

                        String typeStr = "分享";
                        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
                        // Gson encodes the plain string as a JSON string, so ext holds the text
                        // wrapped in double quotes, as bytes in the platform default charset.
                        info.setExt(new Gson().toJson(typeStr).getBytes());
                        info.setAndroidOPPOChannelID("tuikit");
                        // A null receiver with group_id sends to the group; priority 0 and
                        // onlineUserOnly false let offline members get a push built from info.
                        V2TIMManager.getMessageManager().sendMessage(data1, null, group_id, 0,
                                false, info, new V2TIMSendCallback<V2TIMMessage>() {
                                    @Override
                                    public void onProgress(int progress) {

                                    }

                                    @Override
                                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                                        ToastUtils.showShort(context,"分享成功");
                                        if(buttonClickListener!=null){
                                            buttonClickListener.okButtonClick();
                                        }
                                        // The dialog closes only after the SDK confirms delivery.
                                        dismiss();
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        // The error code and text are not passed on; the dialog
                                        // stays open so the user can press send again.
                                        if(buttonClickListener!=null){
                                            buttonClickListener.sendFail();
                                        }
                                        ToastUtils.showShort(context,"分享失败，请重试");
                                    }
                                });


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * For each accepted send press, startSend runs first, then at most one of okButtonClick or
     * sendFail, on the SDK's callback.
     */
    public interface OnDialogButtonClickListener{
        void startSend();
        void sendFail();
        void okButtonClick();
    }

}
