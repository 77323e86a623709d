// Stand-in for the payment library (com.pay.payment): WeChat Pay/Alipay can't be had, so payments end unpaid unless a test calls payForTests(true).
package com.pay.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pay.payment.model.OrderPaymentModel;
import com.pay.payment.model.PayType;
import com.pay.payment.utils.PayListenerUtils;

public class PaysFactory {

    private static boolean paidForTests;

    private final PayType payType;

    private PaysFactory(PayType payType) {
        this.payType = payType;
    }

    public static PaysFactory getInstance(PayType payType) {
        return new PaysFactory(payType);
    }

    /** For tests only (no app code calls it): make the following payments report paid. */
    public static void payForTests(boolean paid) {
        paidForTests = paid;
    }

    /** Answers on the main thread, after the caller has returned, as the payment apps do. */
    public void createPayment(Activity activity, OrderPaymentModel order, boolean sandbox) {
        final boolean paid = paidForTests;
        final String channel = payType == PayType.PAY_METHOD_ALI_PAY ? "支付宝" : "微信支付";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    PayListenerUtils.getInstance().addSuccess();
                } else {
                    PayListenerUtils.getInstance().addError(channel + "不可用，订单未支付");
                }
            }
        });
    }
}
