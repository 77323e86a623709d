/*
 * Lets the user enter a new phone number, request an SMS code for it and save both to the server.
 * onClick validates taps on the send-code label and the save button, then each starts its own
 * POST. A successful code request starts a 60-second countdown that disables the label. A
 * successful save posts the number returned by the server on the EventBus and then closes the
 * screen. The countdown and onDestroy share the timer field, and onDestroy cancels it.
 */
package com.midelin.healthcontrol.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.event.SetPhoneNumEvent;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.UserInfoModel;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SetPhoneNumActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView llBack;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.btn_save)
    MediumBoldTextView btnSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setphonenum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views; until this runs they are null, so
        // onClick and the countdown callbacks depend on it having happened.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        immersionBar.titleBarMarginTop(getWindow()
                .getDecorView()).barColor(R.color.transparent)
                .statusBarDarkFont(true).keyboardEnable(false).init();

        // All three views share this activity as their listener, and onClick tells them apart by
        // view id.
        tvGetcode.setOnClickListener(this);
        llBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getcode:
                // Send-code checks only for an empty field or fewer than 11 characters: "1381234"
                // (7 characters) is rejected, while any text of 11 or more characters is sent
                // unchanged.
                if (TextUtils.isEmpty(etPhonenum.getText().toString())) {
                    ToastUtils.showShort(this, "请填写手机号");
                } else if (etPhonenum.getText().toString().length() < 11) {
                    ToastUtils.showShort(this, "请填写正确的手机号");
                } else {
                    //发送验证码
                    requestCode(etPhonenum.getText().toString());
                }
                break;
            case R.id.btn_save:
                // Saving checks only that both fields are non-empty, without the 11-character
                // check used before sending a code.
                if (TextUtils.isEmpty(etPhonenum.getText().toString())) {
                    ToastUtils.showShort(this, "请填写手机号");
                } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.showShort(this, "请填写验证码");
                } else {
                    requestEditProfile(etPhonenum.getText().toString(), etCode.getText().toString());
                }
                break;
        }

    }

    private void requestCode(String phoneNum) {

        HashMap<String, Object> map = new HashMap<>();
        // The number goes to the server as the single form parameter phone_num.
        map.put("phone_num", phoneNum);

        OkHttpBaseRequest baseRequest = new OkHttpBaseRequest(map);

        HttpImpl.postParams().url(UrlConstant.SET_PHONE_NUM).request(baseRequest).build().enqueue(new OkRequestCallback<CommonModel>() {
            @Override
            public void onResponse(CommonModel model) {
                // Only code 0 starts the countdown and shows the server's message; 5003 and 3002
                // get fixed local messages, and any other code shows nothing.
                if (model.error_code == 0) {
                    timeCount();
                    ToastUtils.showShort(SetPhoneNumActivity.this, model.error_msg);
                } else if (model.error_code == 5003) {
                    ToastUtils.showShort(SetPhoneNumActivity.this, "今日发送短信超限");
                } else if (model.error_code == 3002) {
                    ToastUtils.showShort(SetPhoneNumActivity.this, "该手机号已绑定其他用户");
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });

    }


    /**
     * Holds the running countdown so onDestroy can cancel it; each successful code request
     * replaces it with a new timer.
     */
    CountDownTimer timer;

    /**
     * 倒计时
     */
    private void timeCount() {
        // Runs for 60 000 ms with a tick every 1 000 ms, so the label counts down once per second
        // while it stays disabled.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //倒计时过程中
                tvGetcode.setBackgroundResource(R.drawable.tv_getcode_noclick_shape);
                // Integer division drops the fraction, so with 59 400 ms left the label shows 59s.
                tvGetcode.setText("已发送" + "(" + millisUntilFinished / 1000 + "s)");
                //设置不可点击
                tvGetcode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Restores the label text, re-enables it and puts back the clickable background,
                // undoing each change made in onTick.
                tvGetcode.setText("发送");
                //重新获得点击
                tvGetcode.setEnabled(true);
                tvGetcode.setBackgroundResource(R.drawable.tv_getcode_shape);
            }
        }.start();
    }

    private void requestEditProfile(String phoneNum, String code) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("phone_num", phoneNum);
        // The number and the code travel together in one request.
        map.put("code", code);
        OkHttpBaseRequest baseRequest = new OkHttpBaseRequest(map);

        HttpImpl.postParams().url(UrlConstant.EDIT_PROFILE).request(baseRequest).build().enqueue(new OkRequestCallback<UserInfoModel>() {
            @Override
            public void onResponse(UserInfoModel model) {
                if (model.error_code == 0) {
                    // The posted number comes from the server's reply, not from the text field;
                    // SettingActivity subscribes to this event to refresh its masked label.
                    EventBus.getDefault().post(new SetPhoneNumEvent(model.data.phone_num));
                    ToastUtils.showShort(SetPhoneNumActivity.this, model.error_msg);
                    // Finishing only on success keeps the entered values on screen when the server
                    // rejects them and shows its message.
                    finish();
                } else {
                    ToastUtils.showShort(SetPhoneNumActivity.this, model.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // the label after the screen is gone.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
