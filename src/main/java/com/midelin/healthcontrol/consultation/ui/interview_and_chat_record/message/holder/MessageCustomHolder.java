/*
 * Renders custom chat messages whose JSON payload sits under the "Data" key of the message extra.
 * One shared layout holds many cards, and the payload's "type" code picks which ones show: group
 * applications, shared articles and videos, meal and exercise check-ins with their comments and
 * replies, usage guides, images, videos, and consultation, prescription, summary and tip notices.
 * initVariableViews must run first to look up every view. On each bind, layoutVariableViews parses
 * the payload, hides every card through hideLayout, shows and fills the cards for that type, and
 * copies the values it needs into string fields. Click listeners installed on each bind read those
 * fields when tapped, while long clicks go to onItemClickListener. Some branches finish later:
 * Glide callbacks size images, IM profile lookups fill names, and a prescription request decides
 * whether the buy-drug link shows.
 */
package com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.message.holder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.ConsultationSummaryActivity;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.PatientMessageInfoActivity;
import com.midelin.healthcontrol.consultation.ui.prescription.PrescriptionDetailsActivity;
import com.midelin.healthcontrol.model.PrescriptionDetailsModel;
import com.midelin.healthcontrol.utils.DateUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.consultation.ConsultationImageAdapter;
import com.tencent.qcloud.tim.uikit.modules.event.TIMMessageCustomEvent;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As an ICustomMessageViewGroup this holder also takes over the row's child views through
 * addMessageItemView and addMessageContentView. rootView, msgContentFrame, chatTimeText, the
 * sender views and onItemClickListener are inherited rather than declared here.
 */
public class MessageCustomHolder extends MessageContentHolder implements ICustomMessageViewGroup {

    /**
     * Upper bound, in pixels as handed to Glide's override, for the longer side of a shared image
     * or video cover. The shorter side is scaled by the same ratio.
     */
    private static final int DEFAULT_MAX_SIZE = 360;

    private static final int DEFAULT_RADIUS = 5;

    private String TAG = getClass().getName();
    /**
     * Shared Glide options built once in initVariableViews. Placeholder, fallback and error all
     * use the same default picture, so loading, a null URL and a failed load look identical on the
     * check-in photos.
     */
    private RequestOptions optionsbig;
    private LinearLayout ll_custonm_item;
    private TextView tvName,blood_gerouname, tvStatus, tvGroupName, tvGroupIntro, tvContent, tvInfo;
    private ImageView imgHead, imgGroup, img_play, contentImage, videoPlayBtn;
    private RelativeLayout rlApplyGroup, rlGroup,rl_bloodsuger, rl_set_blood_suger, rl_content,rl_no_type, rl_img, rl_image_and_video, rl_use_guide,
            old_version_video_layout, new_version_video_layout;
    private ImageView img_content;
    private ImageView video_image_icon, img_food_url, img_food2_1, img_food2_2, img_food3_1, img_food3_2,img_food3_3, card_image_type;
    private TextView tv_title,tv_content, tv_food_cdate, tv_food_time, tv_food_type, tv_food_remark, videoDurationText, tv_food_comment, tv_food_username, tv_food_comment_time, tv_answer_name, tv_answer_comment;
    private TextView share_video_time_tv, share_video_desc_tv, share_video_auth_name, share_text;
    private ImageView share_video_auth_image;
    private RelativeLayout rl_food_clockin, rl_food_comment, rl_clock_answer, rl_answer;
    private TextView tv_consume;
    private LinearLayout one_layout, two_layout, three_layout;
    private RelativeLayout food_card_view;
    private View clockin_line;
    private RelativeLayout rl_use_guide_img,rl_use_guide_video,rl_use_guide_defult;
    private TextView use_guide_title, use_guide_text, answer_comment_time, use_guide_video_title;
    private ImageView use_guide_img,use_guide_content_img, use_guide_play_img;
    private TextView tv_food_comment_remark;
    private View video_image_layer_layout;
    private RelativeLayout video_image_layout;
    private RelativeLayout rlGraphicConsultation,rlConsultationSummary,rlConsultationTips;
    private LinearLayout llGraphicConsultation;
    private TextView tvPrescriptionNotesInfo,tvPrescriptionNotesContent,tvDate,tvConsultationSummaryContent,tvTips;
    private RelativeLayout rlPrescriptionNotes,rvToBuyDrug;
    private RecyclerView rvPhoto;
    private ConsultationImageAdapter consultationImageAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Per-bind state read later by the click listeners and async callbacks. Each branch of
     * layoutVariableViews overwrites only the fields it uses, so a field a branch does not touch
     * keeps what an earlier message bound to this holder stored.
     */
    private String id, groupid, nick_name, gender, member_img_url,ctype, team_name, team_img_url, content_id, from_user_id, from_type, cdate, age, team_introduce, apply_group_time, provinceName, cityName, intro, type, guide_img, guide_title,avatar,group_img, sport_start_time, sport_type,imageUrl;
    private String food_img_url, food_time, food_cdate, food_type, food_remark, food_comments, food_username,tvcontent;
    private String videoUrl, videoDuration, videoCoverImage,videoImageWidth,videoImageHeight,video_play_url;
    private String inquiryId,prescriptionId,consultationSummaryContent;
    private boolean isOwner;
    /**
     * Thumbnail URLs of the check-in card. The one list is cleared and refilled by types 10 and 12
     * before sendImageing reads it.
     */
    private ArrayList<String> webGetPhotoList;

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looks up every view this class touches from rootView and builds the shared Glide options and
     * grid manager. All later methods dereference these fields, so this must have run before
     * layoutVariableViews or sendImageing.
     */
    @Override
    public void initVariableViews() {
        // Three-column grid for the consultation photo list. It is created once and attached to
        // rvPhoto again on every type 19 bind.
        gridLayoutManager = new GridLayoutManager(TUIKit.getAppContext(),3);

        tvName = rootView.findViewById(R.id.tv_name);
        tvStatus = rootView.findViewById(R.id.tv_status);
        tvGroupName = rootView.findViewById(R.id.tv_groupname);
        tvGroupIntro = rootView.findViewById(R.id.tv_groupintro);
        imgHead = rootView.findViewById(R.id.img_head);
        imgGroup = rootView.findViewById(R.id.img_group);
        rlApplyGroup = rootView.findViewById(R.id.rl_applygroup);
        rlGroup = rootView.findViewById(R.id.rl_group);
        rl_bloodsuger = rootView.findViewById(R.id.rl_bloodsuger);
        tv_content= rootView.findViewById(R.id.tv_content);
        blood_gerouname= rootView.findViewById(R.id.blood_gerouname);

        rl_set_blood_suger = rootView.findViewById(R.id.rl_set_blood_suger);

        tv_title = rootView.findViewById(R.id.tv_title);
        img_play = rootView.findViewById(R.id.img_play);
        img_content = rootView.findViewById(R.id.content_img);
        rl_img = rootView.findViewById(R.id.rl_img);
        share_text = rootView.findViewById(R.id.text);
        rl_no_type = rootView.findViewById(R.id.rl_no_type);
        rl_content = rootView.findViewById(R.id.rl_content);
        video_image_layout  = rootView.findViewById(R.id.video_image_layout);
        video_image_layer_layout  = rootView.findViewById(R.id.video_image_layer_layout);

        new_version_video_layout = rootView.findViewById(R.id.new_version_video_layout);
        old_version_video_layout = rootView.findViewById(R.id.old_version_video_layout);
        video_image_icon = rootView.findViewById(R.id.video_image_icon);
        share_video_time_tv = rootView.findViewById(R.id.share_video_time_tv);
        share_video_desc_tv = rootView.findViewById(R.id.share_video_desc_tv);
        share_video_auth_image = rootView.findViewById(R.id.share_video_auth_image);
        share_video_auth_name = rootView.findViewById(R.id.share_video_auth_name);

        ll_custonm_item= rootView.findViewById(R.id.ll_custonm_item);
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

        rl_food_comment = rootView.findViewById(R.id.rl_food_comment);
        tv_food_comment = rootView.findViewById(R.id.tv_food_comment);
        tv_food_username = rootView.findViewById(R.id.tv_food_username);
        tv_food_comment_time = rootView.findViewById(R.id.tv_food_comment_time);
        tv_food_comment_remark = rootView.findViewById(R.id.tv_food_comment_remark);
        rl_answer = rootView.findViewById(R.id.rl_answer);

        clockin_line = rootView.findViewById(R.id.clockin_line);

        rl_clock_answer = rootView.findViewById(R.id.rl_clock_answer);
        tv_answer_name =  rootView.findViewById(R.id.answer_username);
        answer_comment_time =  rootView.findViewById(R.id.answer_comment_time);
        tv_answer_comment =  rootView.findViewById(R.id.tv_answer_comment);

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

        rl_image_and_video = rootView.findViewById(R.id.custom_image_rl);
        food_card_view = rootView.findViewById(R.id.food_card_view);

        contentImage = rootView.findViewById(R.id.content_image_iv);
        videoPlayBtn = rootView.findViewById(R.id.video_play_btn);
        videoDurationText = rootView.findViewById(R.id.video_duration_tv);

        // Created once here instead of per bind, so types 10 and 12 can reuse it through clear().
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
        tvConsultationSummaryContent = rootView.findViewById(R.id.tv_summary_content);

        rlConsultationTips = rootView.findViewById(R.id.layout_consultation_tips);
        tvTips = rootView.findViewById(R.id.tv_tips);

        optionsbig = new RequestOptions().placeholder(R.drawable.iv_clockin_defult).fallback(R.drawable.iv_clockin_defult).error(R.drawable.iv_clockin_defult);

    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        super.layoutViews(msg, position);
    }

