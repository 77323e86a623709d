package com.midelin.healthcontrol.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;

/**
 * 账号注销处理中页面
 */
public class CloseAccountProcessingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 注销处理文案
     */
    @BindView(R.id.processing_text)
    TextView processingTextView;

    /**
     * 我知道了按钮
     */
    @BindView(R.id.know_btn)
    LinearLayout knowBtn;

    //-----------------------------------------------------
    // 公共页头部分
    //-----------------------------------------------------

    /**
     * 头部 - 标题
     */
    @BindView(R.id.tv_title)
    MediumBoldTextView titleTextView;

    /**
     * 头部 - 返回键
     */
    @BindView(R.id.ll_back)
    LinearLayout backLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_account_processing;
    }

    @Override
    protected void initView() {
        knowBtn.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // 设置头部标题信息
        titleTextView.setText("注销帐号");

        // 手机号中间四位隐藏
        String phone = BizSharedPreferencesUtils.getUserInfo().phone_num;
        StringBuffer sb = new StringBuffer();
        sb.append(phone.substring(0, 3)).append("****").append(phone.substring(7));

        // 提示文案
        processingTextView.setText(
                "您已申请注销" + sb.toString() + "绑定的帐号" + "\n" + "平台将在7个工作日内处理完毕");

    }

    @Override
    public void onClick(View view) {
        if (R.id.know_btn == view.getId() || R.id.ll_back == view.getId()) {
            finish();
        }
    }
}
