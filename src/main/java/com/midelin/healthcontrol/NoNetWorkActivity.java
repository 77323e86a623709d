/*
 * Screen with one retry button: it checks connectivity and either restarts the app from the splash
 * screen or stays here with a toast.
 */
package com.midelin.healthcontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.midelin.healthcontrol.activity.SplashActivity;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.ToastUtils;

/**
 * 无网络页面：重新加载时检测网络，已连接则重新走启动流程
 */
public class NoNetWorkActivity extends BaseActivity {

    @BindView(R.id.btn_retry)
    Button btnRetry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_network;
    }

    @Override
    protected void initView() {
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(NoNetWorkActivity.this)) {
                    Intent intent = new Intent(NoNetWorkActivity.this, SplashActivity.class);
                    // CLEAR_TOP removes activities above an existing splash instance, and finish()
                    // drops this screen so back does not return to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // Still offline: the user stays on this screen and can retry.
                    ToastUtils.showShort(NoNetWorkActivity.this, "网络未连接，请检查网络设置");
                }
            }
        });
    }
}