    /**
     * Binds one message in three steps. It parses the payload, picks a branch on its type string,
     * lays out that branch's cards and stores what the listeners need. It then installs every
     * click and long-click listener again, replacing the previous ones and capturing this call's
     * position and msg.
     */
    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // The extra is cast to a Map whose "Data" entry is the JSON text. That text has a
        // top-level "type" and a nested "data" object holding the card's fields.
        Map map = (Map) msg.getExtra();
        String date = (String) map.get("Data");
        try {
            JSONObject jsonObject2 = new JSONObject(date);
            // getJSONObject runs before type is assigned. A payload without a "data" object
            // therefore throws into the catch below, with type and all views still holding the
            // previous binding's state.
            JSONObject jsonObject = jsonObject2.getJSONObject("data");
            type = jsonObject2.getString("type");
            // Sets the status line only for types 1, 2, 4 and 5; every other type leaves its
            // previous text.
            if (type.equals("1")) {
                tvStatus.setText("申请加入");
            } else if (type.equals("4")) {
                tvStatus.setText("管理员拒绝了您的申请");
            } else if (type.equals("2")) {
                tvStatus.setText("已将您加入小组");
            }else if (type.equals("5")) {
                tvStatus.setText("邀请你测血糖");
            }
            // Type 5 uses two cards at once: rlApplyGroup for the sender's name and avatar, and
            // rl_bloodsuger for the group name and optional note.
            if (type.equals("5")) {
                hideLayout();
                rlApplyGroup.setVisibility(View.VISIBLE);
                rl_set_blood_suger.setVisibility(View.GONE);
                rlGroup.setVisibility(View.GONE);
                rl_bloodsuger.setVisibility(View.VISIBLE);
                rl_content.setVisibility(View.GONE);
                rl_food_clockin.setVisibility(View.GONE);
                rl_food_comment.setVisibility(View.GONE);
                rl_use_guide.setVisibility(View.GONE);
                rl_image_and_video.setVisibility(View.GONE);
                // getString throws JSONException when a key is missing, which skips the rest of
                // this branch with the card already shown but only partly filled. optString, used
                // for content below, returns an empty string instead.
                groupid = jsonObject.getString("group_id");
                nick_name = jsonObject.getString("nick_name");
                group_img = jsonObject.getString("team_img");
                avatar = jsonObject.getString("avatar");
                tvcontent=jsonObject.optString("content");
                team_name = jsonObject.getString("team_name");

                tvName.setText(nick_name);
                Glide.with(TUIKit.getAppContext()).load(avatar).into(imgHead);
                blood_gerouname.setText("来自小组"+team_name);
                // Hides the optional note line when its text is empty or the literal text "null".
                if (tvcontent.equals("null") || tvcontent.equals("")) {
                    tv_content.setVisibility(View.GONE);
                }else {
                    tv_content.setVisibility(View.VISIBLE);
                }

                tv_content.setText(tvcontent);
            } else if (type.equals("1") || type.equals("2") || type.equals("4")) {
                hideLayout();
                rlApplyGroup.setVisibility(View.VISIBLE);

                id = jsonObject.getString("user_id");
                nick_name = jsonObject.getString("nick_name");
                gender = jsonObject.getString("gender");
                member_img_url = jsonObject.getString("avatar");
                team_name = jsonObject.getString("team_name");
                team_img_url = jsonObject.getString("team_img_url");
                team_introduce = jsonObject.getString("team_introduce");
                apply_group_time = jsonObject.getString("apply_group_time");
                provinceName = jsonObject.getString("province_name");
                cityName = jsonObject.getString("city_name");
                intro = jsonObject.getString("intro");
                age = jsonObject.getString("age");
                groupid =  jsonObject.getString("groupid");

                Glide.with(TUIKit.getAppContext()).load(member_img_url).into(imgHead);
                Glide.with(TUIKit.getAppContext()).load(team_img_url).into(imgGroup);
                tvName.setText(nick_name);
                tvGroupIntro.setText(team_introduce);
                tvGroupName.setText(team_name);
                groupid = jsonObject.getString("groupid");
                rl_content.setVisibility(View.GONE);
            }  else if (type.equals("3")) {
                hideLayout();
                rl_set_blood_suger.setVisibility(View.VISIBLE);
                groupid = jsonObject.getString("group_id");
            }  else if (type.equals("6")) {
                // Only a missing or empty isNewStye forces the old-style layout. Any other value
                // leaves the new/old visibility as the previous binding left it, because
                // hideLayout does not touch these two layouts.
                if (TextUtils.equals(jsonObject.optString("isNewStye"),"")) {
                    new_version_video_layout.setVisibility(View.GONE);
                    old_version_video_layout.setVisibility(View.VISIBLE);
                }
                hideLayout();
                rl_content.setVisibility(View.VISIBLE);
                img_play.setVisibility(View.GONE);
                rl_img.setVisibility(View.GONE);
                rl_image_and_video.setVisibility(View.GONE);
                // Article shares show the title on up to two lines, with no play icon and no image
                // frame.
                share_text.setText("分享了文章");
                tv_title.setMaxLines(2);
                tv_title.setText(jsonObject.getString("title"));
                content_id = jsonObject.getString("content_id");
                Glide.with(TUIKit.getAppContext()).load(jsonObject.getString("img_url")).into(img_content);

            } else if (type.equals("7")) { // 视频

                // Video shares come in two looks chosen by isNewStye. "1" selects the new layout
                // with author, duration and a sized cover; anything else selects the old layout
                // with title and image.
                if (TextUtils.equals(jsonObject.optString("isNewStye"),"1")) {
                    new_version_video_layout.setVisibility(View.VISIBLE);
                    old_version_video_layout.setVisibility(View.GONE);
                    // 加载头像
                    Glide.with(TUIKit.getAppContext()).load(jsonObject.optString("author_avatar"))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                    .error(R.drawable.head_defult)
                                    .placeholder(R.drawable.head_defult)
                                    .fallback(R.drawable.head_defult)).into(share_video_auth_image);
                    // 加载视频时长
                    share_video_time_tv.setText(jsonObject.optString("video_time_duration"));
                    // 视频描述
                    share_video_desc_tv.setText(jsonObject.optString("title"));
                    // 发布者
                    share_video_auth_name.setText(jsonObject.optString("author_nick_name"));
                    // 视频id
                    content_id = jsonObject.optString("content_id");
                    videoImageWidth = jsonObject.optString("img_width");
                    videoImageHeight = jsonObject.optString("img_height");
                    // The cover is loaded from img_url with "/shareimg" appended. With no img_url,
                    // the empty string is loaded and the default video icon from the options below
                    // shows instead.
                    String overrideUrl = "";
                    if (!TextUtils.isEmpty(jsonObject.optString("img_url"))) {
                        overrideUrl = jsonObject.optString("img_url")+"/shareimg";
                    }

                    // The cover is always 180 dp wide, and its height follows the image ratio
                    // within 100 to 180 dp. Example: 1920 x 1080 gives 1080 * 180 / 1920 = 101 dp;
                    // 1080 x 1920 gives 320, clamped to 180; 1920 x 800 gives 75, raised to 100.
                    int defaultWidth = 180;
                    int finalHeight = 180;
                    // Width and height must both be present and non-zero for scaling; otherwise
                    // the 180 x 180 dp square is kept. Integer division truncates the computed
                    // height.
                    if (!TextUtils.isEmpty(videoImageWidth) && !TextUtils.isEmpty(videoImageHeight) && Integer.valueOf(videoImageHeight) != 0 && Integer.valueOf(videoImageWidth) != 0) {
                        finalHeight = (Integer.valueOf(videoImageHeight) * defaultWidth) / Integer.valueOf(videoImageWidth);
                        if (finalHeight < 100) {
                            finalHeight = 100;
                        }
                        if (finalHeight > 180) {
                            finalHeight = 180;
                        }
                    }

                    // The overlay layer and the image container get the same dp size, so the layer
                    // covers the cover exactly.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_image_layer_layout.getLayoutParams();
                    layoutParams.width = ScreenUtil.dp2px(TUIKit.getAppContext(),defaultWidth);
                    layoutParams.height = ScreenUtil.dp2px(TUIKit.getAppContext(),finalHeight);
                    video_image_layer_layout.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) video_image_layout.getLayoutParams();
                    relativeLayoutParams.width = ScreenUtil.dp2px(TUIKit.getAppContext(),defaultWidth);
                    relativeLayoutParams.height = ScreenUtil.dp2px(TUIKit.getAppContext(),finalHeight);
                    video_image_layout.setLayoutParams(relativeLayoutParams);

                    RequestOptions options = new RequestOptions().placeholder(R.drawable.video_image_defalut_icon).fallback(R.drawable.video_image_defalut_icon).error(R.drawable.video_image_defalut_icon);
                    // override makes Glide decode the cover at the pixel size computed above
                    // rather than at the source size.
                    Glide.with(TUIKit.getAppContext()).
                            load(overrideUrl).
                            apply(options.override(ScreenUtil.dp2px(TUIKit.getAppContext(),defaultWidth), ScreenUtil.dp2px(TUIKit.getAppContext(),finalHeight))).
                            into(video_image_icon);
                } else {
                    // Old-style video card: a one-line title over the shared image, with the play
                    // icon turned on below.
                    new_version_video_layout.setVisibility(View.GONE);
                    old_version_video_layout.setVisibility(View.VISIBLE);
                    share_text.setText("分享了视频");
                    tv_title.setMaxLines(1);
                    tv_title.setText(jsonObject.getString("title"));
                    content_id = jsonObject.getString("content_id");
                    Glide.with(TUIKit.getAppContext()).load(jsonObject.getString("img_url")).into(img_content);
                }

