/*
 * Lets the user bind a doctor by scanning the doctor's QR code. The scan result is cut down to the
 * text after "dr_id=" and passed to MyDoctorActivity with where_from 3. This page stays open until
 * a BindDoctorEvent arrives over EventBus and closes it. When started with where_from 2, a skip
 * button leads to MyCommunityActivity instead.
 */
package com.midelin.healthcontrol.activity.binddoctor;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.event.BindDoctorEvent;
import com.midelin.healthcontrol.main.MyCommunityActivity;
import com.midelin.healthcontrol.utils.InitPermissionUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.common.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定医生：扫描医生二维码（解绑后 where_from=1，问卷后 where_from=2 可跳过）
 */
public class BindDoctorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This request code marks results coming back from the scanner in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 999;
    private int flag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_doctor;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so bindSuccess receives events only while
        // the page exists.
        EventBus.getDefault().register(this);
        flag = getIntent().getIntExtra(MyDoctorActivity.WHRER_FROM, 0);
        ((TextView) findViewById(R.id.tv_title)).setText("绑定医生");
        TextView tvSkip = findViewById(R.id.tv_righttitle);
        // The skip button appears only for where_from 2; any other value, including the default 0,
        // hides it.
        tvSkip.setVisibility(flag == 2 ? View.VISIBLE : View.GONE);
        tvSkip.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_scan).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_righttitle:
                startActivity(new Intent(this, MyCommunityActivity.class));
                // Finishing after starting the community page removes this page from the back
                // stack.
                finish();
                break;
            case R.id.btn_scan:
                // The listener is set before the permission request so that the scanner opens once
                // the camera permission is granted.
                InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {
                    @Override
                    public void successPermission() {
                        startActivityForResult(new Intent(BindDoctorActivity.this, CaptureActivity.class), REQUEST_CODE_SCAN);
                    }
                });
                InitPermissionUtil.initPermission(this, Manifest.permission.CAMERA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled scans and empty results are ignored.
        if (requestCode != REQUEST_CODE_SCAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        String content = data.getStringExtra(Constant.CODED_CONTENT);
        if (content != null && content.contains("dr_id=")) {
            Intent intent = new Intent(this, MyDoctorActivity.class);
            intent.putExtra(MyDoctorActivity.WHRER_FROM, 3);//3:绑定页扫码进入医生详情
            // Takes the text after the last "dr_id=", which is six characters long; for
            // "...?dr_id=42" the passed content is "42".
            intent.putExtra("content", content.substring(content.lastIndexOf("dr_id=") + 6));
            startActivity(intent);
        } else {
            ToastUtils.showShort(this, "无效的二维码");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindSuccess(BindDoctorEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
