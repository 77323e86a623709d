/*
 * Records a sport clock-in, or shows an existing one with its comment thread, depending on the
 * integer flag read from the intent (1 adds, 2 and 3 show details). In add mode the user picks a
 * sport (arriving as a SportTypeEvent), a start time, a duration and up to three photos (arriving
 * as CameraEventModel events), and calories are recomputed as the duration changes. Submitting
 * compresses the photos, uploads them with the form fields, then sends a custom group message with
 * up to three attempts before posting ClockInEvent and finishing. In detail mode the record is
 * fetched by id; when allowed, the owner can post a comment, which is saved to the server and then
 * sent to the record's group as a second custom message. The fields photoList, group ids and the
 * sport values are shared between these callbacks, so each flow depends on the earlier steps
 * having filled them.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.example.http_api.v2okhttp.tool.OkhttpUtil;
import com.google.gson.Gson;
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
import com.midelin.healthcontrol.event.SportTypeEvent;
import com.midelin.healthcontrol.model.ClockInDetailsModel;
import com.midelin.healthcontrol.model.DietDetailModel;
import com.midelin.healthcontrol.model.PersonalInfoModel;
import com.midelin.healthcontrol.model.SportClockInModel;
import com.midelin.healthcontrol.model.SportMealSectionModel;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.Base64Object;
import com.midelin.healthcontrol.utils.BlueToothLogUpLoadUtils;
import com.midelin.healthcontrol.utils.Compressor;
import com.midelin.healthcontrol.utils.DateUtils;
import com.midelin.healthcontrol.utils.DialogUtils;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.InitPermissionUtil;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.CursorEditText;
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
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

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
 * 运动打卡界面
 */

