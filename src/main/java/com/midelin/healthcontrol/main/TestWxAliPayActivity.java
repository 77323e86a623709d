/*
 * Starts a WeChat Pay or Alipay payment for one fixed order, then checks the order's status with
 * the server. A button click sets payType and calls getPay, which sends the order number and a
 * numeric method to the server. A successful reply goes to toPay, which hands the payment model to
 * the payment factory for that type. The SDK's result comes back through the listener registered
 * in initListener. Success or error then calls getInfo, which fetches the order detail and opens
 * PayStatusActivity.
 */
package com.midelin.healthcontrol.main;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.PayStatusActivity;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.order.OrderDetailNetModel;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.pay.payment.PaysFactory;
import com.pay.payment.interfaces.PayResultListener;
import com.pay.payment.model.OrderPaymentModel;
import com.pay.payment.model.PayType;
import com.pay.payment.utils.PayListenerUtils;

import java.util.HashMap;

public class TestWxAliPayActivity extends BaseActivity implements View.OnClickListener, PayResultListener {
    Button wxButton;
    Button aliButton;

     /**
      * The same number is sent as "order_sn" when requesting payment and as "order_no" when
      * fetching the order detail.
      */
     String orderNo = "210302134911706002046928180";
    /**
     * Written by onClick and read twice: in getPay, and again in toPay when the reply arrives, so
     * toPay uses whichever button was clicked last.
     */
    PayType payType;
    /**
     * Sent as the "method" parameter: 1 for WeChat, 2 for any other type.
     */
    int payMethod=1;


    @Override
    protected void styleBar() {
        super.styleBar();
    }

    @Override
    protected void initView() {
        wxButton = (Button) findViewById(R.id.wxButton);
        aliButton = (Button) findViewById(R.id.aliButton);
        // Must run after both findViewById calls, because initListener sets listeners on the
        // buttons.
        initListener();

    }

    public void initListener() {
        wxButton.setOnClickListener(this);
        aliButton.setOnClickListener(this);
        // Registers with a shared singleton, so onDestroy must remove this activity again.
        PayListenerUtils.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, so later payment results are not delivered
        // to it.
        PayListenerUtils.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void onPaySuccess() {
        // The order is checked with the server instead of relying on the SDK's success callback
        // alone.
        getInfo();
    }

    @Override
    public void onPayError(String error) {
        // An error also re-checks the order, so the status screen reflects what the server
        // recorded.
        getInfo();
    }

    @Override
    public void onPayCancel() {
        // A cancelled payment only shows a message and does not query the order.
        ToastUtils.showShort(TestWxAliPayActivity.this, getResources().getString(R.string.pay_cancel_tips));
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wxButton:
                payType = PayType.PAY_METHOD_WE_CHAT;
                getPay();
                break;
            case R.id.aliButton:
                payType = PayType.PAY_METHOD_ALI_PAY;
                getPay();
                break;
            default:
                break;
        }
    }


    public void toPay(OrderPaymentModel orderPaymentModel) {
        PaysFactory.getInstance(payType).createPayment(this, orderPaymentModel, false);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_pay;
    }



    public void getPay(){
        // Example: PAY_METHOD_ALI_PAY falls to the else branch and sends method 2.
        if (payType == PayType.PAY_METHOD_WE_CHAT) {
            payMethod = 1;
        }else {
            payMethod = 2;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("order_sn", orderNo);
        map.put("method", payMethod);
        HttpImpl.get().url(UrlConstant.PAY_TEST)
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<OrderPaymentModel>() {
                    @Override
                    public void onResponse(OrderPaymentModel orderPaymentModel) {
                        // Both checks must pass; for example, code 200 with error code 1 shows the
                        // server's error message instead of paying.
                        if (orderPaymentModel.getCode() == 200 && orderPaymentModel.getErrorCode() ==0) {
                            toPay(orderPaymentModel);
                        }else {
                            ToastUtils.showShort(TestWxAliPayActivity.this, orderPaymentModel.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }



    public void getInfo(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_no", orderNo);
        HttpImpl.get().url(UrlConstant.ORDER_DETAIL)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<OrderDetailNetModel>() {
                    @Override
                    public void onResponse(OrderDetailNetModel orderDetailNetModel) {
                        if(orderDetailNetModel.getCode() == 200  && orderDetailNetModel.getError_code() == 0){
                            // If the pay status is null, nothing is shown and the user stays on
                            // this screen.
                            if (orderDetailNetModel.getData().getPay_status() != null){
                                // Passes the status, total amount and pay method as extras named
                                // "status", "payMoney" and "payMethod".
                                Intent intent = new Intent(TestWxAliPayActivity.this, PayStatusActivity.class);
                                intent.putExtra("status",orderDetailNetModel.getData().getPay_status());
                                intent.putExtra("payMoney",orderDetailNetModel.getData().getTotal_amount());
                                intent.putExtra("payMethod",orderDetailNetModel.getData().getPay_method());
                                startActivity(intent);
                            }
                        }else {
                            ToastUtils.showShort(TestWxAliPayActivity.this, getResources().getString(R.string.pay_err_tips));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Uses the application context to show the network-error toast.
                        ToastUtils.showShort(TestWxAliPayActivity.this.getApplicationContext(), getResources().getString(R.string.privacy_network_error));
                    }
                });
    }




}
