/*
 * Runs the diet check-in screen in two modes chosen by the from_to extra. With flag 1 the user
 * adds up to three photos, a meal section loaded from the server, a meal time and a remark.
 * Submitting uploads the compressed photos as a form, then sends a type 10 custom group IM message
 * with up to three tries. After the message is sent it posts ClockInEvent and finishes. Any other
 * flag loads one check-in by id, shows its images, remark and filtered comments, and lets the
 * owner ask a question, which is posted to the server and then sent as a type 14 IM message. In
 * add mode photoList always ends with an empty-string placeholder that stands for the add cell;
 * camera results come back over EventBus and preview edits through onActivityResult.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.CardPhotoGridViewAdapter;
import com.midelin.healthcontrol.adapter.CommentListAdapter;
import com.midelin.healthcontrol.adapter.MyCardImAdapter;
import com.midelin.healthcontrol.base.BaseNoStatusBarActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.customcamera.opencamera.CameraEventModel;
import com.midelin.healthcontrol.customcamera.opencamera.CameraNewActivity;
import com.midelin.healthcontrol.event.ClockInEvent;
import com.midelin.healthcontrol.model.ClockInDetailsModel;
import com.midelin.healthcontrol.model.DietDetailModel;
import com.midelin.healthcontrol.model.FoodClockInModel;
import com.midelin.healthcontrol.model.MealSectionModel;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.Base64Object;
import com.midelin.healthcontrol.utils.Compressor;
import com.midelin.healthcontrol.utils.DateUtils;
import com.midelin.healthcontrol.utils.DialogUtils;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.dialog.QuitClockInDialog;
import com.midelin.healthcontrol.view.dialog.SubmitCommentDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 饮食打卡界面: from_to=1 添加饮食打卡, from_to=2、3 打卡详情(含点评)
 */
public class FoodClockInActivity extends BaseNoStatusBarActivity implements View.OnClickListener {

    LinearLayout llBack;
    TextView tvTitle;
    TextView tvRightTitle;
    TextView tvFoodIv;
    LinearLayout llCamera;
    ImageView ivFood;
    TextView tvComment;
    RecyclerView commentRecycle;
    LinearLayout llComment;
    TextView tvFoodMealSection;
    ImageView ivFoodMealSectionBt;
    ImageView ivFoodMealSectionRight;
    RelativeLayout rlFoodMealSection;
    TextView tvFoodTime;
    ImageView ivFoodTimeBt;
    ImageView ivFoodTimeRight;
    RelativeLayout rlFoodTime;
    EditText etContent;
    Button btnCommit;
    ImageView ivFoodBt;
    TextView tvFoodMealSection1;
    View viewCommentLine;
    TextView tvFoodTime1;
    LinearLayout llRemarks;
    TextView tvCommentDefault;
    View viewLine;
    ImageView imgHead;
    MediumBoldTextView tvName;
    TextView tvCreateTime;
    RelativeLayout rlUserInfo;
    TextView commentEdit;
    GridView gv_images;
    RecyclerView recycleImageShow;

