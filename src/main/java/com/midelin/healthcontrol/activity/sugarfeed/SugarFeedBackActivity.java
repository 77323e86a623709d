/*
 * Shows the feedback screen for one blood sugar reading: the header shows the reading with a
 * colour and image picked by the feedback type, an advice section lists doctor, diet and sport
 * advice, and a recommendation list offers tools. onCreate reads the intent extras and a cached
 * community tools model. initData then fills the tool and team lists, paints the header, builds
 * the advice list and requests the user's medication records. The recommendation list is finished
 * in that request's callback, which may add a medication plan entry and picks a grid or single
 * column layout. Both close actions empty SugarConstant's shared list before finishing.
 */
package com.midelin.healthcontrol.activity.sugarfeed;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.webactivity.AllMemberSugerDataWebActivity;
import com.midelin.healthcontrol.adapter.SugarAdviceAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.main.adapter.SugarFeedAdapter;
import com.midelin.healthcontrol.model.AdviceModel;
import com.midelin.healthcontrol.model.MedicineListModel;
import com.midelin.healthcontrol.model.SocietyGroupToolsModel;
import com.midelin.healthcontrol.model.SugarFeedModel;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MdGridRvDividerDecoration;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener; the views annotated with BindView are assigned by
 * SugarFeedBackActivity_ViewBinding, which looks each up by id.
 */
