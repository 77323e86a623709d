/*
 * Shows a doctor's name and a consultation price, then on the pay button creates the order on the
 * server. A non-zero price opens the payment-method screen. A price of exactly "0" instead polls
 * the order detail until the server reports status "2" with an IM group id, then opens that group
 * chat. initView reads the intent extras, and getDoctorSocial may fill socialId asynchronously
 * before createOrder sends it. createOrder must succeed before getPayStatus runs, because polling
 * reads oderDataBean and shares confirmPayStatusCount with pollingGetPayStatus. The EventBus
 * registration made in initView lets other screens close this one and is released in onDestroy.
 */
package com.midelin.healthcontrol.consultation.ui.order_pay;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.midelin.healthcontrol.consultation.event.CancelConsultationPayEvent;
import com.midelin.healthcontrol.consultation.event.ClosePayBeforePageEvent;
import com.midelin.healthcontrol.consultation.event.RefreshConsultationStatusEvent;
import com.midelin.healthcontrol.consultation.model.ConsultationOrderDetailModel;
import com.midelin.healthcontrol.consultation.model.CreateOrderModel;
import com.midelin.healthcontrol.consultation.model.CreateOrderParamsModel;
import com.midelin.healthcontrol.model.DoctorGroupCardModel;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultationPayInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout backLayout;
    @BindView(R.id.name_value)
    TextView doctorName;
    @BindView(R.id.price_label)
    TextView priceLabel;
    @BindView(R.id.price_label_rl)
    RelativeLayout priceLabelRl;
    @BindView(R.id.price_unit_label)
    TextView priceUnitLabel;
    @BindView(R.id.start_consultation_tv)
    TextView goToPayTv;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    private String doctorNameValue;
    /**
     * Kept as the raw intent string; only the exact text "0" selects the free path, both for the
     * button label and after order creation, so a value like "0.00" takes the paid path.
     */
    private String moneyPrice;
    /**
     * Sent to the server as invite_id, which becomes an empty string when this is null or empty.
     */
    private String invite_consultation_id;
    private CreateOrderParamsModel createOrderParamsModel;
    private String socialId;
    /**
     * Assigned only in a successful createOrder response; getPayStatus reads its order number
     * without a null check.
     */
    private CreateOrderModel.DataBean oderDataBean;
    /**
     * Incremented once per getPayStatus request; pollingGetPayStatus stops rescheduling once it
     * reaches 10, and only a completed chat handoff sets it back to 0.
     */
    private int confirmPayStatusCount = 0;
    @Override
    protected void styleBar() {
        super.styleBar();
    }
    @Override
    protected void initView() {
        tvTitle.setText(getResources().getString(R.string.pay_title));
        EventBus.getDefault().register(this);
        doctorNameValue = getIntent().getStringExtra("doctorNameValue");
        moneyPrice = getIntent().getStringExtra("moneyPrice");
        socialId=getIntent().getStringExtra("socialId");
        // Only an empty-string extra triggers the lookup; a missing extra is null, which
        // TextUtils.equals does not treat as equal to "". The lookup is asynchronous, so a pay tap
        // before it answers sends the empty socialId.
        if(TextUtils.equals(socialId,""))
        {
            getDoctorSocial(getIntent().getStringExtra("doctorId"));
        }
        invite_consultation_id = getIntent().getStringExtra("invite_consultation_id");
        createOrderParamsModel = (CreateOrderParamsModel) getIntent().getSerializableExtra("orderInfo");
        doctorName.setText(doctorNameValue);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        BizTextUtils.resetMoneyTv(this, priceUnitLabel, BizTextUtils.resetMoneyValue(this, moneyPrice), 20, 34, 20, R.color.color_red_50);
        if(TextUtils.equals("0",moneyPrice)){
            goToPayTv.setText(getResources().getString(R.string.go_to_consultation));

        }else{
            goToPayTv.setText(getResources().getString(R.string.to_pay));
        }
        // The loading animation is loaded once here; later steps only switch its visibility.
        Glide.with(this).load(R.mipmap.phone_loading_gif).into(ivLoading);
        resetPriceLabelPadding();
        initListener();
    }

    /**
     * Picks the first card whose is_joined is "1" and stores its id in socialId; an error code, an
     * empty list, no joined card or a network error all leave socialId unchanged.
     */
    private void getDoctorSocial(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctor_id", id);
        HttpImpl.get()
                .url(UrlConstant.DOCTOR_CARD_LIST)//圈子卡列表
                .request(new OkHttpBaseRequest(params))
                .load(DefLoad.use(this))
                .build()
                .enqueue(new OkRequestCallback<DoctorGroupCardModel>() {
                    @Override
                    public void onResponse(DoctorGroupCardModel model) {
                        // The size check keeps the loop from running on an empty list; a null data
                        // or list would still throw here.
                        if (model.getError_code() == 0 && model.getData().getList().size() > 0) {
                            for (int m = 0; m < model.getData().getList().size(); m++) {
                                if (model.getData().getList().get(m).getIs_joined().equals("1")) {
                                    socialId = model.getData().getList().get(m).getId();
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });


    }

    private void initListener() {
        backLayout.setOnClickListener(this);
        goToPayTv.setOnClickListener(this);
    }
    /**
     * Posting to the view defers the work until after layout, when getMeasuredHeight is no longer
     * 0.
     */
    private void resetPriceLabelPadding(){
        priceLabel.post(new Runnable() {
            @Override
            public void run() {
                // Worked example: a label measured at 16dp gives extraMargin round(6)/2 = 3, so
                // top and bottom margins become 3-3 = 0dp. At 20dp they become 3-5 = -2dp, pulling
                // the box in around the text. At 15dp, integer division gives 5/2 = 2, so the
                // margins are 1dp. Left and right margins stay at 3dp.
                int labelHeight = Math.round(ScreenUtil.px2dp(ConsultationPayInfoActivity.this, priceLabel.getMeasuredHeight())) ;
                float normalHeight = 10;//文本的空白内容高
                int extraMargin=0;
                if (labelHeight > normalHeight){
                    extraMargin=Math.round(labelHeight-normalHeight)/2;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) priceLabelRl.getLayoutParams();
                int defaultMargin=3;
                layoutParams.setMargins(ScreenUtil.dp2px(ConsultationPayInfoActivity.this, defaultMargin),
                        ScreenUtil.dp2px(ConsultationPayInfoActivity.this, defaultMargin-extraMargin),
                        ScreenUtil.dp2px(ConsultationPayInfoActivity.this, defaultMargin),
                         ScreenUtil.dp2px(ConsultationPayInfoActivity.this, defaultMargin-extraMargin));
                priceLabelRl.setLayoutParams(layoutParams);
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            // Showing the loader and disabling the button before the request stops a second order
            // being created while the first is in flight; each result path below restores the
            // button.
            case R.id.start_consultation_tv:
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                ivLoading.setVisibility(View.VISIBLE);
                goToPayTv.setClickable(false);
                createOrder();
                break;
        }
    }

    /**
     * Fetches the order detail by order number without a loading dialog, since the spinner is
     * already showing; each call counts as one polling attempt.
     */
    public void getPayStatus() {
        confirmPayStatusCount++;
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_no", oderDataBean.getOrder_no());
        HttpImpl.get()
                .url(UrlConstant.CONSULTATION_ORDER_DETAIL)
                .request(new OkHttpBaseRequest(params))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<ConsultationOrderDetailModel>() {
                    @Override
                    public void onResponse(ConsultationOrderDetailModel data) {
                        Log.e(TAG, "data.error_code:" + data.error_code);
                        // Only a server-side failure ends polling here with an error toast; a
                        // status other than "2", or a missing or empty im_group_id, is treated as
                        // not-ready-yet and retried.
                        if (data.code == 200 && data.error_code == 0) {
                            Log.e(TAG, "data.status:" + data.data.status);
                            if (data.data.status.equals("2")) {
                                Log.e(TAG, "服务端回调成功");
                                if (data.data.team_info != null&&!StringUtils.safeString(data.data.team_info.im_group_id).equals("")) {
                                    ivLoading.setVisibility(View.GONE);
                                    goToPayTv.setClickable(true);
                                    // This activity also subscribes to ClosePayBeforePageEvent, so
                                    // its own closePage handler finishes it alongside any earlier
                                    // pages that listen.
                                    EventBus.getDefault().post(new ClosePayBeforePageEvent());
                                    EventBus.getDefault().post(new RefreshConsultationStatusEvent() );
                                    Log.e(TAG,"小组创建完成");
                                    confirmPayStatusCount = 0;
                                    ChatInfo chatInfo = new ChatInfo();
                                    chatInfo.setType(2);//groupType
                                    chatInfo.setId(data.data.team_info.im_group_id);//teamIdValue

                                    chatInfo.setChatName(data.data.team_info.name);//teamNameValue
                                    // Besides the ChatInfo, the chat screen gets the team id,
                                    // doctor name and avatar, consultation status, expiry time and
                                    // order id, all from this detail response.
                                    Intent intent = new Intent(ConsultationPayInfoActivity.this, ChatActivity.class);
                                    intent.putExtra("chatInfo", chatInfo);
                                    intent.putExtra("teamID", data.data.team_id);
                                    intent.putExtra("isConsultationChat",true);
                                    intent.putExtra("doctor_name",data.data.doctor_info.real_name);
                                    intent.putExtra("doctor_avatar",data.data.doctor_info.avatar);
                                    intent.putExtra("consultation_status",data.data.status);
                                    intent.putExtra("consultation_over_time",data.data.rev_expired_at);
                                    intent.putExtra("order_id",data.data.id);
                                    startActivity(intent);
                                    finish();

                                }else{
                                    pollingGetPayStatus();
                                }

                            } else {
                                pollingGetPayStatus();
                            }

                        } else {

                            // A non-200 code or non-zero error code stops polling without
                            // rescheduling, even if attempts remain.
                            ivLoading.setVisibility(View.GONE);
                            goToPayTv.setClickable(true);
                            ToastUtils.showShort(ConsultationPayInfoActivity.this, getResources().getString(R.string.pay_err_tips));

                        }


                    }

                    @Override
                    public void onError(Exception e) {
                        // A network error also ends polling at once rather than retrying.
                        ivLoading.setVisibility(View.GONE);
                        goToPayTv.setClickable(true);
                        ToastUtils.showShort(getApplicationContext(),getResources().getString(R.string.privacy_network_error));
                    }
                });

    }
    /**
     * Worked example: after attempts 1 to 9 return not-ready, a new check is scheduled one second
     * later each time. The tenth not-ready response hides the loader and shows the failure toast,
     * so at most ten requests are made.
     */
    private void pollingGetPayStatus() {
        Log.e(TAG, "服务端回调未成功");
        if (confirmPayStatusCount < 10) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPayStatus();
                }
            }, 1000);


        } else if (confirmPayStatusCount >= 10) {
            ivLoading.setVisibility(View.GONE);
            ToastUtils.showShort(ConsultationPayInfoActivity.this, "支付失败");

        }
    }


    /**
     * Builds the form from the intent's CreateOrderParamsModel together with this screen's
     * socialId and invite id; patient_id_no and illness_img are left out when empty, while
     * invite_id is always present.
     */
    private void createOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("drs_id", createOrderParamsModel.getDrs_id());
        params.put("user_patient_id", createOrderParamsModel.getUser_patient_id());
        params.put("patient_name", createOrderParamsModel.getPatient_name());
        if(!TextUtils.isEmpty(createOrderParamsModel.getPatient_id_no())) {
            params.put("patient_id_no", createOrderParamsModel.getPatient_id_no());
        }
        params.put("patient_gender", createOrderParamsModel.getPatient_gender());
        params.put("patient_birthday", createOrderParamsModel.getPatient_birthday());
        params.put("patient_phonenum", createOrderParamsModel.getPatient_phonenum());
        params.put("illness_desc", createOrderParamsModel.getIllness_desc());
        params.put("social_id", socialId);
        if(!TextUtils.isEmpty(createOrderParamsModel.getIllness_img())) {
            params.put("illness_img", createOrderParamsModel.getIllness_img());
        }
        if(!TextUtils.isEmpty(invite_consultation_id)) {
            params.put("invite_id", invite_consultation_id);
        }else{
            params.put("invite_id","");
        }
        HttpImpl.postParams()
                .url(UrlConstant.CREATE_CONSULTATION_ORDER)
                .request(new OkHttpBaseRequest(params))
                .build()
                .enqueue(new OkRequestCallback<CreateOrderModel>() {
                    @Override
                    public void onResponse(CreateOrderModel data) {
                        // A zero error code marks the order as created, so other screens are told
                        // to refresh their consultation status before the payment branch runs.
                        if (data.getError_code() == 0) {
                            EventBus.getDefault().post(new RefreshConsultationStatusEvent());
                            oderDataBean = data.getData();
                            // Free consultations skip the payment screen and go straight to
                            // polling; the spinner stays visible and the button stays disabled
                            // until polling ends.
                            if(TextUtils.equals("0",moneyPrice)){
                                getPayStatus();
                            }else {
                                ivLoading.setVisibility(View.GONE);
                                // The payment screen receives the server's order number, id and
                                // total amount, not the locally shown price. This screen stays
                                // open until a close event arrives.
                                Intent intent = new Intent(ConsultationPayInfoActivity.this, ConsultationPayMethodActivity.class);
                                intent.putExtra("order_number", oderDataBean.getOrder_no());
                                intent.putExtra("order_id", oderDataBean.getId());
                                intent.putExtra("order_money",oderDataBean.getTotal_amount());
                                startActivity(intent);
                                goToPayTv.setClickable(true);
                            }
                        } else {
                            // A non-zero error code only restores the button and loader, with no
                            // message to the user.
                            ivLoading.setVisibility(View.GONE);
                            goToPayTv.setClickable(true);
                        }


                    }

                    @Override
                    public void onError(Exception e) {
                        ivLoading.setVisibility(View.GONE);
                        goToPayTv.setClickable(true);
                        ToastUtils.showShort(getApplicationContext(),getResources().getString(R.string.privacy_network_error));
                    }
                });

    }
    /**
     * Runs on the main thread so finish is called from the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(ClosePayBeforePageEvent packet) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching this instance once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets a cancelled payment elsewhere close this screen too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeAct(CancelConsultationPayEvent packet) {
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_pay_info;
    }
}