    /**
     * Intent extra key that selects the mode; 1 means add, and anything else, including the
     * default 0, means detail.
     */
    public static String FROM_TO = "from_to";
    private int flag;
    private String id;
    /**
     * Group from the intent in add mode; the type 10 message goes to this group and it is sent
     * Base64-encoded in the form.
     */
    private String group_id;
    /**
     * Group from the detail response's team_info; the type 14 question message goes here, and it
     * stays null if team_info is absent.
     */
    private String groupid;
    private String groupName;
    /**
     * Only the string "1" makes a successful type 10 send open the group chat.
     */
    private String toChatActivity;
    private String img_path;
    private String food_type;
    private String food_time;
    private String mealType;
    private String cDate;
    private String createTime;
    private String from_user_id;
    /**
     * Counts send attempts of the type 10 message and is reset to 0 on success.
     */
    private int requestCount = 0;
    /**
     * In add mode the last entry is always "", so the real photo count is size() - 1; in detail
     * mode it holds server URLs with no placeholder.
     */
    private ArrayList<String> photoList = new ArrayList<>();
    private List<MealSectionModel.Data.MealSection> mealList = new ArrayList<>();
    private CardPhotoGridViewAdapter cardPhotoGridViewAdapter;
    private CommentListAdapter commentAdapter;
    private QuitClockInDialog quitClockInDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_clock_in;
    }

    @Override
    protected void initView() {
        flag = getIntent().getIntExtra(FROM_TO, 0);
        id = getIntent().getStringExtra("id");
        toChatActivity = getIntent().getStringExtra("toChatActivity");
        groupName = getIntent().getStringExtra("groupName");
        quitClockInDialog = new QuitClockInDialog(this, R.style.MyDialog, 5);
        llBack.setOnClickListener(this);
        ivFood.setOnClickListener(this);
        commentEdit.setOnClickListener(this);
        commentAdapter = new CommentListAdapter(this);
        commentRecycle.setLayoutManager(new LinearLayoutManager(this));
        commentRecycle.setAdapter(commentAdapter);
        if (flag == 1) {
            initAdd();
        } else {
            initDetail();
        }
    }

    private void initAdd() {
        tvTitle.setText("添加饮食打卡");
        group_id = getIntent().getStringExtra("group_id");
        img_path = getIntent().getStringExtra("iv_path");
        if (!TextUtils.isEmpty(img_path)) {
            photoList.add(img_path);
        }
        ArrayList<String> pathList = getIntent().getStringArrayListExtra("photoList");
        if (pathList != null) {
            photoList.addAll(pathList);
        }
        // The trailing "" placeholder is added after any photos passed in, so it stays last.
        photoList.add("");
        llComment.setVisibility(View.GONE);
        viewCommentLine.setVisibility(View.GONE);
        rlUserInfo.setVisibility(View.GONE);
        recycleImageShow.setVisibility(View.GONE);
        gv_images.setVisibility(View.VISIBLE);
        tvFoodMealSection.setText("请选择");
        tvFoodTime.setText("请选择");
        rlFoodMealSection.setOnClickListener(this);
        rlFoodTime.setOnClickListener(this);
        llCamera.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        cardPhotoGridViewAdapter = new CardPhotoGridViewAdapter(3, "" + flag, this, photoList, new CardPhotoGridViewAdapter.Callback() {
            @Override
            public void click(View v) {
                // The cast to int selects List.remove(int index) with the index stored in the view
                // tag; without it remove(Object) would be called and match nothing.
                photoList.remove((int) v.getTag());
                cardPhotoGridViewAdapter.notifyDataSetChanged();
            }
        });
        gv_images.setAdapter(cardPhotoGridViewAdapter);
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                if (photoList.get(position).equals("")) {
                    // The argument is the number of free slots; for example, two photos give size
                    // 3 and 3 - (3 - 1) = 1.
                    openCamera(3 - (photoList.size() - 1));
                } else {
                    // The preview gets the list without the trailing placeholder; request code 33
                    // brings the edited list back through onActivityResult.
                    ArrayList<String> showList = new ArrayList<>(photoList.subList(0, photoList.size() - 1));
                    Intent intent = new Intent(FoodClockInActivity.this, ViewMultipleGraphsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("img_list", showList);
                    bundle.putInt("position", position);
                    bundle.putString("isDelete", "1");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 33);
                }
            }
        });
        requestMealSection();
    }

    private void initDetail() {
        tvTitle.setText("饮食打卡详情");
        food_type = getIntent().getStringExtra("food_type");
        food_time = getIntent().getStringExtra("food_time");
        img_path = getIntent().getStringExtra("img_url");
        tvFoodMealSection.setText(StringUtils.safeString(food_type));
        tvFoodTime.setText(StringUtils.safeString(food_time));
        etContent.setText(StringUtils.safeString(getIntent().getStringExtra("remark")));
        etContent.setFocusable(false);
        etContent.setFocusableInTouchMode(false);
        ivFoodBt.setVisibility(View.GONE);
        ivFoodMealSectionBt.setVisibility(View.GONE);
        ivFoodMealSectionRight.setVisibility(View.GONE);
        ivFoodTimeBt.setVisibility(View.GONE);
        ivFoodTimeRight.setVisibility(View.GONE);
        llCamera.setVisibility(View.GONE);
        btnCommit.setVisibility(View.GONE);
        tvComment.setVisibility(View.GONE);
        llComment.setVisibility(View.VISIBLE);
        rlUserInfo.setVisibility(View.VISIBLE);
        gv_images.setVisibility(View.GONE);
        recycleImageShow.setVisibility(View.VISIBLE);
        recycleImageShow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        requestClockInDetails();
    }

    /**
     * Results do not come back as an activity result; the camera screen's CameraEventModel reaches
     * getPhotoPath over EventBus.
     */
    private void openCamera(int noSelect) {
        Intent intent = new Intent(this, CameraNewActivity.class);
        intent.putExtra("flag", 2);
        intent.putExtra("noSelect", noSelect);
        // The camera screen opens only when TimeUtil.isFastClick() returns true.
        if (TimeUtil.isFastClick()) {
            startActivity(intent);
        }
    }

    /**
     * 餐次列表
     */
    private void requestMealSection() {
        // Loaded with no loading indicator, and errors are ignored; an empty mealList makes a tap
        // on the meal row call this again.
        HttpImpl.get().url(UrlConstant.FOOD_MEAL_SECTION)
                .request(new OkHttpBaseRequest(new HashMap<String, Object>()))
                .load(null)
                .build().enqueue(new OkRequestCallback<MealSectionModel>() {
            @Override
            public void onResponse(MealSectionModel res) {
                // The cached list is replaced only when the response is complete, so a bad
                // response keeps the previous entries.
                if (res.error_code == 0 && res.data != null && res.data.list != null) {
                    mealList.clear();
                    mealList.addAll(res.data.list);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 打卡详情
     */
    private void requestClockInDetails() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpImpl.get().url(UrlConstant.CLOCK_IN_DETILES)
                .request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(this))
                .build().enqueue(new OkRequestCallback<ClockInDetailsModel>() {
            @Override
            public void onResponse(ClockInDetailsModel res) {
                // On an error code or missing data the server message is toasted and nothing on
                // screen changes.
                if (res.error_code != 0 || res.data == null) {
                    ToastUtils.showShort(FoodClockInActivity.this, res.error_msg);
                    return;
                }
                if (res.data.team_info != null) {
                    groupid = res.data.team_info.im_group_id;
                }
                food_type = res.data.time_type_lang;
                tvFoodMealSection.setText(StringUtils.safeString(food_type));
                if (!TextUtils.isEmpty(res.data.start_time)) {
                    // start_time is reformatted through TimeUtil for display; if it is empty, the
                    // time passed in the intent stays shown.
                    food_time = TimeUtil.returnTime(TimeUtil.stringToDate(res.data.start_time));
                    tvFoodTime.setText(food_time);
                }
                // The raw start_time is kept and later used as created_at for a locally added
                // question.
                createTime = res.data.start_time;
                cDate = res.data.cdate;
                img_path = res.data.image_src;
                if (res.data.image_src_list != null && res.data.image_src_list.size() > 0) {
                    photoList.clear();
                    photoList.addAll(res.data.image_src_list);
                    // Thumbnails fall back to the full-size URLs when the response has no
                    // thumbnail list.
                    List<String> thumbs = res.data.image_src_list_thumbnail != null ? res.data.image_src_list_thumbnail : res.data.image_src_list;
                    recycleImageShow.setAdapter(new MyCardImAdapter(photoList, thumbs, FoodClockInActivity.this));
                } else {
                    // With no image list, the recycler is hidden and the single image_src is
                    // loaded into ivFood instead, which is also what a tap on ivFood opens.
                    recycleImageShow.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(img_path)) {
                        GlideUtils.showImg(FoodClockInActivity.this, ivFood, img_path);
                    }
                }
                // An empty remark hides the whole remark row instead of showing an empty field.
                if (TextUtils.isEmpty(res.data.remark)) {
                    llRemarks.setVisibility(View.GONE);
                } else {
                    etContent.setText(res.data.remark);
                }
                if (res.data.comment_info != null && res.data.comment_info.size() > 0) {
                    filterList(res.data.comment_info, res.data.user_id, res.data.user_name);
                } else {
                    commentEdit.setVisibility(View.GONE);
                    tvCommentDefault.setVisibility(View.VISIBLE);
                }
                tvName.setText(res.data.user_name);
                // If created_at cannot be parsed, the exception is only logged and the upload-time
                // text stays unchanged.
                try {
                    tvCreateTime.setText("上传于 " + TimeUtil.getTimeFormatText(DateUtils.parseServerTime(res.data.created_at, null)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GlideUtils.showHeadImg(FoodClockInActivity.this, imgHead, res.data.user_avatar);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 只显示教练点评和用户提问
     */
    private void filterList(List<DietDetailModel.Data.CommentData> comments, String userId, String managerName) {
        // Only comment types 1 and 2 are listed; every other type is dropped.
        List<DietDetailModel.Data.CommentData> list = new ArrayList<>();
        for (DietDetailModel.Data.CommentData item : comments) {
            if (item.comment_type == 1 || item.comment_type == 2) {
                list.add(item);
            }
            if (item.comment_type == 1) {
                // Each type 1 comment overwrites this field, so the last one in the list decides
                // the from_user_id sent with a question.
                from_user_id = item.comment_user_id + "";
            }
        }
        if (list.size() > 0) {
            commentAdapter.setList(list, managerName);
            commentAdapter.notifyDataSetChanged();
            // The ask button is shown only when the check-in's user_id equals the logged-in user's
            // id.
            boolean mine = TextUtils.equals(userId, BizSharedPreferencesUtils.getUserInfo().user_id);
            commentEdit.setVisibility(mine ? View.VISIBLE : View.GONE);
            tvCommentDefault.setVisibility(View.GONE);
        } else {
            commentEdit.setVisibility(View.GONE);
            tvCommentDefault.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 饮食打卡
     */
    private void requestFoodClockIn() {
        try {
            // One slot per real photo; the trailing placeholder is excluded by the size() - 1
            // bound.
            File[] files = new File[photoList.size() - 1];
            for (int i = 0; i < photoList.size() - 1; i++) {
                files[i] = new Compressor(this).compressToFile(new File(photoList.get(i)));
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("time_type", mealType);
            // Today's date from DateUtils.getDate() is joined with the chosen "HH:mm" time and
            // ":00", for example "12:30" becomes "<date> 12:30:00", then converted to a timestamp
            // and back to a date string.
            map.put("start_time", DateUtils.stampToDate(DateUtils.dateToStamp(DateUtils.getDate() + " " + food_time + ":00")));
            map.put("remark", etContent.getText().toString());
            map.put("group_id", Base64Object.stringToBase64(group_id));
            map.put("behavior_type", "1");
            HttpImpl.postForm().url(UrlConstant.FOOD_CLOCK_IN).request(new OkHttpBaseRequest(map))
                    .load(DefLoad.use(this))
                    .build()
                    .enqueueUploadFile(files, new String[]{"diet_image[]"}, new OkRequestCallback<FoodClockInModel>() {
                        @Override
                        public void onResponse(FoodClockInModel res) {
                            if (res.error_code == 0 && res.data != null) {
                                createCustomMessage(res.data);
                            } else {
                                ToastUtils.showShort(FoodClockInActivity.this, "网络异常,请稍后打卡");
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtils.showShort(FoodClockInActivity.this, "网络异常,请稍后打卡");
                        }
                    }, null);
        } catch (Exception e) {
            // An exception in compression or request building is only logged, so no request is
            // sent and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * 发到小组的饮食打卡消息 (type 10)
     */
    private void createCustomMessage(final FoodClockInModel.Data data) {
        // Tries are counted here: a first failure sets the count to 1, and retries at 2 and 3
        // follow, so the toast appears after the third failed send.
        requestCount++;
        try {
            String thumbs = "";
            if (data.image_src_list_thumbnail != null) {
                thumbs = TextUtils.join(",", data.image_src_list_thumbnail);
            }
            JSONObject obj = new JSONObject();
            JSONObject obj1 = new JSONObject();
            obj.put("type", "10");
            obj1.put("group_id", StringUtils.safeString(group_id));
            obj1.put("img_url", StringUtils.safeString(data.image_src));
            obj1.put("remark", StringUtils.safeString(data.remark));
            obj1.put("cdate", StringUtils.safeString(data.cdate));
            obj1.put("time", StringUtils.safeString(food_time));
            obj1.put("food_type", StringUtils.safeString(food_type));
            obj1.put("id", data.id);
            obj1.put("avatar", BizSharedPreferencesUtils.getUserInfo().avatar);
            obj1.put("user_name", BizSharedPreferencesUtils.getUserInfo().nick_name);
            obj1.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
            obj1.put("img_list_thumb", thumbs);
            obj.put("data", obj1);
            // The same JSON is both the message body and, as bytes, the offline push extension;
            // "[饮食打卡]" is the description passed with it.
            V2TIMMessage msg = MessageInfoUtil.buildCustomMessage(obj.toString(), "[饮食打卡]").getTIMMessage();
            V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
            pushInfo.setExt(obj.toString().getBytes());
            V2TIMManager.getMessageManager().sendMessage(msg, null, group_id, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, pushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(V2TIMMessage message) {
                    requestCount = 0;
                    if ("1".equals(toChatActivity)) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                        chatInfo.setId(group_id);
                        chatInfo.setChatName(groupName);
                        Intent intent = new Intent(FoodClockInActivity.this, ChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    EventBus.getDefault().post(new ClockInEvent());
                    // finish() runs whether or not the chat screen was opened, after listeners
                    // have been told through ClockInEvent.
                    finish();
                }

                @Override
                public void onError(int code, String desc) {
                    if (requestCount >= 3) {
                        ToastUtils.showShort(FoodClockInActivity.this, "网络异常,请稍后打卡");
                    } else {
                        // The retry reuses the same server response, so the photos are not
                        // uploaded again.
                        createCustomMessage(data);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向教练提问
     */
    private void requestComment(final String comments) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // comment_type 2 matches the question entries kept by filterList.
        map.put("comment_type", 2);
        map.put("comments", comments);
        HttpImpl.postForm().url(UrlConstant.DIED_COMMENT_DETAIL)
                .request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(this))
                .build().enqueue(new OkRequestCallback<DietDetailModel>() {
            @Override
            public void onResponse(DietDetailModel res) {
                if (res.error_code == 0) {
                    // The IM message is sent only after the server accepts the question, and the
                    // comment list is updated only after that send succeeds.
                    sendAnswerCustomMessage(comments);
                } else {
                    ToastUtils.showShort(FoodClockInActivity.this, res.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(FoodClockInActivity.this, "网络异常,请稍后再试");
            }
        });
    }

    /**
     * 提问的自定义消息 (type 14)
     */
    private void sendAnswerCustomMessage(final String comments) {
        try {
            JSONObject obj = new JSONObject();
            JSONObject obj1 = new JSONObject();
            obj1.put("answer", comments);
            obj1.put("time", food_time);
            obj1.put("cdate", cDate);
            obj1.put("answer_type", food_type);
            obj1.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
            obj1.put("user_name", BizSharedPreferencesUtils.getUserInfo().nick_name);
            obj1.put("from_user_id", from_user_id);
            obj1.put("id", id);
            obj1.put("from_type", "11");
            // Sent to groupid from the detail response, not to group_id from the intent.
            obj1.put("group_id", groupid);
            obj.put("type", "14");
            obj.put("data", obj1);
            V2TIMMessage msg = MessageInfoUtil.buildCustomMessage(obj.toString(), "[提问] " + comments).getTIMMessage();
            V2TIMManager.getMessageManager().sendMessage(msg, null, groupid, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, new V2TIMOfflinePushInfo(), new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(V2TIMMessage message) {
                    DietDetailModel.Data.CommentData commentData = new DietDetailModel.Data.CommentData();
                    commentData.comment_type = 2;
                    commentData.comment_user_avatar = BizSharedPreferencesUtils.getUserInfo().avatar;
                    commentData.comment_user_name = BizSharedPreferencesUtils.getUserInfo().nick_name;
                    // created_at of the locally added entry is the check-in's start_time kept from
                    // the detail response.
                    commentData.created_at = createTime;
                    commentData.content = comments;
                    // The question is appended locally instead of reloading the details.
                    commentAdapter.addList(commentData);
                    EventBus.getDefault().post(new ClockInEvent());
                }

                @Override
                public void onError(int code, String desc) {
                    ToastUtils.showShort(FoodClockInActivity.this, "网络异常,请稍后再试");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.iv_food://查看原图
                if (!TextUtils.isEmpty(img_path)) {
                    Intent intent = new Intent(this, ClockInFoodImageActivity.class);
                    intent.putExtra("img_url", img_path);
                    startActivity(intent);
                }
                break;
            case R.id.ll_camera:
                // Same free-slot count as the grid's add cell.
                openCamera(3 - (photoList.size() - 1));
                break;
            case R.id.rl_food_mealsection:
                // With no meal sections loaded yet, this tap only starts a new request, and the
                // user has to tap again once it returns.
                if (mealList.isEmpty()) {
                    requestMealSection();
                    return;
                }
                List<String> names = new ArrayList<>();
                for (MealSectionModel.Data.MealSection item : mealList) {
                    names.add(item.name);
                }
                DialogUtils.showSingleChooseDialog("选择餐次", 0, names, this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        // The picked index maps back into mealList; the name is shown and sent in
                        // the IM message, while the type goes to the server as time_type.
                        food_type = mealList.get(options1).name;
                        mealType = mealList.get(options1).type;
                        tvFoodMealSection.setText(food_type);
                    }
                });
                break;
            case R.id.rl_food_time:
                DialogUtils.showTimeDialog(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // Stored as "HH:mm", the form the submit step expects before it appends
                        // ":00".
                        food_time = AppStringUtils.dateToString(date, "HH:mm");
                        tvFoodTime.setText(food_time);
                    }
                }, "今日用餐时间");
                break;
            case R.id.btn_commit:
                // Checks run in order (meal section, time, at least one real photo) and only the
                // first missing item is reported; size() <= 1 means only the placeholder is left.
                if (TextUtils.isEmpty(mealType)) {
                    ToastUtils.showShort(this, "请选择餐次");
                } else if (TextUtils.isEmpty(food_time)) {
                    ToastUtils.showShort(this, "请选择用餐时间");
                } else if (photoList.size() <= 1) {
                    ToastUtils.showShort(this, "请添加饮食照片");
                } else if (TimeUtil.isFastClick()) {
                    requestFoodClockIn();
                }
                break;
            case R.id.comment_edit:
                // The dialog starts with the button's current text.
                final SubmitCommentDialog dialog = new SubmitCommentDialog(this, R.style.MyDialog, commentEdit.getText().toString());
                dialog.setOnButtonClickListener(new SubmitCommentDialog.OnDialogButtonClickListener() {
                    @Override
                    public void cancelButtonClick() {

                    }

                    @Override
                    public void okButtonClick(String str) {
                        dialog.dismiss();
                        requestComment(str);
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (flag == 1) {
            // In add mode leaving needs confirmation; the listener is attached after show() and
            // finishes on OK.
            quitClockInDialog.show();
            quitClockInDialog.setOnButtonClickListener(new QuitClockInDialog.OnDialogButtonClickListener() {
                @Override
                public void okButtonClick(int typeCode) {
                    quitClockInDialog.dismiss();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 拍照/选图结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoPath(CameraEventModel event) {
        // Camera results are ignored in detail mode, where there is no grid adapter.
        if (flag != 1) {
            return;
        }
        // The placeholder is removed and added again after the new paths, so it stays the last
        // entry.
        photoList.remove("");
        if (!TextUtils.isEmpty(event.getPath())) {
            photoList.add(event.getPath());
        }
        if (event.getPhotoList() != null) {
            photoList.addAll(event.getPhotoList());
        }
        photoList.add("");
        cardPhotoGridViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33 && data != null && data.getStringArrayListExtra("image_list") != null) {
            photoList.clear();
            // The preview returns the list after any deletions, without the placeholder, so it is
            // added back here.
            photoList.addAll(data.getStringArrayListExtra("image_list"));
            photoList.add("");
            cardPhotoGridViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate and unregistration in onDestroy, so camera events are
        // received for the whole life of the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
