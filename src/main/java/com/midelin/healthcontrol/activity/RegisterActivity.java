/*
 * Second step of phone sign-in: the user enters the SMS code sent to the number passed in, and the
 * code is checked with the server. The "isRegister" extra picks the flow and the button label: "0"
 * registers, "3" binds the phone to the stored Weixin identity, and anything else logs in. Success
 * stores the access token through LoginManager, then opens the questionnaire (new registration) or
 * the community screen. The bind flow first fetches the user's joined groups so the community
 * screen can show them. A 60-second countdown keeps the resend link disabled between code
 * requests.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.login.LoginManager;
import com.midelin.healthcontrol.main.MyCommunityActivity;
import com.midelin.healthcontrol.model.GetCodeModel;
import com.midelin.healthcontrol.model.SMSLoginModel;
import com.midelin.healthcontrol.model.UserJoinSocialModel;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.ClearEditText;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_timecount)
    TextView tvTimecount;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Flow selector from the intent: "0" register, "3" bind phone, else login; read with equals in
     * some places and contains in others.
     */
    private String isRegister;
    private String phone_num;
    /**
     * Kept so onDestroy can cancel the countdown and its ticks stop touching views after the
     * screen is gone.
     */
    private CountDownTimer timer;


    @Override
    protected void initView() {
        isRegister = getIntent().getStringExtra("isRegister");
        phone_num = getIntent().getStringExtra("phone_num");
        tvHint.setText("我们已向" + phone_num + "发送了一条验证码");
        // Only the button text depends on the flow here; onClick picks the request.
        if (isRegister.equals("0")) {
            btnCommit.setText("注册");
        } else if (isRegister.equals("3")) {
            btnCommit.setText("完成");
        } else {
            btnCommit.setText("登录");
        }
        tvTimecount.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        llBack.setOnClickListener(this);
        // A code was already sent before this screen opened, so the countdown starts at once and
        // resend stays disabled for the first minute.
        timeCount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_timecount://获取验证码
                requestCode(phone_num);
                break;
            case R.id.btn_commit:
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.showShort(this, "验证码不能为空");
                } else {
                    // Any flow containing "3" binds the phone; all others use plain SMS login,
                    // which also covers registration ("0").
                    if (isRegister.contains("3")) {//绑定手机号
                        requestBindAndRegister(phone_num, etCode.getText().toString(),isRegister);
                    } else {
                        requestLogin(phone_num, etCode.getText().toString());
                    }
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    //倒计时
    private void timeCount() {
        // Runs 60 seconds with a tick every second.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvTimecount.setTextColor(Color.parseColor("#c9cbd6"));
                // Whole seconds by integer division: 45300 ms left shows "45秒".
                tvTimecount.setText(millisUntilFinished / 1000 + "秒");
                tvTimecount.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Re-enabling the link is the only way to request another code, since onTick
                // disables it.
                tvTimecount.setTextColor(Color.parseColor("#42BFC8"));
                tvTimecount.setText("重新发送");
                tvTimecount.setEnabled(true);
            }
        }.start();
    }

    //验证码登陆
    private void requestLogin(String phone_num, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone_num", phone_num);
        map.put("code", code);
        // The server receives client id "2" on both the login and bind requests.
        map.put("client_id", "2");
        HttpImpl.postParams()
                .url(UrlConstant.SMS_LOGIN)
                .request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(this))
                .build()
                .enqueue(new OkRequestCallback<SMSLoginModel>() {
                    @Override
                    public void onResponse(SMSLoginModel model) {
                        // Navigation needs both error_code 0 and a data payload; otherwise the
                        // server's message is toasted and the user stays here.
                        if (model.error_code == 0) {
                            if (model.data != null) {
                                LoginManager.loginSuccess(model.data.access_token);
                                // A registration flow goes to the welcome questionnaire with flag
                                // 1; a plain login goes straight to the community screen.
                                if (isRegister.contains("0")) {
                                    //判断是否注册
                                    Intent intent = new Intent(RegisterActivity.this, QuestionnaireActivity.class);
                                    intent.putExtra("flag", 1);
                                    startActivity(intent);
                                    finish();
                                } else {//直接登录
                                    Intent intent = new Intent(RegisterActivity.this, MyCommunityActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                ToastUtils.showShort(RegisterActivity.this, model.error_msg);
                            }
                        } else {
                            ToastUtils.showShort(RegisterActivity.this, model.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception error) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops further onTick/onFinish calls on a destroyed activity;
        // nulling the field leaves no reference to the old timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //根据手机号获取验证码
    private void requestCode(String phone_num) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone_num", phone_num);
        HttpImpl.postParams()
                .url(UrlConstant.GET_CODE)
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<GetCodeModel>() {
                    @Override
                    public void onResponse(GetCodeModel codeModel) {
                        // On success a new countdown starts, disabling the resend link again for
                        // 60 seconds.
                        if (codeModel.error_code == 0) {
                            timeCount();
                            ToastUtils.showShort(RegisterActivity.this, codeModel.error_msg);
                        } else {//发送验证码失败
                            ToastUtils.showShort(RegisterActivity.this, codeModel.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception error) {

                    }
                });
    }

    //绑定微信
    private void requestBindAndRegister(String phone_num, String code,String isRegister) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone_num", phone_num);
        map.put("code", code);
        map.put("client_id", "2");
        // Adds the Weixin openid and hash code saved in preferences, so the server can link this
        // phone to that account.
        map.put("weixin_openid", BizSharedPreferencesUtils.getWxOpenid());
        map.put("hash_code", BizSharedPreferencesUtils.getWxHashCode());
        HttpImpl.postParams()
                .url(UrlConstant.BIND_PHONE)
                .request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(this))
                .build()
                .enqueue(new OkRequestCallback<SMSLoginModel>() {
                    @Override
                    public void onResponse(SMSLoginModel smsLoginModel) {
                        if (smsLoginModel.error_code == 0) {
                            if (smsLoginModel.data != null) {
                                ToastUtils.showShort(RegisterActivity.this, smsLoginModel.error_msg);
                                LoginManager.loginSuccess(smsLoginModel.data.access_token);
                                // isRegister here is the value passed from onClick, which reaches
                                // this method only when it contains "3".
                                if(isRegister.equals("0")){
                                    Intent intent = new Intent(RegisterActivity.this, QuestionnaireActivity.class);
                                    intent.putExtra("flag", 1);
                                    startActivity(intent);
                                    finish();
                                    // After a registration it also asks OneKeyLoginManager to
                                    // finish its auth activity, so that screen does not remain
                                    // open.
                                    OneKeyLoginManager.getInstance().finishAuthActivity();
                                }else {
                                    // Passing "1" makes the community screen show its success
                                    // dialog after binding.
                                    getUserJoinedSocial("1");
                                }
                            } else {
                                ToastUtils.showShort(RegisterActivity.this, smsLoginModel.error_msg);
                            }
                        } else {
                            ToastUtils.showShort(RegisterActivity.this, smsLoginModel.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception error) {

                    }
                });
    }


    //获取用户已加入社群列表
    private void getUserJoinedSocial(final String isShowSuccessDialog) {
        HashMap<String, Object> map = new HashMap<>();
        // Fetches only the first page, up to 100 groups in ascending order.
        map.put("page", "1");
        map.put("page_size", "100");
        map.put("order_way","asc");
        HttpImpl.get(UrlConstant.USER_JOIN_SOCIAL).bind(this)
                .load(null)
                .request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<UserJoinSocialModel>() {
                    @Override
                    public void onResponse(UserJoinSocialModel userJoinSocialModel) {
                        Intent intent = new Intent(RegisterActivity.this, MyCommunityActivity.class);
                        Bundle bundle = new Bundle();
                        // show_group "0" sends the group list along; "1" means no list could be
                        // read.
                        if (userJoinSocialModel.getError_code() == 0) {
                            List<UserJoinSocialModel.DataBean.ListBean> list = userJoinSocialModel.getData().getList();
                            bundle.putString("show_group", "0");
                            // The list is cast to Serializable so it can go into the Bundle; the
                            // receiving screen reads it back under "group_list".
                            bundle.putSerializable("group_list", (Serializable) list);
                        } else {
                            bundle.putString("show_group", "1");
                        }
                        if (isShowSuccessDialog.equals("1")){
                            intent.putExtra("isShowSuccessDialog", 1);
                        }
                        // The bundle entries join the intent's extras, so "show_group" and
                        // "group_list" are read the same way as "isShowSuccessDialog".
                        intent.putExtras(bundle);
                        startActivity(intent);
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        finish();
                    }

                    @Override
                    public void onError(Exception error) {
                        // A failed request still opens the community screen, with show_group "1"
                        // and no list, so the user is never left on this screen.
                        Intent intent = new Intent(RegisterActivity.this, MyCommunityActivity.class);
                        intent.putExtra("show_group", "1");
                        if (isShowSuccessDialog.equals("1")){
                            intent.putExtra("isShowSuccessDialog", 1);
                        }
                        startActivity(intent);
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        finish();
                    }
                });
    }
}
