/*
 * Shows the progress of connecting to the glucose meter picked on the previous screen, whose
 * address and name arrive as the extras blueToothDevices and blueToothName. connect() posts a
 * ConnectionToServiceEvent with code 500 on EventBus and starts a 60-second timeout, and
 * handleEvent() reacts to BlueServiceToConnectionEvent flags sent back. Flag 2001 records the
 * first-package time and moves on to WearBloodGlucoseActivity. Failure flags, and the timeout,
 * show the retry button, which calls connect() again. Leaving by back before success posts code
 * 499, and the timeout posts code 502.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.bloodglucosemeter.ui.WearBloodGlucoseActivity;
import com.midelin.healthcontrol.home_service.BlueServiceToConnectionEvent;
import com.midelin.healthcontrol.home_service.ConnectionToServiceEvent;
import com.midelin.healthcontrol.utils.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 连接所选血糖仪(blueToothDevices 地址, blueToothName)，由后台服务连接并生成批次，成功后进入佩戴引导
 */
public class ConnectionStatusActivity extends BaseActivity {
    private ImageView ivStatus;
    private TextView tvStatus;
    private TextView btnRetry;
    private String devicesAddress;
    private String devicesName;
    /**
     * At most one timer is live at a time, because connect() and showFailed() both go through
     * cancelTimer() first.
     */
    private CountDownTimer connectTimer;
    /**
     * Set only by flag 2001; onBackPressed reads it to decide whether to post code 499.
     */
    private boolean isSucceed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connection_status;
    }

    @Override
    protected void initView() {
        devicesAddress = getIntent().getStringExtra("blueToothDevices");
        devicesName = getIntent().getStringExtra("blueToothName");
        ivStatus = findViewById(R.id.iv_status);
        tvStatus = findViewById(R.id.tv_status);
        btnRetry = findViewById(R.id.btn_retry);
        ((TextView) findViewById(R.id.tv_devices_name)).setText(devicesName);
        findViewById(R.id.ll_back).setOnClickListener(v -> onBackPressed());
        btnRetry.setOnClickListener(v -> connect());
        // Registering before the first connect() lets replies that the service posts for code 500
        // reach handleEvent.
        EventBus.getDefault().register(this);
        connect();
    }

    private void connect() {
        ivStatus.setImageResource(R.mipmap.icon_connecting);
        tvStatus.setText("正在连接血糖仪…");
        btnRetry.setVisibility(View.GONE);
        EventBus.getDefault().post(new ConnectionToServiceEvent(500, devicesAddress, devicesName));
        // Cancelling here keeps an earlier attempt's timer from firing during a retry, which would
        // post 502 and show failure while the new attempt is still running.
        cancelTimer();
        // 一分钟内未连接成功则提示失败
        connectTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // On timeout the service is told code 502 before the failure text and retry button
                // appear.
                EventBus.getDefault().post(new ConnectionToServiceEvent(502));
                showFailed("连接失败，请将手机靠近血糖仪后重试");
            }
        }.start();
    }

    private void cancelTimer() {
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
    }

    private void showFailed(String text) {
        // Stopping the timer means a failure already reported by the service does not get a second
        // timeout report later.
        cancelTimer();
        ivStatus.setImageResource(R.mipmap.icon_connection_abnormal);
        tvStatus.setText(text);
        btnRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on the main thread, so the handler updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BlueServiceToConnectionEvent event) {
        switch (event.getFlag()) {
            case 2000://已连接，等待血糖仪初始化
                // Flag 2000 only changes the icon and text; the timeout keeps running until 2001
                // or a failure flag.
                ivStatus.setImageResource(R.mipmap.icon_connection_normal);
                tvStatus.setText("连接成功，正在初始化血糖仪…");
                break;
            case 2001://批次生成并下发成功
                isSucceed = true;
                cancelTimer();
                String batchTime = BizSharedPreferencesUtils.getCreateBatchTime();
                // If no batch creation time is stored, the current time from TimeUtil.getNowTime()
                // is saved instead.
                BizSharedPreferencesUtils.setFirstPackageTime(TextUtils.isEmpty(batchTime) ? TimeUtil.getNowTime() : batchTime);
                Intent intent = new Intent(this, WearBloodGlucoseActivity.class);
                // countDownTime is passed as the string "24:00", not as a number.
                intent.putExtra("countDownTime", "24:00");
                startActivity(intent);
                finish();
                break;
            case 2002:
                showFailed("与血糖仪通讯失败，请重试");
                break;
            case 2003:
                showFailed("网络异常，请检查网络后重试");
                break;
            case 2004:
                showFailed("连接失败，请将手机靠近血糖仪后重试");
                break;
            // Any other flag leaves the screen unchanged.
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!isSucceed) {
            EventBus.getDefault().post(new ConnectionToServiceEvent(499));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before unregistering keeps onFinish from posting 502 or touching views after
        // the activity is destroyed.
        cancelTimer();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
