/*
 * Displays one consultation order. initData reads the order id from the launching Intent and
 * initOrderDetailsRequest fetches that order. initSetViewData then fills the doctor, patient,
 * payment, status and order sections, after which initPrescriptionListRequest decides whether the
 * prescription and dialogue rows appear. The status string saved by setOrderStatusInfo sets the
 * header colour, which buttons show and their labels, and it starts the countdown in showBuyTime,
 * whose expiry reloads the order. Clicks are dispatched by comparing a button's current label with
 * string resources, so the labels set while rendering choose the action. The screen stays
 * registered on EventBus from initView to onDestroy, closes on ClosePayBeforePageEvent and posts
 * RefreshConsultationStatusEvent whenever the order state may have changed.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.consultation.adapter.PatientImageAdapter;
import com.midelin.healthcontrol.consultation.event.ClosePayBeforePageEvent;
import com.midelin.healthcontrol.consultation.event.RefreshConsultationStatusEvent;
import com.midelin.healthcontrol.consultation.model.DoctorInfoModel;
import com.midelin.healthcontrol.consultation.model.InquiryOrderMode;
import com.midelin.healthcontrol.consultation.model.PrescriptionModel;
import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.ui.ChatRecordActivity;
import com.midelin.healthcontrol.consultation.ui.order_pay.ConsultationPayMethodActivity;
import com.midelin.healthcontrol.consultation.ui.prescription.PrescriptionDetailsActivity;
import com.midelin.healthcontrol.main.activity.PrescriptionActivity;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.CountDownTimerUtil;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.AppUpDataDialog;
import com.midelin.healthcontrol.view.dialog.InquiryCancelDialog;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:图文问诊详情
 */
