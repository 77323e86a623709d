/*
 * Drives the order-confirmation screen for one prescription, identified by the "prescriptId"
 * extra. Loading runs as a chain of requests: the address list fills in the default shipping
 * address, the prescription request builds the goods JSON and the time left until expiry, and the
 * product check draws the goods list, the prices, stock state and countdown. Every call carries a
 * flag: 1 only refreshes the screen, 2 comes from the pay button and also shows toasts and
 * proceeds to order creation. addressID, goods_info, allMoney and the created order number are
 * fields shared by these steps.
 */
package com.midelin.healthcontrol.consultation.ui.order_pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.google.gson.Gson;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.consultation.adapter.CommodityListAdapter;
import com.midelin.healthcontrol.consultation.event.ClosePayProductBeforeActEvent;
import com.midelin.healthcontrol.consultation.event.RefreshConsultationStatusEvent;
import com.midelin.healthcontrol.consultation.model.AddressModel;
import com.midelin.healthcontrol.consultation.model.CreateOrderSuccessModel;
import com.midelin.healthcontrol.consultation.model.GoodsModel;
import com.midelin.healthcontrol.consultation.model.OrderCheckProductModel;
import com.midelin.healthcontrol.consultation.model.OrderGoodsListModel;
import com.midelin.healthcontrol.consultation.model.PrescriptionDataModel;
import com.midelin.healthcontrol.consultation.model.ToRefreshPrescriptionDetailsEvent;
import com.midelin.healthcontrol.consultation.ui.address.EditShippingAddressActivity;
import com.midelin.healthcontrol.consultation.ui.address.ReceivingAddressActivity;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.CountDownTimerUtil;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldButton;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.PoppinsSemiBoldTextView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    MediumBoldTextView tvTitle;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.order_name)
    MediumBoldTextView orderName;
    @BindView(R.id.order_phone)
    MediumBoldTextView orderPhone;
    @BindView(R.id.order_address)
    TextView orderAddress;
    @BindView(R.id.have_address_layout)
    LinearLayout haveAddressLayout;
    @BindView(R.id.no_address_layout)
    RelativeLayout noAddressLayout;
    @BindView(R.id.order_second_time)
    PoppinsSemiBoldTextView orderSecondTime;
    @BindView(R.id.order_minute_time)
    PoppinsSemiBoldTextView orderMinuteTime;
    @BindView(R.id.order_hour_time)
    PoppinsSemiBoldTextView orderHourTime;
    @BindView(R.id.time_message_info)
    TextView timeMessageInfo;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.total_money_integer)
    TextView totalMoneyInteger;
    @BindView(R.id.total_money_decimal)
    TextView totalMoneyDecimal;
    @BindView(R.id.all_money_layout)
    LinearLayout allMoneyLayout;
    @BindView(R.id.order_drug_list)
    RecyclerView orderDrugList;
    @BindView(R.id.order_drug_list_layout)
    RelativeLayout orderDrugListLayout;
    @BindView(R.id.order_money)
    TextView orderMoney;
    @BindView(R.id.order_freight)
    TextView orderFreight;
    @BindView(R.id.order_all_money)
    TextView orderAllMoney;
    @BindView(R.id.bill_hint_layout)
    LinearLayout billHintLayout;
    @BindView(R.id.order_money_info_layout)
    LinearLayout orderMoneyInfoLayout;
    @BindView(R.id.to_pay_btn)
    MediumBoldButton to_pay_btn;

    /**
     * Recomputed by setGoodsListView on every product check and read right after it to choose
     * between the out-of-stock layout and the payable layout.
     */
    private boolean stockOut = false;
    private CommodityListAdapter commodityListAdapter;
    /**
     * Single list instance handed to the adapter; it is cleared before each product check rebuilds
     * it.
     */
    private List<OrderGoodsListModel> orderGoodsListModelList;//商品列表
    /**
     * Set from the default address or from the address returned by the picker; sent with both the
     * product check and the order creation, and required before paying.
     */
    private String addressID;
    private CountDownTimerUtil countDownTimerUtil;

    /**
     * JSON array of goods id and quantity built from the prescription; the same string is posted
     * to the check and create-order endpoints.
     */
    private String goods_info;//处方详情的商品列表
    /**
     * Out-of-stock item names joined by the list separator, used in the flag-2 toast.
     */
    private String commodity_name = "";//缺货商品名称

    /**
     * Raw amount_price from the product check, passed unformatted to the payment screen as
     * "order_money".
     */
    private String allMoney;

    /**
     * Stays empty until createOrder succeeds; toPayMethod uses it to decide whether a new order
     * must be created.
     */
    private String createSuccessOrderNo;

    private String createSuccessOrderID;

    /**
     * Read from the "prescriptId" extra in initView; sent as "id" or "prescription_id" to all
     * three endpoints.
     */
    private String prescriptionId = "";//获取处方id

    /**
     * Request code shared by both address screens, so onActivityResult handles a result from
     * either one the same way.
     */
    public static final int ORDER_TO_ADDRESS_LIST_RESULT = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        // Registration is paired with the unregister in onDestroy; closePage depends on it.
        EventBus.getDefault().register(this);
        titleLayout.setBackgroundResource(R.color.white);
        tvTitle.setText(R.string.confirm_order);
        orderDrugList.setLayoutManager(new LinearLayoutManager(this));
        orderGoodsListModelList = new ArrayList<>();

        prescriptionId = getIntent().getStringExtra("prescriptId");
        // Starts the load chain; the prescription and product-check requests follow only after the
        // address response arrives.
        getAddressList();
    }

    //接收关闭页面通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(ClosePayProductBeforeActEvent event) {
        // Only flag 1 closes this screen; events with other flags are ignored here.
        if (event.flag == 1) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any result that returns data replaces the shown
        // address.
        if (requestCode == ORDER_TO_ADDRESS_LIST_RESULT && data != null) {
            // Clearing this flag means an address is now selected, so the next tap on the address
            // area opens the list instead of the editor.
            haveDefault = false;
            haveAddressLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);

            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String address = data.getStringExtra("address");
            addressID = data.getStringExtra("address_id");

            orderName.setText(name);
            orderPhone.setText(BizTextUtils.phoneNumberProtection(phone));
            orderAddress.setText("地址：" + address);
            // Runs the check again with flag 1 because the product check sends address_id, so the
            // goods and prices are refreshed for the new address.
            getPrescriptionInfo(prescriptionId, 1);
        }
    }

    // 获取地址列表
    private void getAddressList() {
        HashMap<String, Object> addressListJson = new HashMap<>();
        // Only the first page of up to 100 addresses is requested, so the default address is
        // looked for among those only.
        addressListJson.put("page", 1);
        addressListJson.put("page_size", 100);

        HttpImpl.get(UrlConstant.USER_ADDRESS)
                .bind(this)
                .load(null)
                .request(new OkHttpBaseRequest(addressListJson))
                .enqueue(new OkRequestCallback<AddressModel>() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(AddressModel model) {

                        if (model.error_code == 0 && model.data != null) {
                            List<AddressModel.Data.AddressList> addressLists = model.data.list;
                            for (int j = 0; j < addressLists.size(); j++) {
                                // Entries whose is_default is not "1" are skipped; the break below
                                // means the first default entry wins.
                                if (!addressLists.get(j).is_default.equals("1")) {
                                    continue;
                                }
                                haveDefault = false;
                                haveAddressLayout.setVisibility(View.VISIBLE);
                                noAddressLayout.setVisibility(View.GONE);

                                //名字
                                String name = StringUtils.safeString(addressLists.get(j).name);
                                //地址
                                String provice = StringUtils.safeString(addressLists.get(j).province_name);
                                String city = StringUtils.safeString(addressLists.get(j).city_name);
                                String county = StringUtils.safeString(addressLists.get(j).district_name);
                                // Province, city, district and detail are joined with no
                                // separator; safeString keeps null parts from appearing in the
                                // text.
                                String address = provice + city + county + StringUtils.safeString(addressLists.get(j).detail_address);
                                orderName.setText(name);
                                orderPhone.setText(BizTextUtils.phoneNumberProtection(StringUtils.safeString(addressLists.get(j).phone_num)));
                                orderAddress.setText("地址：" + address);
                                addressID = addressLists.get(j).id;
                                break;
                            }
                            // haveDefault still true here means the loop found no default address,
                            // so the empty-address prompt is shown instead.
                            if (haveDefault) {
                                haveAddressLayout.setVisibility(View.GONE);
                                noAddressLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            haveAddressLayout.setVisibility(View.GONE);
                            noAddressLayout.setVisibility(View.VISIBLE);
                        }
                        //获取处方状态
                        getPrescriptionInfo(prescriptionId, 1);

                    }

                    // Network failures are swallowed, so the chain stops and the screen keeps its
                    // current state.
                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    // 获取处方信息
    private void getPrescriptionInfo(String prescriptionId, int flag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", prescriptionId);
        HttpImpl.get(UrlConstant.PRESCRIPTION_INFO)
                .bind(this)
                .load(DefLoad.use(this))
                .request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<PrescriptionDataModel>() {
                    @Override
                    public void onResponse(PrescriptionDataModel model) {
                        if (model.getError_code() == 0 && model.getData() != null) {
                            // Only goods_id and goods_num of each prescribed item are copied; Gson
                            // then turns the list into the goods_info string.
                            List<PrescriptionDataModel.DataBean.GoodsBean> mData = model.getData().getGoods();
                            List<GoodsModel> goodsList = new ArrayList<>();
                            for (int i = 0; i < mData.size(); i++) {
                                GoodsModel goodsModel = new GoodsModel();
                                goodsModel.setGoods_id(mData.get(i).getGoods_id());
                                goodsModel.setGoods_num(mData.get(i).getGoods_num());
                                goodsList.add(goodsModel);
                            }
                            Gson gson = new Gson();
                            goods_info = gson.toJson(goodsList);//所有商品信息的json字符串 用于购买结算
                            Log.e(TAG, "onResponse: JSON" + goods_info);

                            //将处方详情页获取到到时间同步
                            String createTimeNew = model.getData().getExpired_at();
                            // Status is kept in a field and also passed down, because
                            // getProductCheck's branches depend on it.
                            prescriptionStatus = model.getData().getStatus();
                            //时间戳做差转换时间
                            long deltaTime = TimeUtil.dateToStamp(createTimeNew) - System.currentTimeMillis();
                            // The flag is passed through unchanged, so a pay press (flag 2) is
                            // handled only after fresh status, stock and expiry data arrive.
                            getProductCheck(goods_info, prescriptionId, prescriptionStatus, deltaTime, flag);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    @SuppressLint("SetTextI18n")
    public void updateView(int flag) {
        billHintLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.GONE);
        to_pay_btn.setBackgroundResource(R.drawable.bg_6a6a6a_radius_4);
        if (flag == 2) {
            ToastUtil.toastLongMessage("该处方已不可用");
        }

    }

    /**
     * Starts true and is set false once any address is chosen; it stays true only while no default
     * address has been found, and it picks which address screen opens.
     */
    boolean haveDefault = true;
    private String prescriptionStatus;

    //决策下单页面显示--- 商品是否缺货的判断
    public void getProductCheck(String goods_info, String prescriptionId,
                                String prescriptionStatus, long deltaTime, int flag) {

        // Same three parameters as createOrder, so the check shows the goods and prices the order
        // will be created with.
        HashMap<String, Object> productCheckMap = new HashMap<>();
        productCheckMap.put("prescription_id", prescriptionId);
        productCheckMap.put("address_id", addressID);
        productCheckMap.put("goods_info", goods_info);

        // Unlike the prescription request, this one is sent with no loading view.
        HttpImpl.postForm().url(UrlConstant.PRODUCT_CHECK_ORDER)
                .request(new OkHttpBaseRequest(productCheckMap))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<OrderCheckProductModel>() {
                    @Override
                    public void onResponse(OrderCheckProductModel model) {
                        if (model.getError_code() == 0 && model.getData() != null) {
                            OrderCheckProductModel.DataBean data = model.getData();
                            List<OrderCheckProductModel.DataBean.GoodsListBean> goodListData = model.getData().getGoods_list();
                            // The goods list and pay button become visible for any successful
                            // check, before the status branches run.
                            orderDrugListLayout.setVisibility(View.VISIBLE);
                            to_pay_btn.setVisibility(View.VISIBLE);
                            // Needed because the check runs again after an address change or a pay
                            // press; without the clear the items would be appended twice.
                            orderGoodsListModelList.clear();
                            setGoodsListView(goodListData);
                            // Status "1" is payable, "2" shows the used hint and "3" the expired
                            // hint; for any other value only the goods list changes.
                            if (prescriptionStatus.equals("1")) {
                                // The button stays clickable while out of stock, so a press runs
                                // the chain again with flag 2 and shows the shortage toast.
                                to_pay_btn.setClickable(true);
                                if (stockOut) {
                                    orderMoneyInfoLayout.setVisibility(View.GONE);
                                    billHintLayout.setVisibility(View.GONE);
                                    allMoneyLayout.setVisibility(View.GONE);
                                    to_pay_btn.setBackgroundResource(R.drawable.bg_6a6a6a_radius_4);
                                    to_pay_btn.setText(R.string.stockout_text);
                                    if (flag == 2) {
                                        ToastUtil.toastLongMessage(commodity_name + "暂时缺货，请稍后下单");
                                    }
                                } else {
                                    // On flag 2 the totals are refreshed first, so allMoney is
                                    // current before toPayMethod passes it on.
                                    setOrderMessageView(data);
                                    if (flag == 2) {
                                        toPayMethod();
                                    }
                                    // Restarts the countdown from the fresh delta each time;
                                    // countDownTime cancels any earlier timer first.
                                    countDownTime(deltaTime);
                                }
                            } else if (prescriptionStatus.equals("2")) {
                                timeMessageInfo.setText(R.string.order_hint_used);
                                updateView(flag);
                            } else if (prescriptionStatus.equals("3")) {
                                timeMessageInfo.setText(R.string.order_hint_lose);
                                // Status "3" disables the button, while status "2" leaves its
                                // clickable state unchanged.
                                to_pay_btn.setClickable(false);
                                updateView(flag);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    @SuppressLint("SetTextI18n")
    public void setOrderMessageView(OrderCheckProductModel.DataBean data) {
        orderMoneyInfoLayout.setVisibility(View.VISIBLE);
        allMoneyLayout.setVisibility(View.VISIBLE);
        billHintLayout.setVisibility(View.VISIBLE);
        timeMessageInfo.setText(R.string.order_hint);
        timeLayout.setVisibility(View.VISIBLE);
        to_pay_btn.setBackgroundResource(R.drawable.bg_02b5ac_radius_4);
        to_pay_btn.setText(R.string.to_pay);
        to_pay_btn.setClickable(true);
        // The formatted total is shown, while the raw value is kept in allMoney for the payment
        // screen.
        String sumAllMoney = BizTextUtils.resetMoneyValue(this, StringUtils.safeString(data.getAmount_price()));
        allMoney = StringUtils.safeString(data.getAmount_price());

        orderMoney.setText(BizTextUtils.resetMoneyValue(this, StringUtils.safeString(data.getActual_price())));
        orderFreight.setText(BizTextUtils.resetMoneyValue(this, StringUtils.safeString(data.getFreight_price())));
        orderAllMoney.setText(sumAllMoney);

        // Expects the formatted total to have one leading character before the digits and to
        // contain a dot: for a formatted "X12.50" the large text shows "12" and the small text
        // ".50".
        totalMoneyInteger.setText(sumAllMoney.substring(1, sumAllMoney.indexOf(".")));
        totalMoneyDecimal.setText(sumAllMoney.substring(sumAllMoney.indexOf("."), sumAllMoney.length()));
    }

    public void toPayMethod() {
        // With no stored order number a new order is created. Otherwise the order already created
        // is reused, which avoids a second create request.
        if (TextUtils.isEmpty(createSuccessOrderNo)) {
            createOrder();
        } else {
            Intent intent = new Intent(this, ConsultationPayMethodActivity.class);
            intent.putExtra("order_number", createSuccessOrderNo);
            intent.putExtra("order_id", createSuccessOrderID);
            intent.putExtra("order_money", allMoney);
            intent.putExtra("order_from", true);
            // The default is true, so a missing "fromChat" extra is treated as coming from chat.
            Boolean fromChat = getIntent().getBooleanExtra("fromChat", true);
            if (fromChat) {
                intent.putExtra("fromChat", true);
            }
            startActivity(intent);
        }

    }

    /**
     * Runs one countdown per screen toward prescription expiry, with one tick per second.
     */
    private void countDownTime(long deltaTime) {
        if (countDownTimerUtil != null) {
            countDownTimerUtil.timerCancel();
        }
        // Ticks every 1000 ms until deltaTime has run out.
        countDownTimerUtil = new CountDownTimerUtil(deltaTime, 1000);
        //倒计时开始
        countDownTimerUtil.setOnCountDownTimerFinishListener(new CountDownTimerUtil.OnCountDownTimerFinishListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {//倒计时结束
                Log.e(TAG, "onFinish: 倒计时结束---finish");
                // When the timer runs out the order is treated as expired: the countdown is
                // hidden, the expired hint is shown and the button is disabled and greyed.
                countDownTimerUtil.cancel();
                timeLayout.setVisibility(View.GONE);
                timeMessageInfo.setText(R.string.order_hint_lose);
                to_pay_btn.setClickable(false);
                to_pay_btn.setBackgroundResource(R.drawable.bg_6a6a6a_radius_4);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTickFinish(long m) {//倒计时中
                // Expects formatTime to return two-digit fields at fixed offsets, e.g. "01:05:09",
                // which is split into "01", "05" and "09" for hours, minutes and seconds.
                String value = countDownTimerUtil.formatTime(m);
                orderHourTime.setText(value.substring(0, 2));
                orderMinuteTime.setText(value.substring(3, 5));
                orderSecondTime.setText(value.substring(6, value.length()));
                timeMessageInfo.setText(R.string.order_hint);
            }
        });
        countDownTimerUtil.timerStart();
    }


    //设置商品列表
    public void setGoodsListView(List<OrderCheckProductModel.DataBean.GoodsListBean> goodsListBeans) {
        // Converts each checked item into the adapter's model; the detail fields come from the
        // nested JSON string good_detail.
        for (int i = 0; i < goodsListBeans.size(); i++) {
            OrderGoodsListModel orderGoodsListModel = new OrderGoodsListModel();
            //销售状态
            orderGoodsListModel.setSalse_status(goodsListBeans.get(i).getSalse_status());
            //商品状态
            orderGoodsListModel.setStatus(goodsListBeans.get(i).getStatus());
            //图片
            orderGoodsListModel.setImage_url(goodsListBeans.get(i).getCover_img_src());
            //药品名称
            orderGoodsListModel.setGoods_name(goodsListBeans.get(i).getGood_name());
            String good_detail = goodsListBeans.get(i).getGood_detail();

            //包装以及详情中的一些信息
            try {
                // A missing "norm", "unit" or "factory" key makes get throw JSONException; it is
                // logged, and none of the three detail fields is set for that item.
                JSONObject jsonObject = new JSONObject(good_detail);
                String norm = StringUtils.safeString((String) jsonObject.get("norm"));
                String unit = StringUtils.safeString((String) jsonObject.get("unit"));
                orderGoodsListModel.setGoods_factory(StringUtils.safeString((String) jsonObject.get("factory")));
                orderGoodsListModel.setGoods_norm(norm);
                orderGoodsListModel.setGoods_unit(unit);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //商品实际价格
            orderGoodsListModel.setGood_actual_price(goodsListBeans.get(i).getGood_actual_price());
            //商品数量
            orderGoodsListModel.setGood_num(goodsListBeans.get(i).getNum());

            orderGoodsListModelList.add(orderGoodsListModel);
        }
        // A new adapter is attached each time because the list has just been rebuilt in full.
        commodityListAdapter = new CommodityListAdapter(this, orderGoodsListModelList);
        orderDrugList.setAdapter(commodityListAdapter);
        String productName = "";
        // Reset before scanning so a stock-out from an earlier check does not carry over.
        stockOut = false;
        for (int i = 0; i < goodsListBeans.size(); i++) {
            // An item counts as out of stock when its sales status is "2" or its goods status is
            // "0".
            if (goodsListBeans.get(i).getSalse_status().equals("2") ||
                    goodsListBeans.get(i).getStatus().equals("0")) {
                stockOut = true;
                productName = productName + goodsListBeans.get(i).getGood_name() + "、";
            }
        }
        if (!StringUtils.isEmpty(productName)) {
            // Drops the separator added after the last name; names "A" and "B" give "A、B、", which
            // becomes "A、B".
            commodity_name = productName.substring(0, productName.length() - 1);
        }
    }


    //生成订单
    public void createOrder() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("prescription_id", prescriptionId);
        map.put("address_id", addressID);
        map.put("goods_info", goods_info);

        HttpImpl.postForm().url(UrlConstant.PRODUCT_CREATE_ORDER)
                .request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(this))
                .build()
                .enqueue(new OkRequestCallback<CreateOrderSuccessModel>() {
                    @Override
                    public void onResponse(CreateOrderSuccessModel model) {
                        if (model.getError_code() == 0 && model.getData() != null) {
                            Intent intent = new Intent(ConfirmOrderActivity.this, ConsultationPayMethodActivity.class);
                            createSuccessOrderID = model.getData().getId();
                            createSuccessOrderNo = model.getData().getOrder_no();
                            intent.putExtra("order_number", model.getData().getOrder_no());
                            intent.putExtra("order_id", model.getData().getId());
                            intent.putExtra("order_money", allMoney);
                            intent.putExtra("order_from", true);
                            // Same fromChat rule as toPayMethod: a missing extra counts as true.
                            boolean fromChat = getIntent().getBooleanExtra("fromChat", true);
                            if (fromChat) {
                                intent.putExtra("fromChat", true);
                            }
                            // Asks the prescription details and consultation status screens to
                            // refresh, since creating an order changes the prescription's state.
                            EventBus.getDefault().post(new ToRefreshPrescriptionDetailsEvent());
                            EventBus.getDefault().post(new RefreshConsultationStatusEvent());
                            // This screen closes before the payment screen opens, so pressing back
                            // from payment does not return here.
                            finish();
                            startActivity(intent);
                        } else {
                            // Shown for any non-zero error code or missing data; transport
                            // failures go to the empty onError below instead.
                            ToastUtil.toastLongMessage("支付失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });


    }

    @OnClick({R.id.no_address_layout, R.id.ll_back, R.id.have_address_layout, R.id.to_pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.no_address_layout:
            case R.id.have_address_layout:
                Intent intent;
                // With no address chosen, the editor opens to add a new address; otherwise the
                // address list opens with the current id. Both return through onActivityResult.
                if (haveDefault) {
                    intent = new Intent(this, EditShippingAddressActivity.class);
                    intent.putExtra("isEdit", 0);
                    intent.putExtra("isHasData", true);
                    intent.putExtra("isEvent", "1");
                } else {
                    intent = new Intent(this, ReceivingAddressActivity.class);
                    intent.putExtra("addressID", StringUtils.safeString(addressID));
                }
                startActivityForResult(intent, ORDER_TO_ADDRESS_LIST_RESULT);
                break;
            case R.id.to_pay_btn:
                // Paying needs a shipping address, because address_id is sent with both the check
                // and the order creation.
                if (addressID == null || addressID.equals("")) {
                    ToastUtil.toastLongMessage("请填写收货地址");
                } else {
                    if (NetworkUtils.isConnected(this)) {
                        // Flag 2 fetches the prescription again, so status, stock and expiry are
                        // checked once more right before the order is created.
                        getPrescriptionInfo(prescriptionId, 2);
                    } else {
                        ToastUtils.showShort(this, "网络错误,请检查您的网络连接");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the timer stop the event handler and the tick callbacks
        // from reaching this screen's views after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (countDownTimerUtil != null) {
            countDownTimerUtil.timerCancel();
        }
    }

}
