/*
 * Shows the result of a paid medicine order. On open it posts a ClosePayProductBeforeActEvent with
 * flag 1 so the pages before payment can close. It then fills the amount, order number and finish
 * button from the intent extras. Any button closes the page, and the order-detail button first
 * opens OrderDetailsActivity for the order.
 */
package com.midelin.healthcontrol.consultation.ui.order_pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.consultation.event.ClosePayProductBeforeActEvent;
import com.midelin.healthcontrol.utils.BizTextUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 购药订单支付成功（order_money 分、order_id、order_number、fromChat）
 */
public class OrderPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay_success;
    }

    @Override
    protected void initView() {
        //支付成功，关闭支付前的确认订单/订单详情页
        ClosePayProductBeforeActEvent event = new ClosePayProductBeforeActEvent();
        event.flag = 1;
        EventBus.getDefault().post(event);

        ((TextView) findViewById(R.id.tv_title)).setText("支付成功");
        ((TextView) findViewById(R.id.tv_order_money)).setText(BizTextUtils.resetMoneyValue(this, getIntent().getStringExtra("order_money")));
        ((TextView) findViewById(R.id.tv_order_number)).setText("订单编号：" + getIntent().getStringExtra("order_number"));
        TextView tvFinish = findViewById(R.id.tv_finish);
        // fromChat only changes the button's text; a click on it still just finishes.
        tvFinish.setText(getIntent().getBooleanExtra("fromChat", false) ? "返回会话" : "完成");
        tvFinish.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_order_detail).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_order_detail) {
            // The order_id extra is passed on under the key prescriptId.
            startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("prescriptId", getIntent().getStringExtra("order_id")));
        }
        // Runs for every click, including after opening the details, so this page doesn't stay
        // behind them.
        finish();
    }
}
