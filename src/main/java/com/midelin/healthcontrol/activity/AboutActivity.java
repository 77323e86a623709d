/*
 * About screen that sets its title, shows the app's version name and routes the back row and the
 * check-for-updates row to one click handler.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.utils.CommonUtils;
import com.midelin.healthcontrol.utils.upgrade.UpgradeVersionUtils;

/**
 * 关于: 应用版本, 检查更新
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("版本 v" + CommonUtils.getAppVersionName(this));
        // The activity itself is the listener for both rows; onClick tells them apart by view id.
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.rl_check_version).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these two rows do nothing.
        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.rl_check_version) {
            // 用户主动检查: 有新版本时弹出升级弹窗
            UpgradeVersionUtils.getInstance().initAppUpgrade(false, false, 1);
        }
    }
}