public class SportClockInActivity extends BaseNoStatusBarActivity implements View.OnClickListener, TextWatcher {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_sport)
    ImageView ivSport;
    @BindView(R.id.tv_sport_iv)
    TextView tvSportIv;
    @BindView(R.id.gv_images)
    GridView gv_images;
    @BindView(R.id.rl_sport_start_time)
    LinearLayout rl_sport_start_time;
    @BindView(R.id.rl_sport_type)
    LinearLayout rlSportType;
    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.tv_food_time)
    TextView tvFoodTime;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Path of the latest photo in add mode, or the image URL from the intent or detail response in
     * detail mode; the view-original click opens whatever is stored here.
     */
    private String img_path;
    /**
     * File for the most recent local photo path, set together with img_path whenever a photo is
     * added.
     */
    private File img_file;
    private String img_url;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.iv_sport_start_time_bt)
    ImageView ivSportStartTimeBt;
    @BindView(R.id.iv_sport_bt)
    ImageView ivSportBt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_sport_type_bt)
    ImageView ivSportTypeBt;
    @BindView(R.id.tv_sport_mealsection)
    TextView tvSportMealsection;
    @BindView(R.id.iv_food_mealsection_right)
    ImageView ivFoodMealsectionRight;

    @BindView(R.id.recycleImageShow)
    RecyclerView recycleImageShow;
    @BindView(R.id.tv_food_time1)
    TextView tvFoodTime1;
    @BindView(R.id.iv_sport_time_right)
    ImageView ivSportTimeRight;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.tv_name)
    MediumBoldTextView tvName;
    @BindView(R.id.rl_userinfo)
    RelativeLayout rlUserinfo;
    @BindView(R.id.rl_sport_photo)
    RelativeLayout rlSportPhoto;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.view_comment_line)
    View viewCommentLine;
    @BindView(R.id.ll_remarks)
    LinearLayout llRemarks;
    @BindView(R.id.comment_edit)
    TextView commentEdit;
    @BindView(R.id.tv_mm)
    TextView tvMm;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.comment_recycle)
    RecyclerView commentRecycle;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.tv_sport_time1)
    TextView tvSportTime1;
    @BindView(R.id.tv_sport_time)
    CursorEditText tvSportTime;
    @BindView(R.id.rl_sport_time)
    LinearLayout rlSportTime;
    @BindView(R.id.tv_sport_kcal)
    TextView tvSportKcal;
    @BindView(R.id.tv_comment_defult)
    TextView tvCommentDefult;
    @BindView(R.id.tv_sport_type1)
    TextView tvSportType1;
    @BindView(R.id.iv_sport_time_bt)
    ImageView ivSportTimeBt;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Duration value and sport name; in detail mode they come from the intent and are then
     * replaced by the detail response, and sendAnswerCustomMessage puts both into the comment
     * message.
     */
    private String time, sport_type;
    /**
     * Start time as HH:mm from the time picker; on submit it is sent as both the start and the end
     * time.
     */
    private String sport_time;
    /**
     * Intent extra key for flag; if the extra is absent, flag is 0 and none of the initListener
     * branches run.
     */
    public static String FROM_TO = "from_to";
    private int flag;//flag=1 添加打卡  flag=2、3 打卡详情

    private String id;
    /**
     * createTime holds the record start time and becomes the timestamp of a locally appended
     * comment; cDate holds the server cdate, which goes into the comment message.
     */
    private String createTime, userName, cDate;

    private LinearLayoutManager LayoutManager;
    /**
     * Id of the author of the last type-1 comment found by filterList, sent as from_user_id in the
     * comment message.
     */
    private String from_user_id;

    /**
     * Tap timestamps and flag shared by the camera button and the grid add cell to tell a single
     * tap from a double tap within 200 ms.
     */
    private long firstClickTime = 0;
    private long secondClickTime = 0;
    private boolean isDoubleClick;
    /**
     * In add mode, local photo paths followed by exactly one "" entry that stands for the grid's
     * add cell; in detail mode, the server image URLs.
     */
    private ArrayList<String> photoList;
    private List<String> list = new ArrayList<>();
    private List<SportMealSectionModel.Data.MealSection> idList = new ArrayList<>();
    private CommentListAdapter commentAdapter;
    private CardPhotoGridViewAdapter cardPhotoGridViewAdapter;
    /**
     * Copy of photoList without the "" placeholder, handed to the multi-image preview.
     */
    private ArrayList<String> showList;
    private MyCardImAdapter myCardImAdapter;
    /**
     * Number of send attempts of the clock-in message so far; reset to 0 on success and checked
     * against 3 on error.
     */
    private int requestCount = 0;
    /**
     * sportId stays empty until a sport is chosen, and onTextChanged skips the calorie calculation
     * until then; sportKcal is the string sent as sport_project_calorie.
     */
    private String sportId = "", sportKcal = "";
    /**
     * Group id from the intent in add mode; the clock-in message is sent to this group, and the
     * form sends it Base64-encoded.
     */
    private String group_id;
    /**
     * Group id taken from team_info in the detail response; comment messages are sent to this
     * group.
     */
    private String groupid;
    /**
     * When this equals "1", the group chat opens after a successful clock-in.
     */
    private String toChatActivity = "";
    private String groupName = "";
    /**
     * When this is 1, the comment entry stays hidden whatever filterList decided.
     */
    private int isShow;
    private SubmitCommentDialog submitCommentDialog;
    private QuitClockInDialog quitClockInDialog;
    /**
     * Sport intensity from SportTypeEvent, parsed as a double in getSportKcal.
     */
    private String sportStrength;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_clockin;
    }

    @Override
    protected void initView() {
        // flag must be read before initListener, which branches on it; initListener also creates
        // photoList, which requeseClockInDetails later fills.
        flag = getIntent().getIntExtra(FROM_TO, 0);
        id = getIntent().getStringExtra("id");
        toChatActivity = getIntent().getStringExtra("toChatActivity");
        groupName = getIntent().getStringExtra("groupName");
        isShow = getIntent().getIntExtra("isShow", 0);
        quitClockInDialog = new QuitClockInDialog(SportClockInActivity.this, R.style.MyDialog, 5);
        initListener();
        showList = new ArrayList<>();
        recycleImageShow.setVisibility(View.GONE);
        gv_images.setVisibility(View.VISIBLE);
        // Runs in every mode so that the cached weight is in place for the calorie formula.
        getPersonalInfo();
        // Detail modes swap the editable photo grid for a horizontal list of server images and
        // then load the record.
        if (flag != 1) {
            time = getIntent().getStringExtra("sport_time");
            sport_type = getIntent().getStringExtra("sport_type");
            LayoutManager = new LinearLayoutManager(SportClockInActivity.this, LinearLayoutManager.HORIZONTAL, false);
            recycleImageShow.setLayoutManager(LayoutManager);
            recycleImageShow.setVisibility(View.VISIBLE);
            gv_images.setVisibility(View.GONE);
            requeseClockInDetails();
        }

        commentAdapter = new CommentListAdapter(this);
        commentRecycle.setLayoutManager(new LinearLayoutManager(this));
        commentRecycle.setAdapter(commentAdapter);
        commentEdit.setOnClickListener(this);

        //点击图片展示预览
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty string marks the add cell. A second tap within 200 ms of the first only
                // flags a double tap; otherwise a background thread waits 200 ms and, if no second
                // tap came, asks for permissions and opens the camera.
                if (photoList.get(position).equals("")) {
                    if (firstClickTime > 0) {
                        secondClickTime = System.currentTimeMillis();
                        if (secondClickTime - firstClickTime < 200) {
                            Log.e(TAG, "双击");
                            firstClickTime = 0;
                            isDoubleClick = true;
                            return;
                        }
                    }
                    firstClickTime = System.currentTimeMillis();
                    isDoubleClick = false;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                                firstClickTime = 0;
                                if (!isDoubleClick) {
                                    InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {
                                        @Override
                                        public void successPermission() {
                                            Intent intent = new Intent(SportClockInActivity.this, CameraNewActivity.class);
                                            intent.putExtra("flag", 2);
                                            // Remaining photo slots out of 3, leaving out the
                                            // placeholder: with photoList [a, ""], size 2 gives 3
                                            // - 1 = 2.
                                            intent.putExtra("noSelect", 3 - (photoList.size() - 1));
                                            // isFastClick gates the launch so that repeated taps
                                            // cannot open several camera screens.
                                            if (TimeUtil.isFastClick()) {
                                                startActivity(intent);
                                            }
                                            Log.e(TAG, "单击");
                                        }
                                    });
                                    InitPermissionUtil.initPermission(SportClockInActivity.this);
                                }

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // Tapped a real photo; because the placeholder is always last, position in
                    // photoList equals the same photo's index in showList.
                    showList.clear();
                    for (int i = 0; i < photoList.size(); i++) {
                        if (!photoList.get(i).equals("")) {
                            showList.add(photoList.get(i));
                        }
                    }
                    Intent intent = new Intent(SportClockInActivity.this, ViewMultipleGraphsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("img_list", showList);
                    bundle.putInt("position", position);
                    bundle.putString("isDelete", "1");
                    intent.putExtras(bundle);
                    // Request code 33 is matched in onActivityResult, which rebuilds photoList
                    // from the list the preview returns.
                    startActivityForResult(intent, 33);
                }
            }
        });

        // Scrolls the form to a fixed offset of 240 when the duration field gains focus.
        tvSportTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollView.scrollTo(0, 240);
                }
            }
        });
    }

    /**
     * 获取体重，用于计算卡路里
     */
    private void getPersonalInfo() {
        // Asks only for the weight index; when the call succeeds, the first returned value is
        // cached in preferences for getSportKcal, and errors are ignored, which leaves any earlier
        // cached value in use.
        HashMap<String, Object> map = new HashMap<>();
        map.put("index_name", "index_weight");
        HttpImpl.get().url(UrlConstant.PERSONAL_INFO)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build().enqueue(new OkRequestCallback<PersonalInfoModel>() {
            @Override
            public void onResponse(PersonalInfoModel res) {
                if (res.error_code == 0) {
                    if (res.data != null && res.data.user_index_list.size() > 0) {
                        BizSharedPreferencesUtils.setUserWidght(res.data.user_index_list.get(0).index_value);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 收起键盘
     */
    public void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 筛选评论列表
     */
    private void filterList(List<DietDetailModel.Data.CommentData> commentResDataList, String userId, String managerName) {
        // Keeps comments of type 1 and 2 for display; userName and from_user_id end up holding the
        // last type-1 comment's author. The comment entry is shown only when the list is non-empty
        // and the record's user_id equals the logged-in user, and isShow == 1 hides it in every
        // case.
        List<DietDetailModel.Data.CommentData> commentResDataList1 = new ArrayList<DietDetailModel.Data.CommentData>();
        for (DietDetailModel.Data.CommentData item : commentResDataList) {
            if ((1 == item.comment_type) || (2 == item.comment_type)) {
                commentResDataList1.add(item);
            }
            if (1 == item.comment_type) {
                userName = item.comment_user_name;
                from_user_id = item.comment_user_id + "";
            }
        }
        if (commentResDataList1.size() > 0) {
            commentAdapter.setList(commentResDataList1, managerName);
            commentAdapter.notifyDataSetChanged();
            if (TextUtils.equals(userId, BizSharedPreferencesUtils.getUserInfo().user_id)) {
                commentEdit.setVisibility(View.VISIBLE);
            } else {
                commentEdit.setVisibility(View.GONE);
            }
            tvCommentDefult.setVisibility(View.GONE);
        } else {
            commentEdit.setVisibility(View.GONE);
            tvCommentDefult.setVisibility(View.VISIBLE);
        }
        if (isShow == 1) {
            commentEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 打卡详情
     */
    private void requeseClockInDetails() {
        // Fills the detail views and the fields time, sport_type, createTime, cDate and groupid
        // that the comment flow reads later; a non-zero error code only shows the server message.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpImpl.get().url(UrlConstant.CLOCK_IN_DETILES)
                .request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(this))
                .build().enqueue(new OkRequestCallback<ClockInDetailsModel>() {
            @Override
            public void onResponse(ClockInDetailsModel res) {
                if (res.error_code == 0 && res.data != null) {
                    groupid = res.data.team_info.im_group_id;
                    tvSportMealsection.setText(res.data.sport_name);
                    // Overwrites the intent-supplied text with the server duration plus the
                    // minutes unit.
                    tvSportTime.setText(res.data.value + "分钟");
                    tvFoodTime.setText(TimeUtil.returnTime(TimeUtil.stringToDate(res.data.start_time)));
                    createTime = res.data.start_time;
                    time = res.data.value;
                    sport_type = res.data.sport_name;
                    if (res.data.comment_info != null && res.data.comment_info.size() > 0) {
                        filterList(res.data.comment_info, res.data.user_id, res.data.user_name);
                    } else {
                        commentEdit.setVisibility(View.GONE);
                        tvCommentDefult.setVisibility(View.VISIBLE);
                    }
                    img_path = res.data.image_src;
                    List<String> imageList = res.data.image_src_list;
                    // Appends server image URLs to the photoList created in initListener; the
                    // adapter receives both the full images and the thumbnails.
                    photoList.addAll(imageList);
                    List<String> imageList1 = res.data.image_src_list_thumbnail;
                    myCardImAdapter = new MyCardImAdapter(photoList, imageList1, SportClockInActivity.this);
                    recycleImageShow.setAdapter(myCardImAdapter);
                    // A calorie value of exactly "0" shows the "none yet" text instead of 0 kcal.
                    if (res.data.calorie.equals("0")) {
                        tvSportKcal.setText("暂无");
                    } else {
                        tvSportKcal.setText(res.data.calorie + "千卡");
                    }

                    // With no images, the photo section, its list and the divider are hidden.
                    if (imageList.size() == 0) {
                        recycleImageShow.setVisibility(View.GONE);
                        rlSportPhoto.setVisibility(View.GONE);
                        viewCommentLine.setVisibility(View.GONE);
                    } else {
                        recycleImageShow.setVisibility(View.VISIBLE);
                        rlSportPhoto.setVisibility(View.VISIBLE);
                        viewCommentLine.setVisibility(View.VISIBLE);
                    }
                    cDate = res.data.cdate;
                    String remark = res.data.remark;

                    // An empty or null remark hides the whole remarks row instead of showing a
                    // blank field.
                    if (!TextUtils.isEmpty(remark)) {
                        etContent.setText(remark);
                    } else {
                        llRemarks.setVisibility(View.GONE);
                    }
                    tvName.setText((res.data.user_name));

                    try {
                        // A parse or format failure is caught, which leaves the upload-time text
                        // unchanged while the rest of the screen still fills.
                        tvCreatTime.setText("上传于 " + DateTimeUtil.getTimeFormatText2(DateUtils.parseServerTime(res.data.created_at, null)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GlideUtils.showHeadImg(SportClockInActivity.this, imgHead, res.data.user_avatar);
                } else {
                    ToastUtils.showShort(SportClockInActivity.this, res.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Sets the listeners common to every mode and creates photoList, then sets up the add form
     * (flag 1) or the read-only detail views (flag 2 and 3).
     */
    private void initListener() {
        llBack.setOnClickListener(this);
        ivSport.setOnClickListener(this);
        tvSportTime.addTextChangedListener(this);
        rlSportTime.setOnClickListener(this);
        photoList = new ArrayList<>();
        if (flag == 1) {
            ArrayList<String> pathList = getIntent().getStringArrayListExtra("photoList");
            img_path = getIntent().getStringExtra("iv_path");
            group_id = getIntent().getStringExtra("group_id");

            tvTitle.setText("添加打卡记录");
            rl_sport_start_time.setOnClickListener(this);
            rlSportType.setOnClickListener(this);
            btnCommit.setOnClickListener(this);
            llCamera.setOnClickListener(this);
            llComment.setVisibility(View.GONE);
            viewCommentLine.setVisibility(View.GONE);
            rlUserinfo.setVisibility(View.GONE);
            tvMm.setVisibility(View.VISIBLE);
            // The initial photo from the intent goes in first, then any extra paths, and the ""
            // add-cell placeholder is always appended last.
            if (img_path != null && img_path != "") {
                photoList.add(img_path);
                img_file = new File(img_path);
            }

            if (pathList != null && pathList.size() > 0) {
                photoList.addAll(pathList);
            }
            photoList.add("");
            // The first argument 3 is the grid's photo limit; a delete button's tag holds the
            // index of its entry in photoList, which is removed before refreshing.
            cardPhotoGridViewAdapter = new CardPhotoGridViewAdapter(3, "" + flag, this, photoList, new CardPhotoGridViewAdapter.Callback() {
                @Override
                public void click(View v) {
                    int index = (int) v.getTag();
                    Log.e(TAG, "click: dianji" + index);
                    photoList.remove(index);
                    cardPhotoGridViewAdapter.notifyDataSetChanged();
                }
            });
            gv_images.setAdapter(cardPhotoGridViewAdapter);
        } else if (flag == 2) {
            tvTitle.setText("运动打卡详情");
            ivSportBt.setVisibility(View.GONE);
            ivSportTimeBt.setVisibility(View.GONE);
            llCamera.setVisibility(View.GONE);
            ivSportStartTimeBt.setVisibility(View.GONE);
            btnCommit.setVisibility(View.GONE);
            ivSportTypeBt.setVisibility(View.GONE);
            llComment.setVisibility(View.VISIBLE);
            ivFoodMealsectionRight.setVisibility(View.GONE);
            rlUserinfo.setVisibility(View.VISIBLE);
            tvMm.setVisibility(View.GONE);
            viewCommentLine.setVisibility(View.VISIBLE);
            img_path = getIntent().getStringExtra("img_url");
            ivFoodMealsectionRight.setVisibility(View.GONE);
            // The trailing spaces are part of the displayed duration text.
            tvSportTime.setText(getIntent().getStringExtra("sport_time") + "分钟" + "   ");
            tvSportMealsection.setText(getIntent().getStringExtra("sport_type"));
            tvFoodTime.setText(getIntent().getStringExtra("sport_start_time"));

            // Makes the remark and duration fields read-only in detail mode.
            etContent.setFocusable(false);
            etContent.setFocusableInTouchMode(false);
            tvSportTime.setFocusable(false);
            tvSportTime.setFocusableInTouchMode(false);
            rlSportTime.setClickable(false);

            tvCommentDefult.setVisibility(View.VISIBLE);
            ivSportTimeRight.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            commentRecycle.setVisibility(View.VISIBLE);
        } else if (flag == 3) {
            tvTitle.setText("运动打卡详情");
            ivSportBt.setVisibility(View.GONE);
            ivSportStartTimeBt.setVisibility(View.GONE);
            ivSportTimeBt.setVisibility(View.GONE);
            llCamera.setVisibility(View.GONE);
            ivSportTimeRight.setVisibility(View.GONE);
            btnCommit.setVisibility(View.GONE);
            ivSportTypeBt.setVisibility(View.GONE);
            llComment.setVisibility(View.VISIBLE);
            ivFoodMealsectionRight.setVisibility(View.GONE);
            viewCommentLine.setVisibility(View.VISIBLE);

            ivFoodMealsectionRight.setVisibility(View.GONE);
            rlUserinfo.setVisibility(View.VISIBLE);
            tvMm.setVisibility(View.GONE);

            img_path = getIntent().getStringExtra("img_url");
            tvSportTime.setText(getIntent().getStringExtra("sport_time") + "分钟" + "   ");
            tvSportMealsection.setText(getIntent().getStringExtra("sport_type"));
            tvFoodTime.setText(getIntent().getStringExtra("sport_start_time"));


            etContent.setFocusable(false);
            etContent.setFocusableInTouchMode(false);
            tvSportTime.setFocusable(false);
            tvSportTime.setFocusableInTouchMode(false);
            rlSportTime.setFocusable(false);
            rlSportTime.setFocusableInTouchMode(false);
            rlSportTime.setClickable(false);

            tvCommentDefult.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            commentRecycle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the activity registers for CameraEventModel and SportTypeEvent;
        // onDestroy unregisters.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the quit dialog reference once the screen is destroyed.
        if (quitClockInDialog != null) {
            quitClockInDialog = null;
        }
    }

    //评论框
    private void dismissDialog() {
        // Dismisses the comment dialog and clears the field, so the next comment click builds a
        // new one.
        if (submitCommentDialog != null) {
            submitCommentDialog.dismiss();
            submitCommentDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // In add mode, leaving asks for confirmation first so entered data is not lost
                // silently.
                if (flag == 1) {
                    showQuitDialog();
                } else {

                    finish();
                }
                break;
            case R.id.btn_commit://提交
                // Checks in order: sport chosen, start time chosen, duration non-empty, at most
                // four characters, not above 1440 and not zero; for example "1500" passes the
                // length check but fails the 1440 check, and "00" parses to 0 and is rejected.
                if (tvSportMealsection.getText().equals("请选择")) {
                    ToastUtils.showShort(this, "请选择运动项目");
                } else if (tvFoodTime.getText().toString().equals("请选择")) {
                    ToastUtils.showShort(this, "请选择运动开始时间");
                } else {
                    if (tvSportTime.getText().toString().equals("")) {
                        ToastUtils.showShort(this, "请输入运动时长");
                    } else {
                        if (tvSportTime.getText().toString().length() > 4) {
                            ToastUtils.showShort(this, "请输入正确的运动时长");
                        } else {
                            if (Integer.parseInt(tvSportTime.getText().toString()) > 1440) {
                                ToastUtils.showShort(this, "全天运动时长不能超过1440分钟");
                            } else {
                                if (Integer.parseInt(tvSportTime.getText().toString()) == 0) {
                                    ToastUtils.showShort(this, "全天运动时长不能等于0");
                                } else {
                                    if (TimeUtil.isFastClick()) {
                                        // sport_time is passed as the start time, the end time and
                                        // the displayed start time.
                                        requestFoodClockIn(sport_time, sport_time, sportId, sport_type, tvSportTime.getText().toString(), etContent.getText().toString(), img_file, sport_time);
                                    }
                                }
                            }
                        }
                    }
                }

                break;
            case R.id.ll_camera://相机
                // Same 200 ms single-or-double tap logic as the grid add cell, but opens the
                // camera without a remaining-slot count.
                if (firstClickTime > 0) {
                    secondClickTime = System.currentTimeMillis();
                    if (secondClickTime - firstClickTime < 200) {
                        Log.e(TAG, "双击");
                        firstClickTime = 0;
                        isDoubleClick = true;
                        return;
                    }
                }
                firstClickTime = System.currentTimeMillis();
                isDoubleClick = false;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                            firstClickTime = 0;
                            if (!isDoubleClick) {
                                InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {
                                    @Override
                                    public void successPermission() {
                                        Intent intent1 = new Intent(SportClockInActivity.this, CameraNewActivity.class);
                                        intent1.putExtra("flag", 2);
                                        if (TimeUtil.isFastClick()) {
                                            startActivity(intent1);
                                        }
                                        Log.e(TAG, "单击");
                                    }
                                });
                                InitPermissionUtil.initPermission(SportClockInActivity.this);

                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                break;
            case R.id.iv_sport://查看原图
                // Opens the full-size view of img_path.
                Intent iv_intent = new Intent(this, ClockInFoodImageActivity.class);
                iv_intent.putExtra("img_url", img_path);
                startActivity(iv_intent);
                break;
            case R.id.rl_sport_type:
                startActivity(new Intent(SportClockInActivity.this, SportsTypeActivity.class));
                // The chosen sport comes back as a SportTypeEvent handled by getSportName; the
                // keyboard is hidden so it does not cover the next screen.
                showSoftInputFromWindow(tvSportTime, false);
                break;
            case R.id.rl_sport_start_time:
                showSoftInputFromWindow(tvSportTime, false);
                DialogUtils.showTimeDialog(SportClockInActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Local time shadows the field; only the display and sport_time change.
                        String time = AppStringUtils.dateToString(date, "HH:mm");
                        tvFoodTime.setText(time);
                        sport_time = time;
                    }
                }, "今日运动开始时间");
                break;
            case R.id.rl_sport_time:
                showSoftInputFromWindow(tvSportTime, true);
                break;
            case R.id.comment_edit://评论
                String commentStr = commentEdit.getText().toString();
                // The dialog opens pre-filled with the current text of the comment entry.
                submitCommentDialog = new SubmitCommentDialog(SportClockInActivity.this, R.style.MyDialog, commentStr);
                submitCommentDialog.setOnButtonClickListener(new SubmitCommentDialog.OnDialogButtonClickListener() {
                    @Override
                    public void cancelButtonClick() {

                    }

                    @Override
                    public void okButtonClick(String str) {
                        dismissDialog();
                        requestFoodDetail(str);
                    }
                });
                submitCommentDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 显示或者隐藏键盘
     *
     * @param editText 哪个输入框需要操作
     * @param show     显示或者隐藏键盘
     */
    public void showSoftInputFromWindow(EditText editText, boolean show) {
        // Focus is enabled before requestFocus because a view that cannot take focus ignores the
        // request.
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        if (show) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            imm.showSoftInput(editText, 0);

        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
        }
    }

    /**
     * 评论接口
     */
    private void requestFoodDetail(String string) {
        // Posts a type-2 comment on record id; only a response with error_code 0 and data goes on
        // to the group message, and any other response is ignored without a toast.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("comment_type", 2);
        map.put("comments", string);
        HttpImpl.postForm().url(UrlConstant.DIED_COMMENT_DETAIL)
                .request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(SportClockInActivity.this))
                .build().enqueue(new OkRequestCallback<DietDetailModel>() {
            @Override
            public void onResponse(DietDetailModel response) {
                if (response.error_code == 0) {
                    if (response.data != null) {
                        sendAnswerCustomMessage(string);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(SportClockInActivity.this, "网络异常，请稍后打卡");
            }
        });

    }

    /**
     * 发送评论的自定义消息
     */
    private void sendAnswerCustomMessage(String comments) {
        try {
            // Outer type "14" wraps data with from_type "13", holding the comment, the record
            // fields and the sender; it goes to groupid. On success the comment is added to the
            // list locally with createTime as its time, and ClockInEvent is posted.
            JSONObject obj = new JSONObject();
            JSONObject obj1 = new JSONObject();
            obj1.put("answer", comments);
            obj1.put("time", time);
            obj1.put("cdate", cDate);
            obj1.put("answer_type", sport_type);
            obj1.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
            obj1.put("user_name", BizSharedPreferencesUtils.getUserInfo().nick_name);
            obj1.put("from_user_id", from_user_id);
            obj1.put("id", id);
            obj1.put("from_type", "13");
            obj.put("type", "14");
            obj1.put("group_id", groupid);
            obj.put("data", obj1);
            String sportData = obj.toString();
            String summary = "[提问] " + comments;
            V2TIMMessage sportMsg = MessageInfoUtil.buildCustomMessage(sportData, summary).getTIMMessage();
            V2TIMOfflinePushInfo offlinePushInfo = new V2TIMOfflinePushInfo();
            // The offline push extension carries only the JSON string of the question label.
            offlinePushInfo.setExt(new Gson().toJson("提问").getBytes());
            offlinePushInfo.setAndroidOPPOChannelID("tuikit"); //设置 oppo 推送通道，此字段如果不知道作何用处，可以不赋值。
            V2TIMManager.getMessageManager().sendMessage(sportMsg, null, groupid, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, offlinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(V2TIMMessage data) {
                    DietDetailModel.Data.CommentData commentData = new DietDetailModel.Data.CommentData();
                    commentData.comment_type = 2;
                    commentData.comment_user_avatar = BizSharedPreferencesUtils.getUserInfo().avatar;
                    commentData.comment_user_name = BizSharedPreferencesUtils.getUserInfo().nick_name;
                    commentData.created_at = createTime;
                    commentData.content = comments;
                    commentAdapter.addList(commentData);
                    EventBus.getDefault().post(new ClockInEvent());
                }

                @Override
                public void onError(int code, String desc) {
                    ToastUtils.showShort(SportClockInActivity.this, "网络异常,请稍后打卡");
                }
            });


        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 运动打卡
     */
    private void requestFoodClockIn(String time, String time1, String id, String type, String decribe, String remark,
                                    final File filePath, String sport_time) {
        // Compresses every photoList entry except the last, which is the placeholder: [a, b, ""]
        // gives 2 files. Start and end times join today's date, the HH:mm value and ":00", then go
        // through a timestamp round trip. Any exception, for example from compression or parsing,
        // is only logged.
        try {
            HashMap<String, Object> map = new HashMap<>();
            //对图片进行压缩在传值,每一张都要压缩
            File[] files_list = new File[photoList.size() - 1];
            for (int i = 0; i < photoList.size() - 1; i++) {
                File file = new Compressor(this).compressToFile(new File(photoList.get(i)));
                files_list[i] = file;

            }
            map.put("start_time", DateUtils.stampToDate(DateUtils.dateToStamp(DateUtils.getDate() + " " + time + ":00")));
            map.put("end_time", DateUtils.stampToDate(DateUtils.dateToStamp(DateUtils.getDate() + " " + time1 + ":00")));
            map.put("sport_project_id", id);
            map.put("sport_project_name", type);
            // Parsing normalises the duration, so "030" is sent as "30".
            map.put("sport_project_time", Integer.parseInt(decribe) + "");
            map.put("remark", remark);
            map.put("group_id", Base64Object.stringToBase64(group_id));
            map.put("behavior_type", "2");
            map.put("batch_id", getIntent().getStringExtra("batch_id"));
            map.put("pro_type", getIntent().getStringExtra("pro_type"));
            map.put("sport_project_calorie", sportKcal);


            // Photos are uploaded under the field name sport_image[]; a successful response passes
            // its image, remark, cdate, id and thumbnail list to createCustomMessage.
            HttpImpl.postForm().url(UrlConstant.SPORT_CLOCE_IN).request(new OkHttpBaseRequest(map))
                    .load(DefLoad.use(this))
                    .build()
                    .enqueueUploadFile(files_list, new String[]{"sport_image[]"}, new OkRequestCallback<SportClockInModel>() {
                        @Override
                        public void onResponse(SportClockInModel res) {
                            if (res.error_code == 0 && res.data != null) {
                                img_url = res.data.image_src;
                                createCustomMessage(group_id, img_url, res.data.remark, res.data.cdate,
                                        decribe, sport_type, res.data.id, sport_time, res.data.image_src_list_thumbnail, sportKcal);
                            } else {
                                ToastUtils.showShort(SportClockInActivity.this, "网络异常,请稍后打卡");
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtils.showShort(SportClockInActivity.this, "网络异常,请稍后打卡");
                        }

                    }, null);

        } catch (Exception e) {
            e.printStackTrace();
            OkhttpUtil.log("http", "请求失败:" + e.getMessage());
        }

    }


    /**
     * 创建自定义消息
     */
    private void createCustomMessage(String group_id, String img_url, String remark, String cdate, String time,
                                     String food_type, String id, String sport_start_time
            , List<String> image_src_list_thumbnail, String sport_calorie) {
        // Each call counts one attempt. Thumbnails are joined with commas and the trailing comma
        // is cut, so [x, y] becomes "x,y"; a null or empty list gives "".
        requestCount++;
        try {
            String image_list_string = "";
            if (image_src_list_thumbnail == null || image_src_list_thumbnail.size() == 0) {
                image_list_string = "";
            } else {
                for (int i = 0; i < image_src_list_thumbnail.size(); i++) {
                    image_list_string = image_list_string + image_src_list_thumbnail.get(i) + ",";
                }
                image_list_string = image_list_string.substring(0, image_list_string.length() - 1);

            }

            JSONObject obj = new JSONObject();
            JSONObject obj1 = new JSONObject();
            obj.put("type", "12");
            obj1.put("group_id", StringUtils.safeString(group_id));
            obj1.put("img_url", StringUtils.safeString(img_url));
            obj1.put("remark", StringUtils.safeString(remark));
            obj1.put("cdate", StringUtils.safeString(cdate));
            // Re-parsing the duration turns "030" into "30".
            obj1.put("time", Integer.parseInt(StringUtils.safeString(time)) + "");
            obj1.put("sport_type", StringUtils.safeString(food_type));
            obj1.put("id", id);
            obj1.put("sport_start_time", StringUtils.safeString(sport_start_time));
            obj1.put("avatar", BizSharedPreferencesUtils.getUserInfo().avatar);
            obj1.put("user_name", BizSharedPreferencesUtils.getUserInfo().nick_name);
            obj1.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
            obj1.put("img_list_thumb", StringUtils.safeString(image_list_string));
            obj1.put("sport_calorie", StringUtils.safeString(sport_calorie));


            obj.put("data", obj1);
            String sportData = obj.toString();
            String summary = "[运动打卡]";
            V2TIMMessage sportMsg = MessageInfoUtil.buildCustomMessage(sportData, summary).getTIMMessage();
            V2TIMOfflinePushInfo offlinePushInfo = new V2TIMOfflinePushInfo();
            // The offline push extension carries the Gson form of the whole outer JSON object.
            offlinePushInfo.setExt(new Gson().toJson(obj).getBytes());
            offlinePushInfo.setAndroidOPPOChannelID("tuikit"); //设置 oppo 推送通道，此字段如果不知道作何用处，可以不赋值。
            V2TIMManager.getMessageManager().sendMessage(sportMsg, null, group_id, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, offlinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(V2TIMMessage data) {
                    requestCount = 0;
                    // NEW_TASK is added because the chat is started just before this activity
                    // finishes.
                    if (StringUtils.safeString(toChatActivity).equals("1")) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                        chatInfo.setId(group_id);
                        chatInfo.setChatName(groupName);
                        Intent intent = new Intent(SportClockInActivity.this, ChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    // ClockInEvent is posted before finishing so that subscribers receive it.
                    EventBus.getDefault().post(new ClockInEvent());
                    finish();
                }

                @Override
                public void onError(int code, String desc) {
                    BlueToothLogUpLoadUtils.uploadAppLog("clockin", "", "", "", "uid:" + BizSharedPreferencesUtils.getUserInfo().user_id, "1", "error_msg:" + desc + ",error_code:" + code, "", "", "sport_clockin");
                    Log.e(TAG, "创建打卡消息失败：" + code + "---" + desc);
                    // Errors on attempts 1 and 2 resend with the same arguments; the error on the
                    // third attempt shows a toast, so at most three sends are made.
                    if (requestCount >= 3) {
                        ToastUtils.showShort(SportClockInActivity.this, "网络异常,请稍后打卡");
                    } else if (requestCount < 3) {
                        createCustomMessage(group_id, img_url, remark, cdate, time, food_type, id, sport_start_time
                                , image_src_list_thumbnail, sport_calorie);
                    }
                }
            });
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Confirming clears the collected photos and closes the screen.
     */
    private void showQuitDialog() {
        quitClockInDialog.show();
        quitClockInDialog.setOnButtonClickListener(new QuitClockInDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(int typeCode) {
                quitClockInDialog.dismiss();
                photoList.clear();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the on-screen back button.
        if (flag == 1) {
            showQuitDialog();
        } else {
            finish();
        }

    }

    /**
     * 拍照图片
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoPath(CameraEventModel event) {
        // Adds the newly captured photo or photos to the grid, removes "" entries and appends one
        // placeholder at the end again; the grid adapter exists only in add mode.
        img_path = event.getPath();
        GlideUtils.showImg(this, ivSport, event.getPath());
        ArrayList<String> addPaths = event.getPhotoList();

        if (img_path != null && img_path != "") {
            photoList.add(img_path);
            img_file = new File(img_path);
        }

        if (addPaths != null && addPaths.size() > 0) {
            photoList.addAll(addPaths);
        }

        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).equals("")) {
                photoList.remove(i);
            }
        }
        photoList.add("");
        cardPhotoGridViewAdapter.notifyDataSetChanged();
    }

    /**
     * UI返回显示数据
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSportName(SportTypeEvent event) {
        // Stores the chosen sport's name, id and intensity, and recomputes calories at once when a
        // duration is already entered.
        tvSportMealsection.setText(event.sport_name);
        sport_type = event.sport_name;
        sportId = event.id;
        sportStrength = event.sport_strength;
        if (!tvSportTime.getText().toString().equals("")) {
            tvSportKcal.setText(getSportKcal(tvSportTime.getText().toString()) + "千卡");
            sportKcal = getSportKcal(tvSportTime.getText().toString()) + "";
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview returns the photos still kept; photoList is rebuilt from them plus the
        // placeholder.
        if (requestCode == 33) {
            ArrayList<String> imageStringList = data.getStringArrayListExtra("image_list");
            photoList.clear();
            photoList.addAll(imageStringList);
            photoList.add("");
            Log.e(TAG, "onActivityResult: " + imageStringList.toString());
            cardPhotoGridViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Calories update only after a sport is chosen; clearing the field resets sportKcal to "0"
        // and shows "--千卡".
        if (s.length() > 0) {
            if (!TextUtils.isEmpty(sportId)) {
                tvSportKcal.setText(getSportKcal(s.toString()) + "千卡");
                sportKcal = getSportKcal(s.toString()) + "";
            }
        } else {
            sportKcal = "0";
            tvSportKcal.setText("--千卡");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //运动千卡计算方法   运动强度* 3.5 * 体重(Kg) * 运动分钟数 / 200
    private long getSportKcal(String kcal) {
        // Falls back to 120 when no weight is cached. The cached weight is halved before use.
        // Example: intensity 4, 30 minutes, weight 120 gives 4 × 3.5 × 30 × 60 / 200 = 126.
        double wKcal = 120;//体重
        if (!TextUtils.isEmpty(BizSharedPreferencesUtils.getUserWidght())) {
            wKcal = Double.parseDouble(BizSharedPreferencesUtils.getUserWidght());
        }

        long res = Math.round((Double.parseDouble(sportStrength) * 3.5 * Integer.parseInt(kcal) * (wKcal / 2)) / 200);
        return res;
    }
}
