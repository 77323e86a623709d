/*
 * Shows the glucose meter's Bluetooth link state and lets the user cancel or retry the connection.
 * The starting state comes from the WHERE_FORM extra, and setStatus maps it to an icon, two texts
 * and the button. After that, HomeServiceToFragmentModule events received on the main thread move
 * the state. When disconnected the button posts a reconnect request; in the other states it posts
 * a cancel event and shows the disconnected state at once. The activity registers with the default
 * EventBus in initView and unregisters in onDestroy.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.bloodglucosemeter.BlueToothConnectionConstant;
import com.midelin.healthcontrol.event.CancelBlueToothConnectEvent;
import com.midelin.healthcontrol.home_service.HomeServiceToFragmentModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态血糖仪蓝牙连接状态(WHERE_FORM: 0 连接中，1 已连接，2 重连中，3 断连；devices_name)：断连时可重新连接，连接中可取消
 */
public class HomeConnectionStatusActivity extends BaseActivity {
    public static final String WHERE_FORM = "where_form";
    private ImageView ivStatus;
    private TextView tvStatus;
    private TextView tvIntro;
    private TextView btnNext;
    /**
     * Current state code: 1 is connected, 3 is disconnected, 2 is reconnecting and any other value
     * is shown as connecting. The button handler reads it to pick its action.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_connection_status;
    }

    @Override
    protected void initView() {
        status = getIntent().getIntExtra(WHERE_FORM, 0);
        ivStatus = findViewById(R.id.iv_status);
        tvStatus = findViewById(R.id.tv_status);
        tvIntro = findViewById(R.id.tv_intro);
        btnNext = findViewById(R.id.btn_next);
        ((TextView) findViewById(R.id.tv_devices_name)).setText(getIntent().getStringExtra("devices_name"));
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        // In state 1 the button is hidden, so in practice this handler runs in states 0, 2 or 3.
        btnNext.setOnClickListener(v -> {
            if (status == 3) {
                EventBus.getDefault().post(new HomeServiceToFragmentModule(BlueToothConnectionConstant.RECONNECT));
            } else {
                EventBus.getDefault().post(new CancelBlueToothConnectEvent());
                // The view switches to disconnected without waiting for a connection event, so the
                // same button then offers a reconnect.
                setStatus(3);
            }
        });
        // handleEvent writes to the views, so registration comes only after they have been looked
        // up.
        EventBus.getDefault().register(this);
        setStatus(status);
    }

    /**
     * Stores the code first so that later button clicks act on the state being shown. State 2
     * differs from 0 only in its status text.
     */
    private void setStatus(int status) {
        this.status = status;
        if (status == 1) {
            ivStatus.setImageResource(R.mipmap.icon_connection_normal);
            tvStatus.setText("已连接");
            tvIntro.setText("血糖仪连接正常，数据将自动同步");
            btnNext.setVisibility(View.GONE);
        } else if (status == 3) {
            ivStatus.setImageResource(R.mipmap.icon_connection_abnormal);
            tvStatus.setText("连接已断开");
            tvIntro.setText("请打开手机蓝牙，并让手机靠近血糖仪后重新连接");
            btnNext.setText("重新连接");
            btnNext.setVisibility(View.VISIBLE);
        } else {
            ivStatus.setImageResource(R.mipmap.icon_connecting);
            tvStatus.setText(status == 2 ? "重连中…" : "连接中…");
            tvIntro.setText("正在连接血糖仪，请让手机靠近血糖仪");
            btnNext.setText("取消连接");
            btnNext.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HomeServiceToFragmentModule module) {
        switch (module.getFlag()) {
            case BlueToothConnectionConstant.CONNECTION_SUCCEEDED:
                setStatus(1);
                break;
            case BlueToothConnectionConstant.CONNECTION_FAILED:
            case BlueToothConnectionConstant.FALSE_STATE:
                setStatus(3);
                break;
            case BlueToothConnectionConstant.CONNECTING:
                setStatus(0);
                break;
            // Low battery only changes the hint text and keeps the current state; the next
            // setStatus call overwrites this text.
            case BlueToothConnectionConstant.POWER_LOW:
                tvIntro.setText("血糖仪电量不足");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
