/*
 * Shows a doctor's introduction page for 图文问诊 (picture-and-text consultation) and lets the user
 * start a consultation. On creation it works out the doctor id and fetches the doctor's base info.
 * If the doctor offers the service, that callback requests the doctor's consultation service, and
 * that callback then requests invite details, so each step starts from the previous step's
 * response. The callbacks fill drs_id, moneyPrice, doctorNameValue and invite_consultation_id,
 * which the start button passes to GraphicEditActivity after checking the user's existing orders.
 * The EventBus registration made in initView lets two events close the page, and onDestroy
 * unregisters it.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.consultation.event.CancelConsultationPayEvent;
import com.midelin.healthcontrol.consultation.event.ClosePayBeforePageEvent;
import com.midelin.healthcontrol.consultation.model.ConsultationDoctorInfoModel;
import com.midelin.healthcontrol.consultation.model.DoctorBaseInfoModel;
import com.midelin.healthcontrol.consultation.model.DoctorInfoModel;
import com.midelin.healthcontrol.consultation.model.InviteConsultationDetailsModel;
import com.midelin.healthcontrol.main.activity.ConsultationRecordActivity;
import com.midelin.healthcontrol.model.DrserviceOrderListModel;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.DateUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：图文问诊
 */
public class GraphicIntroduceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout backLayout;
    @BindView(R.id.doctor_head_image)
    ImageView doctorHeadImage;
    @BindView(R.id.consultation_record_rl)
    RelativeLayout consultationRecordRl;
    @BindView(R.id.doctor_introduce_tv)
    TextView doctorIntroduceTv;
    @BindView(R.id.start_consultation_tv)
    TextView startConsultationTv;
    @BindView(R.id.consultation_info_bg)
    LinearLayout consultationInfoBg;
    @BindView(R.id.free_consultation_tips)
    LinearLayout mFreeConsultationTips;
    @BindView(R.id.end_time_tv)
    TextView mEndTimeTv;
    @BindView(R.id.price_label_container)
    RelativeLayout mPriceLabelContainer;
    @BindView(R.id.doctor_name)
    TextView doctorName;
    @BindView(R.id.doctor_info_bg)
    RelativeLayout doctorInfoBg;
    @BindView(R.id.doctor_post)
    TextView doctorPost;
    @BindView(R.id.doctor_info)
    TextView doctorInfo;
    @BindView(R.id.doctor_stop_server)
    TextView doctorStopServerTv;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.all_layout)
    LinearLayout allLayout;
    @BindView(R.id.doctor_card)
    RelativeLayout doctorCard;
    @BindView(R.id.center_layout)
    RelativeLayout centerLayout;
    @BindView(R.id.doctor_open_server)
    TextView doctorOpenServerTv;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.ll_canbuy)
    LinearLayout llCanBuy;
    @BindView(R.id.consultation_type)
    TextView consultationType;
    @BindView(R.id.white_bottom_rl)
    RelativeLayout whiteBottomRl;
    @BindView(R.id.price_unit_label)
    TextView priceUnitLabel;
    @BindView(R.id.price_label_rl)
    RelativeLayout priceLabelRl;
    @BindView(R.id.price_label)
    TextView priceLabel;

    /**
     * Read from the "doctorInfo" extra and used only to pick the doctor id in initView.
     */
    private DoctorInfoModel doctorInfoModel;
    /**
     * Resolved once in initView, sent with every request and forwarded to the edit page.
     */
    private String doctorId;
    /**
     * Selects which field of doctorInfoModel holds the doctor id: getDoctor_id when true, getId
     * otherwise.
     */
    private boolean isDetailPage;
    private boolean haveConsultation = false;
    /**
     * Starts true, so the first call to updatePageColor from requestDoctorConsultationInfo
     * receives true. getInviteInfo later overwrites it with the first entry's drug flag.
     */
    private boolean doctorOpenServer = true;
    /**
     * Taken from the intent and only forwarded to the edit page.
     */
    private String socialId;
    /**
     * Set by setDoctorInfo; stays null until the base-info response arrives.
     */
    private String doctorNameValue;
    /**
     * The price and the drs_id field below are set in getInviteInfo. They stay null until the
     * consultation-list response arrives, and openEditPage forwards whatever they hold at tap
     * time.
     */
    private String moneyPrice;
    private String drs_id;
    /**
     * Holds the current dialog so that dismissDialog, and onDestroy through it, can close it; it
     * is reset to null after dismissal.
     */
    private Dialog dialog;
    /**
     * 邀请加入ID
     */
    private String invite_consultation_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_graphic_introduce;
    }

    @Override
    protected void initView() {
        // Posts work that runs after layout, when priceLabel has a measured height.
        resetPriceLabelPadding();
        initListener();
        // Registration must precede any posted event; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        doctorInfoModel = (DoctorInfoModel) getIntent().getSerializableExtra("doctorInfo");
        isDetailPage = getIntent().getBooleanExtra("isDetail", false);
        // Id resolution order: with a model from a detail page use doctor_id, with any other model
        // use id, and with no model fall back to the "doctorId" string extra.
        if (null != doctorInfoModel) {
            if (isDetailPage) {
                doctorId = doctorInfoModel.getDoctor_id();
            } else {
                doctorId = doctorInfoModel.getId();
            }
        } else {
            doctorId = getIntent().getStringExtra("doctorId");
        }
        socialId = getIntent().getStringExtra("socialId");
        Log.e("GraphicIntroceActivity", "doctorInfoModel : " + doctorInfoModel + " ， socialId: " + socialId + " , doctorId : " + doctorId);
        // The introduction text comes from shared preferences, not from the network.
        String doctorMsgConsultationIntro = BizSharedPreferencesUtils.getDoctorMsgConsultationIntro();
        doctorIntroduceTv.setText(doctorMsgConsultationIntro);
        // Starts the request chain: base info, then consultation list, then invite info.
        requestDoctorBaseInfo();
    }

    @Override
    protected void styleBar() {
        super.styleBar();
        // Grey status bar while the flag is true, white otherwise; updatePageColor separately
        // repaints it white for the not-opened case.
        if (doctorOpenServer) {
            immersionBar.statusBarColor(R.color.color_f3f3f3)
                    .init();
        } else {
            immersionBar.statusBarColor(R.color.white)
                    .init();
        }
    }

    private void initListener() {
        backLayout.setOnClickListener(this);
        consultationRecordRl.setOnClickListener(this);
        startConsultationTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles the three views registered in initListener.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.consultation_record_rl:
                startActivity(new Intent(this, ConsultationRecordActivity.class));
                break;
            case R.id.start_consultation_tv:
                // Does not open the edit page directly; it first checks the user's existing orders
                // with this doctor.
                queryOrderIsExist();
                break;
        }
    }

    /**
     * 根据 priceLabel 的实际高度调整其容器的上下边距，避免图标显示不全
     * <p/>
     * 1. 默认上下边距为 3dp
     * 2. 如果 priceLabel 的高度大于 10dp, 上下边距各减去超出部分的一半
     */
    private void resetPriceLabelPadding() {
        priceLabel.post(new Runnable() {
            @Override
            public void run() {
                Context context = GraphicIntroduceActivity.this;
                int margin = 3;
                // The measured pixel height is converted to dp and rounded so it can be compared
                // with the 10dp threshold.
                int priceLabelHeight = Math.round(ScreenUtil.px2dp(context, priceLabel.getMeasuredHeight()));
                if (priceLabelHeight > 10) {
                    // Integer division: a 13dp label gives 3 - 1 = 2dp, a 16dp label gives 3 - 3 =
                    // 0dp, and a 20dp label gives 3 - 5 = -2dp, a negative margin.
                    margin -= (priceLabelHeight - 10) / 2;
                }
                RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) priceLabelRl.getLayoutParams();
                // Only the top and bottom margins vary; left and right stay at 3dp.
                labelParams.setMargins(ScreenUtil.dp2px(context, 3), ScreenUtil.dp2px(context, margin),
                        ScreenUtil.dp2px(GraphicIntroduceActivity.this, 3), ScreenUtil.dp2px(GraphicIntroduceActivity.this, margin));
                priceLabelRl.setLayoutParams(labelParams);
            }
        });
    }

    /**
     * Requests the doctor's type "1" service entries sorted ascending by creation time; only the
     * first entry of the returned list is read.
     */
    private void requestDoctorConsultationInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("doctor_id", doctorId);
        params.put("order_way", "asc");
        params.put("order_field", "created_at");
        params.put("type", "1");
        HttpImpl.get(UrlConstant.GET_DOCTOR_CONSULTATION_LIST).bind(this).load(DefLoad.use(this)).request(new OkHttpBaseRequest(params)).enqueue(new OkRequestCallback<ConsultationDoctorInfoModel>() {
            @Override
            public void onResponse(ConsultationDoctorInfoModel backModel) {
                if (backModel.getError_code() == 0 && backModel.getData() != null) {
                    // The first entry's status decides whether the bottom bar ("1") or the
                    // paused-service text ("0") is shown.
                    updatePageColor(doctorOpenServer, backModel.getData().getList().get(0).getStatus());
                    // The drug flag shows or hides llCanBuy; getInviteInfo also copies it into
                    // doctorOpenServer.
                    if (backModel.getData().getList().get(0).getDr_flag_info().isIs_dr_drug()) {
                        llCanBuy.setVisibility(View.VISIBLE);
                    } else {
                        llCanBuy.setVisibility(View.GONE);
                    }
                    // Continues the chain; the price, service id and type label are filled from
                    // the same response.
                    getInviteInfo(backModel);
                } else {
                    // An error code or missing data gives the same not-opened white layout as a
                    // doctor without the service.
                    updatePageColor(false, "2");
                }
            }

            // Failures are ignored, leaving the page as it was after the base-info step.
            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void requestDoctorBaseInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("doctor_id", doctorId);
        HttpImpl.get(UrlConstant.GET_DOCTOR_BASE_INFO).bind(this).load(DefLoad.use(this)).request(new OkHttpBaseRequest(params)).enqueue(new OkRequestCallback<DoctorBaseInfoModel>() {
            @Override
            public void onResponse(DoctorBaseInfoModel backModel) {
                // Doctor details are shown even when the service is not offered; only the service
                // flag decides whether the chain continues.
                if (backModel.getErrorCode() == 0 && null != backModel.getData()) {
                    setDoctorInfo(backModel);
                    // With no flag info at all, neither further request nor updatePageColor runs.
                    if (backModel.getData().getDoctorFlagInfo() != null) {
                        if (backModel.getData().getDoctorFlagInfo().isDrService()) {
                            requestDoctorConsultationInfo();
                        } else {
                            updatePageColor(false, "2");
                        }
                    }
                } else {
                    updatePageColor(false, "2");
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Fills name, avatar, hospital and department, and title. The hospital line's width is limited
     * so it fits beside the title on the same row.
     */
    private void setDoctorInfo(DoctorBaseInfoModel backModel) {
        if (null != backModel) {
            doctorNameValue = backModel.getData().getRealName();
            doctorName.setText(doctorNameValue);
            // Glide crops the avatar to a circle and uses the default head image while loading, on
            // error and when the URL is null.
            Glide.with(this)
                    .load(backModel.getData().getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.mipmap.head_defult)
                            .placeholder(R.mipmap.head_defult).fallback(R.mipmap.head_defult))
                    .into(doctorHeadImage);
            doctorInfo.setText(backModel.getData().getDoctorHospital() + " " + backModel.getData().getDoctorDepartment());
            float textPixLength = doctorPost.getPaint().measureText(backModel.getData().getDoctorProfessionalTitle());
            int screenPixLength = ScreenUtil.getScreenWidth(GraphicIntroduceActivity.this);
            // 51dp + 39dp = 90dp reserved for the avatar and margins.
            int left = ScreenUtil.dp2px(GraphicIntroduceActivity.this, 51f + 39f);
            // Example: a 1080px screen at density 3 reserves 270px; a title measuring 120px leaves
            // 1080 - 270 - 120 = 690px for the hospital line.
            doctorInfo.setMaxWidth(screenPixLength - left - (int) textPixLength);
            doctorPost.setText(backModel.getData().getDoctorProfessionalTitle());
        }
    }

    /**
     * 创建订单前查询是否存在订单
     */
    private void queryOrderIsExist() {
        Map<String, Object> params = new HashMap<>();
        // The user id comes from the stored user info, so a logged-in user is expected.
        params.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        params.put("doctor_id", doctorId);
        params.put("order_field", "created_at");
        HttpImpl.get(UrlConstant.DRSERVICE_GET_ORDERLIST).bind(this).load(DefLoad.use(this)).request(new OkHttpBaseRequest(params)).enqueue(new OkRequestCallback<DrserviceOrderListModel>() {
            @Override
            public void onResponse(DrserviceOrderListModel backModel) {
                // An error code, no data or an empty list all go straight to the edit page; only
                // an order in status 1, 2 or 3 stops the flow with the dialog.
                if (backModel.getError_code() == 0 && null != backModel.getData()) {
                    List<DrserviceOrderListModel.DataBean.ListBean> list = backModel.getData().getList();
                    if (list == null || list.isEmpty()) {
                        openEditPage();
                        return;
                    }
                    String status = list.get(0).getStatus();
                    //最新订单状态为 1、2、3 时提示已有问诊
                    if (TextUtils.equals("1", status) || TextUtils.equals("2", status) || TextUtils.equals("3", status)) {
                        showDialog(list.get(0));
                    } else {
                        openEditPage();
                    }
                } else {
                    openEditPage();
                }
            }

            // A network failure does nothing, so the tap has no visible effect.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void openEditPage() {
        // Passes all values gathered by the request chain; any step not yet completed passes null.
        Intent intent = new Intent(this, GraphicEditActivity.class);
        intent.putExtra("drs_id", drs_id);
        intent.putExtra("moneyPrice", moneyPrice);
        intent.putExtra("doctorNameValue", doctorNameValue);
        intent.putExtra("socialId", socialId);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("invite_consultation_id", invite_consultation_id);
        startActivity(intent);
    }

    /**
     * 开通或未开通时页面显示
     */
    private void updatePageColor(boolean doctorOpenServer, String status) {
        if (doctorOpenServer) {   //医生开通图文问诊
            //已开通
            if (TextUtils.equals("1", status)) {
                bottomRl.setVisibility(View.VISIBLE);
                doctorStopServerTv.setVisibility(View.GONE);
            } else if (TextUtils.equals("0", status)) {  //暂停服务中
                doctorStopServerTv.setVisibility(View.VISIBLE);
                bottomRl.setVisibility(View.GONE);
            }
            doctorCard.setVisibility(View.VISIBLE);
            consultationInfoBg.setVisibility(View.VISIBLE);
        } else {
            // Overrides the status bar colour chosen in styleBar, since that ran while the field
            // was still true.
            immersionBar.statusBarColor(R.color.white)
                    .init();
            titleRl.setBackgroundColor(getResources().getColor(R.color.white));
            allLayout.setBackgroundColor(getResources().getColor(R.color.white));
            doctorCard.setBackgroundColor(getResources().getColor(R.color.white));
            centerLayout.setBackgroundColor(getResources().getColor(R.color.white));
            doctorInfoBg.setBackground(getResources().getDrawable(R.drawable.bg_f3_radius_12));
            doctorCard.setVisibility(View.VISIBLE);
            doctorOpenServerTv.setVisibility(View.VISIBLE);
            whiteBottomRl.setVisibility(View.GONE);
        }
    }

    /**
     * 已有问诊订单时的提示对话框
     */
    private void showDialog(DrserviceOrderListModel.DataBean.ListBean listBean) {
        // Each call builds a new dialog and replaces the stored reference. The window wraps its
        // content and is centred.
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_have_consultation);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setLayout(lp.width, lp.height);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView ok = dialog.findViewById(R.id.tv_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listBean.getTeam_info();
                listBean.getDoctor_info();
                // Opens the existing order's details by its id instead of creating a new
                // consultation.
                Intent intent = new Intent(GraphicIntroduceActivity.this, InquiryDetailsActivity.class);
                intent.putExtra("id", listBean.getId());
                startActivity(intent);
                dismissDialog();
            }
        });
        dialog.show();
    }

    /**
     * 收到关闭支付前页面的消息，关闭这个页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(ClosePayBeforePageEvent event) {
        // Finishes on ClosePayBeforePageEvent, so this page does not stay on the back stack behind
        // the payment flow.
        finish();
    }

    private void dismissDialog() {
        // Only a dialog that is still showing is dismissed and cleared; a hidden one keeps its
        // reference.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity window; unregistering stops
        // events reaching a destroyed page.
        dismissDialog();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到取消问诊支付的消息，关闭这个页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeAct(CancelConsultationPayEvent event) {
        finish();
    }

    /**
     * 获取邀约详情
     */
    private void getInviteInfo(ConsultationDoctorInfoModel backModel) {
        // All three values come from the first list entry; drs_id also keys the invite request
        // below.
        drs_id = backModel.getData().getList().get(0).getId();
        doctorOpenServer = backModel.getData().getList().get(0).getDr_flag_info().isIs_dr_drug();
        moneyPrice = backModel.getData().getList().get(0).getPrice();
        Map<String, Object> map = new HashMap<>();
        map.put("dr_service_id", drs_id);
        HttpImpl.get(UrlConstant.GET_INVITE_INFO).bind(this)
                .load(DefLoad.use(this)).request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<InviteConsultationDetailsModel>() {
                    @Override
                    public void onResponse(InviteConsultationDetailsModel inviteModel) {
                        if (inviteModel.getError_code() == 0 && inviteModel.getData() != null) {
                            invite_consultation_id = inviteModel.getData().getId();
                            if ("1".equals(inviteModel.getData().getType())) {//type为1时是免费邀约
                                // A free invite hides the price and unit and shows the expiry
                                // notice instead.
                                mFreeConsultationTips.setVisibility(View.VISIBLE);
                                mPriceLabelContainer.setVisibility(View.GONE);
                                priceUnitLabel.setVisibility(View.GONE);
                                try {
                                    // end_at is parsed to a timestamp and reformatted; a
                                    // ParseException only leaves the expiry text unchanged.
                                    mEndTimeTv.setText("有效期至：" + DateUtils.getCurrentToTime2(Long.valueOf(DateUtils.dateToStamp(inviteModel.getData().getEnd_at())).longValue()));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                mFreeConsultationTips.setVisibility(View.GONE);
                                mPriceLabelContainer.setVisibility(View.VISIBLE);
                                priceUnitLabel.setVisibility(View.VISIBLE);
                                // A non-free invite shows the normal price view.
                                showNormalView(backModel);
                            }
                            //问诊类型
                            consultationType.setText(backModel.getData().getList().get(0).getType_desc());
                        } else {
                            // No invite (error code or no data) is treated as a paid consultation.
                            mFreeConsultationTips.setVisibility(View.GONE);
                            mPriceLabelContainer.setVisibility(View.VISIBLE);
                            priceUnitLabel.setVisibility(View.VISIBLE);
                            showNormalView(backModel);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed invite request also falls back to the paid layout.
                        mFreeConsultationTips.setVisibility(View.GONE);
                        mPriceLabelContainer.setVisibility(View.VISIBLE);
                        showNormalView(backModel);
                    }
                });
    }

    /**
     * Formats moneyPrice into priceUnitLabel with text sizes 16, 26 and 14 in red. It sets the
     * type label, using "图文问诊" when the first entry's description is an empty string.
     */
    public void showNormalView(ConsultationDoctorInfoModel backModel) {
        //设置文字大小
        BizTextUtils.resetMoneyTv(this, priceUnitLabel, BizTextUtils.resetMoneyValue(this, moneyPrice),
                16, 26, 14, R.color.color_red_50);
        //问诊类型
        consultationType.setText(backModel.getData().getList().get(0).getType_desc().equals("") ? "图文问诊" : backModel.getData().getList().get(0).getType_desc()
        );
        //医生信息
        backModel.getData().getDoctor_info();
    }
}