                // Common to both video looks. hideLayout can run after the style-specific work
                // because it only hides the outer cards, not the inner layouts or the text set
                // above.
                hideLayout();
                rl_content.setVisibility(View.VISIBLE);
                img_play.setVisibility(View.VISIBLE);
                rl_img.setVisibility(View.VISIBLE);
                rl_image_and_video.setVisibility(View.GONE);

            } else if (type.equals("8")) {
                if (TextUtils.equals(jsonObject.optString("isNewStye"),"")) {
                    new_version_video_layout.setVisibility(View.GONE);
                    old_version_video_layout.setVisibility(View.VISIBLE);
                }

                hideLayout();
                rl_content.setVisibility(View.VISIBLE);
                img_play.setVisibility(View.GONE);

                // team_name is reused to carry this card's title. The rl_content listener sends it
                // to the group screen as group_name for type 8.
                team_name = jsonObject.getString("title");
                tv_title.setText(team_name);
                content_id = jsonObject.getString("content_id");
                Glide.with(TUIKit.getAppContext()).load(jsonObject.getString("img_url")).into(img_content);
            } else if (type.equals("9")) {
                if (TextUtils.equals(jsonObject.optString("isNewStye"),"")) {
                    new_version_video_layout.setVisibility(View.GONE);
                    old_version_video_layout.setVisibility(View.VISIBLE);
                }
                hideLayout();
                rl_content.setVisibility(View.VISIBLE);
                img_play.setVisibility(View.GONE);

                tv_title.setText(jsonObject.getString("title"));
                content_id = jsonObject.getString("content_id");
                Glide.with(TUIKit.getAppContext()).load(jsonObject.getString("img_url")).into(img_content);
            } else if (type.equals("10")) {

                // The remark line is hidden when the remark is an empty string. A missing remark
                // key throws instead and ends the branch.
                if (jsonObject.getString("remark").equals("")) {
                    tv_food_remark.setVisibility(View.GONE);
                } else {
                    tv_food_remark.setVisibility(View.VISIBLE);
                    tv_food_remark.setText("备注: " + jsonObject.getString("remark"));

                }

                hideLayout();
                // Meal check-ins always show the photo area and never the calorie line; only type
                // 12 turns tv_consume on.
                food_card_view.setVisibility(View.VISIBLE);
                tv_consume.setVisibility(View.GONE);
                rl_food_clockin.setVisibility(View.VISIBLE);

                food_img_url = jsonObject.getString("img_url");//图片地址
                food_time = jsonObject.getString("time");//时间
                food_cdate = jsonObject.getString("cdate");//时间
                food_type = jsonObject.getString("food_type");//饮食类型
                food_remark = jsonObject.getString("remark");
                tv_food_cdate.setText(jsonObject.getString("cdate"));
                tv_food_time.setText("用餐时间: " + jsonObject.getString("time"));//用餐时间
                tv_food_type.setText(jsonObject.getString("food_type") + "打卡");//饮食类型
                tv_food_type.setTextColor(Color.rgb(247, 181, 0));
                card_image_type.setBackgroundResource(R.drawable.food_image);

                id = jsonObject.getString("id");
                food_remark = jsonObject.getString("remark");

                // With a comma-separated thumbnail list, the photos go through sendImageing.
                // Without the key, the single img_url is loaded into the one-photo slot, and which
                // photo layout is visible is left unchanged.
                if(jsonObject.has("img_list_thumb")){
                    String AllImage = "" + jsonObject.getString("img_list_thumb");
                    // split keeps an empty text as one empty entry. So "" yields a list of size 1
                    // and the one-photo layout shows the default picture, while "a,b" yields two
                    // entries and the two-photo layout.
                    String [] str =  AllImage.split(",");
                    webGetPhotoList.clear();
                    for (int i = 0; i < str.length; i++) {
                        webGetPhotoList.add(str[i]); //图片地址
                    }
                    sendImageing(webGetPhotoList);
                } else {
                    Glide.with(TUIKit.getAppContext()).asBitmap().load(food_img_url).apply(optionsbig).into(img_food_url);
                }


            } else if (type.equals("11")) {
                // Meal comment card: the comment text may contain HTML, and the meal date and time
                // form the subtitle.
                hideLayout();
                rl_food_comment.setVisibility(View.VISIBLE);
                // optString feeds the display, while getString below stores the same values for
                // the listener. A missing comments key therefore still shows an empty comment
                // before the branch stops.
                tv_food_comment.setText(Html.fromHtml(jsonObject.optString("comments")));//点评内容
                tv_food_comment_time.setText("用餐时间: " + jsonObject.optString("cdate") + " " + jsonObject.optString("time"));//用餐时间


                food_comments = jsonObject.getString("comments");//点评内容
                food_img_url = jsonObject.getString("img_url");//图片地址
                food_time = jsonObject.getString("time");//时间
                food_cdate = jsonObject.getString("cdate");//时间
                food_type = jsonObject.getString("food_type");//饮食类型
                food_remark = jsonObject.getString("remark");

                id = jsonObject.getString("id");
                cdate = jsonObject.getString("cdate");
                from_user_id = jsonObject.getString("from_user_id");
                // The reply button appears only when the checked-in user is the logged-in IM user.
                // In that case the heading speaks of my check-in instead of naming the other user.
                String currentUserId = V2TIMManager.getInstance().getLoginUser();

                if (currentUserId.equals(jsonObject.optString("user_id"))) {
                    rl_answer.setVisibility(View.VISIBLE);
                    tv_food_username.setText("点评了我的" + jsonObject.optString("food_type") + "打卡");//他人点评的打卡
                } else {
                    rl_answer.setVisibility(View.GONE);
                    tv_food_username.setText("点评了" + jsonObject.optString("username") + "的" + jsonObject.optString("food_type") + "打卡");//他人点评的打卡
                }

            } else if (type.equals("12")) {

                if (jsonObject.getString("remark").equals("")) {
                    tv_food_remark.setVisibility(View.GONE);
                } else {
                    tv_food_remark.setVisibility(View.VISIBLE);
                    tv_food_remark.setText("备注: " + jsonObject.getString("remark"));
                }

                // Calories show only when sport_calorie is present and neither empty nor "0". For
                // example, "120" shows the line with 120 and the kilocalorie unit, while "0" hides
                // it.
                if (jsonObject.has("sport_calorie")) {
                    if (!jsonObject.getString("sport_calorie").equals("") && !jsonObject.getString("sport_calorie").equals("0")) {
                        tv_consume.setVisibility(View.VISIBLE);
                        tv_consume.setText("消耗: " + jsonObject.getString("sport_calorie") + "千卡");
                    } else {
                        tv_consume.setVisibility(View.GONE);
                    }
                } else {
                    tv_consume.setVisibility(View.GONE);
                }

                hideLayout();
                rl_food_clockin.setVisibility(View.VISIBLE);

                id = jsonObject.getString("id");
                cdate = jsonObject.getString("cdate");
                food_img_url = jsonObject.getString("img_url");//图片地址
                food_time = jsonObject.getString("time");//时间
                food_cdate = jsonObject.getString("cdate");//时间
                // Here food_type holds the sport type and food_time the duration, so the same
                // listener fields serve both meal and exercise cards.
                food_type = jsonObject.getString("sport_type");//运动类型
                food_remark = jsonObject.getString("remark");
                tv_food_cdate.setText(jsonObject.getString("cdate"));
                tv_food_time.setText(jsonObject.getString("sport_type") + ": " + jsonObject.getString("time") + "分钟");//运动时长
                tv_food_type.setText("运动打卡");
                tv_food_type.setTextColor(Color.rgb(0, 145, 255));
                card_image_type.setBackgroundResource(R.drawable.suport_image);

                sport_start_time = jsonObject.getString("sport_start_time");
                food_remark = jsonObject.getString("remark");

                // Unlike type 10, an empty or blank thumbnail list hides the whole photo area.
                // Without the key, the single image is loaded into the one-photo slot.
                if(jsonObject.has("img_list_thumb")) {
                    String AllImage = "" +jsonObject.getString("img_list_thumb");
                    if(StringUtils.isEmpty(AllImage.trim())){
                        food_card_view.setVisibility(View.GONE);
                    }else {
                        food_card_view.setVisibility(View.VISIBLE);
                        String [] str =  AllImage.split(",");
                        webGetPhotoList.clear();
                        for (int i = 0; i < str.length; i++) {
                            webGetPhotoList.add(str[i]); //图片地址
                        }
                        sendImageing(webGetPhotoList);
                    }

                } else {
                    Glide.with(TUIKit.getAppContext()).asBitmap().load(food_img_url).apply(optionsbig).into(img_food_url);
                }

            } else if (type.equals("13")) {
                // The exercise comment card mirrors type 11 but reads everything with getString,
                // so any missing key ends the branch. Its subtitle is the sport type plus the
                // duration in minutes.
                id = jsonObject.getString("id");
                hideLayout();
                rl_food_comment.setVisibility(View.VISIBLE);
                tv_food_comment.setText(Html.fromHtml(jsonObject.getString("comments")));//点评内容

                tv_food_comment_time.setText(jsonObject.getString("sport_type") + ": " + jsonObject.getString("time") + "分钟");//运动时长

                food_comments = jsonObject.getString("comments");//点评内容
                food_img_url = jsonObject.getString("img_url");//图片地址
                food_time = jsonObject.getString("time");//时间
                food_cdate = jsonObject.getString("cdate");//时间
                food_type = jsonObject.getString("sport_type");//运动类型
                food_remark = jsonObject.getString("remark");
                sport_start_time = jsonObject.getString("sport_start_time");
                from_user_id = jsonObject.getString("from_user_id");
                String currentUserId = V2TIMManager.getInstance().getLoginUser();

                if (currentUserId.equals(jsonObject.optString("user_id"))  ) {
                    rl_answer.setVisibility(View.VISIBLE);
                    tv_food_username.setText("点评了我的运动打卡");
                } else {
                    rl_answer.setVisibility(View.GONE);
                    tv_food_username.setText("点评了" + jsonObject.getString("username") + "的运动打卡");
                }
            } else if (type.equals("14")) {
                // Reply card: the answer text is rendered with emoji handling, and the replying
                // user's nickname is fetched from the IM SDK to complete the heading.
                hideLayout();
                rl_clock_answer.setVisibility(View.VISIBLE);
                from_user_id = jsonObject.getString("from_user_id");
                id = jsonObject.getString("id");
                FaceManager.handlerEmojiText(tv_answer_comment, jsonObject.getString("answer"));
                cdate = jsonObject.optString("cdate");//时间
                food_time = jsonObject.optString("time");//时间
                from_type = jsonObject.getString("from_type");
                if ("11".contains(from_type)) {
                    answer_comment_time.setText("用餐时间: " + jsonObject.optString("cdate") + " " + jsonObject.optString("time"));
                } else if ("13".contains(from_type)) {
                    answer_comment_time.setText(jsonObject.getString("answer_type") + ": " + jsonObject.optString("time") + "分钟");//运动时长
                }

                // One-element list holding the replying user's id for the profile lookup.
                List<String> userIds = new ArrayList<>();
                userIds.clear();
                userIds.add(from_user_id);
                // Runs when the SDK answers and writes the first returned profile's nickname into
                // tv_answer_name. onError leaves the heading's previous text.
                final V2TIMValueCallback<List<V2TIMUserFullInfo>> imCallBack =
                        new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                tv_answer_name.setText("提问了" + v2TIMUserFullInfos.get(0).getNickName() + "的点评");
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {

                            }
                        };
                V2TIMManager.getInstance().getUsersInfo(userIds, imCallBack);
            }  else if (type.equals("16")) {
                hideLayout();
                rl_use_guide.setVisibility(View.VISIBLE);
                guide_title = jsonObject.optString("title");
                guide_img = jsonObject.optString("img_url");
                use_guide_title.setText(guide_title);
                content_id = jsonObject.optString("content_id");
                ctype = jsonObject.optString("ctype");
                if (ctype.equals("1")) {
                    use_guide_text.setText("每日健康使用指南");
                    use_guide_text.setTextSize(16);
                    use_guide_title.setTextSize(12);
                    use_guide_text.setTextColor(Color.parseColor("#333333"));
                    use_guide_title.setTextColor(Color.parseColor("#969BA5"));

                    rl_use_guide_img.setVisibility(View.VISIBLE);
                    use_guide_play_img.setVisibility(View.GONE);
                    rl_use_guide_video.setVisibility(View.GONE);
                    rl_use_guide_defult.setVisibility(View.VISIBLE);

                } else if (ctype.equals("2")) {
                    use_guide_title.setMaxLines(2);
                    use_guide_text.setText("分享了使用指南");
                    use_guide_title.setTextSize(16);
                    use_guide_title.setTextColor(Color.parseColor("#333333"));
                    use_guide_text.setTextSize(12);
                    use_guide_text.setTextColor(Color.parseColor("#666666"));

                    rl_use_guide_img.setVisibility(View.GONE);
                    rl_use_guide_video.setVisibility(View.GONE);
                    rl_use_guide_defult.setVisibility(View.VISIBLE);

                } else if (ctype.equals("3")) {
                    use_guide_title.setMaxLines(1);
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
                // The guide image is loaded for every ctype, including ctype 2, whose image
                // container is hidden.
                Glide.with(TUIKit.getAppContext()).load(guide_img).into(use_guide_img);

            } else if (type.equals("17")) {

                // Image message: no play button or duration, and the display size is derived from
                // the loaded drawable.
                hideLayout();
                rl_image_and_video.setVisibility(View.VISIBLE);
                // image url
                videoPlayBtn.setVisibility(View.GONE);
                videoDurationText.setVisibility(View.GONE);
                imageUrl = jsonObject.getString("img_url");

                // This first load only measures. The drawable's intrinsic size decides the target
                // box, and a second load below puts the image into contentImage.
                Glide.with(TUIKit.getAppContext()).asDrawable().load(imageUrl).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // 按长边缩放到 DEFAULT_MAX_SIZE
                        int imageWidth = resource.getIntrinsicWidth();
                        int imageHeight = resource.getIntrinsicHeight();
                        int width;
                        int height = DEFAULT_MAX_SIZE;
                        // Scales the longer side to DEFAULT_MAX_SIZE. Example: 1200 x 800 gives
                        // height 800 * 360 / 1200 = 240 and width 360. 600 x 900 gives width 240
                        // and height 360. A square takes the else branch and becomes 360 x 360.
                        if (imageWidth > imageHeight) {
                            height = imageHeight * DEFAULT_MAX_SIZE / imageWidth;
                            width = DEFAULT_MAX_SIZE;
                        } else {
                            width = imageWidth * DEFAULT_MAX_SIZE / imageHeight;
                        }
                        // fitCenter inside the override box keeps the aspect ratio, and HIGH
                        // priority asks Glide to serve this load ahead of normal requests.
                        Glide.with(TUIKit.getAppContext()).load(imageUrl)
                                .apply(new RequestOptions().override(width, height).priority(Priority.HIGH).skipMemoryCache(false).fitCenter())
                                .into(contentImage);
                    }
                });

            } else if (type.equals("18")) { // 视频

                // Video message: the same two-step sizing as type 17, applied to the cover image,
                // with the play button and duration shown.
                hideLayout();
                rl_image_and_video.setVisibility(View.VISIBLE);

                videoPlayBtn.setVisibility(View.VISIBLE);
                videoDurationText.setVisibility(View.VISIBLE);
                videoCoverImage = jsonObject.getString("cover_url");
                videoDuration = jsonObject.getString("video_time_duration");
                videoUrl = jsonObject.getString("video_feed");
                // Assigned only when the key exists. The click listener sends this field together
                // with videoUrl to the IM video player.
                if (jsonObject.has("video_play_url")) {
                    video_play_url = jsonObject.getString("video_play_url");
                }

                videoDurationText.setText(videoDuration);
                Glide.with(TUIKit.getAppContext()).asDrawable().load(videoCoverImage).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // 按长边缩放到 DEFAULT_MAX_SIZE
                        int imageWidth = resource.getIntrinsicWidth();
                        int imageHeight = resource.getIntrinsicHeight();
                        int width;
                        int height = DEFAULT_MAX_SIZE;
                        if (imageWidth > imageHeight) {
                            height = imageHeight * DEFAULT_MAX_SIZE / imageWidth;
                            width = DEFAULT_MAX_SIZE;
                        } else {
                            width = imageWidth * DEFAULT_MAX_SIZE / imageHeight;
                        }
                        Glide.with(TUIKit.getAppContext()).load(videoCoverImage)
                                .apply(new RequestOptions().override(width, height).priority(Priority.HIGH).skipMemoryCache(false).fitCenter())
                                .into(contentImage);
                    }
                });
            } else if (type.equals("19")) { // 图问诊信息

                // Consultation request card: a patient line, the condition text and a photo grid.
                // inquiryId is kept for both the adapter and the click listener.
                inquiryId = jsonObject.optString("inquiryId");

                // The pieces are joined with middle dots. Missing keys become empty pieces,
                // leaving only the dots and the age suffix.
                String patientInfo = jsonObject.optString("name") +
                        "·" + jsonObject.optString("gender") +
                        "·" + jsonObject.optString("age") + "岁";
                tvInfo.setText(patientInfo);//患者信息 // 姓名·性别·年龄
                tvContent.setText(jsonObject.optString("patientCondition"));
                List<String> images = new ArrayList<>();
                // optJSONArray returns null when images is missing or not an array. Each element
                // is added through toString, so numbers become text.
                JSONArray array = jsonObject.optJSONArray("images");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {//图片集
                        images.add(array.get(i).toString());
                    }
                }

                // The photo row is hidden when there are no images, but the adapter is still
                // rebuilt with the empty list.
                if (images.size() > 0){
                    llGraphicConsultation.setVisibility(View.VISIBLE);
                }else {
                    llGraphicConsultation.setVisibility(View.GONE);
                }

                // A new adapter is built on every bind, and the shared gridLayoutManager is
                // attached to the same rvPhoto each time.
                consultationImageAdapter = new ConsultationImageAdapter(images,inquiryId);
                rvPhoto.setLayoutManager(gridLayoutManager);
                rvPhoto.setAdapter(consultationImageAdapter);

                hideLayout();
                rlGraphicConsultation.setVisibility(View.VISIBLE);

            } else if (type.equals("20")) { // 处方单

                // Prescription card: patient line, diagnosis, formatted date, and a buy-drug link
                // whose visibility comes back from a network request.
                hideLayout();

                String patientInfo = jsonObject.optString("name") +
                        "·" + jsonObject.optString("gender") +
                        "·" + jsonObject.optString("age") + "岁";
                String content = jsonObject.optString("diagnosticResult");
                rlPrescriptionNotes.setVisibility(View.VISIBLE);

                prescriptionId = jsonObject.optString("prescriptionId");

                tvPrescriptionNotesInfo.setText(patientInfo); // 姓名·性别·年龄
                // The diagnosis separates its entries with the marker *###*; each marker is
                // replaced by the enumeration comma for display.
                tvPrescriptionNotesContent.setText(content.replace("*###*","、"));//处方诊断
                try {
                    // The date text is turned into a timestamp by DateUtils.dateToStamp and
                    // formatted again by getCurrentToTime2. A parse failure is only logged and
                    // leaves the previous date text.
                    tvDate.setText(DateUtils.getCurrentToTime2(Long.valueOf(DateUtils.dateToStamp(jsonObject.optString("prescriptionDate")))));//处方日期
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // rvToBuyDrug keeps its previous visibility until the response arrives, and also
                // when the request fails.
                requestPrescriptionStatus(rvToBuyDrug,prescriptionId);


            } else if (type.equals("21")) { // 诊疗总结

                // Summary card: the text is shown here and also sent whole to the summary screen
                // when tapped.
                hideLayout();


                consultationSummaryContent = jsonObject.optString("diagnosticSummary");
                tvConsultationSummaryContent.setText(consultationSummaryContent);
                rlConsultationSummary.setVisibility(View.VISIBLE);

            } else if (type.equals("22")) { // 温馨提示

                // Tip notices hide the inherited sender name, identity and both avatars, so the
                // tip stands alone in the row.
                hideLayout();

                usernameText.setVisibility(View.GONE);
                leftUserIcon.setVisibility(View.GONE);
                userIdentity.setVisibility(View.GONE);
                rightUserIcon.setVisibility(View.GONE);
                tvTips.setText(jsonObject.optString("tipsContent"));
                rlConsultationTips.setVisibility(View.VISIBLE);
            } else {
                // Unknown type: shows the fallback card, whose click listener does nothing.
                hideLayout();
                rl_no_type.setVisibility(View.VISIBLE);

            }

        } catch (JSONException e) {
            // Any JSON failure is only logged; views keep whatever the branch had set before it
            // stopped.
            e.printStackTrace();
        }

        // Listeners read the fields when tapped, not now, so they see the values stored by the
        // latest bind of this holder.
        rlPrescriptionNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TUIKit.getAppContext(),PrescriptionDetailsActivity.class);
                intent.putExtra("prescriptId",prescriptionId);
                // FLAG_ACTIVITY_NEW_TASK is required because the screen is started from the
                // application context rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TUIKit.getAppContext().startActivity(intent);
            }
        });

        rlGraphicConsultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TUIKit.getAppContext(), PatientMessageInfoActivity.class);
                intent.putExtra("order_id", inquiryId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TUIKit.getAppContext().startActivity(intent);
            }
        });

        rlConsultationSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TUIKit.getAppContext(), ConsultationSummaryActivity.class);
                intent.putExtra("content",consultationSummaryContent);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TUIKit.getAppContext().startActivity(intent);
            }
        });

        // Types 2 and 5 also show rlApplyGroup, but only types 1 and 4 open the application screen
        // from it.
        rlApplyGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(type) || "4".equals(type)) { // 申请入群
                    Intent intent = new Intent();
                    // The target screen is named by a class string, so a renamed class shows up
                    // only when the tap happens.
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.SystemMessageActivity");
                    intent.putExtra("member_id",id);
                    intent.putExtra("member_name", nick_name);
                    intent.putExtra("member_img_url",member_img_url);
                    intent.putExtra("team_name", team_name);
                    intent.putExtra("team_img_url", team_img_url);
                    intent.putExtra("team_introduce", team_introduce);
                    intent.putExtra("apply_group_time", apply_group_time);
                    intent.putExtra("gender", gender);
                    intent.putExtra("intro",intro);
                    intent.putExtra("provinceName", provinceName);
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("age", age);
                    intent.putExtra("groupid", groupid);
                    intent.putExtra("type", type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                }
            }
        });

        // Posts the group id as a TIMMessageCustomEvent on the default EventBus instead of
        // starting a screen.
        rl_bloodsuger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type.equals("5")) {
                    EventBus.getDefault().post(new TIMMessageCustomEvent(groupid));
                }
            }
        });


        // Type 3 opens the members' sugar data screen for the stored group with flag 1.
        rl_set_blood_suger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("3")) {
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.webactivity.AllMemberSugerDataWebActivity");
                    intent.putExtra("group_id",groupid);
                    intent.putExtra("flag",1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                }
            }
        });

        // One listener serves article, video, group and type 9 shares; content_id and team_name
        // come from the branch that handled the message.
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("6")) { //帖子
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.PostDetailsActivity");
                    intent.putExtra("id",content_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                }else if (type.equals("7")) {
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.VideoPlayerActivity");
                    intent.putExtra("id",content_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                } else if (type.equals("8")) {
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.JoinGroupActivity");
                    intent.putExtra("content",content_id);
                    intent.putExtra("flag",2);
                    intent.putExtra("group_name",team_name);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                } else if (type.equals("9")) {
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.webactivity.FiveCarriagesWebActivity");
                    intent.putExtra("flag",3);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                }
            }
        });

        // from_to 2 marks an opening from a check-in card, while the comment listener below uses
        // 3. For type 12, food_type and food_time carry the sport type and duration.
        rl_food_clockin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("10".equals(type)) {
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.FoodClockInActivity");
                    intent.putExtra("remark", food_remark);
                    intent.putExtra("img_url", food_img_url);
                    intent.putExtra("food_type", food_type);
                    intent.putExtra("food_time", food_time);
                    intent.putExtra("from_to", 2);
                    intent.putExtra("id", id);
                    intent.putExtra(groupid,"groupid");

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                }else if ("12".equals(type)) {
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.SportClockInActivity");
                    intent.putExtra("remark", food_remark);
                    intent.putExtra("img_url", food_img_url);
                    intent.putExtra("sport_type", food_type);
                    intent.putExtra("sport_time", food_time);
                    intent.putExtra("from_to", 2);
                    intent.putExtra("sport_start_time", sport_start_time);
                    intent.putExtra("id", id);
                    intent.putExtra(groupid,"groupid");

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                }
            }
        });

        // Comment cards also pass the comment text, and the id stored by the type 11 or 13 branch.
        rl_food_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("11".equals(type)) {
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.FoodClockInActivity");
                    intent.putExtra("remark", food_remark);
                    intent.putExtra("img_url", food_img_url);
                    intent.putExtra("food_type", food_type);
                    intent.putExtra("food_time", food_time);
                    intent.putExtra("comments",food_comments);
                    intent.putExtra("from_to", 3);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", id);
                    intent.putExtra(groupid,"groupid");

                    TUIKit.getAppContext().startActivity(intent);
                }else if ("13".equals(type)) {
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.SportClockInActivity");
                    intent.putExtra("remark", food_remark);
                    intent.putExtra("img_url", food_img_url);
                    intent.putExtra("sport_type", food_type);
                    intent.putExtra("sport_time", food_time);
                    intent.putExtra("comments",food_comments);
                    intent.putExtra("from_to", 3);
                    intent.putExtra("sport_start_time", sport_start_time);
                    intent.putExtra("id", id);
                    intent.putExtra(groupid,"groupid");

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                }
            }
        });

        // Opens the meal or exercise check-in screen chosen by from_type, with the date, time and
        // id stored by the type 14 branch.
        rl_clock_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if ("11".equals(from_type)) {
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.FoodClockInActivity");
                } else if ("13".equals(from_type)) {
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.SportClockInActivity");
                }
                intent.putExtra(groupid,"groupid");
                intent.putExtra("cdate", cdate);
                intent.putExtra("time", food_time);
                intent.putExtra("from_to", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
                TUIKit.getAppContext().startActivity(intent);
            }
        });

        // Consumes taps on the fallback card without any action.
        rl_no_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Long clicks on the cards are forwarded with this bind's position and message. Returning
        // true consumes the event, so the normal click does not also fire.
        rl_image_and_video.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClick(v, position, msg);
                return true;
            }
        });

        rl_food_clockin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClick(v, position, msg);
                return true;
            }
        });

        rl_food_comment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClick(v, position, msg);
                return true;
            }
        });

        rl_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClick(v, position, msg);
                return true;
            }
        });

        rl_set_blood_suger.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClick(v, position, msg);
                return true;
            }
        });

        rl_food_clockin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClick(v, position, msg);
                return true;
            }
        });


        rlApplyGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClick(v, position, msg);
                return true;
            }
        });

        rl_bloodsuger.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClick(v, position, msg);
                return true;
            }
        });

        rl_clock_answer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClick(v, position, msg);
                return true;
            }
        });


        rl_use_guide.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClick(v, position, msg);
                return true;
            }
        });

        // ctype picks the target: 3 opens the video player with where_from 1, 2 the guide details
        // with title, image and id, and 1 the guide list; other values do nothing.
        rl_use_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type.equals("16")) {
                    if(ctype.equals("3")){
                        Intent intent = new Intent();
                        intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.VideoPlayerActivity");
                        intent.putExtra("title",guide_title);
                        intent.putExtra("shareImg",guide_img);
                        intent.putExtra("id",content_id);
                        intent.putExtra("where_from", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TUIKit.getAppContext().startActivity(intent);
                    }else if(ctype.equals("2")){
                        Intent intent = new Intent();
                        intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.UseGuideDetailsActivity");
                        intent.putExtra("title",guide_title);
                        intent.putExtra("shareImg",guide_img);
                        intent.putExtra("id",content_id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TUIKit.getAppContext().startActivity(intent);
                    }else if(ctype.equals("1")){
                        Intent intent = new Intent();
                        intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.UseGuideActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TUIKit.getAppContext().startActivity(intent);
                    }
                }

            }
        });


        // Type 17 opens the photo viewer. The only other type that shows this card is 18, which
        // opens the IM video player.
        rl_image_and_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("17")) {
                    Intent intent = new Intent();
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.CustomPhotoViewActivity");
                    intent.putExtra("img_url",imageUrl);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("flag","custom_video");
                    intent.putExtra("video_play_url",video_play_url);
                    intent.putExtra("camera_video_path",videoUrl);
                    intent.setClassName("com.midelin.healthcontrol", "com.midelin.healthcontrol.activity.IMVideoPlayerActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                }
            }
        });


        // Fetches the commenter's nickname first and only then calls onCustomAnswerClick with the
        // stored check-in fields. Nothing happens if the lookup fails or no listener is set.
        rl_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> userIds = new ArrayList<>();
                userIds.clear();
                userIds.add(from_user_id);
                final V2TIMValueCallback<List<V2TIMUserFullInfo>> imCallBack =
                        new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                if (onItemClickListener != null) {
                                    if (type.contains("11")) {
                                        onItemClickListener.onCustomAnswerClick(id,v2TIMUserFullInfos.get(0).getNickName(),from_user_id,food_time,food_comments,cdate,food_type,type);
                                    } else if (type.contains("13")) {
                                        onItemClickListener.onCustomAnswerClick(id,v2TIMUserFullInfos.get(0).getNickName(),from_user_id,food_time,food_comments,cdate,food_type,type);
                                    }
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {

                            }
                        };
                V2TIMManager.getInstance().getUsersInfo(userIds, imCallBack);

            }
        });

    }

    /**
     * The single path by which long clicks reach onItemClickListener; they are dropped when it is
     * null.
     */
    private void longClick(View v, int position, MessageInfo messageInfo) {
        if (onItemClickListener != null) {
            onItemClickListener.onCustomMessageLongClick(v, position, messageInfo);
        }
    }


    /**
     * Rebuilds rootView with the time label at index 0 and the given view at index 1; a null view
     * leaves only the time label. rootView must be a RelativeLayout, or the cast throws
     * ClassCastException.
     */
    @Override
    public void addMessageItemView(View view) {
        ((RelativeLayout) rootView).removeAllViews();
        ((RelativeLayout) rootView).addView(chatTimeText, 0);
        if (view != null) {
            ((RelativeLayout) rootView).addView(view, 1);
        }
    }

    /**
     * Replaces whatever the content frame held; a null view keeps the current content.
     */
    @Override
    public void addMessageContentView(View view) {
        if (view != null) {
            msgContentFrame.removeAllViews();
            msgContentFrame.addView(view);
        }
    }


    private void setGroupInfo(GroupInfo info) {
        if (info == null) {
            return;
        }
        isOwner = info.isOwner();
    }

    /**
     * Layout resource holding every card and view that initVariableViews looks up.
     */
    @Override
    public int getVariableLayout() {
        return R.layout.item_costom_apply;
    }


    private int dp2px(float dp) {
        final float scale = TUIKit.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Shows the one-, two- or three-photo layout matching the list size and loads each URL with
     * the shared default-picture options. Lists of any other size, empty or four and more, change
     * nothing, so the layouts keep their previous state.
     */
    public void sendImageing(ArrayList<String> webPhotoList){

        if(webPhotoList.size()==1){
            one_layout.setVisibility(View.VISIBLE);
            two_layout.setVisibility(View.GONE);
            three_layout.setVisibility(View.GONE);

            // Both listener callbacks return false, which lets Glide go on to deliver the bitmap
            // or the error picture to img_food_url as usual.
            Glide.with(TUIKit.getAppContext()).asBitmap().load(webPhotoList.get(0)).apply(optionsbig).listener(new RequestListener<Bitmap>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(img_food_url);

        }else
        if(webPhotoList.size()==2){
            one_layout.setVisibility(View.GONE);
            two_layout.setVisibility(View.VISIBLE);
            three_layout.setVisibility(View.GONE);
            Glide.with(TUIKit.getAppContext()).asBitmap().load(webPhotoList.get(0)).apply(optionsbig).into(img_food2_1);
            Glide.with(TUIKit.getAppContext()).asBitmap().load(webPhotoList.get(1)).apply(optionsbig).into(img_food2_2);
        }else
            if(webPhotoList.size()==3){
                one_layout.setVisibility(View.GONE);
                two_layout.setVisibility(View.GONE);
                three_layout.setVisibility(View.VISIBLE);

                Glide.with(TUIKit.getAppContext()).asBitmap().load(webPhotoList.get(0)).apply(optionsbig).into(img_food3_1);
                Glide.with(TUIKit.getAppContext()).asBitmap().load(webPhotoList.get(1)).apply(optionsbig).into(img_food3_2);
                Glide.with(TUIKit.getAppContext()).asBitmap().load(webPhotoList.get(2)).apply(optionsbig).into(img_food3_3);
            }


    }

    /**
     * Turns off every outer card, so each branch of layoutVariableViews can start clean and turn
     * on only its own. Inner views are not reset here: the video styles, photo layouts,
     * food_card_view and text lines.
     */
    private void hideLayout() {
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
    }

    /**
     * Asks the prescription info endpoint about this id, asynchronously, on every type 20 bind.
     * The parameter shadows the field of the same name.
     */
    private void requestPrescriptionStatus(RelativeLayout rvToBuyDrug,String id) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        HttpImpl.get().url(UrlConstant.PRESCRIPTION_INFO).request(new OkHttpBaseRequest(maps)).build()
                .enqueue(new OkRequestCallback<PrescriptionDetailsModel>() {
                    @Override
                    public void onResponse(PrescriptionDetailsModel model) {
                        // A non-zero error code or missing data leaves the link as it was. With
                        // data, status "1" shows the link and any other status hides it.
                        if (model.getErrorCode() == 0) {
                            if (model.getData() != null) {
                                if (model.getData().getStatus().equals("1")) {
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
}
