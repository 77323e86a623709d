/*
 * Explains how to put on a new continuous glucose monitor and opens SearchDevicesActivity when the
 * next button is pressed. It stays registered with EventBus from initView until onDestroy, so any
 * CloseActEvent posted while it is alive closes it.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.bloodglucosemeter.ui.SearchDevicesActivity;
import com.midelin.healthcontrol.event.CloseActEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 佩戴新的动态血糖仪前的说明，确认后查找血糖仪
 */
public class ConnectionDescriptionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connection_description;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        // This screen stays on the back stack under SearchDevicesActivity until a CloseActEvent or
        // the back button ends it.
        findViewById(R.id.btn_next).setOnClickListener(v ->
                startActivity(new Intent(this, SearchDevicesActivity.class)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThis(CloseActEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
