/*
 * Renders one custom chat message as a card, choosing among many card kinds by a "type" string.
 * The custom element's bytes are parsed as JSON with a "type" and a "data" object.
 * layoutVariableViews first hides every card through hideLayout, then shows and fills the one
 * matching the type, and copies data values into fields. The click and long-click listeners
 * attached afterwards read those fields at tap time to open screens by class name, to post to
 * EventBus, or to call onItemClickListener. Some cards finish later: Glide image sizing, IM
 * user-info lookups and a prescription-status HTTP request. Because a RecyclerView holder is
 * reused, the fields and listeners always reflect the message bound last.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.PrescriptionDetailsModel;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.consultation.ConsultationImageAdapter;
import com.tencent.qcloud.tim.uikit.modules.event.TIMMessageCustomEvent;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//自定义消息，卡片
public class MessageCustomHolder extends MessageContentHolder implements ICustomMessageViewGroup {

    /**
     * Runtime class name, used as the log tag by the consultation, prescription, summary and tip
     * branches.
     */
    private String TAG = this.getClass().getName();


    private RelativeLayout rlApplyGroup;
    private RelativeLayout rlGroup;
    private RelativeLayout rl_bloodsuger;
    private TextView tvTips;
    private TextView tvName;
    private TextView tvStatus;
    private TextView tvGroupName;
    private TextView tvGroupIntro;
    private ImageView imgHead;
    private ImageView imgGroup;
    /**
     * Group id of the current card. Types 3 and 5 read it from "group_id" and types 1, 2 and 4
     * from "groupid". The blood-sugar listeners and the apply-group intent read it back at click
     * time.
     */
    private String groupid;
    private String member_img_url;
    /**
     * Holds a different id depending on the type: the applicant's "user_id" for types 1, 2 and 4,
     * and the record "id" for types 10 to 14. Intents send it as "member_id" or "id".
     */
    private String id_2;
    private TextView tv_content;
    private String nick_name;
    private String group_img;
    private String team_name;
    private String team_img_url;
    private String team_introduce;
    /**
     * Optional note on a blood-sugar invitation (type 5). It comes from optString, so a JSON null
     * arrives as the text "null", which the binder treats the same as an empty note.
     */
    private String tvcontent;
    private String avatar;
    private TextView blood_gerouname;
    private RelativeLayout rl_set_blood_suger;
    /**
     * Type of the message bound most recently. The apply-group, blood-sugar, content, clock-in,
     * comment, use-guide and image/video listeners all branch on it when tapped, so each bind must
     * assign it before a tap can happen.
     */
    private String type;

    //分享资讯
    private TextView tv_title;
    private ImageView content_img;
    private ImageView img_play;
    private TextView share_text;
    private RelativeLayout rl_no_type;
    private RelativeLayout rl_content;
    /**
     * Id of the shared content for types 6 to 9 and 16, passed to the detail screens as "id" or
     * "content".
     */
    private String content_id;
    private RelativeLayout video_image_layout;//分享视频手机布局
    private RelativeLayout new_version_video_layout;
    private RelativeLayout old_version_video_layout;
    private ImageView video_image_icon;
    private TextView share_video_time_tv;//视频时长
    private TextView share_video_desc_tv;//视频信息内容
    private ImageView share_video_auth_image;//视频作者头像
    private TextView share_video_auth_name;//视频作者名称
    /**
     * Kept as the raw JSON string and parsed by parseDimension only when the cover height is
     * computed. An empty string is accepted and means no size is known.
     */
    private String videoImageWidth;//视频宽
    private String videoImageHeight;//视频高
    /**
     * Dark overlay drawn over the video cover. It is given the same width and height as the cover
     * container so that it covers the image exactly.
     */
    private View video_image_layer_layout;//视频图片蒙层

    //饮食打卡
    private LinearLayout ll_custonm_item;
    private RelativeLayout rl_food_clockin;
    private ImageView img_food_url;
    private TextView tv_food_time;
    private TextView tv_food_cdate;
    private TextView tv_food_type;
    private TextView tv_food_remark;
    private TextView tv_consume;
    private LinearLayout one_layout;
    private LinearLayout two_layout;
    private LinearLayout three_layout;

    private ImageView img_food2_1;
    private ImageView img_food2_2;

    private ImageView img_food3_1;
    private ImageView img_food3_2;
    private ImageView img_food3_3;

    /**
     * Created once in initVariableViews and reused on every bind. It is cleared before it is
     * refilled, so thumbnails from an earlier message do not pile up.
     */
    private ArrayList<String> webGetPhotoList;
    //问诊卡图片的网格布局
    private GridLayoutManager gridLayoutManager;

    private String food_img_url;
    private String food_time;
    private String food_cdate;
    /**
     * For the meal types 10 and 11 this holds the meal type. For the sport types 12 and 13 it
     * holds "sport_type", which the sport intents send as "sport_type".
     */
    private String food_type;
    private String food_remark;
    /**
     * Shared Glide options. They show the default clock-in drawable while loading, when the model
     * is null and when loading fails, so the food card never shows an empty frame.
     */
    private RequestOptions optionsbig;

    private ImageView card_image_type;


    //饮食点评
    private RelativeLayout rl_food_comment;
    private TextView tv_food_comment;
    private TextView tv_food_username;
    private TextView tv_food_comment_time;
    private TextView tv_food_comment_remark;

    private RelativeLayout rl_answer;
    /**
     * Comment text of a type 11 or 13 card. It is forwarded to the detail screen and to the reply
     * callback.
     */
    private String food_comments;
    private View clockin_line;


    //回复
    private RelativeLayout rl_clock_answer;
    private TextView tv_answer_name;
    private TextView answer_comment_time;
    /**
     * IM user id of whoever wrote the comment. It is resolved to a nickname through getUsersInfo
     * for the reply card and for the reply button.
     */
    private String from_user_id;
    private String cdate;
    /**
     * For a reply card (type 14), the kind of card that was answered. The click handler opens the
     * meal screen for "11" and the sport screen for "13".
     */
    private String from_type;
    private TextView tv_answer_comment;

    private String sport_type;
    private String sport_start_time;

    //使用指南
    private RelativeLayout rl_use_guide;
    private TextView use_guide_title;
    private String guide_title;
    private String guide_img;
    private ImageView use_guide_img;
    private ImageView use_guide_play_img;
    private TextView use_guide_text;

    private RelativeLayout rl_use_guide_img;
    private RelativeLayout rl_use_guide_video;
    private ImageView use_guide_content_img;
    private TextView use_guide_video_title;

    private RelativeLayout rl_use_guide_defult;
    /**
     * Use-guide subtype: "1" daily guide, "2" text-and-image link, "3" video link. It decides both
     * the layout and the screen opened on tap.
     */
    private String ctype;
    private String guide_id;


    //自定义图片、视频的消息
    private ImageView contentImage;
    private String imageUrl;
    private String videoUrl;
    private TextView videoDurationText;
    private String videoDuration;
    private String videoCoverImage;
    private RelativeLayout rl_image_and_video;
    private ImageView videoPlayBtn;
    /**
     * The longer side of an image or video bubble is scaled to this value, which Glide's override
     * treats as pixels. The shorter side keeps the aspect ratio.
     */
    private static final int DEFAULT_MAX_SIZE = 360;// 气泡最大宽、高
    private static final int DEFAULT_RADIUS = 5;// 气泡圆角半径
    private String cityName;
    private String provinceName;
    private RelativeLayout food_card_view;

    /**
     * Assigned only when the payload has "video_play_url". When the key is missing, the value from
     * an earlier bind stays in place.
     */
    private String video_play_url;//视频播放地址

    private String intro;
    private String age;
    private String gender;
    private String apply_group_time;
    //开方
    private String inquiryId;
    /**
     * Read both by the status request and by the prescription click listener.
     */
    private String prescriptionId;
    private RelativeLayout rlGraphicConsultation;
    private TextView tvInfo;
    private TextView tvContent;
    private RecyclerView rvPhoto;
    private ConsultationImageAdapter consultationImageAdapter;
    private LinearLayout llGraphicConsultation;
    private RelativeLayout rlConsultationTips;
    private RelativeLayout rlPrescriptionNotes;
    private TextView tvPrescriptionNotesInfo;
    private TextView tvPrescriptionNotesContent;
    private TextView tvDate;
    private RelativeLayout rvToBuyDrug;

    private RelativeLayout rl_img;//分享类型图片蒙层

    /**
     * Set only through setGroupInfo, and only when the group info is not null.
     */
    private boolean isOwner;

    //问诊总结
    private RelativeLayout rlConsultationSummary;
    private TextView tvConsultationSummaryContent;
    /**
     * Summary text shown on the card. The summary screen receives it as the "content" extra.
     */
    private String consultationSummaryContent;

    /**
     * 邀约复诊字段
     */
    private RelativeLayout rlInviteForConsulutation;

    private TextView tvInviteForConsultationTitle;

    private TextView tvInviteForConsultationContent;

    private TextView tvInviteForConsultationTime;

    private ImageView ivInviteForConsultationHeader;

    /**
     * Type of the invitation taken from inside "data", separate from the outer message type: "0"
     * means a paid follow-up and any other value means a free clinic.
     */
    String inviteForConsultationType;
    String inviteForConsultationDrId;
    String inviteForConsultationId;
    String inviteForConsultationUserId;
    private View viewLine1;
    private View viewLine2;

    /**
     * View lookups do not happen here; they wait for initVariableViews.
     */
    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    /**
     * One layout holds every card variant. The binder switches between them with visibility
     * instead of inflating a layout per type.
     */
    @Override
    public int getVariableLayout() {
        return R.layout.item_costom_apply;
    }


    /**
     * Finds every card view once. It must run before layoutVariableViews, because all the view
     * fields stay null until this method assigns them.
     */
    @Override
    public void initVariableViews() {
        // Three columns for the consultation photos. Created once and set again on rvPhoto at each
        // type 19 bind.
        gridLayoutManager = new GridLayoutManager(TUIKit.getAppContext(), 3);
        tvName = rootView.findViewById(R.id.tv_name);
        tvStatus = rootView.findViewById(R.id.tv_status);
        tvGroupName = rootView.findViewById(R.id.tv_groupname);
        tvGroupIntro = rootView.findViewById(R.id.tv_groupintro);
        imgHead = rootView.findViewById(R.id.img_head);
        imgGroup = rootView.findViewById(R.id.img_group);
        rlApplyGroup = rootView.findViewById(R.id.rl_applygroup);
        rlGroup = rootView.findViewById(R.id.rl_group);
        rl_bloodsuger = rootView.findViewById(R.id.rl_bloodsuger);
        tv_content = rootView.findViewById(R.id.tv_content);
        blood_gerouname = rootView.findViewById(R.id.blood_gerouname);
        rl_set_blood_suger = rootView.findViewById(R.id.rl_set_blood_suger);

        tv_title = rootView.findViewById(R.id.tv_title);
        img_play = rootView.findViewById(R.id.img_play);
        content_img = rootView.findViewById(R.id.content_img);
        rl_img = rootView.findViewById(R.id.rl_img);
        share_text = rootView.findViewById(R.id.text);
        rl_no_type = rootView.findViewById(R.id.rl_no_type);
        rl_content = rootView.findViewById(R.id.rl_content);
        video_image_layout = rootView.findViewById(R.id.video_image_layout);
        video_image_layer_layout = rootView.findViewById(R.id.video_image_layer_layout);
        new_version_video_layout = rootView.findViewById(R.id.new_version_video_layout);
        old_version_video_layout = rootView.findViewById(R.id.old_version_video_layout);
        video_image_icon = rootView.findViewById(R.id.video_image_icon);
        share_video_time_tv = rootView.findViewById(R.id.share_video_time_tv);
        share_video_desc_tv = rootView.findViewById(R.id.share_video_desc_tv);
        share_video_auth_image = rootView.findViewById(R.id.share_video_auth_image);
        share_video_auth_name = rootView.findViewById(R.id.share_video_auth_name);

        //饮食打卡
        ll_custonm_item = rootView.findViewById(R.id.ll_custonm_item);
        rl_food_clockin = rootView.findViewById(R.id.rl_food_clockin);
        img_food_url = rootView.findViewById(R.id.img_food);
        tv_food_time = rootView.findViewById(R.id.tv_food_time);
        tv_food_cdate = rootView.findViewById(R.id.tv_food_cdate);
        tv_food_type = rootView.findViewById(R.id.tv_food_type);
        tv_food_remark = rootView.findViewById(R.id.tv_food_remark);
        tv_consume = rootView.findViewById(R.id.tv_consume);
        one_layout = rootView.findViewById(R.id.one_layout);
        two_layout = rootView.findViewById(R.id.two_layout);
        three_layout = rootView.findViewById(R.id.three_layout);

        img_food2_1 = rootView.findViewById(R.id.img_food2_1);
        img_food2_2 = rootView.findViewById(R.id.img_food2_2);

        img_food3_1 = rootView.findViewById(R.id.img_food3_1);
        img_food3_2 = rootView.findViewById(R.id.img_food3_2);
        img_food3_3 = rootView.findViewById(R.id.img_food3_3);
        card_image_type = rootView.findViewById(R.id.card_image_type);

        //饮食打卡点评
        rl_food_comment = rootView.findViewById(R.id.rl_food_comment);
        tv_food_comment = rootView.findViewById(R.id.tv_food_comment);
        tv_food_username = rootView.findViewById(R.id.tv_food_username);
        tv_food_comment_time = rootView.findViewById(R.id.tv_food_comment_time);
        tv_food_comment_remark = rootView.findViewById(R.id.tv_food_comment_remark);

        rl_answer = rootView.findViewById(R.id.rl_answer);

        clockin_line = rootView.findViewById(R.id.clockin_line);

        //打卡回复
        rl_clock_answer = rootView.findViewById(R.id.rl_clock_answer);
        tv_answer_name = rootView.findViewById(R.id.answer_username);
        answer_comment_time = rootView.findViewById(R.id.answer_comment_time);
        tv_answer_comment = rootView.findViewById(R.id.tv_answer_comment);

        //使用指南布局
        rl_use_guide = rootView.findViewById(R.id.rl_use_guide);
        use_guide_title = rootView.findViewById(R.id.use_guide_title);
        use_guide_img = rootView.findViewById(R.id.use_guide_img);
        use_guide_play_img = rootView.findViewById(R.id.use_guide_img_play);
        use_guide_text = rootView.findViewById(R.id.use_guide_text);

        rl_use_guide_img = rootView.findViewById(R.id.rl_use_guide_img);
        rl_use_guide_video = rootView.findViewById(R.id.rl_use_guide_video);
        rl_use_guide_defult = rootView.findViewById(R.id.rl_use_guide_defult);
        use_guide_video_title = rootView.findViewById(R.id.use_guide_video_title);
        use_guide_content_img = rootView.findViewById(R.id.use_guide_content_img);


        //自定义图片、视频的消息的控件
        rl_image_and_video = rootView.findViewById(R.id.custom_image_rl);
        food_card_view = rootView.findViewById(R.id.food_card_view);
        contentImage = rootView.findViewById(R.id.content_image_iv);
        videoPlayBtn = rootView.findViewById(R.id.video_play_btn);
        videoDurationText = rootView.findViewById(R.id.video_duration_tv);

        // Backing list for the food-card thumbnails, filled by the type 10 and 12 branches.
        webGetPhotoList = new ArrayList<>();
        rlGraphicConsultation = rootView.findViewById(R.id.layout_graphic_consultation);
        tvInfo = rootView.findViewById(R.id.tv_info);
        tvContent = rootView.findViewById(R.id.tv_consultation_content);
        rvPhoto = rootView.findViewById(R.id.rv_photo);
        llGraphicConsultation = rootView.findViewById(R.id.ll_graphic_consultation);
        rlPrescriptionNotes = rootView.findViewById(R.id.layout_prescription_notes);
        tvPrescriptionNotesInfo = rootView.findViewById(R.id.tv_prescription_info);
        tvPrescriptionNotesContent = rootView.findViewById(R.id.tv_prescription_content);
        tvDate = rootView.findViewById(R.id.tv_prescription_date);
        rvToBuyDrug = rootView.findViewById(R.id.ll_to_buy_drug);
        rlConsultationSummary = rootView.findViewById(R.id.layout_consultation_summary);
        tvConsultationSummaryContent = rootView.findViewById(R.id.tv_content);
        rlConsultationTips = rootView.findViewById(R.id.layout_consultation_tips);
        tvTips = rootView.findViewById(R.id.tv_tips);
        // Placeholder, fallback and error all use the same default clock-in image.
        optionsbig = new RequestOptions().placeholder(R.drawable.iv_clockin_defult).fallback(R.drawable.iv_clockin_defult).error(R.drawable.iv_clockin_defult);

        //复诊邀请
        rlInviteForConsulutation = rootView.findViewById(R.id.layout_coustom_message_invite_for_consultation);
        tvInviteForConsultationTitle = rootView.findViewById(R.id.invite_for_consultation_title);
        tvInviteForConsultationContent = rootView.findViewById(R.id.invite_for_consultation_content);
        tvInviteForConsultationTime = rootView.findViewById(R.id.invite_for_consultation_time);
        ivInviteForConsultationHeader = rootView.findViewById(R.id.iv_invite_for_consultation_header);
        viewLine1 = rootView.findViewById(R.id.view_line_invite_for_consultation);
        viewLine2 = rootView.findViewById(R.id.view_line2_invite_for_consultation);
    }

    /**
     * 自定义图片、视频的消息，视图背景填充方法
     *
     * @param info
     * @param position
     */
    @Override
    public void layoutViews(MessageInfo info, int position) {
        //获取消息视图，
        super.layoutViews(info, position);
    }

    /**
     * Binds one message by type. First the card for the type is filled, then all listeners are
     * attached to this holder's views. The listeners capture position and msg and read the fields
     * at click time.
     */
    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        //获取消息实体
        V2TIMCustomElem customElem = msg.getTIMMessage().getCustomElem();
        // The custom element's byte payload is decoded with the platform default charset into JSON
        // text that has "type" and "data" keys.
        String outMsg = new String(customElem.getData());

        // Each getString on a missing key throws JSONException. The exception ends the current
        // branch early, leaving the card half filled. The catch only logs it, so the listeners
        // below are still attached.
        try {
            JSONObject obj = new JSONObject(outMsg);
            JSONObject data = obj.getJSONObject("data");
            // "type" and "data" are required. Without either one, no branch runs and nothing is
            // hidden or shown for this bind.
            type = obj.getString("type");

            // Status line of the apply-group card for types 1, 2, 4 and 5. For other types
            // tvStatus keeps whatever text it had before, but their cards do not show it.
            if (type.equals("1")) {
                tvStatus.setText("申请加入");
            } else if (type.equals("4")) {
                tvStatus.setText("管理员拒绝了您的申请");
            } else if (type.equals("2")) {
                tvStatus.setText("已将您加入小组");
            } else if (type.equals("5")) {
                tvStatus.setText("邀请你测血糖");
            }
            // Logs the whole data payload at error level on every bind.
            Log.e("sjl", "content：" + data.toString());

            //邀请测血糖
            if (type.equals("5")) {
                hideLayout(msg);
                rlApplyGroup.setVisibility(View.VISIBLE);
                rl_set_blood_suger.setVisibility(View.GONE);
                rlGroup.setVisibility(View.GONE);
                rl_bloodsuger.setVisibility(View.VISIBLE);
                rl_content.setVisibility(View.GONE);
                rl_food_clockin.setVisibility(View.GONE);
                rl_food_comment.setVisibility(View.GONE);
                rl_use_guide.setVisibility(View.GONE);
                rl_image_and_video.setVisibility(View.GONE);
                groupid = data.getString("group_id");
                nick_name = data.getString("nick_name");
                group_img = data.getString("team_img");
                avatar = data.getString("avatar");
                tvcontent = data.optString("content");
                team_name = data.getString("team_name");
                tvName.setText(nick_name);
                Glide.with(TUIKit.getAppContext()).load(avatar).into(imgHead);
                blood_gerouname.setText("来自小组" + team_name);

                // optString turns a JSON null into the literal text "null", so that text and the
                // empty string both hide the note.
                if (tvcontent.equals("null") || tvcontent.equals("")) {
                    tv_content.setVisibility(View.GONE);
                } else {
                    tv_content.setVisibility(View.VISIBLE);
                }
                // The text is set even when the view is hidden, so the view never keeps text from
                // an earlier message.
                tv_content.setText(tvcontent);
            } else if ("1".equals(type) || "2".equals(type) || "4".equals(type)) {
                //申请加入
                hideLayout(msg);

                // Types 1, 2 and 4 share one card. The status text set earlier tells them apart,
                // and only types 1 and 4 open a screen when tapped.
                rlApplyGroup.setVisibility(View.VISIBLE);
                //userid
                id_2 = data.getString("user_id");
                //用户昵称
                nick_name = data.getString("nick_name");
                gender = data.getString("gender");
                //用户头像
                member_img_url = data.getString("avatar");
                //小组名称
                team_name = data.getString("team_name");
                //小组头像url
                team_img_url = data.getString("team_img_url");
                //小组介绍
                team_introduce = data.getString("team_introduce");
                apply_group_time = data.getString("apply_group_time");
                //用户省名
                provinceName = data.getString("province_name");
                //用户的市名
                cityName = data.getString("city_name");
                //用户简介
                intro = data.getString("intro");
                //年龄
                age = data.getString("age");
                // This key is "groupid", not "group_id" as in types 3 and 5. Any of these
                // getString calls can throw and stop the card before the images load.
                groupid = data.getString("groupid");
                //图片加载
                Glide.with(TUIKit.getAppContext()).load(member_img_url).into(imgHead);
                Glide.with(TUIKit.getAppContext()).load(team_img_url).into(imgGroup);
                //昵称、小组介绍和小组名
                tvName.setText(nick_name);
                tvGroupIntro.setText(team_introduce);
                tvGroupName.setText(team_name);

                groupid = data.getString("groupid");
                rl_content.setVisibility(View.GONE);
            } else if ("3".equals(type)) {
                hideLayout(msg);

                // Type 3 shows only the "view blood sugar" card. Its tap opens the group's sugar
                // data for groupid.
                rl_set_blood_suger.setVisibility(View.VISIBLE);
                //小组id
                groupid = data.getString("group_id");

            } else if ("6".equals(type)) {//分享文章
                // optString returns "" when the key is absent, so a missing flag means the old
                // style. A non-empty value leaves both style layouts as they are.
                if (TextUtils.equals(data.optString("isNewStye"), "")) {//老样式
                    new_version_video_layout.setVisibility(View.GONE);
                    old_version_video_layout.setVisibility(View.VISIBLE);
                }

                hideLayout(msg);

                rl_content.setVisibility(View.VISIBLE);
                // Type 6 shares the content card with types 7 to 9. The article card shows no play
                // icon and no image overlay.
                img_play.setVisibility(View.GONE);//老样式特有
                rl_img.setVisibility(View.GONE);//老样式特有
                rl_image_and_video.setVisibility(View.GONE);
                share_text.setText("分享了文章");

                // Articles allow two title lines, while old-style videos use one.
                tv_title.setMaxLines(2);//老样式要两行文字
                tv_title.setText(data.getString("title"));

                content_id = data.getString("content_id");
                Glide.with(TUIKit.getAppContext()).load(data.getString("img_url")).into(content_img);
            } else if ("7".equals(type)) {//分享视频

                //根据字段isNewStye来判断是新的UI样式还是老的UI样式
                //isNewStye : 样式标记：1，新样式（图片布局）；其它，老样式
                //img_width : 图片实际宽度
                //img_height : 图片实际高度
                if (TextUtils.equals(data.optString("isNewStye"), "1")) {//新样式

                    // New style: the cover fills a fixed-width box whose height follows the
                    // image's aspect ratio, with the author, duration and description underneath.
                    new_version_video_layout.setVisibility(View.VISIBLE);
                    old_version_video_layout.setVisibility(View.GONE);

                    //作者头像 author_avatar
                    Glide.with(TUIKit.getAppContext()).load(data.optString("author_avatar")).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.head_defult).placeholder(R.drawable.head_defult).fallback(R.drawable.head_defult)).into(share_video_auth_image);
                    //时长 video_time_duration
                    share_video_time_tv.setText(data.optString("video_time_duration"));
                    //描述文字
                    share_video_desc_tv.setText(data.optString("title"));
                    //作者昵称
                    share_video_auth_name.setText(data.optString("author_nick_name"));

                    // optString is used here, so a missing id becomes "" instead of ending the
                    // branch.
                    content_id = data.optString("content_id");

                    //视频图片区域
                    //自定义视频宽
                    videoImageWidth = data.optString("img_width");
                    //自定义视频高
                    videoImageHeight = data.optString("img_height");
                    // The "/shareimg" suffix is added only to a non-empty img_url. Otherwise the
                    // path stays empty and Glide shows the default video drawable according to the
                    // options below.
                    String path;
                    if (!TextUtils.isEmpty(data.optString("img_url"))) {
                        path = data.optString("img_url") + "/shareimg";
                    } else {
                        path = "";
                    }

                    //容器宽为框框的宽，容器高根据图片的宽高比例进行等比缩放
                    int container_width = ScreenUtil.dp2px(TUIKit.getAppContext(), 180);//分享框宽180dp转像素
                    // This value is in dp and is converted to pixels only when applied.
                    // container_width above is already in pixels.
                    int container_height = 180;//分享框高度180dp,这个后面会等比例缩放显示
                    // Despite its name, this holds the computed cover height in dp before it is
                    // clamped.
                    int locationWidth = 0;
                    // Keeps the 180 by 180 box when a size is missing, cannot be parsed, or is
                    // zero. parseDimension returns 0 for the last two, which also prevents a
                    // division by zero.
                    if ((TextUtils.isEmpty(videoImageWidth) || TextUtils.isEmpty(videoImageHeight))
                            || (parseDimension(videoImageHeight) == 0 || parseDimension(videoImageWidth) == 0)
                    ) {//如果视频宽高为空，就保留原状
                        container_width = ScreenUtil.dp2px(TUIKit.getAppContext(), 180);//分享框宽180dp转像素
                        container_height = 180;//分享框高度180dp
                    } else {
                        //计算容器的高的时候保证在100，180之间
                        locationWidth =
                                (parseDimension(videoImageHeight) * 180) / (parseDimension(videoImageWidth));
                        // Example: a 720 by 1280 portrait gives 1280*180/720 = 320, which is
                        // clamped to 180. A 1280 by 720 landscape gives 101 (integer division). A
                        // 1920 by 720 image gives 67, which is raised to 100. So the height always
                        // stays between 100 and 180 dp.
                        container_height = locationWidth < 100 ? 100 : locationWidth;
                        container_height = container_height > 180 ? 180 : container_height;
                    }


                    //视频蒙层
                    RelativeLayout.LayoutParams videolayou_content_imageyImageParams = (RelativeLayout.LayoutParams) video_image_layer_layout.getLayoutParams();
                    // The overlay and the cover container get identical sizes, so the overlay
                    // exactly covers the cover image.
                    videolayou_content_imageyImageParams.width = container_width;
                    // Converts the clamped dp height to pixels for the layout params.
                    videolayou_content_imageyImageParams.height = ScreenUtil.dp2px(TUIKit.getAppContext(), container_height);
                    video_image_layer_layout.setLayoutParams(videolayou_content_imageyImageParams);

                    RelativeLayout.LayoutParams videolayout_contentImageParams = (RelativeLayout.LayoutParams) video_image_layout.getLayoutParams();
                    // Width fixed at 180 dp. Only the height varies with the image.
                    videolayout_contentImageParams.width = ScreenUtil.dp2px(TUIKit.getAppContext(), 180);//分享框宽180dp
                    videolayout_contentImageParams.height = ScreenUtil.dp2px(TUIKit.getAppContext(), container_height);
                    video_image_layout.setLayoutParams(videolayout_contentImageParams);

                    //视频封面
                    RequestOptions optionsbig = new RequestOptions().placeholder(R.drawable.video_image_defalut_icon).fallback(R.drawable.video_image_defalut_icon).error(R.drawable.video_image_defalut_icon);
                    // This local optionsbig hides the field of the same name. The override decodes
                    // the cover at exactly the container's pixel size.
                    Glide.with(TUIKit.getAppContext()).load(path).apply(optionsbig.override(ScreenUtil.dp2px(TUIKit.getAppContext(), 180), ScreenUtil.dp2px(TUIKit.getAppContext(), container_height))).into(video_image_icon);
                } else {//老样式
                    // Any flag value other than "1", including a missing one, selects the old card
                    // with a one-line title and a thumbnail.
                    new_version_video_layout.setVisibility(View.GONE);
                    old_version_video_layout.setVisibility(View.VISIBLE);
                    share_text.setText("分享了视频");
                    tv_title.setMaxLines(1);//老样式要一行文字
                    tv_title.setText(data.getString("title"));
                    content_id = data.getString("content_id");
                    Glide.with(TUIKit.getAppContext()).load(data.getString("img_url")).into(content_img);
                }
                // Called after the style branch. hideLayout does not touch the new or old video
                // layouts, so the chosen style survives it.
                hideLayout(msg);
                rl_content.setVisibility(View.VISIBLE);

                // Both styles get the play icon and the overlay, but they only live in the
                // old-style layout.
                img_play.setVisibility(View.VISIBLE);//老样式特有
                rl_img.setVisibility(View.VISIBLE);//老样式特有
                rl_image_and_video.setVisibility(View.GONE);
            } else if ("8".equals(type)) {//推荐小组

                // Type 8 recommends a group. The card looks like an article without the play icon.
                if (TextUtils.equals(data.optString("isNewStye"), "")) {//老样式
                    new_version_video_layout.setVisibility(View.GONE);
                    old_version_video_layout.setVisibility(View.VISIBLE);
                }

                hideLayout(msg);

                rl_content.setVisibility(View.VISIBLE);
                img_play.setVisibility(View.GONE);
                // The card title is kept in team_name and sent as "group_name" when the card is
                // tapped.
                team_name = data.getString("title");
                tv_title.setText(team_name);
                content_id = data.getString("content_id");
                Glide.with(TUIKit.getAppContext()).load(data.getString("img_url")).into(content_img);
            } else if ("9".equals(type)) {
                // Type 9 uses the same content card. Its tap opens a web screen that needs no
                // content id.
                if (TextUtils.equals(data.optString("isNewStye"), "")) {//老样式
                    new_version_video_layout.setVisibility(View.GONE);
                    old_version_video_layout.setVisibility(View.VISIBLE);
                }

                hideLayout(msg);

                rl_content.setVisibility(View.VISIBLE);
                img_play.setVisibility(View.GONE);
                tv_title.setText(data.getString("title"));
                content_id = data.getString("content_id");
                Glide.with(TUIKit.getAppContext()).load(data.getString("img_url")).into(content_img);
            } else if ("10".equals(type)) {
                //饮食打卡
                if (data.getString("remark").equals("")) {
                    // The remark row is shown only when the remark is non-empty, with a "备注: "
                    // label in front.
                    tv_food_remark.setVisibility(View.GONE);
                } else {
                    tv_food_remark.setVisibility(View.VISIBLE);
                    tv_food_remark.setText("备注: " + data.getString("remark"));
                }

                // Runs after the remark row is set. hideLayout hides only the card containers, not
                // this row, and the container is shown again just below.
                hideLayout(msg);

                // Meal cards always show the photo area. Sport cards (type 12) may hide it when
                // they have no thumbnails.
                food_card_view.setVisibility(View.VISIBLE);
                // Meal cards carry no calorie figure, so a calorie row left from an earlier sport
                // card is hidden.
                tv_consume.setVisibility(View.GONE);
                rl_food_clockin.setVisibility(View.VISIBLE);
                food_img_url = data.getString("img_url");
                food_time = data.getString("time");
                food_cdate = data.getString("cdate");
                food_type = data.getString("food_type");
                food_remark = data.getString("remark");

                tv_food_cdate.setText(data.getString("cdate"));
                tv_food_time.setText("用餐时间: " + data.getString("time"));
                tv_food_type.setText(data.getString("food_type") + "打卡");
                // Orange label and meal icon. Sport cards use blue and a sport icon on the same
                // views.
                tv_food_type.setTextColor(Color.rgb(247, 181, 0));
                card_image_type.setBackgroundResource(R.drawable.food_image);


                // This getString call throws when "id" is missing, which would end the branch
                // before the thumbnails load.
                id_2 = data.getString("id");
                food_remark = data.getString("remark");

                // When a thumbnail list exists, sendImageing picks the 1, 2 or 3 image layout.
                // Otherwise only the single main image is loaded.
                if (data.has("img_list_thumb")) {

                    // The "" + prefix forces a string. Splitting on commas gives one URL per
                    // entry: "a.jpg,b.jpg" yields 2 entries and selects two_layout. An empty value
                    // yields one empty entry.
                    String img_list_thumb = "" + data.getString("img_list_thumb");
                    String[] imgarrays = img_list_thumb.split(",");

                    // Cleared before refilling because the list is shared across binds.
                    webGetPhotoList.clear();
                    for (int i = 0; i < imgarrays.length; i++) {
                        webGetPhotoList.add(imgarrays[i]);
                    }
                    //添加支持展示图片
                    sendImageing(webGetPhotoList);

                } else {
                    // Fallback when there is no thumbnail list: img_food_url gets the main image,
                    // while the one/two/three layout visibility stays as it was.
                    Glide.with(TUIKit.getAppContext())
                            .asBitmap()
                            .load(food_img_url)
                            .apply(optionsbig)
                            .into(img_food_url);
                }


            } else if ("11".equals(type)) {

                hideLayout(msg);

                rl_food_comment.setVisibility(View.VISIBLE);
                // The comment may contain HTML markup, which Html.fromHtml renders as styled text.
                tv_food_comment.setText(Html.fromHtml(data.optString("comments")));
                // Meal time line: date, a space, then time. Example: "2020-01-02" and "12:30"
                // become "用餐时间: 2020-01-02 12:30".
                tv_food_comment_time.setText("用餐时间: " + data.optString("cdate") + " " + data.optString("time"));
                food_comments = data.getString("comments");

                food_img_url = data.getString("img_url");
                food_time = data.getString("time");
                food_cdate = data.getString("cdate");

                food_type = data.getString("food_type");
                food_remark = data.getString("remark");
                id_2 = data.getString("id");
                cdate = data.getString("cdate");
                from_user_id = data.getString("from_user_id");

                // The reply button appears only when the logged-in IM user matches the clock-in
                // owner's "user_id", meaning the comment is on the user's own card. The heading
                // changes with it.
                if (V2TIMManager.getInstance().getLoginUser().equals(data.optString("user_id"))) {
                    rl_answer.setVisibility(View.VISIBLE);
                    tv_food_username.setText("点评了我的" + data.optString("food_type") + "打卡");
                } else {
                    rl_answer.setVisibility(View.GONE);
                    tv_food_username.setText("点评了" + data.optString("username") + "的" + data.optString("food_type") + "打卡");
                }


            } else if ("12".equals(type)) {
                if (data.getString("remark").equals("")) {
                    tv_food_remark.setVisibility(View.GONE);
                } else {
                    tv_food_remark.setVisibility(View.VISIBLE);
                    tv_food_remark.setText("备注: " + data.getString("remark"));
                }

                // Calories appear only when the key exists and its value is neither "" nor "0".
                // Example: "120" shows as "消耗: 120千卡".
                if (data.has("sport_calorie")) {
                    if (!data.getString("sport_calorie").equals("") && !data.getString("sport_calorie").equals("0")) {
                        tv_consume.setVisibility(View.VISIBLE);
                        tv_consume.setText("消耗: " + data.getString("sport_calorie") + "千卡");
                    } else {
                        tv_consume.setVisibility(View.GONE);
                    }
                } else {
                    tv_consume.setVisibility(View.GONE);
                }

                // Runs after the remark and calorie rows are set. Those rows sit inside the
                // clock-in card, which is shown again just below.
                hideLayout(msg);

                rl_food_clockin.setVisibility(View.VISIBLE);
                id_2 = data.getString("id");
                cdate = data.getString("cdate");

                food_img_url = data.getString("img_url");
                food_time = data.getString("time");
                food_cdate = data.getString("cdate");

                // For sport cards food_type holds the sport name, and food_time holds the duration
                // in minutes.
                food_type = data.getString("sport_type");
                food_remark = data.getString("remark");

                tv_food_cdate.setText(data.getString("cdate"));
                // Example: "跑步" and "30" show as "跑步: 30分钟".
                tv_food_time.setText(data.getString("sport_type") + ": " + data.getString("time") + "分钟");
                tv_food_type.setText("运动打卡");
                tv_food_type.setTextColor(Color.rgb(0, 145, 255));
                card_image_type.setBackgroundResource(R.drawable.suport_image);

                sport_start_time = data.getString("sport_start_time");
                food_remark = data.getString("remark");

                if (data.has("img_list_thumb")) {

                    String img_list_thumb = "" + data.getString("img_list_thumb");
                    // A blank or whitespace-only list hides the whole image area instead of
                    // loading an empty URL.
                    if (StringUtils.isEmpty(img_list_thumb.trim())) {
                        food_card_view.setVisibility(View.GONE);
                    } else {
                        food_card_view.setVisibility(View.VISIBLE);
                        String[] imgarrays = img_list_thumb.split(",");

                        webGetPhotoList.clear();
                        for (int i = 0; i < imgarrays.length; i++) {
                            webGetPhotoList.add(imgarrays[i]);
                        }
                        //添加支持展示图片
                        sendImageing(webGetPhotoList);
                    }

                } else {
                    Glide.with(TUIKit.getAppContext())
                            .asBitmap()
                            .load(food_img_url)
                            .apply(optionsbig)
                            .into(img_food_url);
                }


            } else if ("13".equals(type)) {
                // Type 13 is a comment on a sport clock-in. It mirrors type 11 but shows the sport
                // name and duration in place of the meal time.
                id_2 = data.getString("id");

                hideLayout(msg);

                rl_food_comment.setVisibility(View.VISIBLE);
                tv_food_comment.setText(Html.fromHtml(data.getString("comments")));
                tv_food_comment_time.setText(data.getString("sport_type") + ": " + data.getString("time") + "分钟");
                food_comments = data.getString("comments");

                food_img_url = data.getString("img_url");
                food_time = data.getString("time");
                food_cdate = data.getString("cdate");

                food_type = data.getString("sport_type");
                food_remark = data.getString("remark");

                sport_start_time = data.getString("sport_start_time");
                from_user_id = data.getString("from_user_id");

                // As with meals, the reply button appears only for comments on the current user's
                // own clock-in.
                if (V2TIMManager.getInstance().getLoginUser().equals(data.optString("user_id"))) {
                    rl_answer.setVisibility(View.VISIBLE);
                    tv_food_username.setText("点评了我的运动打卡");
                } else {
                    rl_answer.setVisibility(View.GONE);
                    tv_food_username.setText("点评了" + data.getString("username") + "的运动打卡");
                }
            } else if ("14".equals(type)) {
                // Type 14 is a reply to a comment. The commenter's nickname arrives later from the
                // IM SDK.
                hideLayout(msg);

                rl_clock_answer.setVisibility(View.VISIBLE);

                from_user_id = data.getString("from_user_id");
                id_2 = data.getString("id");
                // FaceManager writes the answer text into the view with emoji handling, instead of
                // a plain setText.
                FaceManager.handlerEmojiText(tv_answer_comment, data.getString("answer"));
                cdate = data.optString("cdate");
                food_time = data.optString("time");
                from_type = data.getString("from_type");
                // from_type selects the time line: a meal time for a meal comment or a sport
                // duration for a sport comment. Any other value leaves the line unchanged.
                if ("11".contains(from_type)) {
                    answer_comment_time.setText("用餐时间: " + data.optString("cdate") + " " + data.optString("time"));
                } else if ("13".contains(from_type)) {
                    answer_comment_time.setText(data.getString("answer_type") + ": " + data.optString("time") + "分钟");
                }

                // getUsersInfo takes a list, so the single commenter id is wrapped in one.
                List<String> loads = new ArrayList<>();
                loads.clear();
                loads.add(from_user_id);
                // Asynchronous call. The name line is filled only when the lookup succeeds, and it
                // uses the first returned profile.
                V2TIMManager.getInstance().getUsersInfo(loads, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        tv_answer_name.setText("提问了" + v2TIMUserFullInfos.get(0).getNickName() + "的点评");
                    }

                    // Lookup errors are ignored, so the name line keeps its previous text.
                    @Override
                    public void onError(int i, String s) {

                    }
                });

            } else if (type.equals("16")) {//使用指南
                // Type 16 is a use guide. ctype picks one of three layouts, and the same value
                // later picks the screen opened on tap.
                hideLayout(msg);

                rl_use_guide.setVisibility(View.VISIBLE);
                guide_title = data.optString("title");
                guide_img = data.optString("img_url");
                use_guide_title.setText(guide_title);
                content_id = data.optString("content_id");

                ctype = data.optString("ctype");
                // Daily guide: a fixed heading with the title below it in small grey text, and the
                // image area without a play icon.
                if (ctype.equals("1")) {//每日健康使用指南
                    use_guide_text.setText("每日健康使用指南");
                    use_guide_text.setTextSize(16);
                    use_guide_title.setTextSize(12);
                    use_guide_text.setTextColor(Color.parseColor("#333333"));
                    use_guide_title.setTextColor(Color.parseColor("#969BA5"));
                    rl_use_guide_img.setVisibility(View.VISIBLE);
                    use_guide_play_img.setVisibility(View.GONE);
                    rl_use_guide_video.setVisibility(View.GONE);
                    rl_use_guide_defult.setVisibility(View.VISIBLE);
                } else if (ctype.equals("2")) {//图文链接
                    // Text link: two title lines, with no image or video block.
                    use_guide_title.setMaxLines(2);//图文链接样式要两行文字
                    use_guide_text.setText("分享了使用指南");
                    use_guide_title.setTextSize(16);
                    use_guide_title.setTextColor(Color.parseColor("#333333"));
                    use_guide_text.setTextSize(12);
                    use_guide_text.setTextColor(Color.parseColor("#666666"));
                    rl_use_guide_img.setVisibility(View.GONE);
                    rl_use_guide_video.setVisibility(View.GONE);
                    rl_use_guide_defult.setVisibility(View.VISIBLE);
                } else if (ctype.equals("3")) {//视频链接
                    // Video link: one title line, the play icon shown, and the cover loaded into
                    // the video block's own image.
                    use_guide_title.setMaxLines(1);//视频链接样式要一行文字
                    use_guide_text.setText("分享了使用指南");
                    use_guide_title.setTextSize(16);
                    use_guide_title.setTextColor(Color.parseColor("#333333"));
                    use_guide_text.setTextSize(12);
                    use_guide_text.setTextColor(Color.parseColor("#666666"));
                    rl_use_guide_img.setVisibility(View.VISIBLE);
                    use_guide_play_img.setVisibility(View.VISIBLE);
                    rl_use_guide_defult.setVisibility(View.GONE);
                    rl_use_guide_video.setVisibility(View.VISIBLE);
                    use_guide_video_title.setText(guide_title);
                    Glide.with(TUIKit.getAppContext()).load(guide_img).into(use_guide_content_img);
                }
                // The guide image is loaded for every ctype, including values that match none of
                // the three branches.
                Glide.with(TUIKit.getAppContext()).load(guide_img).into(use_guide_img);
            } else if (type.equals("17")) {//图片
                // Type 17 is a custom image. The bubble hides the play button and duration and
                // sizes itself from the picture.
                hideLayout(msg);

                rl_image_and_video.setVisibility(View.VISIBLE);
                videoPlayBtn.setVisibility(View.GONE);
                videoDurationText.setVisibility(View.GONE);


                // The URL is kept in a field so the tap handler can open the photo viewer with it.
                imageUrl = data.getString("img_url");

                Log.e("imageUrl", "imageUrl : " + imageUrl);
                // Two-step load: the first request only reads the drawable's natural size, then a
                // second request loads the same URL at the bubble size computed from it.
                Glide.with(TUIKit.getAppContext())
                        .asDrawable()
                        .load(imageUrl)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                int width = 0;
                                int height = 0;

                                int intrinsicWidth = resource.getIntrinsicWidth();
                                int intrinsicHeight = resource.getIntrinsicHeight();
                                // Landscape images get a width of 360 and a scaled height.
                                // Portrait and square images get a height of 360 and a scaled
                                // width. Example: 1920x1080 gives 360x202, 1080x1920 gives
                                // 202x360, and 500x500 gives 360x360.
                                if (intrinsicWidth > intrinsicHeight) {
                                    height = DEFAULT_MAX_SIZE * intrinsicHeight / intrinsicWidth;
                                    width = DEFAULT_MAX_SIZE;
                                } else {
                                    width = DEFAULT_MAX_SIZE * intrinsicWidth / intrinsicHeight;
                                    height = DEFAULT_MAX_SIZE;
                                }

                                // skipMemoryCache(false) keeps the memory cache on, and fitCenter
                                // scales the image inside the override size without cropping.
                                Glide.with(TUIKit.getAppContext())
                                        .load(imageUrl)
                                        .apply(new RequestOptions()
                                                .override(width, height)
                                                .priority(Priority.HIGH)
                                                .skipMemoryCache(false)
                                                .fitCenter())
                                        .into(contentImage);
                            }
                        });
            } else if (type.equals("18")) {//视频
                // Type 18 is a custom video. Its cover is sized like a custom image, and the play
                // button and duration are shown on top.
                hideLayout(msg);

                rl_image_and_video.setVisibility(View.VISIBLE);
                videoPlayBtn.setVisibility(View.VISIBLE);
                videoDurationText.setVisibility(View.VISIBLE);
                // These getString calls throw when a key is missing, so a video without
                // "cover_url", "video_time_duration" or "video_feed" ends its branch here.
                videoCoverImage = data.getString("cover_url");
                videoDuration = data.getString("video_time_duration");
                videoUrl = data.getString("video_feed");


                Log.e("videoUrl", "content : " + data);

                if(data.has("video_play_url")){
                    video_play_url = data.getString("video_play_url");
                }


                videoDurationText.setText(videoDuration);


                // Same sizing as the image bubble, applied to the cover image.
                Glide.with(TUIKit.getAppContext())
                        .asDrawable()
                        .load(videoCoverImage)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                int width = 0;
                                int height = 0;

                                int intrinsicWidth = resource.getIntrinsicWidth();
                                int intrinsicHeight = resource.getIntrinsicHeight();
                                if (intrinsicWidth > intrinsicHeight) {
                                    height = DEFAULT_MAX_SIZE * intrinsicHeight / intrinsicWidth;
                                    width = DEFAULT_MAX_SIZE;
                                } else {
                                    width = DEFAULT_MAX_SIZE * intrinsicWidth / intrinsicHeight;
                                    height = DEFAULT_MAX_SIZE;
                                }

                                Glide.with(TUIKit.getAppContext())
                                        .load(videoCoverImage)
                                        .apply(new RequestOptions()
                                                .override(width, height)
                                                .priority(Priority.HIGH)
                                                .skipMemoryCache(false)
                                                .fitCenter())
                                        .into(contentImage);
                            }
                        });


            } else if (type.equals("19")) {//问诊卡片
                // Type 19 is a consultation card. Only optString and optJSONArray are used here,
                // so missing keys give empty text and do not end the branch.
                inquiryId = data.optString("inquiryId");
                // Patient line in the form name·gender·age岁. Example: "张三", "男", "30" becomes
                // "张三·男·30岁".
                tvInfo.setText(data.optString("name") + "·" + data.optString("gender") + "·" + data.optString("age") + "岁");
                tvContent.setText(data.optString("patientCondition"));
                List<String> images = new ArrayList<>();
                // optJSONArray returns null when "images" is missing or not an array, which leaves
                // the list empty.
                JSONArray jsonArray = data.optJSONArray("images");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        images.add(jsonArray.get(i).toString());
                    }
                }
                // The photo section appears only when there is at least one image.
                if (images.size() > 0) {
                    llGraphicConsultation.setVisibility(View.VISIBLE);
                } else {
                    llGraphicConsultation.setVisibility(View.GONE);
                }
                // A new adapter is built on each bind from the image URLs and the inquiry id.
                consultationImageAdapter = new ConsultationImageAdapter(images, inquiryId);
                rvPhoto.setLayoutManager(gridLayoutManager);
                rvPhoto.setAdapter(consultationImageAdapter);
                Log.e(TAG, "问诊卡");

                // hideLayout runs after the fields are filled. It does not affect them, and the
                // card is shown right after it.
                hideLayout(msg);
                rlGraphicConsultation.setVisibility(View.VISIBLE);
            } else if (type.equals("20")) {
                // Type 20 is an electronic prescription. It shows the patient, the diagnosis and
                // the date, and then asks the server whether the buy-drug button should appear.
                Log.e(TAG, "电子处方");

                hideLayout(msg);

                String patientInfo = data.optString("name") + "·" + data.optString("gender") + "·" + data.optString("age") + "岁";
                String diagnosticResult = data.optString("diagnosticResult");
                rlPrescriptionNotes.setVisibility(View.VISIBLE);
                prescriptionId = data.optString("prescriptionId");
                tvPrescriptionNotesInfo.setText(patientInfo);
                // Diagnoses arrive joined by "*###*" and are shown joined by "、". Example:
                // "A*###*B" becomes "A、B".
                tvPrescriptionNotesContent.setText(diagnosticResult.replace("*###*", "、"));
                // The raw date string is shown first, so it stays visible if reformatting throws
                // below.
                tvDate.setText(data.optString("prescriptionDate"));

                try {
                    // The date string is converted to a timestamp and formatted again. A
                    // ParseException is only logged and leaves the raw text shown.
                    tvDate.setText(DateUtils.getCurrentToTime2(Long.valueOf(DateUtils.dateToStamp(data.optString("prescriptionDate")))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Asynchronous. rvToBuyDrug keeps its current visibility until the response
                // arrives.
                requestPrescriptionStatus(rvToBuyDrug, prescriptionId);
            } else if (type.equals("21")) {
                // Type 21 is a consultation summary. The text is also kept for the summary screen.
                Log.e(TAG, "问诊总结");
                hideLayout(msg);
                consultationSummaryContent = data.optString("diagnosticSummary");
                tvConsultationSummaryContent.setText(consultationSummaryContent);
                rlConsultationSummary.setVisibility(View.VISIBLE);
            } else if (type.equals("22")) {
                // Type 22 is a tip shown like a system notice. The sender name, both avatars and
                // the identity badge are hidden, and only the tip text is shown.
                hideLayout(msg);

                Log.e(TAG, "提示消息");
                usernameText.setVisibility(View.GONE);
                leftUserIcon.setVisibility(View.GONE);
                userIdentity.setVisibility(View.GONE);
                rightUserIcon.setVisibility(View.GONE);
                tvTips.setText(data.optString("tipsContent"));
                rlConsultationTips.setVisibility(View.VISIBLE);
            } else if (type.equals("27")) {

                // Type 27 is a follow-up invitation. The inner "type" picks the wording and
                // whether the validity row appears.
                hideLayout(msg);

                rlInviteForConsulutation.setVisibility(View.VISIBLE);
                inviteForConsultationId = data.optString("id");
                inviteForConsultationUserId = data.optString("user_id");
                inviteForConsultationDrId = data.optString("doctor_id");
                inviteForConsultationType = data.optString("type");
                // "0" shows the paid follow-up wording and hides the validity line. Any other
                // value shows the free-clinic wording with its validity date.
                if (inviteForConsultationType.equals("0")) {
                    viewLine2.setVisibility(View.GONE);
                    tvInviteForConsultationTime.setVisibility(View.GONE);
                    tvInviteForConsultationContent.setText(data.optString("doctor_name") + "医生根据您的最新情况，邀请您进行一次在线问诊");
                    tvInviteForConsultationTitle.setText(data.optString("doctor_name") + "医生邀请您进行在线问诊");
                } else {
                    viewLine2.setVisibility(View.VISIBLE);
                    tvInviteForConsultationTime.setVisibility(View.VISIBLE);
                    tvInviteForConsultationContent.setText(data.optString("doctor_name") + "医生根据您的最新情况，邀请您进行一次免费义诊");
                    tvInviteForConsultationTitle.setText(data.optString("doctor_name") + "医生邀请您进行免费义诊");
                }
                // 0-复诊、1-义诊
                try {
                    // The validity text is set even when the row is hidden. A ParseException is
                    // only logged and leaves the previous text.
                    tvInviteForConsultationTime.setText("免费有效期至：" + DateUtils.getCurrentToTime2(Long.valueOf(DateUtils.dateToStamp(data.optString("term_of_validity")))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Glide.with(TUIKit.getAppContext()).load(data.optString("doctor_avatar")).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.head_defult).placeholder(R.drawable.head_defult).fallback(R.drawable.head_defult)).into(ivInviteForConsultationHeader);
            } else {//无法识别的类型
                // Unknown types show a placeholder card. Its click listener below does nothing.
                hideLayout(msg);

                 rl_no_type.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // Parse errors are only printed. Views already changed in the failed branch stay as
            // they are.
            e.printStackTrace();
        }

        //电子处方
        rlPrescriptionNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is named by explicit class name. FLAG_ACTIVITY_NEW_TASK is needed
                // because the start comes from the application context, not from an Activity.
                final Intent intentTo = new Intent();
                intentTo.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.consultation.ui.prescription.PrescriptionDetailsActivity");
                intentTo.putExtra("prescriptId", prescriptionId);
                // Marks that the prescription screen was opened from the chat.
                intentTo.putExtra("fromChat", true);//来自聊天窗口
                intentTo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TUIKit.getAppContext().startActivity(intentTo);
            }
        });

        //图文咨询
        rlGraphicConsultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intentTo = new Intent();
                intentTo.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.consultation.ui.graphic_consultation.PatientMessageInfoActivity");
                // The inquiry id is passed under the key "order_id".
                intentTo.putExtra("order_id", inquiryId);
                intentTo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TUIKit.getAppContext().startActivity(intentTo);
            }
        });

        //问诊总结
        rlConsultationSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intentTo = new Intent();
                intentTo.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.consultation.ui.graphic_consultation.ConsultationSummaryActivity");
                // The summary screen gets the text itself, not an id.
                intentTo.putExtra("content", consultationSummaryContent);
                intentTo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TUIKit.getAppContext().startActivity(intentTo);
            }
        });

        // These listeners are attached again on every bind, replacing the previous ones. They read
        // the holder's fields when tapped, not when attached.
        rlApplyGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //type为1时表示申请加入群，点击可以进入同意加入页面
                //type为4时表示管理员拒绝申请加入群，点击进入查看页面
                if ("1".equals(type) || "4".equals(type)) {
                    // Types 1 and 4 open the applicant screen. A type 2 tap does nothing.
                    final Intent intentT = new Intent();
                    intentT.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.SystemMessageActivity");
                    //applicant id
                    intentT.putExtra("member_id", id_2);
                    intentT.putExtra("member_name", nick_name);
                    intentT.putExtra("member_img_url", member_img_url);
                    intentT.putExtra("team_name", team_name);
                    intentT.putExtra("team_img_url", team_img_url);
                    intentT.putExtra("team_introduce", team_introduce);
                    intentT.putExtra("apply_group_time", apply_group_time);
                    intentT.putExtra("gender", gender);
                    intentT.putExtra("intro", intro);
                    intentT.putExtra("provinceName", provinceName);
                    intentT.putExtra("cityName", cityName);
                    intentT.putExtra("age", age);
                    intentT.putExtra("groupid", groupid);
                    // The type is sent along so the screen can tell a pending application (1) from
                    // a rejected one (4).
                    intentT.putExtra("type", type);
                    intentT.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intentT);
                }
            }
        });

        // For type 5 a tap posts a TIMMessageCustomEvent with the group id on the default
        // EventBus. Subscribers outside this holder react to it.
        rl_bloodsuger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("5")) {
                    EventBus.getDefault().post(new TIMMessageCustomEvent(groupid));
                }
            }
        });

        rl_set_blood_suger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("3")) {
                    //查看血糖
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.webactivity.AllMemberSugerDataWebActivity");
                    intent.putExtra("group_id", groupid);
                    // Opens the group's blood-sugar data with flag 1 for the group in groupid.
                    intent.putExtra("flag", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                }

            }
        });

        // One card serves four types: 6 opens the post, 7 opens the video player, 8 opens group
        // joining, and 9 opens a web screen with flag 3 and no id.
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("6")) {
                    Intent it = new Intent();
                    it.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.PostDetailsActivity");
                    it.putExtra("id", content_id);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(it);
                } else if (type.equals("7")) {
                    Intent it = new Intent();
                    it.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.VideoPlayerActivity");
                    it.putExtra("id", content_id);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(it);

                } else if (type.equals("8")) {
                    Intent it = new Intent();
                    it.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.JoinGroupActivity");
                    // For group recommendations the content id is sent under "content" and the
                    // title under "group_name".
                    it.putExtra("content", content_id);
                    it.putExtra("flag", 2);
                    it.putExtra("group_name", team_name);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(it);
                } else if (type.equals("9")) {
                    Intent it = new Intent();
                    it.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.webactivity.FiveCarriagesWebActivity");
                    it.putExtra("flag", 3);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(it);
                }
            }
        });

        // Tapping a clock-in card opens the meal screen for type 10 or the sport screen for type
        // 12, with from_to 2.
        rl_food_clockin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //饮食打卡
                if ("10".equals(type)) {
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.FoodClockInActivity");
                    intent.putExtra("remark", food_remark);
                    intent.putExtra("img_url", food_img_url);
                    intent.putExtra("food_type", food_type);
                    intent.putExtra("food_time", food_time);
                    intent.putExtra("from_to", 2);
                    intent.putExtra("id", id_2);
                    intent.putExtra(groupid, "groupid");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                } else if ("12".equals(type)) {//运动打卡
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.SportClockInActivity");
                    intent.putExtra("remark", food_remark);
                    intent.putExtra("img_url", food_img_url);
                    intent.putExtra("sport_type", food_type);
                    intent.putExtra("sport_time", food_time);
                    intent.putExtra("from_to", 2);
                    intent.putExtra("sport_start_time", sport_start_time);
                    intent.putExtra("id", id_2);
                    intent.putExtra(groupid, "groupid");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                }
            }
        });

        // Comment cards open the same screens with from_to 3, adding the comment text.
        rl_food_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("11".equals(type)) {//饮食点评
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.FoodClockInActivity");
                    intent.putExtra("remark", food_remark);
                    intent.putExtra("img_url", food_img_url);
                    intent.putExtra("food_type", food_type);
                    intent.putExtra("food_time", food_time);
                    intent.putExtra("comments", food_comments);
                    intent.putExtra("from_to", 3);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", id_2);
                    intent.putExtra(groupid, "groupid");
                    TUIKit.getAppContext().startActivity(intent);
                } else if ("13".equals(type)) {
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.SportClockInActivity");
                    intent.putExtra("remark", food_remark);
                    intent.putExtra("img_url", food_img_url);
                    intent.putExtra("sport_type", food_type);
                    intent.putExtra("sport_time", food_time);
                    intent.putExtra("comments", food_comments);
                    intent.putExtra("from_to", 3);
                    intent.putExtra("sport_start_time", sport_start_time);
                    intent.putExtra("id", id_2);
                    intent.putExtra(groupid, "groupid");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                }

            }
        });

        // Reply cards choose the screen from from_type and identify the record by cdate, time and
        // id.
        rl_clock_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if ("11".equals(from_type)) {
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.FoodClockInActivity");
                } else if ("13".equals(from_type)) {
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.SportClockInActivity");
                }
                intent.putExtra(groupid, "groupid");
                intent.putExtra("cdate", cdate);
                intent.putExtra("time", food_time);
                intent.putExtra("from_to", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id_2);

                TUIKit.getAppContext().startActivity(intent);
            }
        });

        // Long presses go through longClick to the item listener. Returning true consumes the
        // event, so the card's tap action does not run afterwards.
        rlGraphicConsultation.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClick(view, position, msg);
                return true;
            }
        });

        // An empty handler, so taps on the unknown-type card do nothing.
        rl_no_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //什么都不做，点击无效果
            }
        });

        rl_image_and_video.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClick(view, position, msg);
                return true;
            }
        });

        rl_food_clockin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClick(view, position, msg);
                return true;
            }


        });

        rl_food_comment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClick(view, position, msg);
                return true;
            }
        });

        rl_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClick(view, position, msg);
                return true;
            }
        });

        rl_set_blood_suger.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClick(view, position, msg);
                return true;
            }
        });

        rl_food_clockin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClick(view, position, msg);
                return true;
            }
        });

        rlApplyGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClick(view, position, msg);
                return true;
            }
        });

        rl_bloodsuger.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClick(view, position, msg);
                return true;
            }
        });

        rl_clock_answer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClick(view, position, msg);
                return true;
            }
        });

        rl_use_guide.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClick(view, position, msg);
                return true;
            }
        });

        // Use-guide taps depend on ctype: "3" opens the video player with where_from 1, "2" opens
        // the guide details, and "1" opens the daily guide list.
        rl_use_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("16")) {//使用指南
                    if (ctype.equals("3")) {//视频
                        Intent intent = new Intent();
                        intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.VideoPlayerActivity");
                        intent.putExtra("title", guide_title);
                        intent.putExtra("shareImg", guide_img);
                        intent.putExtra("id", content_id);
                        intent.putExtra("where_from", 1);//使用指南
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TUIKit.getAppContext().startActivity(intent);

                    } else if (ctype.equals("2")) {//图文链接
                        Intent intent = new Intent();
                        intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.UseGuideDetailsActivity");
                        intent.putExtra("title", guide_title);
                        intent.putExtra("shareImg", guide_img);
                        intent.putExtra("id", content_id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TUIKit.getAppContext().startActivity(intent);
                    } else if (ctype.equals("1")) {//每日健康使用指南
                        Intent intent = new Intent();
                        intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.UseGuideActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TUIKit.getAppContext().startActivity(intent);
                    }
                }
            }
        });


        /**
         * 自定义图片、视频消息跳转
         * */
        rl_image_and_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 17 opens the photo viewer. Any other type opens the video player, and since
                // this container is shown only for types 17 and 18, that means type 18.
                if (type.equals("17")) {//看图片
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.CustomPhotoViewActivity");
                    intent.putExtra("img_url", imageUrl);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                } else {//看视频
                    Intent customIntent = new Intent();
                    // Sends both the play URL and the feed path. video_play_url may still hold the
                    // value from an earlier bind when the payload had none.
                    customIntent.putExtra("flag", "custom_video");
                    customIntent.putExtra("video_play_url", video_play_url);
                    customIntent.putExtra("camera_video_path", videoUrl);
                    customIntent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.IMVideoPlayerActivity");
                    customIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(customIntent);
                }
            }
        });

        // The reply button fetches the commenter's nickname again, then hands the record fields
        // and the type to the item listener so a reply can be written.
        rl_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> loads = new ArrayList<>();
                loads.clear();
                loads.add(from_user_id);
                V2TIMManager.getInstance().getUsersInfo(loads, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {

                        //自定义消息回复（内容回复点击事件）
                        if (null != onItemClickListener) {
                            // Both branches make the same call. The type is passed through so the
                            // receiver can tell a meal reply from a sport reply.
                            if (type.contains("11")) {
                                onItemClickListener.onCustomAnswerClick(id_2, v2TIMUserFullInfos.get(0).getNickName(), from_user_id, food_time, food_comments, cdate, food_type, type);
                            } else if (type.contains("13")) {
                                onItemClickListener.onCustomAnswerClick(id_2, v2TIMUserFullInfos.get(0).getNickName(), from_user_id, food_time, food_comments, cdate, food_type, type);
                            }
                        }

                        // Also sets the name line, using the first profile returned.
                        tv_answer_name.setText("提问了" + v2TIMUserFullInfos.get(0).getNickName() + "的点评");
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        });
        /**
         * 复诊邀请Click事件
         */
        rlInviteForConsulutation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the message, the invitation id and the doctor id to the listener, which
                // handles the invitation.
                if (null != onItemClickListener) {
                    onItemClickListener.onInviteForConsultation(msg, inviteForConsultationId,inviteForConsultationDrId);
                }
            }
        });
    }

    /**
     * 请求开方状态
     */
    private void requestPrescriptionStatus(RelativeLayout rvToBuyDrug, String prescriptionId) {
        // Sends a GET request with the prescription id. The response shows the buy-drug button
        // only for status "1"; an error code, missing data or another status hides it or leaves it
        // unchanged.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", prescriptionId);
        HttpImpl.get()
                .url(UrlConstant.PRESCRIPTION_INFO)
                .request(new OkHttpBaseRequest(params))
                .build()
                .enqueue(new OkRequestCallback<PrescriptionDetailsModel>() {
                    @Override
                    public void onResponse(PrescriptionDetailsModel response) {
                        // A nonzero error code or null data leaves the button's visibility
                        // untouched.
                        if (0 == response.getErrorCode()) {
                            if (null != response.getData()) {
                                // Status "1" shows the buy-drug button, and any other status hides
                                // it.
                                if (response.getData().getStatus().equals("1")) {
                                    rvToBuyDrug.setVisibility(View.VISIBLE);
                                } else {
                                    rvToBuyDrug.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Parses a JSON size string and returns 0 on failure, which the cover code reads as "size
     * unknown". Example: "720" gives 720, while "", "abc" and "720.5" give 0.
     */
    private static int parseDimension(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sends the long press to onItemClickListener when one is set, and does nothing otherwise.
     */
    private void longClick(View view, int position, MessageInfo msg) {
        if (onItemClickListener != null) {
            onItemClickListener.onCustomMessageLongClick(view, position, msg);
        }
    }

    /**
     * Rebuilds the root: every child is removed, the time label is put back at index 0, and the
     * given view is placed at index 1 when it is not null.
     */
    @Override
    public void addMessageItemView(View view) {
        // 声音、视频、红包等消息特别处理
        ((RelativeLayout) rootView).removeAllViews();
        ((RelativeLayout) rootView).addView(chatTimeText, 0);
        if (view != null) {
            ((RelativeLayout) rootView).addView(view, 1);
        }
    }

    @Override
    public void addMessageContentView(View view) {
        // A null view leaves the current bubble content in place. Otherwise the frame's content is
        // replaced.
        if (view != null) {
            msgContentFrame.removeAllViews();
            msgContentFrame.addView(view);
        }
    }


    /**
     * Stores whether the current user owns the group. A null info leaves isOwner unchanged.
     */
    private void setGroupInfo(GroupInfo info) {
        if (info == null) {
            return;
        }
        isOwner = info.isOwner();
    }

    /**
     * 将dp转px.
     *
     * @param dp The dp number.
     * @return The px number.
     */
    private int dp2px(final float dp) {
        // Adds 0.5 before truncating, so the result is rounded. Example: at density 2.75, 10 dp
        // becomes 27.5 + 0.5 = 28 px.
        return (int) (dp * TUIKit.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows one, two or three food thumbnails by switching to the matching layout and loading each
     * URL with optionsbig. Any other count changes neither the layouts nor the images.
     */
    public void sendImageing(ArrayList<String> imagePath) {

        // One image uses img_food_url, the same view the fallback path loads the main image into.
        if (imagePath.size() == 1) {
            one_layout.setVisibility(View.VISIBLE);
            two_layout.setVisibility(View.GONE);
            three_layout.setVisibility(View.GONE);

            Glide.with(TUIKit.getAppContext())
                    .asBitmap()
                    .load(imagePath.get(0))
                    .apply(optionsbig)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                            return false;//返回false时，Target继续收到失败回调
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                            return false;//返回false时，Target继续收到加载完成回调
                        }
                    })
                    .into(img_food_url);


        } else if (imagePath.size() == 2) {
            // Two images: the left and right views of two_layout.
            one_layout.setVisibility(View.GONE);
            two_layout.setVisibility(View.VISIBLE);
            three_layout.setVisibility(View.GONE);

            Glide.with(TUIKit.getAppContext())
                    .asBitmap()
                    .load(imagePath.get(0))
                    .apply(optionsbig)
                    .into(img_food2_1);
            Glide.with(TUIKit.getAppContext())
                    .asBitmap()
                    .load(imagePath.get(1))
                    .apply(optionsbig)
                    .into(img_food2_2);

        } else if (imagePath.size() == 3) {
            // Three images fill img_food3_1 to img_food3_3 in list order.
            one_layout.setVisibility(View.GONE);
            two_layout.setVisibility(View.GONE);
            three_layout.setVisibility(View.VISIBLE);

            Glide.with(TUIKit.getAppContext())
                    .asBitmap()
                    .load(imagePath.get(0))
                    .apply(optionsbig)
                    .into(img_food3_1);
            Glide.with(TUIKit.getAppContext())
                    .asBitmap()
                    .load(imagePath.get(1))
                    .apply(optionsbig)
                    .into(img_food3_2);

            Glide.with(TUIKit.getAppContext())
                    .asBitmap()
                    .load(imagePath.get(2))
                    .apply(optionsbig)
                    .into(img_food3_3);
        }
    }


    /**
     * 隐藏所有自定义卡片布局，自己发送的消息同时隐藏身份标识
     */
    private void hideLayout(MessageInfo msg) {
        // Resets all card containers to GONE so the branch can show exactly one. food_card_view,
        // the video style layouts and the rows inside cards are left as they are.
        rl_clock_answer.setVisibility(View.GONE);
        rl_food_clockin.setVisibility(View.GONE);
        rl_food_comment.setVisibility(View.GONE);
        rlApplyGroup.setVisibility(View.GONE);
        rl_set_blood_suger.setVisibility(View.GONE);
        rlGroup.setVisibility(View.GONE);
        rl_bloodsuger.setVisibility(View.GONE);
        rl_content.setVisibility(View.GONE);
        rl_no_type.setVisibility(View.GONE);
        rl_use_guide.setVisibility(View.GONE);
        rl_image_and_video.setVisibility(View.GONE);
        rlPrescriptionNotes.setVisibility(View.GONE);
        rlConsultationSummary.setVisibility(View.GONE);
        rlGraphicConsultation.setVisibility(View.GONE);
        rlConsultationTips.setVisibility(View.GONE);
        rlInviteForConsulutation.setVisibility(View.GONE);
        // Hides the identity badge on the user's own messages. Messages from others keep whatever
        // visibility the badge already has.
        if (msg.isSelf()) {//判断是否是自己
            userIdentity.setVisibility(View.GONE);
        }
    }
}