public class InquiryDetailsActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = getClass().getName();

    @BindView(R.id.doctorAvatarImg)
    CircleImageView doctorAvatarImg;

    @BindView(R.id.doctorContentText)
    TextView doctorContentText;

    @BindView(R.id.doctorNameText)
    TextView doctorNameText;

    @BindView(R.id.doctorJobText)
    TextView doctorJobText;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.inquiryTypeContentText)
    TextView inquiryTypeContentText;

    @BindView(R.id.inquiryMoneyContentText)
    TextView inquiryMoneyContentText;

    @BindView(R.id.inquiryNumberContentText)
    TextView inquiryNumberContentText;

    @BindView(R.id.inquiryTimeContentText)
    TextView inquiryTimeContentText;

    @BindView(R.id.inquiryPayTimeContentText)
    TextView inquiryPayTimeContentText;

    @BindView(R.id.patientPhotoRecycler)
    RecyclerView patientPhotoRecycler;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.inquiryCopyText)
    TextView inquiryCopyText;

    @BindView(R.id.cancelOrderButton)
    Button cancelOrderButton;

    @BindView(R.id.prescriptionLin)
    LinearLayout prescriptionLin;

    @BindView(R.id.dialogueLin)
    LinearLayout dialogueLin;

    @BindView(R.id.view_line)
    View line;

    @BindView(R.id.titleBgView)
    View titleBgView;

    @BindView(R.id.statusTitleText)
    TextView statusTitleText;

    /**
     * Shows either a time or the running countdown digits; setOrderStatusInfo resets its width to
     * wrap content on each render, and setTextWidthSize fixes the width to the first tick's text.
     */
    @BindView(R.id.timeTitleText)
    TextView timeTitleText;

    @BindView(R.id.payButton)
    Button payButton;

    /**
     * Holds the sentence that follows the countdown digits; each render hides it and only timer
     * ticks show it again.
     */
    @BindView(R.id.timeCountdownText)
    TextView timeCountdownText;

    @BindView(R.id.inquiryPayModeContentText)
    TextView inquiryPayModeContentText;

    @BindView(R.id.patientNameText)
    TextView patientNameText;

    @BindView(R.id.patientSexText)
    TextView patientSexText;

    @BindView(R.id.patientAgeText)
    TextView patientAgeText;

    @BindView(R.id.patientConditionText)
    TextView patientConditionText;

    @BindView(R.id.summaryTitle)
    TextView summaryTitle;

    @BindView(R.id.summaryContent)
    TextView summaryContent;

    @BindView(R.id.summaryLin)
    LinearLayout summaryLin;

    @BindView(R.id.statusIconImg)
    ImageView statusIconImg;

    @BindView(R.id.patientTitlePhotoText)
    TextView patientTitlePhotoText;

    @BindView(R.id.patientTitlePhotoImg)
    ImageView patientTitlePhotoImg;

    @BindView(R.id.inquiryPayModeTimeText)
    TextView inquiryPayModeTimeText;

    @BindView(R.id.inquiryPayModeIcon)
    ImageView inquiryPayModeIcon;

    @BindView(R.id.inquiryLin)
    LinearLayout inquiryLin;

    @BindView(R.id.inquiryPayTimeText)
    TextView inquiryPayTimeText;

    @BindView(R.id.invoiceImg)
    ImageView invoiceImg;

    /**
     * Contact-service line: clicking it opens the dialer, and setHide toggles it together with
     * invoiceImg.
     */
    @BindView(R.id.invoiceText)
    TextView invoiceTexT;

    /**
     * Created by showBuyTime for statuses 1, 2 and 3 and stays null for the others, which is why
     * onDestroy checks it before cancelling.
     */
    private CountDownTimerUtil countDownTimerUtil;
    /**
     * Order id parsed in initData; 0 means no order, and then no request is made at all.
     */
    private int id;
    /**
     * money and orderNo are cached from the details response and passed to the payment screen by
     * the pay button.
     */
    private String money;
    private String orderNo;
    private String status = "-1";//-1 代表有问题
    /**
     * Set in showBuyTime when the remaining time is under one hour; only the status 2 tick reads
     * it, to drop a zero hour field.
     */
    private boolean isHour = false;//是否显示有几小时
    private boolean isRecord;//是否从记录进入
    /**
     * End time handed to the chat screen; it is filled only for status 2 (rev_expired_at) and
     * status 3 (delivered_at).
     */
    private String deliveredAt;
    private PrescriptionModel prescriptionModel;
    /**
     * Team id set by setTeamInfo; while it is empty, the dialogue record row cannot be opened.
     */
    private String groupId;
    /**
     * Status the record list launched with, or an empty string for other launches; the back button
     * compares it with status to decide whether to post a refresh.
     */
    private String recordStatus = "";
    private String drsId;
    private String doctorId;
    private String socialId;
    /**
     * IM group id and group name from team_info, used to build the ChatInfo for the live chat.
     */
    private String imGroupId;
    private String doctorAvatar;
    private String doctorName;
    private String groupName;
    private String userId;
    private DoctorInfoModel doctorInfoBean;
    public static final String ORDER_ERROR = "-1";
    private boolean isFirst = false;//是否已设置过倒计时文字宽度


    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so closePage only receives events while
        // the screen exists.
        EventBus.getDefault().register(this);
        initListener();
        // initData only starts the network request; the views are filled later in its callback,
        // not during initView.
        initData();
    }

    /**
     * 关闭此页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(ClosePayBeforePageEvent messageEvent) {
        // Finishes first and then posts RefreshConsultationStatusEvent so other subscribers can
        // reload the order status.
        finish();
        EventBus.getDefault().post(new RefreshConsultationStatusEvent());
    }

    @Override
    protected void styleBar() {
        super.styleBar();
        immersionBar.statusBarColor(R.color.color_f3f3f3).init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prescriptionLin://处方详情
                if (null != prescriptionModel && null != prescriptionModel.getData()) {
                    // One prescription opens its detail screen with that prescription's id; two or
                    // more open the list screen keyed by this order id as a string.
                    // prescriptionModel is only stored when its list is non-empty, so a null model
                    // means none were found.
                    if (prescriptionModel.getData().getList().size() == 1) {
                        startActivity(new Intent(InquiryDetailsActivity.this, PrescriptionDetailsActivity.class).putExtra("prescriptId",(prescriptionModel.getData().getList().get(0).getId())));
                    } else {
                        startActivity(new Intent(InquiryDetailsActivity.this, PrescriptionActivity.class).putExtra("prescriptId",""+ id));
                    }
                } else {
                    ToastUtils.showShort(this, R.string.no_prescription_medication);
                }

                break;
            case R.id.ll_back:
                // recordStatus is empty unless the screen came from the record list, so a normal
                // launch posts the refresh unless the loaded status is itself empty. From the
                // record list it posts only when the status has changed, e.g. launched with "1"
                // and now "4".
                if (!StringUtils.safeString(recordStatus).equals(status)) {
                    EventBus.getDefault().post(new RefreshConsultationStatusEvent());
                }
                finish();
                break;
            case R.id.cancelOrderButton://按钮点击事件
                buttonOnclick();
                break;
            case R.id.inquiryCopyText://复制
                AppStringUtils.copyContentToClipboard(inquiryNumberContentText.getText().toString(), this);
                break;
            case R.id.dialogueLin://对话记录
                // status stays "-1" until a successful details response sets it, and groupId is
                // empty when the order has no team, so both block the chat.
                if (TextUtils.equals(status, ORDER_ERROR) || TextUtils.isEmpty(groupId)) {
                    return;//订单错误无法点击进入聊天
                }
                startAct();
                break;
            case R.id.payButton://按钮点击事件
                // The label set in setOrderStatusInfo picks the action: consult_continue (status
                // 3) reopens the chat, and promptly_to_pay_text opens the payment method screen
                // with the cached order id, number and amount plus fromDetails=true.
                if (TextUtils.equals(getResources().getString(R.string.consult_continue), payButton.getText())) {//继续问诊
                    startAct();
                } else if (TextUtils.equals(getResources().getString(R.string.promptly_to_pay_text), payButton.getText())) {
                    Intent intent = new Intent(this, ConsultationPayMethodActivity.class);
                    intent.putExtra("order_id", id);
                    intent.putExtra("order_number", orderNo);
                    intent.putExtra("order_money", money);
                    intent.putExtra("fromDetails", true);
                    startActivity(intent);
                }

                break;
            case R.id.invoiceText:
                //一键联系  跳转意图
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills the dialer with the service number from shared
                // preferences; the user still has to place the call.
                Uri data = Uri.parse("tel:" + BizSharedPreferencesUtils.getServicePhone());
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

    private void startAct() {
        // Statuses 2 and 3 open the live group chat built from the team's IM group id and name,
        // passing the end time, the status and the order id. Every other status opens the chat
        // record screen keyed by the team id.
        if (TextUtils.equals(status, "2") || TextUtils.equals(status, "3")) {//继续问诊   查看聊天
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(2);
            chatInfo.setId(imGroupId);
            chatInfo.setChatName(groupName);
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            intent.putExtra("teamID", groupId);
            intent.putExtra("isConsultationChat", true);
            intent.putExtra("doctor_name", doctorName);
            intent.putExtra("doctor_avatar", doctorAvatar);
            intent.putExtra("consultation_over_time", deliveredAt);
            intent.putExtra("consultation_status", status);//带状态
            intent.putExtra("order_id", "" + id);//带订单id
            startActivity(intent);
        } else {//聊天记录里面查看
            Intent intent = new Intent(this, ChatRecordActivity.class);
            intent.putExtra("consultation_status", status);//带状态
            intent.putExtra("consultation_team_id", groupId);
            intent.putExtra("doctor_name", doctorName);
            intent.putExtra("doctor_avatar", doctorAvatar);
            startActivity(intent);
        }
    }

    private void initListener() {
        // Every clickable view routes to onClick; a newly clickable view needs both a line here
        // and a case in that switch.
        llBack.setOnClickListener(this);
        cancelOrderButton.setOnClickListener(this);
        inquiryCopyText.setOnClickListener(this);
        prescriptionLin.setOnClickListener(this);
        dialogueLin.setOnClickListener(this);
        payButton.setOnClickListener(this);
        invoiceTexT.setOnClickListener(this);
    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        tvTitle.setText(getString(R.string.inquiry_details));
        // The id extra is a string; Integer.parseInt throws NumberFormatException if it is missing
        // or not numeric, so callers must pass a decimal id.
        id = Integer.parseInt(getIntent().getStringExtra("id"));
        isRecord = getIntent().getBooleanExtra("isRecord", false);
        if (isRecord){
            // Only record-list launches carry this status, which is compared with the loaded
            // status when the user leaves through the back button.
            recordStatus = getIntent().getStringExtra("consultation_status");
        }
        // An id of 0 shows a toast and leaves every section unfilled.
        if (id==0) {
            ToastUtils.showShort(this, R.string.toast_no_orderno);
        }else {
            initOrderDetailsRequest(id, true);
        }

    }

    /**
     * 请求问诊详情数据
     */
    private void initOrderDetailsRequest(int orderId, boolean isShowLoad) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        // isShowLoad false is passed by the countdown's onFinish, so that reload runs without the
        // default loading indicator.
        HttpImpl.get(UrlConstant.DRSERVICE_GET_ORDER_INFO)
                .bind(this)
                .load(isShowLoad ? DefLoad.use(this) : null)
                .request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<InquiryOrderMode>() {
                    @Override
                    public void onResponse(InquiryOrderMode model) {
                        // The views are rendered first and then the fields that later clicks read
                        // are cached. A non-zero error code only shows the server message and
                        // keeps the earlier values.
                        if (model.getError_code() == 0) {
                            initSetViewData(model);
                            money = model.getData().getTotal_amount();
                            orderNo = model.getData().getOrder_no();
                            doctorId = model.getData().getDoctor_id();
                            doctorInfoBean = model.getData().getDoctor_info();
                            socialId = model.getData().getSocial_id();
                            doctorAvatar = model.getData().getDoctor_info().getAvatar();
                            doctorName = model.getData().getDoctor_info().getReal_name();
                            // team_info may be null; in that case the chat ids from an earlier
                            // response stay unchanged.
                            if (model.getData().getTeam_info() != null) {
                                imGroupId = model.getData().getTeam_info().getIm_group_id();
                                groupName = model.getData().getTeam_info().getName();
                            }
                            // deliveredAt mirrors the deadline that showBuyTime counts down to for
                            // the same status, so the chat screen receives the same end time.
                            if (TextUtils.equals(model.getData().getStatus(), "2")) {//问诊结束时间
                                deliveredAt = model.getData().getRev_expired_at();
                            } else if (TextUtils.equals(model.getData().getStatus(), "3")) {
                                deliveredAt = model.getData().getDelivered_at();
                            }
                        } else {
                            ToastUtils.showShort(InquiryDetailsActivity.this, model.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, e.toString());
                    }
                });
    }

    /**
     * 请求取消订单数据
     */
    private void initCancelOrderRequest(int orderId, String creditNumber, String creditPwd) {
        String url = "";
        // The current status picks the endpoint: "2" uses the refuse endpoint and "1" the cancel
        // endpoint. Any other status reloads the details instead of sending a cancellation.
        if (TextUtils.equals("2", status)) {//走拒单
            url = UrlConstant.DRSERVICE_GET_REFUSED_ORDER;
        } else if (TextUtils.equals("1", status)) {//走取消
            url = UrlConstant.DRSERVICE_GET_CANCEL_ORDER;
        } else {//其他状态重新请求详情
            initOrderDetailsRequest(orderId, true);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(InquiryDetailsActivity.this, R.string.order_exception);//找不到订单
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        HttpImpl.get(url)
                .bind(this)
                .load(DefLoad.use(this))
                .request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<InquiryOrderMode>() {
                    @Override
                    public void onResponse(InquiryOrderMode model) {
                        // On success the screen switches to the cancelled look at once: no photos,
                        // grey header, consult_again label, the status text for "4" and no pay
                        // button. The response is then passed to initSetViewData, which re-renders
                        // whatever data it returns.
                        if (model.getError_code() == 0) {
                            setAdapterData(null);
                            titleBgView.setBackgroundResource(R.color.color_A6A6A6);
                            cancelOrderButton.setText(getString(R.string.consult_again));

                            statusTitleText.setText(BizTextUtils.getOrderStatusValue(InquiryDetailsActivity.this,"4"));
                            payButton.setVisibility(View.GONE);
                            EventBus.getDefault().post(new RefreshConsultationStatusEvent());
                            // Only statuses 1 and 2 reach this request, and both start a timer in
                            // setOrderStatusInfo, so countDownTimerUtil is set by now; cancelling
                            // it stops the old countdown from writing over the new header.
                            countDownTimerUtil.cancel();
                            initSetViewData(model);
                        } else {//取消失败

                            ToastUtils.showShort(InquiryDetailsActivity.this, "取消失败请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, e.toString());
                        ToastUtils.showShort(InquiryDetailsActivity.this, "取消失败请稍后重试");
                    }
                });
    }

    /**
     * 请求处方数据
     */
    private void initPrescriptionListRequest() {
        HashMap<String, Object> params = new HashMap<>();
        // The order id is sent as the resource, and userId comes from the last rendered details.
        // When data was rendered, setTeamInfo ran before this call, so dialogueLin's visibility is
        // already settled when the section check below reads it.
        params.put("resource", id);
        params.put("user", userId);
        HttpImpl.get()
                .url(UrlConstant.PRESCRIPTION_MEDICINE_LIST)
                .request(new OkHttpBaseRequest(params))
                .build()
                .enqueue(new OkRequestCallback<PrescriptionModel>() {
                    @Override
                    public void onResponse(PrescriptionModel model) {
                        // A prescription list is kept only when it has at least one entry, which
                        // the prescription click relies on.
                        if (null != model && model.getError_code() == 0
                                && null != model.getData() && model.getData().getList().size() > 0) {
                            prescriptionModel = model;
                            prescriptionLin.setVisibility(View.VISIBLE);
                        } else {
                            prescriptionLin.setVisibility(View.GONE);
                        }
                        // The whole inquiry section disappears only when both of its rows are
                        // hidden.
                        if (prescriptionLin.getVisibility() == View.GONE &&
                                dialogueLin.getVisibility() == View.GONE) {
                            inquiryLin.setVisibility(View.GONE);
                        } else {
                            inquiryLin.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, e.toString());
                        // On failure only the prescription row is hidden, and inquiryLin keeps its
                        // previous visibility.
                        prescriptionLin.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 设置医生信息
     */
    private void setDoctorInfo(DoctorInfoModel doctorInfo) {
        GlideUtils.showImg(this, doctorAvatarImg, doctorInfo.getAvatar());
        doctorNameText.setText(safeString(doctorInfo.getReal_name()));
        doctorContentText.setText(safeString(doctorInfo.getDoctor_hospital()) + " " + " " + doctorInfo.getDoctor_department());
        // The hospital line's maximum width is the screen width minus a fixed 90dp and minus the
        // measured title text. For example, a 1080px screen at 3x density with a 150px title gives
        // 1080 - 270 - 150 = 660px.
        float textSize  = doctorJobText.getPaint().measureText(doctorInfo.getDoctor_professional_title());//医生职位的宽度
        int rightMarginDp = ScreenUtil.dp2px(this, 12 + 15 + 20 + 5 + 13 + 25);
        int maxWidth = ScreenUtil.getScreenWidth(this) - rightMarginDp - (int) textSize;
        doctorContentText.setMaxWidth(maxWidth);//动态设置医院名称宽度  总宽度 - 侧边距设定值  - 职位内容宽度
        doctorJobText.setText(doctorInfo.getDoctor_professional_title());
    }

    private String safeString(String str) {
        return StringUtils.safeString(str);
    }

    /**
     * 设置患者信息
     */
    private void setPatientInfo(InquiryOrderMode.DataBean patient) {
        patientNameText.setText(safeString(patient.getPatient_name()));
        // Gender code and age arrive as strings; the age gets the 岁 suffix, so "35" shows as 35岁.
        patientSexText.setText(BizTextUtils.getPatientSexName(this,safeString(patient.getPatient_gender())));//性别
        patientAgeText.setText(safeString(patient.getPatient_age()) + "岁");
        patientConditionText.setText(safeString(patient.getIllness_desc()));//病情描述
        //病情图片
        List<InquiryOrderMode.DataBean.IllnessImgListBean> liss = patient.getIllness_img_list();
        ArrayList<String> patientPhoto = new ArrayList<>();
        for (InquiryOrderMode.DataBean.IllnessImgListBean listBean : liss) {
            patientPhoto.add(listBean.getUri());//患者图片链接
        }
        setAdapterData(patientPhoto);
    }

    /**
     * 设置支付信息
     */
    private void setPayInfo(InquiryOrderMode.DataBean payInfo) {
        payInfo.getPay_status();
        String payType = safeString(payInfo.getPay_type());
        // Pay type "2" selects the alipay_icon resource, and any other value, including an empty
        // one, selects inquiry_wx_icon; the label text comes from BizTextUtils.
        inquiryPayModeIcon.setBackgroundResource(TextUtils.equals(payType, "2") ? R.mipmap.alipay_icon : R.mipmap.inquiry_wx_icon);
        inquiryPayModeContentText.setText(BizTextUtils.getPayTypeValue(this,payType));
    }

    /**
     * 设置问诊状态  上面部分
     */
    private void setOrderStatusInfo(InquiryOrderMode.DataBean statusInfo) {
        // status is assigned only here after loading, so later clicks and the cancel request
        // always read the value from the last render.
        this.status = statusInfo.getStatus();
        statusTitleText.setText(BizTextUtils.getOrderStatusValue(this,status));//显示状态
        // Every render first resets to a baseline (pay button and countdown text hidden, cancel
        // button shown, payment time rows shown), so settings from an earlier status do not carry
        // over after a timer or cancel re-render.
        payButton.setVisibility(View.GONE);
        timeCountdownText.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        cancelOrderButton.setVisibility(View.VISIBLE);
        Log.e(TAG, "patient.getTotal_amount_format():" + statusInfo.getTotal_amount_format());
        // An order whose formatted total is exactly "0.00" hides the payment method rows; any
        // other string shows them.
        if (statusInfo.getTotal_amount_format().equals("0.00")) {//如果总价是0.00
            inquiryPayModeIcon.setVisibility(View.GONE);
            inquiryPayModeContentText.setVisibility(View.GONE);
            inquiryPayModeTimeText.setVisibility(View.GONE);
        } else {
            inquiryPayModeIcon.setVisibility(View.VISIBLE);
            inquiryPayModeContentText.setVisibility(View.VISIBLE);
            inquiryPayModeTimeText.setVisibility(View.VISIBLE);
        }
        inquiryPayTimeContentText.setVisibility(View.VISIBLE);
        inquiryPayTimeText.setVisibility(View.VISIBLE);
        // Undoes the fixed width that setTextWidthSize set during an earlier countdown.
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) timeTitleText.getLayoutParams());
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        timeTitleText.setLayoutParams(params);
        // A status value not listed below only gets the baseline above.
        switch (status) {
            case "0":
                setHide(true);
                // Dropping the last three characters removes the seconds, so a value ending in
                // "12:30:45" shows as ending in "12:30".
                timeTitleText.setText(safeString(statusInfo.getDelivered_at().substring(0, statusInfo.getDelivered_at().length() - 3)));
                titleBgView.setBackgroundResource(R.color.color_A6A6A6);
                cancelOrderButton.setText(getString(R.string.consult_again));
                Glide.with(this).asBitmap().load(R.mipmap.inquiry_success).into(statusIconImg);
                break;
            // For status 3 the header shows the period end, the pay button becomes continue and
            // the cancel button is hidden. A countdown still runs, but its ticks draw nothing (see
            // the "3" case in showBuyTime); only its onFinish reload has an effect.
            case "3"://进行中
                String delivered = statusInfo.getDelivered_at();
                if (!TextUtils.isEmpty(delivered)){
                    String date = delivered.substring(0, delivered.length() - 3);
                    timeTitleText.setText(getString(R.string.consultation_period) + safeString(date));
                }
                titleBgView.setBackgroundResource(R.color.colorLoginBtn);
                payButton.setVisibility(View.VISIBLE);
                payButton.setText(getString(R.string.consult_continue));//继续问诊text
                Glide.with(this).asBitmap().load(R.mipmap.inquiry_wait).into(statusIconImg);
                cancelOrderButton.setVisibility(View.GONE);
                //显示倒计时
                showBuyTime(delivered, "3", statusInfo.getNow());
                break;
            case "4"://已取消
                setHide(true);
                // A paid order (total_amount above 0) shows the payment_return text; a free one
                // shows the refusal time without seconds.
                timeTitleText.setText(Double.parseDouble(statusInfo.getTotal_amount())>0?getString(R.string.payment_return):statusInfo.getRefused_at().substring(0, statusInfo.getRefused_at().length() - 3));
                titleBgView.setBackgroundResource(R.color.color_A6A6A6);
                cancelOrderButton.setText(getString(R.string.consult_again));
                Glide.with(this).asBitmap().load(R.mipmap.inquiry_success).into(statusIconImg);
                break;
            // For an unpaid order the countdown runs to expired_at, and the payment time and
            // method rows are hidden regardless of the free-order check above.
            case "1"://待支付
                setHide(false);
                payButton.setVisibility(View.VISIBLE);
                timeTitleText.setText(R.string.inquiry_pay_time_tips);
                titleBgView.setBackgroundResource(R.color.colorLoginBtn);
                cancelOrderButton.setText(R.string.inquiry_cancer_order);
                //显示倒计时
                showBuyTime(statusInfo.getExpired_at(), "1", statusInfo.getNow());
                Glide.with(this).asBitmap().load(R.mipmap.inquiry_wait).into(statusIconImg);
                inquiryPayTimeContentText.setVisibility(View.GONE);
                inquiryPayTimeText.setVisibility(View.GONE);
                inquiryPayModeIcon.setVisibility(View.GONE);
                inquiryPayModeContentText.setVisibility(View.GONE);
                inquiryPayModeTimeText.setVisibility(View.GONE);
                break;
            // The countdown runs to rev_expired_at, the same time shown in the header text until
            // the first tick replaces it.
            case "2":
                setHide(false);
                timeTitleText.setText(getString(R.string.consultation_period) + safeString(statusInfo.getRev_expired_at()));
                titleBgView.setBackgroundResource(R.color.colorLoginBtn);
                cancelOrderButton.setText(R.string.inquiry_cancer_order);
                //显示倒计时
                Glide.with(this).asBitmap().load(R.mipmap.inquiry_wait).into(statusIconImg);
                showBuyTime(statusInfo.getRev_expired_at(), "2", statusInfo.getNow());
                break;
            case "5":
                setHide(false);
                timeTitleText.setText(safeString(statusInfo.getDelivered_at().substring(0, statusInfo.getDelivered_at().length() - 3)));
                titleBgView.setBackgroundResource(R.color.colorLoginBtn);
                cancelOrderButton.setText(getString(R.string.consult_again));
                // The summary block is shown only when sumup is non-empty.
                if (!TextUtils.isEmpty(statusInfo.getSumup())) {
                    summaryLin.setVisibility(View.VISIBLE);
                    summaryContent.setText(statusInfo.getSumup());
                }
                Glide.with(this).asBitmap().load(R.mipmap.inquiry_success).into(statusIconImg);
                break;
        }
    }

    /* 为true时隐藏发票联系入口 */
    private void setHide(boolean isShow) {
        // Statuses 0 and 4 pass true and hide the contact entry; 1, 2 and 5 pass false and show
        // it; status 3 leaves it as it was.
        invoiceImg.setVisibility(isShow ? View.GONE : View.VISIBLE);
        invoiceTexT.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置订单信息
     * 设置问诊方式，问诊金额，问诊单号，提交时间，支付时间
     */
    private void setOrderInfo(InquiryOrderMode.DataBean orderInfo) {
        // Runs after setOrderStatusInfo, so an empty payment_at hides the payment rows even where
        // the status case made them visible.
        InquiryOrderMode.DataBean.DrsInfoFormatBean drsInfoFormat = orderInfo.getDrs_info_format();
        inquiryTypeContentText.setText(drsInfoFormat.getTitle());//问诊方式
        inquiryMoneyContentText.setText("¥" + orderInfo.getTotal_amount_format());//问诊金额
        inquiryNumberContentText.setText(orderInfo.getOrder_no());//问诊订单号
        inquiryTimeContentText.setText(orderInfo.getCreated_at()); //提交时间
        if (TextUtils.isEmpty(orderInfo.getPayment_at())) {
            inquiryPayTimeText.setVisibility(View.GONE);
            inquiryPayTimeContentText.setVisibility(View.GONE);
            inquiryPayModeTimeText.setVisibility(View.GONE);
            inquiryPayModeContentText.setVisibility(View.GONE);
            inquiryPayModeIcon.setVisibility(View.GONE);
        } else {
            inquiryPayTimeContentText.setText(orderInfo.getPayment_at());//支付时间
        }

    }

    private void setTeamInfo(InquiryOrderMode.DataBean.TeamInfoBean bean) {
        if (bean == null) {
            dialogueLin.setVisibility(View.GONE);
            return;
        }
        // groupId is assigned only for a non-empty team id; otherwise it keeps its previous value.
        if (TextUtils.isEmpty(bean.getId())) { //没有群   则不能查看对话记录
            dialogueLin.setVisibility(View.GONE);
        } else {
            dialogueLin.setVisibility(View.VISIBLE);
            groupId = bean.getId();
        }
    }


    /**
     * 设置页面数据
     */
    private void initSetViewData(InquiryOrderMode model) {
        // Sections render in a fixed order: status before order info, so the payment rows follow
        // payment_at; team info before the prescription request, so that request's section check
        // sees the dialogue row.
        if (model.getError_code() == 0 && null != model.getData()) {
            //医生部分
            setDoctorInfo(model.getData().getDoctor_info());
            //患者部分
            InquiryOrderMode.DataBean patient = model.getData();
            setPatientInfo(patient);
            //支付方式
            setPayInfo(patient);
            //问诊状态
            setOrderStatusInfo(patient);
            //问诊单（文字）
            setOrderInfo(model.getData());
            //群信息
            setTeamInfo(patient.getTeam_info());
            drsId = model.getData().getDrs_info_format().getId();
            // The cached userId becomes the user parameter of the prescription request that
            // follows.
            userId = model.getData().getUser_id();
            // Html.fromHtml colours the contact-service phrase; the whole TextView is the click
            // target for dialing.
            invoiceTexT.setText(Html.fromHtml("如需发票请 <font color = '#02B5AC'>联系客服</font> 开具"));
        }
        // Called even when the response carries no data, using whatever userId was cached earlier.
        initPrescriptionListRequest();
    }


    /**
     * 设置患者图片列表
     *
     * @param photoList
     */

    private void setAdapterData(ArrayList<String> photoList) {

        // A successful cancel passes null here to hide the photos; a non-empty list builds a fresh
        // 4-column grid and adapter each time.
        if (photoList != null && photoList.size() > 0) {
            patientTitlePhotoImg.setVisibility(View.VISIBLE);
            patientTitlePhotoText.setVisibility(View.VISIBLE);
            patientPhotoRecycler.setVisibility(View.VISIBLE);
            //设置layoutManager相关属性
            patientPhotoRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            PatientImageAdapter adapter = new PatientImageAdapter(this, photoList);
            patientPhotoRecycler.setAdapter(adapter);
        } else {
            patientTitlePhotoImg.setVisibility(View.GONE);
            patientTitlePhotoText.setVisibility(View.GONE);
            patientPhotoRecycler.setVisibility(View.GONE);

        }


    }

    private void buttonOnclick() {
        // The label decides the action. inquiry_cancer_order (statuses 1 and 2) asks for
        // confirmation, adding the refund note only when status is not "1", and confirming sends
        // the cancel or refuse request. consult_again opens the introduction screen with the
        // cached doctor and social id.
        if (TextUtils.equals(getResources().getString(R.string.inquiry_cancer_order), cancelOrderButton.getText())) {
            InquiryCancelDialog cancelDialog = new InquiryCancelDialog(this, R.style.MyDialog, "确定要取消本次问诊吗？", TextUtils.equals(status, "1") ? "" : "支付款项将原路退回");
            cancelDialog.show();
            cancelDialog.setOnButtonClickListener(new AppUpDataDialog.OnDialogButtonClickListener() {
                @Override
                public void okButtonClick() {
                    cancelDialog.dismiss();
                    showCancelData();
                }
            });
        } else if (TextUtils.equals(getResources().getString(R.string.consult_again), cancelOrderButton.getText())) {
            //再次问诊  跳转 第一个介绍页面
            Intent intent = new Intent(this, GraphicIntroduceActivity.class);
            intent.putExtra("isDetail", true);
            intent.putExtra("socialId", socialId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("doctorInfo", doctorInfoBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    private void showCancelData() {
        // Reached only from the cancel dialog's confirm button, using the order id parsed in
        // initData.
        initCancelOrderRequest(id, "", "");
    }

    /**
     * 倒计时时间显示
     *
     * @param createTime
     */
    private void showBuyTime(String createTime, String tag, String now) {
        // Both flags reset for each countdown, so a re-render re-measures the text width and
        // re-checks the hour limit.
        isHour = false;
        isFirst = false;
        // Uses the server's now rather than the device clock: its seconds value times 1000 is
        // subtracted from TimeUtil.dataTwo(createTime). For example, if 30 minutes remain, time is
        // 1,800,000, below 3,600,000, so isHour becomes true.
        long currentTime = Long.valueOf(TimeUtil.date2TimeStamp(now, "yyyy-MM-dd HH:mm:ss")) * 1000;
        long time = TimeUtil.dataTwo(createTime) - currentTime;
        if (time < 1000 * 60 * 60) {
            isHour = true;
        }
        countDownTimerUtil = new CountDownTimerUtil(time, 1000);
        countDownTimerUtil.setOnCountDownTimerFinishListener(new CountDownTimerUtil.OnCountDownTimerFinishListener() {
            @Override
            public void onFinish() {
                // Expiry reloads the details without a loading indicator, so the new status
                // re-renders, and it also tells other subscribers to refresh.
                countDownTimerUtil.cancel();
                initOrderDetailsRequest(id, false);
                EventBus.getDefault().post(new RefreshConsultationStatusEvent());
            }

            @Override
            public void onTickFinish(long millisUntilFinished) {
                String time = countDownTimerUtil.formatTime(millisUntilFinished);
                switch (tag) {
                    case "2":
                        // With under an hour left and a zero hour field, the hour part is dropped,
                        // so "00:42:07" shows as "42:07"; otherwise the full string is shown.
                        String[] split = time.split(":");
                        if (split != null && split.length == 3 && isHour) {
                            if (TextUtils.equals("00", split[0])) {
                                timeTitleText.setText(time.substring(3));
                                timeCountdownText.setVisibility(View.VISIBLE);
                                timeCountdownText.setText(getString(R.string.consultation_period_cancel));
                                setTextWidthSize(timeTitleText, time.substring(3));
                            } else {
                                timeCountdownText.setVisibility(View.VISIBLE);
                                timeTitleText.setText(time);
                                timeCountdownText.setText(getString(R.string.consultation_period_cancel));
                                setTextWidthSize(timeTitleText, time);
                            }
                        } else {
                            timeCountdownText.setVisibility(View.VISIBLE);
                            timeTitleText.setText(time);
                            timeCountdownText.setText(getString(R.string.consultation_period_cancel));
                            setTextWidthSize(timeTitleText, time);
                        }
                        break;
                    case "3":
                        // Status 3 keeps the header text from setOrderStatusInfo; its timer only
                        // matters for the onFinish reload.
                        break;
                    default://待支付倒计时
                        timeCountdownText.setVisibility(View.VISIBLE);
                        // The pay countdown always drops the first three characters, which for an
                        // hh:mm:ss string are the hour field and its colon.
                        timeTitleText.setText(time.substring(3));
                        timeCountdownText.setText("后订单将自动取消，请尽快付款");
                        setTextWidthSize(timeTitleText, time.substring(3));
                        break;
                }
            }
        });
        countDownTimerUtil.timerStart();
    }

    private void setTextWidthSize(TextView timeTitleText, String str) {

        // The width is set only on the first tick after showBuyTime, measured from that tick's
        // text plus 10 px.
        if (!isFirst) {

            isFirst = true;
            float textSize = timeTitleText.getPaint().measureText(str);//文字内容的长度
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) timeTitleText.getLayoutParams();
            lp.width = (int) textSize + 10;//设置宽度多加点  防止隐藏文字
            timeTitleText.setLayoutParams(lp);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initView; the timer is also cancelled so its callbacks
        // stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (null != countDownTimerUtil) {
            countDownTimerUtil.timerCancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_details;
    }
}