public class SugarFeedBackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.record_date)
    TextView recordDate;
    @BindView(R.id.sugarTimes)
    TextView sugarTimes;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.sugarTitleName)
    TextView sugarTitleName;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.recommendRcv)
    RecyclerView recommendRcv;
    @BindView(R.id.sugarImage)
    ImageView sugarImage;
    @BindView(R.id.topBg)
    LinearLayout appBarLayout;
    @BindView(R.id.title_rls)
    RelativeLayout topViewRl;
    @BindView(R.id.titleName)
    TextView userText;
    /**
     * Feedback payload from the "data" extra; its data supplies the scenario title, the feedback
     * type and the advice texts. When it is null the header and advice section keep their layout
     * defaults.
     */
    private SugarFeedModel models;
    /**
     * Cached community tools model for the last shown community, read from shared preferences; it
     * is only consulted when SugarConstant.isSociety is 2.
     */
    private SocietyGroupToolsModel model;
    /**
     * Backing list of the recommendation adapter. initData and the medication callback add to this
     * same instance, so it must not be replaced by a new list once initView has handed it to the
     * adapter.
     */
    private List<SocietyGroupToolsModel.DataBean.SocialToolsBean> socialTools = new ArrayList<>();
    /**
     * Holds at most one team, the first whose is_joined is "1"; when it is empty, initData drops
     * the diet and sport tools.
     */
    private List<SocietyGroupToolsModel.DataBean.SocialTeamsBean> socialTeams = new ArrayList<>();
    private SugarFeedAdapter sugarFeedAdapter;
    private SugarAdviceAdapter sugarAdviceAdapter;
    @BindView(R.id.allAdvice)
    LinearLayout allAdvice;
    @BindView(R.id.tv_OK)
    LinearLayout tv_OK;
    @BindView(R.id.adviceRcv)
    RecyclerView adviceRcv;
    /**
     * Backing list of the advice adapter, rebuilt by adviceShow.
     */
    List<AdviceModel> lists = new ArrayList<>();
    /**
     * Reading type from the intent, turned into a label by SugarConstant.getTypeValue; it is
     * distinct from the feedback type read inside changeUiView.
     */
    private String type;
    /**
     * Reading value text from the "num" extra, shown as is in front of the unit string.
     */
    private String num;
    private String record_date;
    int showMedicalRecordType = 1;//1显示填写用药计划,2已有用药数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getIntentData must run before initData, which reads models, model, type, num and
        // record_date.
        getIntentData();
        initData();
    }

    @Override
    protected void styleBar() {
        super.styleBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugar_feedback;
    }

    @Override
    protected void initView() {
        // Clicks on the record link, the back button and the done button all go to onClick.
        tv_record.setOnClickListener(this::onClick);
        llBack.setOnClickListener(this::onClick);
        tv_OK.setOnClickListener(this::onClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adviceRcv.setLayoutManager(layoutManager);
        sugarAdviceAdapter = new SugarAdviceAdapter(this, lists);
        adviceRcv.setAdapter(sugarAdviceAdapter);

        // The recommendation list gets no layout manager here; getSugarUserDrugCase sets one once
        // it knows the final tool count.
        sugarFeedAdapter = new SugarFeedAdapter(this, socialTools, socialTeams);
        recommendRcv.setAdapter(sugarFeedAdapter);
        // The small top-bar title appears only after the content has scrolled more than 20dp, and
        // hides again within 20dp. For example, dp2px(20) + 1 shows it and exactly dp2px(20) hides
        // it.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > ScreenUtil.dp2px(SugarFeedBackActivity.this, 20)) {
                    userText.setVisibility(View.VISIBLE);
                } else {
                    userText.setVisibility(View.GONE);
                }
            }
        });

    }

    public void initData() {
        // Community tools are gathered only when SugarConstant.isSociety is 2 and a cached model
        // exists; otherwise socialTools gets only the entries added below.
        if (SugarConstant.isSociety == 2) {
            if (model != null) {
                if (model.getError_code() == 0) {
                    if (model.getData() != null) {
                        if (model.getData().get(0) != null) {
                            List<SocietyGroupToolsModel.DataBean.SocialToolsBean> social_tools = model.getData().get(0).getSocial_tools();
                            if (social_tools != null && social_tools.size() > 0) {
                                // Keeps only the diet_record and sport_record tools of the first
                                // data entry, in server order; every other tool is skipped.
                                for (SocietyGroupToolsModel.DataBean.SocialToolsBean socialToolsBean : social_tools) {
                                    if (socialToolsBean.getTool().equals("diet_record")) {
                                        socialTools.add(socialToolsBean);
                                    } else if (socialToolsBean.getTool().equals("sport_record")) {
                                        socialTools.add(socialToolsBean);
                                    }
                                }
                            }
                            if (model.getData().get(0).getSocial_teams() != null && model.getData().get(0).getSocial_teams().size() > 0) {
                                // Takes the first team whose is_joined is exactly "1" and stops,
                                // so socialTeams ends with zero or one team.
                                for (int i = 0; i < model.getData().get(0).getSocial_teams().size(); i++) {
                                    if (model.getData().get(0).getSocial_teams().get(i).getIs_joined() != null && model.getData().get(0).getSocial_teams().get(i).getIs_joined().equals("1")) {
                                        SocietyGroupToolsModel.DataBean.SocialTeamsBean socialTeamsBean = model.getData().get(0).getSocial_teams().get(i);
                                        if (socialTeamsBean != null) {
                                            socialTeams.add(socialTeamsBean);
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                // Runs whenever a cached model exists, even when error_code is not 0. It edits
                // socialTools in place and returns the same instance, so the adapter still sees
                // it. Example: diet_record and sport_record with no joined team leave socialTools
                // empty.
                socialTools = removeSportOrFoodTool(socialTools);
            }
        }

        // The health record entry is appended in every case, so socialTools has at least one item
        // before the medication request; continuing the example, the empty list becomes
        // [health_record].
        SocietyGroupToolsModel.DataBean.SocialToolsBean socialToolsBean = new SocietyGroupToolsModel.DataBean.SocialToolsBean();
        socialToolsBean.setTool_name(getResources().getString(R.string.medical_health_record));
        socialToolsBean.setTool("health_record");
        socialTools.add(socialToolsBean);

        if (socialTeams == null) {
            socialTeams = new ArrayList<>();
        }

        // Header and advice are drawn from local data at once; the recommendation layout waits for
        // the reply to getSugarUserDrugCase.
        changeUiView();
        adviceShow();
        getSugarUserDrugCase();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_record:
                // Opening all members' records needs a connection; offline, a toast is shown and
                // nothing opens.
                if (!NetworkUtils.isConnected(this)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.privacy_network_error));
                } else {
                    startActivity(new Intent(this, AllMemberSugerDataWebActivity.class));
                }
                break;
            case R.id.ll_back:
                // Back and done both go through finishActivity, so the shared list is emptied on
                // either path.
                finishActivity();
                break;
            case R.id.tv_OK://完成
                finishActivity();
                break;

        }
    }
    /*
           getSugarUserDrugCase接口说明：
           调用用药列表接口，接口没数据（没服药）时添加填写用药方案入口。
        */
    public void getSugarUserDrugCase() {
        // Only one record of page 1 is asked for, because the reply only decides whether any
        // medication record exists.
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        parameter.put("page", "1");
        parameter.put("page_size", "1");
        HttpImpl.get(UrlConstant.GET_LIST_PAGE)
                .request(new OkHttpBaseRequest(parameter))
                .build()
                .enqueue(new OkRequestCallback<MedicineListModel>() {
                    @Override
                    public void onResponse(MedicineListModel medicineListModel) {
                        // When error_code is not 0 or data is null, showMedicalRecordType keeps
                        // its previous value, which is 1 on first use, so the plan entry is still
                        // added.
                        if (medicineListModel.getError_code() == 0 && medicineListModel.getData() != null) {

                            if (medicineListModel.getData().getList() != null && medicineListModel.getData().getList().size() > 0) {//有用药数据
                                showMedicalRecordType = 2;
                            } else {
                                showMedicalRecordType = 1;
                            }

                        }

                        if (showMedicalRecordType == 1) {//显示填写用药计划
                            // Appends the medication plan tool, keyed medicalRecord, after the
                            // health record entry.
                            SocietyGroupToolsModel.DataBean.SocialToolsBean toolsData = new SocietyGroupToolsModel.DataBean.SocialToolsBean();
                            toolsData.setTool_name(getResources().getString(R.string.fill_in_the_medication_plan));
                            toolsData.setTool("medicalRecord");
                            socialTools.add(toolsData);
                        }
                        // Two or more tools use a two-column grid with dividers, and a single tool
                        // uses a one-column list. Example: health_record plus medicalRecord gives
                        // 2 items and the grid; health_record alone, when records exist, gives the
                        // list.
                        if (socialTools.size() > 1) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(SugarFeedBackActivity.this, 2, LinearLayoutManager.VERTICAL, false);
                            recommendRcv.setLayoutManager(gridLayoutManager);
                            recommendRcv.addItemDecoration(new MdGridRvDividerDecoration(SugarFeedBackActivity.this));
                        } else {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(SugarFeedBackActivity.this);
                            recommendRcv.setLayoutManager(layoutManager);
                        }
                        // Needed because items were added to socialTools after the adapter was
                        // set.
                        sugarFeedAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });

    }

    public void changeUiView() {
        // Builds the reading line as type label, two spaces, value, then unit string; with num
        // "7.2" the text reads label, two spaces, "7.2" and the unit.
        sugarTimes.setText(SugarConstant.getInstance().getTypeValue(type) + "  " + num + getResources().getString(R.string.sugarUnit));
        if (record_date != null) {
            recordDate.setText(record_date);
        }
        if (models != null) {
            // This local type shadows the field of the same name: it is the feedback type from the
            // payload, while the field holds the reading type from the intent.
            String type = models.getData().getType();//这里是获取反馈的类型
            sugarTitleName.setText(models.getData().getScenario());
            userText.setText(models.getData().getScenario());
            // Each known feedback type sets the status bar, the top background and the title bar
            // to one shared colour and sets a matching image. blood_standard_targets reuses the
            // blood_qualified colour and image, and mild_high_blood and high_targets_sugar share a
            // colour.
            if (type.equals("serious_low_blood")) {//重低血糖
                immersionBar.statusBarColor(R.color.color_red_fa).init();
                sugarImage.setImageResource(R.mipmap.blood_feedback_serious_low_blood);
                appBarLayout.setBackgroundColor(Color.parseColor("#FFFA5050"));
                topViewRl.setBackgroundColor(Color.parseColor("#FFFA5050"));
            } else if (type.equals("mild_low_blood")) {//轻低血糖
                immersionBar.statusBarColor(R.color.color_2682d).init();
                sugarImage.setImageResource(R.mipmap.blood_feedback_mild_low_blood);
                appBarLayout.setBackgroundColor(Color.parseColor("#FFF2682D"));
                topViewRl.setBackgroundColor(Color.parseColor("#FFF2682D"));
            } else if (type.equals("blood_qualified")) {//血糖达标
                immersionBar.statusBarColor(R.color.color_sugar_top_bg1).init();
                sugarImage.setImageResource(R.mipmap.blood_feedback_blood_qualified);
                appBarLayout.setBackgroundColor(Color.parseColor("#FF02B5AC"));
                topViewRl.setBackgroundColor(Color.parseColor("#FF02B5AC"));
            } else if (type.equals("mild_high_blood")) {//稍高血糖
                immersionBar.statusBarColor(R.color.color_91ff).init();
                sugarImage.setImageResource(R.mipmap.blood_feedback_mild_high_blood);
                appBarLayout.setBackgroundColor(Color.parseColor("#FF0091FF"));
                topViewRl.setBackgroundColor(Color.parseColor("#FF0091FF"));
            } else if (type.equals("moderate_high_blood")) {//中度高血糖
                immersionBar.statusBarColor(R.color.color_0054c7).init();
                sugarImage.setImageResource(R.mipmap.blood_feedback_moderate_high_blood);
                appBarLayout.setBackgroundColor(Color.parseColor("#FF0054C7"));
                topViewRl.setBackgroundColor(Color.parseColor("#FF0054C7"));
            } else if (type.equals("serious_high_blood")) {//严重高血糖
                immersionBar.statusBarColor(R.color.color_66f).init();
                sugarImage.setImageResource(R.mipmap.blood_feedback_serious_high_blood);
                appBarLayout.setBackgroundColor(Color.parseColor("#FF6236FF"));
                topViewRl.setBackgroundColor(Color.parseColor("#FF6236FF"));
            } else if (type.equals("blood_standard_targets")) {//血糖达标
                immersionBar.statusBarColor(R.color.color_sugar_top_bg1).init();
                sugarImage.setImageResource(R.mipmap.blood_feedback_blood_qualified);
                appBarLayout.setBackgroundColor(Color.parseColor("#FF02B5AC"));
                topViewRl.setBackgroundColor(Color.parseColor("#FF02B5AC"));
            } else if (type.equals("low_blood_sugar")) {//血糖偏低
                immersionBar.statusBarColor(R.color.color_4a2d).init();
                sugarImage.setImageResource(R.mipmap.blood_feedback_low_blood_sugar);
                appBarLayout.setBackgroundColor(Color.parseColor("#FFF2A42D"));
                topViewRl.setBackgroundColor(Color.parseColor("#FFF2A42D"));
            } else if (type.equals("high_targets_sugar")) {//血糖偏高
                immersionBar.statusBarColor(R.color.color_91ff).init();
                sugarImage.setImageResource(R.mipmap.blood_feedback_high_targets_sugar);
                appBarLayout.setBackgroundColor(Color.parseColor("#FF0091FF"));
                topViewRl.setBackgroundColor(Color.parseColor("#FF0091FF"));
            } else if (type.equals("low_targets_sugar")) {//反馈不达标偏低
                immersionBar.statusBarColor(R.color.color_4a2d).init();
                sugarImage.setImageResource(R.mipmap.blood_feedback_low_targets_sugar);
                appBarLayout.setBackgroundColor(Color.parseColor("#FFF2A42D"));
                topViewRl.setBackgroundColor(Color.parseColor("#FFF2A42D"));
            } else {
                // An unknown type falls back to the blood_qualified colour and leaves the image as
                // the layout set it.
                immersionBar.statusBarColor(R.color.color_sugar_top_bg1).init();
                appBarLayout.setBackgroundColor(Color.parseColor("#FF02B5AC"));
                topViewRl.setBackgroundColor(Color.parseColor("#FF02B5AC"));
            }
        }


    }

    public void adviceShow() {
        if (models != null) {
            // Clearing first makes repeated calls rebuild the rows rather than append to them.
            lists.clear();
            // Doctor advice only has to be non-null, so an empty string still adds a row, while
            // diet and sport advice must be non-empty by StringUtils.isEmpty. Types "1", "2" and
            // "3" mark each row as doctor, diet or sport advice.
            if (models.getData().getDoctorAdvice() != null) {
                AdviceModel adviceModel = new AdviceModel();
                adviceModel.setAdviceName(models.getData().getDoctorAdvice());
                adviceModel.setType("1");
                lists.add(adviceModel);
            }
            if (!StringUtils.isEmpty(models.getData().getDietAdvice())) {
                AdviceModel adviceModel = new AdviceModel();
                adviceModel.setAdviceName(models.getData().getDietAdvice());
                adviceModel.setType("2");
                lists.add(adviceModel);
            }
            if (!StringUtils.isEmpty(models.getData().getSportAdvice())) {
                AdviceModel adviceModel = new AdviceModel();
                adviceModel.setAdviceName(models.getData().getSportAdvice());
                adviceModel.setType("3");
                lists.add(adviceModel);
            }
            // With no advice rows the whole advice section is hidden.
            if (lists != null && lists.size() > 0) {
                allAdvice.setVisibility(View.VISIBLE);
            } else {
                allAdvice.setVisibility(View.GONE);
            }
            sugarAdviceAdapter.notifyDataSetChanged();
        }

    }

    public void getIntentData() {
        // Extras read here are the "data" serializable payload and the "type", "num" and
        // "record_date" strings; any that is absent comes back as null.
        models = (SugarFeedModel) getIntent().getSerializableExtra("data");
        // The cached tools model is looked up by the key of the last shown community.
        model = BizSharedPreferencesUtils.getSocietyGroupToolsModel(BizSharedPreferencesUtils.getLastShowCommunity());
        type = getIntent().getStringExtra("type");
        num = getIntent().getStringExtra("num");
        record_date = getIntent().getStringExtra("record_date");
    }

    public void finishActivity() {
        // Both close paths empty the list shared through the SugarConstant singleton before the
        // activity ends.
        SugarConstant.getInstance().list.clear();
        finish();
        // No enter animation; bottom_out_window plays as this screen leaves.
        overridePendingTransition(0, R.anim.bottom_out_window);
    }

    /**
     * 未加入社团时移除运动和饮食工具
     */
    private List<SocietyGroupToolsModel.DataBean.SocialToolsBean> removeSportOrFoodTool(List<SocietyGroupToolsModel.DataBean.SocialToolsBean> list) {
        if (socialTeams == null || socialTeams.size() == 0) {
            // Walks backwards so a removal does not shift the elements still to be checked; with
            // [diet, other, sport] it removes index 2, then index 0, leaving [other].
            for (int i = list.size() - 1; i > -1; i--) {
                if (TextUtils.equals(list.get(i).getTool(), "sport_record") || TextUtils.equals(list.get(i).getTool(), "diet_record")) {
                    list.remove(i);
                }
            }
        }
        return list;
    }
}
