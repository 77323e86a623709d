/*
 * Shows a non-cancelable agreement dialog as soon as the view is set up and routes its four button
 * ids. Agreeing stores the consent flag, posts a PrivacyEvent and closes; refusing closes the
 * task's activities; the two links open UserAgreementActivity in the matching mode. onDestroy
 * dismisses the dialog so it does not outlive the activity.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.PrivacyEvent;
import com.midelin.healthcontrol.view.dialog.UserAgreementDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 首次启动的隐私协议确认页
 */
public class PrivacyAgreementActivity extends BaseActivity {

    private UserAgreementDialog userAgreementDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_agreement;
    }

    @Override
    protected void initView() {
        userAgreementDialog = new UserAgreementDialog(this, R.style.MyDialog);
        // Back and outside taps cannot close the dialog, so the user must pick one of its buttons.
        userAgreementDialog.setCancelable(false);
        userAgreementDialog.setOnButtonClickListener(new UserAgreementDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(int id) {
                switch (id) {
                    case 1: //同意
                        BizSharedPreferencesUtils.setUserArgeement("1");
                        userAgreementDialog.dismiss();
                        EventBus.getDefault().post(new PrivacyEvent());
                        finish();
                        break;
                    case 2: //不同意，退出应用
                        userAgreementDialog.dismiss();
                        // finishAffinity closes this activity and the ones below it in the task
                        // that share its affinity.
                        finishAffinity();
                        break;
                    case 3: //用户协议
                    case 4: //隐私政策
                        Intent intent = new Intent(PrivacyAgreementActivity.this, UserAgreementActivity.class);
                        // Id 3 maps to flag 1 (user agreement) and 4 to flag 2 (privacy policy);
                        // the dialog stays up, so the user comes back to it.
                        intent.putExtra("flag", id == 3 ? 1 : 2);
                        startActivity(intent);
                        break;
                }
            }
        });
        userAgreementDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (userAgreementDialog != null) {
            userAgreementDialog.dismiss();
            userAgreementDialog = null;
        }
        super.onDestroy();
    }
}
