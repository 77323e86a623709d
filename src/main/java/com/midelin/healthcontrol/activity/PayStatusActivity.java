/*
 * Shows the outcome of a payment from intent extras. A status of "1" reads as paid, and anything
 * else, including a missing value, reads as not completed. AppStringUtils formats the amount and
 * method strings, and the back row and the finish button share one listener that closes the
 * screen.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.utils.AppStringUtils;

/**
 * 支付结果（status: 订单支付状态，"1" 已支付；payMoney: 实付金额（分）；payMethod: 1 微信，2 支付宝）
 */
public class PayStatusActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_status;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("支付结果");
        // One listener serves both closing controls, so back and finish behave the same way.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.ll_back).setOnClickListener(close);
        findViewById(R.id.btn_finish).setOnClickListener(close);
        // The status is compared as a string, so a numeric extra or null counts as not paid.
        boolean paid = "1".equals(getIntent().getStringExtra("status"));
        ((TextView) findViewById(R.id.tv_pay_status)).setText(paid ? "支付成功" : "支付未完成");
        ((TextView) findViewById(R.id.tv_pay_money)).setText(AppStringUtils.getMoneyText(getIntent().getStringExtra("payMoney")));
        ((TextView) findViewById(R.id.tv_pay_method)).setText(AppStringUtils.getPayType(getIntent().getStringExtra("payMethod")));
    }
}
