/*
 * Shows one product order fetched by id, with address, goods, prices, a status banner and action
 * buttons that depend on the status code the server returns. getOrderMessageData sends the
 * request. Its response fills the address, picks one status-specific view method, possibly starts
 * a countdown, then rebuilds the goods list and order-info rows. The cancel and confirm-receipt
 * buttons post through cancleOrder, which fetches again on success. A countdown reaching zero also
 * fetches again. The fetch stores the order, its status and the server time in fields that the
 * click handler and the view methods read later.
 */
package com.midelin.healthcontrol.consultation.ui.order_pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.consultation.adapter.CommodityListAdapter;
import com.midelin.healthcontrol.consultation.event.ClosePayProductBeforeActEvent;
import com.midelin.healthcontrol.consultation.event.RefreshConsultationStatusEvent;
import com.midelin.healthcontrol.consultation.model.OrderGoodsListModel;
import com.midelin.healthcontrol.consultation.model.ProductOrderDetailModel;
import com.midelin.healthcontrol.consultation.ui.address.LogisticsInformationActivity;
import com.midelin.healthcontrol.consultation.ui.prescription.PrescriptionDetailsActivity;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.CountDownTimerUtil;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldButton;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.dialog.CurrentOneLineDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every order number, price and status shown here comes from the last successful
 * PRODUCT_ORDER_DETAIL response. Pull-to-refresh, timer expiry, a cancel or confirm action, or a
 * ClosePayProductBeforeActEvent with a flag other than 1 each fetch it again.
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    MediumBoldTextView tvTitle;
    @BindView(R.id.prescription_layout)
    RelativeLayout prescriptionLayout;
    @BindView(R.id.order_address)
    TextView orderAddress;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_phone)
    TextView orderPhone;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.order_state_icon)
    ImageView orderStateIcon;
    @BindView(R.id.order_state_tv)
    TextView orderStateTv;
    @BindView(R.id.order_state_icon_layout)
    RelativeLayout orderStateIconLayout;
    @BindView(R.id.order_state_message_layout)
    LinearLayout orderStateMessageLayout;
    @BindView(R.id.have_address_layout)
    LinearLayout haveAddressLayout;
    @BindView(R.id.order_details_list)
    RecyclerView orderDetailsList;
    @BindView(R.id.order_details_list_layout)
    RelativeLayout orderDetailsListLayout;
    @BindView(R.id.logistics_message)
    TextView logisticsMessage;
    @BindView(R.id.logistics_time)
    TextView logisticsTime;
    @BindView(R.id.logistics_layout)
    LinearLayout logisticsLayout;
    @BindView(R.id.cancel_pay_btn)
    MediumBoldButton cancelPayBtn;
    @BindView(R.id.promptly_to_pay_btn)
    MediumBoldButton promptlyToPayBtn;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.order_state_message_tv)
    TextView orderStateMessageTv;
    @BindView(R.id.order_state_time_icon)
    ImageView orderStateTimeIcon;
    @BindView(R.id.order_refreshlayout)
    SmartRefreshLayout orderRefreshLayout;
    @BindView(R.id.tv_contact_customer_service)
    TextView tvContactCustomerService;
    /**
     * Hidden for status "5" and "7" and shown for every other status on each response; the visible
     * row holds the invoice text that dials customer service.
     */
    @BindView(R.id.ll_call_service)
     LinearLayout LlCallService;
    @BindView(R.id.order_no_layout)
    RelativeLayout orderNoLayout;
    @BindView(R.id.order_number)
    TextView orderNumber;
    /**
     * Comes from the "prescriptId" intent extra and is sent as the order_id parameter by both the
     * detail request and cancleOrder.
     */
    private String order_id = "";
    /**
     * A single field is reused by the cancel and confirm dialogs, so each OK listener dismisses
     * whichever dialog was created last.
     */
    private CurrentOneLineDialog currentOneLineDialog;
    @BindView(R.id.copy_order_number)
    MediumBoldTextView copyOrderNumber;
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;
    @BindView(R.id.order_create_time_layout)
    RelativeLayout orderCreateTimeLayout;
    @BindView(R.id.order_pay_money_time)
    TextView orderPayMoneyTime;
    @BindView(R.id.pay_money_time_layout)
    RelativeLayout payMoneyTimeLayout;
    @BindView(R.id.pay_way_icon)
    ImageView payWayIcon;
    @BindView(R.id.order_pay_way)
    TextView orderPayWay;
    @BindView(R.id.pay_type_layout)
    RelativeLayout payTypeLayout;
    @BindView(R.id.order_all_money)
    TextView orderAllMoney;
    @BindView(R.id.order_freight)
    TextView orderFreight;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.order_message_info_layout)
    LinearLayout orderMessageInfoLayout;
    @BindView(R.id.order_money)
    TextView orderMoney;
    /**
     * Last successful order payload; the logistics click handler reads its logistics info from
     * here.
     */
    private ProductOrderDetailModel.DataBean data;
    private CommodityListAdapter commodityListAdapter;
    private String prescriptId;
    private List<OrderGoodsListModel> orderGoodsListModelList;
    /**
     * At most one timer is kept; cancelTime stops it and clears this field before any new one is
     * created.
     */
    private CountDownTimerUtil countDownTimerUtil;
    /**
     * Server time from the response's "now" field, so every countdown offset is measured against
     * the server clock, not the device clock.
     */
    private long nowTime;
    /**
     * Raw amount_price string, kept unformatted so it can be handed to the payment screen.
     */
    private String amountPrice;
    /**
     * Status code string from the last response; it decides which view method runs and what the
     * bottom buttons do when tapped.
     */
    private String orderState;
    private String order_no = "";
    private String deliverGoodsTime;
    /**
     * False until the first response arrives. While false, requests pass a DefLoad loading
     * indicator; after that they pass null so only the pull-to-refresh header shows progress. An
     * error response leaves it false, so the next request shows the loader again.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; those
        // fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Registration lets closePage receive events; onDestroy unregisters so the bus does not
        // keep a finished activity.
        EventBus.getDefault().register(this);
        titleLayout.setBackgroundResource(R.color.white);
        tvTitle.setText(R.string.order_details);
        orderDetailsList.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this));
        // Only pull-to-refresh is used; the page has no paging, so load-more is turned off.
        orderRefreshLayout.setEnableLoadMore(false);
        orderGoodsListModelList = new ArrayList<>();
        order_id = getIntent().getStringExtra("prescriptId");
        // Only the customer-service phrase is colored, but the whole TextView is the click target
        // that opens the dialer.
        tvContactCustomerService.setText(Html.fromHtml("如需发票请 <font color = '#02B5AC'>联系客服</font> 开具"));
        getOrderMessageData(order_id);
        orderRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When offline, no request is made and the header is closed at once so it does not
                // spin forever.
                if (NetworkUtils.isConnected(OrderDetailsActivity.this)) {
                    getOrderMessageData(order_id);
                } else {
                    orderRefreshLayout.finishRefresh();
                }
            }
        });

    }

    /**
     * Builds a GET with only order_id and enqueues it. All screen updates happen in the callback,
     * so nothing after the call can rely on fresh data.
     */
    public void getOrderMessageData(String order_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        HttpImpl.get().url(UrlConstant.PRODUCT_ORDER_DETAIL).request(new OkHttpBaseRequest(map)).load(isRefresh ? null : DefLoad.use(OrderDetailsActivity.this)).build().enqueue(new OkRequestCallback<ProductOrderDetailModel>() {
            @Override
            public void onResponse(ProductOrderDetailModel model) {
                // Stopping the refresh header first means it also stops when the response carries
                // an error code or no data.
                orderRefreshLayout.finishRefresh();
                isRefresh = true;
                // On an error code or missing data the method returns early, leaving the old
                // screen and any running countdown as they were.
                if (model.getError_code() != 0 || model.getData() == null) return;
                // The old countdown is cancelled before the status is re-read, so a timer for a
                // status that no longer applies cannot keep rewriting the banner.
                cancelTime();
                data = model.getData();
                order_no = data.getOrder_no();
                prescriptId = data.getPrescription_id();
                orderState = data.getStatus();
                if (orderState.equals("5") || orderState.equals("7")) {
                    LlCallService.setVisibility(View.GONE);
                } else {
                    LlCallService.setVisibility(View.VISIBLE);
                }
                deliverGoodsTime = StringUtils.safeString(data.getLogistics_at());
                // Parsed once per response and shared by the status branches below.
                nowTime = TimeUtil.dateToStamp(data.getNow());
                //地址信息
                haveAddressLayout.setVisibility(View.VISIBLE);

                // The four address parts are joined with no separators after the label, and
                // safeString keeps missing parts out of the text.
                String address = "地址：" + StringUtils.safeString(data.getAddress_info().getProvince_name()) + StringUtils.safeString(data.getAddress_info().getCity_name()) +
                        StringUtils.safeString(data.getAddress_info().getDistrict_name()) + StringUtils.safeString(data.getAddress_info().getDetail_address());
                orderName.setText(StringUtils.safeString(data.getAddress_info().getName()));
                // The phone number is passed through BizTextUtils.phoneNumberProtection before
                // display, not shown as received.
                orderPhone.setText(BizTextUtils.phoneNumberProtection(StringUtils.safeString(data.getAddress_info().getPhone_num())));
                orderAddress.setText(address);
                //商品信息列表
                orderDetailsListLayout.setVisibility(View.VISIBLE);

                Log.e(TAG, "onResponse: 订单状态--- " + orderState);
                //订单信息
                if (orderState.equals("1")) {
                    //待付款
                    long offsetTime = TimeUtil.dateToStamp(data.getExpired_at()) - nowTime;//支付过期绝对时间 - 当前时间
                    Log.e(TAG, "onResponse: 订单状态--- 待付款倒计时差值--" + offsetTime);
                    // The view method runs before the timer starts, so the banner layout and icons
                    // are in place before the first tick writes the message. For example,
                    // expired_at at 10:30:00 and now at 10:15:00 give an offset of 900000 ms, a
                    // 15-minute countdown.
                    nonPayView();
                    countDownTimer(offsetTime, orderState);
                } else if (orderState.equals("2") || orderState.equals("3")) {
                    //待审核和待发货
                    if (orderState.equals("2")) {
                        orderStateTv.setText("待审核");
                        // Uses reviewed_at instead of expired_at as the deadline; the offset is
                        // computed the same way against nowTime.
                        long offsetTime = TimeUtil.dateToStamp(data.getReviewed_at()) - nowTime;//审核过期绝对时间 - 现在时间
                        orderCheckView(orderState);
                        countDownTimer(offsetTime, orderState);
                    } else {
                        // Status "3" starts no timer, so its banner text is the fixed waiting
                        // message set here.
                        orderCheckView(orderState);
                        orderStateTv.setText("待发货");
                        orderStateMessageTv.setText("请耐心等待发货");
                    }

                } else if (orderState.equals("4") || orderState.equals("6")) {
                    //已发货和已完成
                    orderComfirm(orderState, data);
                    // Shows the first entry of the tracking detail list. When the list is null or
                    // empty, it shows the carrier name and tracking number with logistics_at as
                    // the time instead.
                    List<ProductOrderDetailModel.DataBean.LogisticsInfoBean.DetailBean> detaList = data.getLogistics_info().getDetail();
                    if (detaList != null && detaList.size() > 0) {
                        logisticsMessage.setText(detaList.get(0).getContext());
                        logisticsTime.setText(detaList.get(0).getTime());
                    } else {
                        logisticsMessage.setText(StringUtils.safeString(data.getLogistics_info().getCom_name()) + "  " + StringUtils.safeString(data.getLogistics_info().getNumber()));
                        logisticsTime.setText(data.getLogistics_at());
                    }
                } else if (orderState.equals("5")) {
                    //已取消
                    cancleOrderView(data);
                } else if (orderState.equals("7")) {
                    //已关闭
                    orderCloseView(data);
                }
                // The goods list and order info are rebuilt after the status branch for every
                // status, including codes outside 1–7 that skip every branch above.
                List<ProductOrderDetailModel.DataBean.OrderGoodListBean> goodList = data.getOrder_good_list();
                getGoodsList(goodList);
                // This runs after the status view methods, so its visibility choices for the
                // payment rows override theirs.
                setOrderMessageInfo(data);
            }

            @Override
            public void onError(Exception e) {
                // Network failures stop the header and show a toast; the previous screen content
                // stays.
                orderRefreshLayout.finishRefresh();
                ToastUtils.showShort(getApplicationContext(), getResources().getString(R.string.privacy_network_error));
            }
        });
    }

    /**
     * 关闭倒计时
     */
    public void cancelTime() {
        // Clearing the field after cancelling makes repeated calls harmless; cancelTime is called
        // on each response, before each new timer, on back and in onDestroy.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.timerCancel();
            countDownTimerUtil = null;
        }
    }

    /**
     * 订单信息
     */
    public void setOrderMessageInfo(ProductOrderDetailModel.DataBean data) {

        priceLayout.setVisibility(View.VISIBLE);
        orderMessageInfoLayout.setVisibility(View.VISIBLE);

        // Actual price and freight go through resetMoneyValue for display, while amountPrice keeps
        // the raw string.
        String orderPrice = BizTextUtils.resetMoneyValue(this, StringUtils.safeString(data.getActual_price()));
        String freightPrice = BizTextUtils.resetMoneyValue(this, StringUtils.safeString(data.getFreight_price()));
        amountPrice = StringUtils.safeString(data.getAmount_price());
        orderMoney.setText(orderPrice);
        orderFreight.setText(freightPrice);
        orderAllMoney.setText(BizTextUtils.resetMoneyValue(this, StringUtils.safeString(data.getAmount_price())));
        orderNumber.setText(StringUtils.safeString(data.getOrder_no()));
        orderCreateTime.setText(StringUtils.safeString(data.getCreated_at()));
        String payTime = StringUtils.safeString(data.getPayment_at());
        // An empty payment time hides the payment-time and payment-method rows even if a status
        // method just showed them. For example, a cancelled order that was never paid has its rows
        // shown by cancleOrderView and then hidden here.
        if (StringUtils.isEmpty(payTime)) {
            payMoneyTimeLayout.setVisibility(View.GONE);
            payTypeLayout.setVisibility(View.GONE);
        } else {
            payMoneyTimeLayout.setVisibility(View.VISIBLE);
            payTypeLayout.setVisibility(View.VISIBLE);
            orderPayMoneyTime.setText(payTime);
            String payMethod = StringUtils.safeString(data.getPay_method());
            // Only "1" and "2" set a method label and icon; any other value leaves whatever the
            // rows held before.
            if (payMethod.equals("1")) {
                orderPayWay.setText(R.string.wechat_pay);
                payWayIcon.setImageResource(R.mipmap.inquiry_wx_icon);

            } else if (payMethod.equals("2")) {
                orderPayWay.setText(R.string.alipay);
                payWayIcon.setImageResource(R.mipmap.alipay_icon);
            }
        }
    }

    /**
     * 商品信息展示
     */
    public void getGoodsList(List<ProductOrderDetailModel.DataBean.OrderGoodListBean> goodList) {
        // Clearing first keeps goods from a previous fetch from piling up when the list is rebuilt
        // on refresh.
        orderGoodsListModelList.clear();
        for (int i = 0; i < goodList.size(); i++) {
            ProductOrderDetailModel.DataBean.OrderGoodListBean orderGoodListBean = goodList.get(i);
            OrderGoodsListModel orderGoodsListModel = new OrderGoodsListModel();
            // Both status fields are set to the fixed value "100" for every item, whatever the
            // order's own status is.
            orderGoodsListModel.setSalse_status("100");
            orderGoodsListModel.setStatus("100");
            orderGoodsListModel.setImage_url(orderGoodListBean.getCover_img());
            orderGoodsListModel.setGoods_name(orderGoodListBean.getGood_name());
            // Norm, unit and factory come from each item's goods_detail_format and pass through
            // safeString.
            String norm = StringUtils.safeString(orderGoodListBean.getGoods_detail_format().getNorm());
            String unit = StringUtils.safeString(orderGoodListBean.getGoods_detail_format().getUnit());
            orderGoodsListModel.setGoods_factory(StringUtils.safeString(orderGoodListBean.getGoods_detail_format().getFactory()));
            orderGoodsListModel.setGoods_norm(norm);
            orderGoodsListModel.setGoods_unit(unit);
            orderGoodsListModel.setGood_actual_price(orderGoodListBean.getActual_price());
            orderGoodsListModel.setGood_num(orderGoodListBean.getNum());
            orderGoodsListModelList.add(orderGoodsListModel);
        }
        // A new adapter is built over the shared list on every fetch, not notified of changes.
        commodityListAdapter = new CommodityListAdapter(OrderDetailsActivity.this, orderGoodsListModelList);
        orderDetailsList.setAdapter(commodityListAdapter);
    }

    /**
     * 订单信息---文字更新---倒计时
     */
    public void countDownTimer(long offsetTime, String state) {
        // Cancels any running timer before replacing it. The tick interval is 1000 ms, so the
        // banner updates once per second.
        cancelTime();
        countDownTimerUtil = new CountDownTimerUtil(offsetTime, 1000L);
        countDownTimerUtil.setOnCountDownTimerFinishListener(new CountDownTimerUtil.OnCountDownTimerFinishListener() {
            @Override
            public void onFinish() {
                // When the deadline passes, the event lets listeners elsewhere refresh
                // consultation status, and the refetch redraws this screen for whatever status the
                // server now reports.
                EventBus.getDefault().post(new RefreshConsultationStatusEvent());
                countDownTimerUtil.cancel();
                getOrderMessageData(order_id);
            }

            @Override
            public void onTickFinish(long millisUntilFinished) {
                // The substring calls expect formatTime to return text shaped like "00:14:59";
                // that gives minutes "14" and seconds "59".
                String time = countDownTimerUtil.formatTime(millisUntilFinished);
                time.substring(0, 2);
                String minutes = time.substring(3, 5);
                String seconds = time.substring(6, time.length());
                // The unpaid message drops the hour part, so only minutes and seconds are shown in
                // it.
                if (state.equals("1")) {
                    //未支付
                    orderStateMessageTv.setText(minutes + ":" + seconds + "后订单将自动取消，请尽快付款");
                } else if (state.equals("2") || state.equals("3")) {
                    //待审核和待发货
                    orderStateMessageTv.setText("订单将在" + time + "内审核，超时将自动取消");
                } else if (state.equals("4")) {
                    // Shipped orders format the remaining time with TimeUtil.getTimeForText, since
                    // that wait can run up to a week.
                    String dayTime = TimeUtil.getTimeForText(millisUntilFinished);
                    orderStateMessageTv.setText("将在" + dayTime + "后自动确认收货");
                }
            }
        });
        // The timer does not run until this call, after the listener is attached.
        countDownTimerUtil.timerStart();
    }

    @OnClick({R.id.ll_back, R.id.logistics_layout, R.id.cancel_pay_btn, R.id.promptly_to_pay_btn, R.id.prescription_layout, R.id.copy_order_number, R.id.tv_contact_customer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The timer is stopped before finishing, and the event lets other screens refresh the
            // status of this order.
            case R.id.ll_back:
                cancelTime();
                finish();
                EventBus.getDefault().post(new RefreshConsultationStatusEvent());
                break;
            case R.id.logistics_layout:
                // Opens the tracking screen with the stored logistics bean and the logistics_at
                // time saved during the last fetch.
                ProductOrderDetailModel.DataBean.LogisticsInfoBean logisticsInfoBean = data.getLogistics_info();
                Intent it = new Intent(this, LogisticsInformationActivity.class);
                it.putExtra("logistics_info", logisticsInfoBean);
                it.putExtra("deliverGoodsTime", deliverGoodsTime);
                startActivity(it);
                break;
            case R.id.cancel_pay_btn:
                // Passes 0 as the content resource for unpaid orders; other statuses that show the
                // cancel button (review and awaiting shipment) pass the hint text.
                int contentId;
                if (orderState.equals("1")) {
                    contentId = 0;
                } else {
                    contentId = R.string.cancel_pay_hint_dialog_text_content;
                }
                currentOneLineDialog = new CurrentOneLineDialog(this, R.style.MyDialog, R.string.cancel_pay_hint_dialog_text, contentId);
                currentOneLineDialog.show();
                currentOneLineDialog.setOnButtonClickListener(new CurrentOneLineDialog.OnDialogButtonClickListener() {
                    @Override
                    public void okButtonClick() {
                        currentOneLineDialog.dismiss();
                        //请求取消接口
                        cancleOrder("cancel_order", "5");
                    }
                });
                break;
            case R.id.promptly_to_pay_btn:
                // One button does two jobs: pay when the status is "1" and confirm receipt when it
                // is "4". Any other status does nothing, and only those two view methods show this
                // button.
                if (orderState.equals("1")) {
                    Intent it2 = new Intent(this, ConsultationPayMethodActivity.class);
                    it2.putExtra("order_number", order_no);
                    it2.putExtra("order_id", order_id);
                    it2.putExtra("order_money", amountPrice);
                    // Both boolean extras tell the payment screen it was opened from this order
                    // screen.
                    it2.putExtra("order_from", true);
                    it2.putExtra("fromDetails", true);
                    startActivity(it2);
                } else if (orderState.equals("4")) {
                    currentOneLineDialog = new CurrentOneLineDialog(this, R.style.MyDialog, R.string.confirm_receiving_goods, 0);
                    currentOneLineDialog.show();
                    currentOneLineDialog.setOnButtonClickListener(new CurrentOneLineDialog.OnDialogButtonClickListener() {
                        @Override
                        public void okButtonClick() {
                            currentOneLineDialog.dismiss();
                            //请求确认接口
                            cancleOrder("affirm_order", "6");
                        }
                    });
                }
                break;
            case R.id.tv_contact_customer_service:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // This local variable shadows the data field inside this switch. ACTION_DIAL only
                // opens the dialer with the number filled in; it does not place the call.
                Uri data = Uri.parse("tel:" + BizSharedPreferencesUtils.getServicePhone());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.prescription_layout:
                //查看处方单
                startActivity(new Intent(this, PrescriptionDetailsActivity.class).putExtra("prescriptId", prescriptId));
                break;
            case R.id.copy_order_number:
                // Copies the trimmed number text from the screen, not the stored order_no.
                AppStringUtils.copyContentToClipboard(orderNumber.getText().toString().trim(), this);
                break;
        }
    }


    /**
     * 订单取消和确认接口 action:cancel_order接口，取消订单，
     * affirm_order确认订单
     */
    public void cancleOrder(String action, String status) {
        // Posts a form with the same order_id plus the action and target status. On error_code 0
        // it fetches the details again; any other code, or a network failure, shows the same
        // network-error toast.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("action", action);
        map.put("status", status);
        HttpImpl.postForm().url(UrlConstant.PRODUCT_SET_ORDER).request(new OkHttpBaseRequest(map)).load(DefLoad.use(OrderDetailsActivity.this)).build()
                .enqueue(new OkRequestCallback<ProductOrderDetailModel>() {
                    @Override
                    public void onResponse(ProductOrderDetailModel model) {
                        if (model.getError_code() == 0) {
                            //刷新订单详情
                            getOrderMessageData(order_id);
                        } else {
                            ToastUtils.showShort(getApplicationContext(), getResources().getString(R.string.privacy_network_error));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(getApplicationContext(), getResources().getString(R.string.privacy_network_error));
                    }
                });
    }


    /**
     * 订单状态--已取消
     */
    public void cancleOrderView(ProductOrderDetailModel.DataBean data) {
        // Shows the order-number, created-time and payment rows, hides the status icon, grays the
        // banner and hides logistics and the bottom buttons.
        orderNoLayout.setVisibility(View.VISIBLE);
        orderCreateTimeLayout.setVisibility(View.VISIBLE);
        payMoneyTimeLayout.setVisibility(View.VISIBLE);
        payTypeLayout.setVisibility(View.VISIBLE);
        orderStateIconLayout.setVisibility(View.GONE);
        orderStateMessageLayout.setVisibility(View.VISIBLE);
        orderStateMessageLayout.setBackgroundResource(R.color.color_A6A6A6);
        orderStateTimeIcon.setImageResource(R.mipmap.pay_time_cancel_icon);
        orderStateTv.setText("已取消");
        orderStateMessageTv.setTextColor(getResources().getColor(R.color.color_80FFFFFF));
        // A positive amount_price shows the refund message. Otherwise expired_at is shown without
        // its last three characters, so "10:30:45" becomes "10:30".
        int actualPrice = Integer.parseInt(StringUtils.safeString(data.getAmount_price()));
        if (actualPrice > 0) {
            orderStateMessageTv.setText("支付款项将原路退回");
        } else {
            String sting = StringUtils.safeString(data.getExpired_at());
            String expried_at = sting.substring(0, sting.length() - 3);
            orderStateMessageTv.setText(expried_at);
        }
        logisticsLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * 待审核/待发货订单
     */
    public void orderCheckView(String orderState) {
        // Review (status "2") and awaiting shipment (status "3") share this layout. Only the icon
        // differs by status, and only the cancel button is shown.
        orderNoLayout.setVisibility(View.VISIBLE);
        orderCreateTimeLayout.setVisibility(View.VISIBLE);
        payMoneyTimeLayout.setVisibility(View.VISIBLE);
        payTypeLayout.setVisibility(View.VISIBLE);
        orderStateIconLayout.setVisibility(View.VISIBLE);
        orderStateIcon.setImageResource(orderState.equals("2") ? R.mipmap.pay_state_audit : R.mipmap.pay_state_distribution);
        orderStateMessageLayout.setVisibility(View.VISIBLE);
        orderStateMessageTv.setTextColor(getResources().getColor(R.color.color_CCF0EE));
        orderStateTimeIcon.setImageResource(R.mipmap.pay_time_icon);
        logisticsLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        cancelPayBtn.setVisibility(View.VISIBLE);
        promptlyToPayBtn.setVisibility(View.GONE);
    }

    /**
     * 待付款
     */
    public void nonPayView() {
        // Unpaid orders hide the payment rows and show both the cancel and pay buttons, with the
        // pay button keeping its text from the layout.
        orderNoLayout.setVisibility(View.VISIBLE);
        orderCreateTimeLayout.setVisibility(View.VISIBLE);
        payMoneyTimeLayout.setVisibility(View.GONE);
        payTypeLayout.setVisibility(View.GONE);
        orderStateIconLayout.setVisibility(View.VISIBLE);
        orderStateIcon.setImageResource(R.mipmap.pay_state_reserve);
        orderStateMessageLayout.setVisibility(View.VISIBLE);
        orderStateTimeIcon.setImageResource(R.mipmap.pay_time_icon);
        orderStateTv.setText("待付款");
        orderStateMessageTv.setTextColor(getResources().getColor(R.color.color_CCF0EE));
        logisticsLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        cancelPayBtn.setVisibility(View.VISIBLE);
        promptlyToPayBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 已关闭订单
     */
    public void orderCloseView(ProductOrderDetailModel.DataBean data) {
        // Closed orders use the same gray banner as cancelled ones but always show the full
        // expired_at text with no refund check.
        orderNoLayout.setVisibility(View.VISIBLE);
        orderCreateTimeLayout.setVisibility(View.VISIBLE);
        payMoneyTimeLayout.setVisibility(View.VISIBLE);
        payTypeLayout.setVisibility(View.VISIBLE);
        orderStateIconLayout.setVisibility(View.GONE);
        orderStateMessageLayout.setVisibility(View.VISIBLE);
        orderStateMessageLayout.setBackgroundResource(R.color.color_A6A6A6);
        orderStateTimeIcon.setImageResource(R.mipmap.pay_time_cancel_icon);
        orderStateTv.setText("已关闭");
        orderStateMessageTv.setTextColor(getResources().getColor(R.color.color_80FFFFFF));
        orderStateMessageTv.setText(data.getExpired_at());
        logisticsLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * 已发货/已完成订单
     */
    public void orderComfirm(String state, ProductOrderDetailModel.DataBean data) {
        // The logistics row is shown for both shipped and completed orders; the status decides the
        // icons, the buttons and the banner message.
        orderNoLayout.setVisibility(View.VISIBLE);
        orderCreateTimeLayout.setVisibility(View.VISIBLE);
        payMoneyTimeLayout.setVisibility(View.VISIBLE);
        payTypeLayout.setVisibility(View.VISIBLE);
        orderStateIconLayout.setVisibility(View.VISIBLE);
        orderStateMessageLayout.setVisibility(View.VISIBLE);
        orderStateMessageTv.setTextColor(getResources().getColor(R.color.color_CCF0EE));
        logisticsLayout.setVisibility(View.VISIBLE);
        if (state.equals("4")) {
            orderStateIcon.setImageResource(R.mipmap.pay_state_distribution);
            orderStateTimeIcon.setImageResource(R.mipmap.pay_time_icon);
            orderStateTv.setText("已发货");
            bottomLayout.setVisibility(View.VISIBLE);
            cancelPayBtn.setVisibility(View.GONE);
            promptlyToPayBtn.setVisibility(View.VISIBLE);
            promptlyToPayBtn.setText("确认收货");
            // Time until auto-confirmation is delivered_at minus the server time, in milliseconds.
            long time = TimeUtil.dateToStamp(StringUtils.safeString(data.getDelivered_at())) - nowTime;
            // 604800 is the number of seconds in a week. For example, a delivered_at 3 days ahead
            // gives 259200000 ms, or 259200 s, which is not more than 604800, so the countdown
            // starts. More than a week ahead shows logistics_at as fixed text instead.
            if (time / 1000 > 604800) {
                //剩余时间除以1000大于1周
                orderStateMessageTv.setText(StringUtils.safeString(data.getLogistics_at()));
            } else {
                countDownTimer(time, state);
            }
        } else {
            // Completed orders show delivered_at as fixed text and hide the bottom buttons; no
            // timer is started.
            orderStateIcon.setImageResource(R.mipmap.pay_state_confirm);
            orderStateTimeIcon.setImageResource(R.mipmap.pay_time_cancel_icon);
            orderStateTv.setText("已完成");
            orderStateMessageTv.setText(data.getDelivered_at());
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread so the view changes are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(ClosePayProductBeforeActEvent event) {
        // Flag 1 closes this screen; any other flag reloads the order, for example after returning
        // from payment.
        if (event.flag == 1) {
            finish();
        } else {
            getOrderMessageData(order_id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and stopping the timer here keep bus events and timer ticks from reaching
        // views of a destroyed activity or starting new requests.
        EventBus.getDefault().unregister(this);
        //关闭倒计时
        cancelTime();
    }
}
