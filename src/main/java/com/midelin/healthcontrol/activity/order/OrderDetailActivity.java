/*
 * Shows one order's details and, for the linked service, which use actions are offered. initView
 * reads the order number, service id and a caller code from the intent, then starts two
 * independent requests. The order request fills in status, goods, amounts, payment method and
 * timestamps through refreshViews. The service request uses setLayout to decide which bottom
 * buttons appear. Both requests run again whenever an OrderDetailSelectCampEvent arrives on the
 * main thread, which relies on the EventBus registration held between onCreate and onDestroy.
 */
package com.midelin.healthcontrol.activity.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.webactivity.FiveCarriagesWebActivity;
import com.midelin.healthcontrol.adapter.order.OrderListGoodsAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.event.OrderDetailSelectCampEvent;
import com.midelin.healthcontrol.model.AllServiceModel;
import com.midelin.healthcontrol.model.order.OrderDetailNetModel;
import com.midelin.healthcontrol.model.order.OrderListShowModel;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rlv_detail_goods)
    RecyclerView rlvDetailGoods;

    @BindView(R.id.tv_detail_origin)
    TextView tvDetailOrigin;
    @BindView(R.id.tv_detail_discount)
    TextView tvDetailDiscount;
    @BindView(R.id.tv_detail_total)
    TextView tvDetailTotal;

    @BindView(R.id.tv_detail_type)
    TextView tvDetailType;
    @BindView(R.id.iv_detail_type)
    ImageView ivDetailType;
    @BindView(R.id.tv_detail_order_no)
    TextView tvDetailOrderNo;
    @BindView(R.id.tv_detail_create_time)
    TextView tvDetailCreateTime;
    @BindView(R.id.tv_detail_pay_time)
    TextView tvDetailPayTime;

    // 订单状态
    @BindView(R.id.ll_detail_status)
    LinearLayout llDetailStatus;
    @BindView(R.id.tv_detail_status)
    TextView tvDetailStatus;

    // 退款信息
    @BindView(R.id.ll_detail_refund)
    LinearLayout llDetailRefund;
    @BindView(R.id.tv_detail_refund)
    TextView tvDetailRefund;
    @BindView(R.id.tv_detail_refund_time)
    TextView tvDetailRefundTime;
    @BindView(R.id.tv_detail_refund_time_tip)
    TextView tvDetailRefundTimeTip;


    @BindView(R.id.tv_use_status)
    TextView tvUseStatus;

    @BindView(R.id.rl_buy_agreement)
    RelativeLayout rlBuyAgreement;


    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_use_recode)
    MediumBoldTextView tvUseRecode;
    @BindView(R.id.tv_use)
    MediumBoldTextView tvUse;


    /**
     * Order number from the intent. If it is empty, a toast is shown and finish is requested.
     */
    private String orderNo;
    private String service_id;
    /**
     * Caller code read from the intent under the web activity's WHERE_FROM key, or zero if it is
     * absent; onClick compares it with 100 and 102.
     */
    private int from_where;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        service_id = getIntent().getStringExtra("service_id");
        from_where = getIntent().getIntExtra(FiveCarriagesWebActivity.WHERE_FROM, 0);
        Log.e(TAG, "from_where:" + from_where);
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.showShort(this, "未获取到订单号");
            finish();
        }

        tvTitle.setText("订单详情");
        llBack.setOnClickListener(v -> finish());

        tvUseRecode.setOnClickListener(this);
        tvUse.setOnClickListener(this);

        rlBuyAgreement.setOnClickListener(this);

        // 获取数据
        initData(orderNo);
        // The two requests are independent and their callbacks may arrive in either order. This is
        // harmless because setLayout and refreshViews update different views.
        requestAllService(service_id);
    }

    // 我可以使用情况
    private void requestAllService(String serviceId) {
        // Requests the service's usage with the status filter "1,3". The answer carries the total
        // and used counts as strings.
        HashMap<String, Object> rMap = new HashMap<>();
        rMap.put("id", serviceId);
        rMap.put("status", "1,3");
        HttpImpl.get().url(UrlConstant.TRAIN_CAMP_DETAILS)
                .request(new OkHttpBaseRequest(rMap))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<AllServiceModel>() {
                    @Override
                    public void onResponse(AllServiceModel model) {
                        // Only error code 0 counts as success. The counts are parsed with
                        // Integer.parseInt, so a non-numeric value throws NumberFormatException
                        // inside the callback. Any other code hides the whole bottom bar.
                        if (model.error_code == 0) {
                            //**** 可使用最多数量  & 已使用数量 ****
                            setLayout(Integer.parseInt(model.data.num), Integer.parseInt(model.data.used_num));
                        } else {
                            llBottom.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A network failure only shows a toast and leaves the bottom bar as it
                        // was.
                        ToastUtils.showShort(getApplicationContext(), "请检查网络连接");
                    }
                });
    }

    //是否拥有权益设置
    private void setLayout(int num, int used_num) {
        // Chooses the bottom buttons from the total and used counts. With num 3: used 0 shows only
        // the use button, used 1 shows both buttons, and used 3 or more shows only the usage
        // record. num 0 hides the bar.
        Log.e(TAG, "总数：" + num + "----使用数：" + used_num);
        if (num != 0) {
            llBottom.setVisibility(View.VISIBLE);
            if (used_num == 0) {
                tvUse.setVisibility(View.VISIBLE);
                tvUseRecode.setVisibility(View.GONE);
            } else if (used_num < num) {
                tvUse.setVisibility(View.VISIBLE);
                tvUseRecode.setVisibility(View.VISIBLE);
            } else {
                tvUse.setVisibility(View.GONE);
                tvUseRecode.setVisibility(View.VISIBLE);
            }
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    private void initData(String mOrderNo) {
        HashMap<String, Object> rMap = new HashMap<>();
        rMap.put("order_no", mOrderNo);
        HttpImpl.get().url(UrlConstant.ORDER_DETAIL)
                .request(new OkHttpBaseRequest(rMap))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<OrderDetailNetModel>() {
                    @Override
                    public void onResponse(OrderDetailNetModel model) {

                        switch (model.getError_code()) {
                            case 0:
                                refreshViews(model.getData());
                                break;
                            // Error code 1003 is dropped without a toast. Every other non-zero
                            // code shows the server's message.
                            case 1003:
                                break;
                            default:
                                ToastUtils.showShort(getApplicationContext(), model.getError_msg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Network failures show the same toast as the service request and leave
                        // the screen unfilled.
                        ToastUtils.showShort(getApplicationContext(), "请检查网络连接");
                    }
                });
    }

    /**
     * Fills the screen from one order's data. Only statuses "5" and "6" (compared after trimming)
     * change the status area, so any other status leaves the layout's defaults.
     */
    private void refreshViews(OrderDetailNetModel.DataBean data) {

        // 订单状态
        switch (data.getStatus().trim()) {
            case "5": // 已退款
                //***** 已退款 / 失效 *****
                llDetailStatus.setBackgroundResource(R.drawable.bg_order_detail_refund);
                tvDetailStatus.setText("退款成功");
                //***** 已退款 *****
                llDetailRefund.setVisibility(View.VISIBLE);
                //***** 退款金额 *****
                Typeface face = Typeface.createFromAsset(getAssets(), "front/DIN Condensed Bold.ttf");
                tvDetailRefund.setTypeface(face);
                // The refund figure uses the condensed font loaded from the app's assets. An empty
                // amount is shown as 0; otherwise the amount is parsed as an integer before
                // formatting, for example "1990" becomes 1990.
                tvDetailRefund.setText(AppStringUtils.getGoodsMoneyText(
                        TextUtils.isEmpty(data.getRefund_amount()) ? 0 : Integer.parseInt(data.getRefund_amount())));
                tvDetailRefundTimeTip.setVisibility(View.VISIBLE);
                tvDetailRefundTime.setVisibility(View.VISIBLE);
                tvDetailRefundTime.setText(data.getRefund_at());
                //***** 使用进程不显示 *****
                tvUseStatus.setVisibility(View.GONE);
                break;
            case "6": //付款成功
                //***** 付费成功 / 生效 *****
                llDetailStatus.setBackgroundResource(R.drawable.bg_order_detail_success);
                tvDetailStatus.setText("付款成功");
                //***** 不显示退款 *****
                llDetailRefund.setVisibility(View.GONE);
                // 使用进程
                if (data.getOut_pro_info().status_lang != null) {
                    tvUseStatus.setText(data.getOut_pro_info().status_lang);
                } else {
                    tvUseStatus.setVisibility(View.GONE);
                }
                break;
        }
        //***** 商品 *****
        List<OrderDetailNetModel.DataBean.GoodsBean> goodsNet = data.getGoods();
        // Goods are converted into the list's display model. When there are no goods, the list
        // keeps whatever adapter it already had.
        if (goodsNet != null && goodsNet.size() > 0) {
            List<OrderListShowModel.GoodsInfo> goodsInfos = new ArrayList<>(8);
            for (OrderDetailNetModel.DataBean.GoodsBean g : goodsNet) {
                goodsInfos.add(new OrderListShowModel.GoodsInfo(g));
            }
            //***** 适配器 *****
            OrderListGoodsAdapter adapter = new OrderListGoodsAdapter(goodsInfos);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rlvDetailGoods.setLayoutManager(layoutManager);
            rlvDetailGoods.setAdapter(adapter);
            // The adapter is also stored as the view's tag. Nested scrolling is turned off so the
            // list moves with its scrolling parent.
            rlvDetailGoods.setTag(adapter);
            rlvDetailGoods.setHasFixedSize(true);
            rlvDetailGoods.setNestedScrollingEnabled(false);
        }
        //***** 金额汇总 *****
        tvDetailOrigin.setText(AppStringUtils.getMoneyText(data.getOrigin_amount()));
        // The shown discount is the sum of the discount and fix amounts, each counted as zero when
        // empty. For example, "500" and "200" give 700, displayed after a minus sign.
        int discount = 0;
        if (!TextUtils.isEmpty(data.getDiscount_amount())) {
            discount += Integer.parseInt(data.getDiscount_amount());
        }
        if (!TextUtils.isEmpty(data.getFix_amount())) {
            discount += Integer.parseInt(data.getFix_amount());
        }
        tvDetailDiscount.setText("- " + AppStringUtils.getMoneyText(String.valueOf(discount)));
        tvDetailTotal.setText(AppStringUtils.getMoneyText(data.getTotal_amount()));
        //***** 付款方式 *****
        tvDetailType.setText(AppStringUtils.getPayType(data.getPay_method()));
        // Method "1" gets the icon_wechat image and "2" the icon_ali image. Other or empty values
        // keep the layout's icon, while the text above always comes from getPayType.
        if (!TextUtils.isEmpty(data.getPay_method())) {
            switch (data.getPay_method().trim()) {
                case "1":
                    ivDetailType.setImageResource(R.mipmap.icon_wechat);
                    break;
                case "2":
                    ivDetailType.setImageResource(R.mipmap.icon_ali);
                    break;
            }
        }
        //***** 订单信息 *****
        tvDetailOrderNo.setText(data.getOrder_no());
        tvDetailCreateTime.setText(data.getCreated_at());
        tvDetailPayTime.setText(data.getPayment_at());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields, then registers for events. The matching unregister in
        // onDestroy stops events from reaching a destroyed screen.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this); //注册
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectedCamp(OrderDetailSelectCampEvent event) {
        // Reloads both the service counts and the order details, so the buttons and the status
        // reflect whatever the event reported.
        requestAllService(service_id);
        initData(orderNo);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Usage record and camp selection both open the web page with flag 4 and the service id.
        // The purchase agreement passes flag 1 and no service id.
        switch (v.getId()) {
            case R.id.tv_use_recode: //使用记录
                //通过WebView跳转
                intent = new Intent(this, FiveCarriagesWebActivity.class);
                intent.putExtra("flag", 4);
                intent.putExtra("service_id", service_id);
                intent.putExtra("url", UrlConstant.USED_RECODE);
                startActivity(intent);
                break;
            case R.id.tv_use: //立即使用
                // Callers with code 100 or 102 are returned to by simply closing this screen.
                // Otherwise the camp-selection page opens, tagged with caller code 101.
                if (from_where == 100 || from_where == 102) {
                    finish();
                } else {
                    //跳转到选择训练营界面
                    intent = new Intent(this, FiveCarriagesWebActivity.class);
                    intent.putExtra("flag", 4);
                    intent.putExtra("service_id", service_id);
                    intent.putExtra("url", UrlConstant.SELECT_CAMP);
                    intent.putExtra(FiveCarriagesWebActivity.WHERE_FROM, 101);
                    startActivity(intent);
                }
                break;
            case R.id.rl_buy_agreement:
                intent = new Intent(this, FiveCarriagesWebActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("url", UrlConstant.BUY_SERVICE_AGREEMENT);
                startActivity(intent);
                break;
        }
    }
}
