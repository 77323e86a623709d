/*
 * Runs the phone-number login screen. The user agrees to the terms, requests an SMS code and
 * enters it, then moves on to a questionnaire or a community screen; WeChat authorization can be
 * started instead. initView wires the views, two text watchers that enable the send-code and login
 * buttons by input length, and a layout listener that lifts the form while the keyboard is open.
 * requestCode stores the server's isRegister flag, and the login button reads it to choose between
 * requestBindAndRegister and requestLogin. A plain login then branches on that flag again, and a
 * CloseActEvent on EventBus, registered in onCreate and unregistered in onDestroy, also closes the
 * screen.
 */
package com.midelin.healthcontrol.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.PrivacyAgreementActivity;
import com.midelin.healthcontrol.activity.QuestionnaireActivity;
import com.midelin.healthcontrol.activity.UserAgreementActivity;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.CloseActEvent;
import com.midelin.healthcontrol.main.MyCommunityActivity;
import com.midelin.healthcontrol.model.GetCodeModel;
import com.midelin.healthcontrol.model.SMSLoginModel;
import com.midelin.healthcontrol.model.UserJoinSocialModel;
import com.midelin.healthcontrol.utils.CommonUtils;
import com.midelin.healthcontrol.utils.DeviceUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.ClearEditText;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_agreement_ok)
    TextView tvAgreementOk;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_sendCode)
    MediumBoldTextView tvSendCode;
    @BindView(R.id.other_phone_loading_btn)
    RelativeLayout otherPhoneLoadingBtn;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.close_image)
    RelativeLayout closeImage;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;
    @BindView(R.id.phone_code_layout)
    RelativeLayout phoneCodeLayout;
    @BindView(R.id.all_layout)
    RelativeLayout allLayout;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_timecount)
    TextView tvTimecount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.phoneLoadingGif)
    ImageView phoneLoadingGif;
    @BindView(R.id.newPhoneLoadingLayout)
    LinearLayout newPhoneLoadingLayout;
    @BindView(R.id.rl_wx_login)
    ImageView rlWxLogin;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.debug_pre_release_tips)
    ImageView mDebugPreReleaseTips;
    @BindView(R.id.debug_pre_release_layout)
    RelativeLayout mDebugPreReleaseLayout;
    @BindView(R.id.phone_loging_gif)
    ImageView phone_loging_gif;

    /**
     * Read from the "isShowClose" intent extra: 1 shows the close button, and any other value or a
     * missing extra (default 0) hides it.
     */
    private int isShowClose;
    /**
     * Whether the user has ticked the agreement. It starts false, is flipped by the three
     * agreement views, and is checked before WeChat authorization and before a plain SMS login.
     */
    private boolean isSelect;
    private IWXAPI iwxapi;
    /**
     * Resend countdown started after a code is sent; kept so onDestroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * Registration state returned with the SMS code; it stays empty until a code request succeeds.
     * "3" sends the login button to bind-and-register, "0" sends a successful login to the
     * questionnaire, and anything else leads to the community screen.
     */
    private String isRegister = "";
    /**
     * Lets the phone watcher recolor and enable the send-code button. The countdown sets it false
     * for good, after which the timer alone controls that button.
     */
    private boolean isChangedTextColor = true;
    /**
     * Recomputed on every layout pass by the keyboard listener.
     */
    private boolean isKeyBoardOpen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phonenum_login;
    }

    @Override
    protected void initView() {
        // Slides in from the bottom; finish plays the matching slide-out.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        addOnSoftKeyBoardVisibleListener();

        Intent intent = getIntent();

        CommonUtils.isVisibilityView(mDebugPreReleaseLayout, mDebugPreReleaseTips);

        // Any stored value other than "1" means the agreement is not yet accepted, so the privacy
        // screen opens above this one on every entry until it is.
        if (!BizSharedPreferencesUtils.getUserArgeement().equals("1")) {
            Intent intentPrivacy = new Intent(LoginActivity.this, PrivacyAgreementActivity.class);
            startActivity(intentPrivacy);
        }

        isShowClose = intent.getIntExtra("isShowClose", 0);
        if (isShowClose == 1) {
            closeImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the close button's space, so the views around it
            // keep their place.
            closeImage.setVisibility(View.INVISIBLE);
        }

        // All these views share onClick, which dispatches on the view id.
        closeImage.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        rlWxLogin.setOnClickListener(this);
        tvPolicy.setOnClickListener(this);
        llSelect.setOnClickListener(this);
        ivAgreement.setOnClickListener(this);
        tvAgreementOk.setOnClickListener(this);
        otherPhoneLoadingBtn.setOnClickListener(this);

        iwxapi = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");


        // Both loading images start hidden; each is shown only while its request runs.
        phone_loging_gif.setVisibility(View.GONE);

        // The login button starts grey and disabled until the code watcher sees four characters.
        otherPhoneLoadingBtn.setBackgroundResource(R.drawable.btn_noclick_c6c6_shape);
        otherPhoneLoadingBtn.setEnabled(false);

        phoneLoadingGif.setVisibility(View.GONE);

        // Phone length drives the send-code button: 10 digits disables it in the hint color, 11
        // enables it, and a length above 11 leaves it as it was. Once the countdown has run,
        // isChangedTextColor is false and this watcher changes nothing.
        etPhone.setOnTextChangedClickListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void textChanged(int count) {
                Log.e(TAG, "输入长度:" + count);
                if (isChangedTextColor) {
                    if (count < 11) {
                        tvSendCode.setEnabled(false);
                        tvSendCode.setTextColor(getResources().getColor(R.color.color_hint));
                    } else if (count == 11) {
                        tvSendCode.setEnabled(true);
                        tvSendCode.setTextColor(getResources().getColor(R.color.colorLoginBtn));
                    }
                }
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for the code: 3 characters keep the login button disabled, exactly 4
                // enable it, and more leave the last state.
                int length = editable.toString().length();
                if (length < 4) {
                    otherPhoneLoadingBtn.setBackgroundResource(R.drawable.btn_noclick_c6c6_shape);
                    otherPhoneLoadingBtn.setEnabled(false);
                } else if (length == 4) {
                    otherPhoneLoadingBtn.setBackgroundResource(R.drawable.phone_loading_bt_bg);
                    otherPhoneLoadingBtn.setEnabled(true);
                }
            }
        });
    }

    //软键盘显示监听，键盘弹出时上移登录区域
    private void addOnSoftKeyBoardVisibleListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newPhoneLoadingLayout.getLayoutParams();
                                // 110dp converted to pixels for this device; the form is pulled up
                                // by this much while the keyboard is showing.
                                final int topMarginPx = DeviceUtils.dip2px(LoginActivity.this, 110);
                                Rect r = new Rect();
                                // 把当前根布局的显示高度取到r中
                                decorView.getWindowVisibleDisplayFrame(r);
                                // 获得根布局显示高度和总高度之比
                                double heightRatio = (double) (r.bottom - r.top) / (double) (decorView.getHeight());

                                // A ratio below 0.8 counts as keyboard open. For example, a decor
                                // height of 2000px with a visible frame of 1200px gives 0.6
                                // (open), while 1900px gives 0.95 (closed).
                                isKeyBoardOpen = heightRatio < 0.8;

                                if (isKeyBoardOpen) {
                                    // The margin is written into the LayoutParams object the
                                    // layout already holds, so requestLayout is what makes the
                                    // change take effect.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            layoutParams.topMargin = -topMarginPx;
                                            newPhoneLoadingLayout.requestLayout();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            layoutParams.topMargin = 0;
                                            newPhoneLoadingLayout.requestLayout();
                                        }
                                    });
                                }
                            }
                        });
    }

    /**
     * Left empty, so the back key does not close this screen. It is left through the close button,
     * a completed login or a CloseActEvent.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it closeThis never receives CloseActEvent.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_layout:
                // Tapping the background dismisses the keyboard.
                InputMethodManager imm = (InputMethodManager) getSystemService(LoginActivity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;

            case R.id.close_image:
                finish();
                break;

            // All three views toggle the same flag; the hint image ivAgreement is shown only while
            // the box is unticked.
            case R.id.ll_select:
            case R.id.iv_agreement:
            case R.id.tv_agreement_ok:
                if (isSelect) {
                    isSelect = false;
                    ivSelect.setImageResource(R.mipmap.icon_unselect);
                    ivAgreement.setVisibility(View.VISIBLE);
                } else {
                    isSelect = true;
                    ivSelect.setImageResource(R.mipmap.icon_login_selected);
                    ivAgreement.setVisibility(View.GONE);
                }
                break;

            //微信授权登录
            case R.id.rl_wx_login:
                if (isSelect) {
                    // Without the WeChat app the request is not sent: the user gets a toast and
                    // nothing else happens.
                    if (!iwxapi.isWXAppInstalled()) {
                        Toast.makeText(LoginActivity.this, "未安装微信，请先安装", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Asks for the user-info scope. This method only sends the request; no
                    // authorization result is handled in this class.
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_koib";
                    iwxapi.sendReq(req);
                } else {
                    ToastUtils.showShort(this, "请同意用户协议");
                }
                break;

            //用户协议
            case R.id.tv_agreement:
                // The two agreement links open the same activity and differ only in the "flag"
                // extra, 1 here and 2 for tv_policy.
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;

            //隐私协议
            case R.id.tv_policy:
                Intent policyIntent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                policyIntent.putExtra("flag", 2);
                startActivity(policyIntent);
                break;

            //获取验证码
            case R.id.tv_sendCode:
                // Requires exactly 11 characters whose first is "1". "13800000000" passes,
                // "23800000000" shows the wrong-number toast, and a shorter number does nothing at
                // all.
                if (!TextUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().length() == 11) {
                    String code = etPhone.getText().toString().substring(0, 1);
                    if (!code.equals("1")) {
                        ToastUtils.showShort(this, "请填写正确的手机号");
                        return;
                    }
                    // NoDoubleClickUtils filters repeat taps so that one tap starts one request.
                    // The button is swapped for a grey loading image until requestCode's callback
                    // restores it.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        phone_loging_gif.setVisibility(View.VISIBLE);
                        tvSendCode.setVisibility(View.INVISIBLE);
                        Glide.with(this).load(R.mipmap.phone_loading_gif_grey).into(phone_loging_gif);
                        requestCode(etPhone.getText().toString());
                    }
                }
                break;

            case R.id.other_phone_loading_btn:
                // The keyboard is hidden whatever the outcome of the checks below.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(LoginActivity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                if (!TextUtils.isEmpty(etPhone.getText().toString())
                        && etPhone.getText().toString().length() == 11) {

                    if (TextUtils.isEmpty(etCode.getText().toString())) {
                        ToastUtils.showShort(LoginActivity.this, "验证码不能为空");
                    } else {
                        // A flag of "3" from the code request routes to bind-and-register, and
                        // that branch is taken before, and without, the agreement check. Any other
                        // value, including the initial empty string, goes to the plain SMS login.
                        if (!TextUtils.isEmpty(isRegister) && isRegister.equals("3")) {
                            requestBindAndRegister(etPhone.getText().toString(), etCode.getText().toString());
                        } else {
                            if (isSelect) {
                                phoneLoadingGif.setVisibility(View.VISIBLE);
                                Glide.with(this).load(R.mipmap.phone_loading_gif).into(phoneLoadingGif);
                                requestLogin(etPhone.getText().toString(), etCode.getText().toString());
                            } else {
                                ToastUtils.showShort(LoginActivity.this, "同意协议后才能登录");
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(LoginActivity.this, "请填写正确的手机号");
                }
                break;
        }
    }

    //获取验证码
    private void requestCode(String phoneNum) {
        // The reply to this request also carries data.isRegister, which the login button depends
        // on.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone_num", phoneNum);

        HttpImpl.postParams().url(UrlConstant.GET_CODE)
                .request(new OkHttpBaseRequest(params))
                .load(null)
                .build().enqueue(new OkRequestCallback<GetCodeModel>() {
            @Override
            public void onResponse(GetCodeModel getCodeModel) {

                // The spinner is hidden and the button restored on both success and error, so the
                // user can retry.
                phone_loging_gif.setVisibility(View.GONE);
                tvSendCode.setVisibility(View.VISIBLE);

                if (getCodeModel.error_code == 0) {

                    // On success, focus moves to the code field and the keyboard is shown for it.
                    etCode.setFocusable(true);
                    etCode.setFocusableInTouchMode(true);
                    etCode.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) etCode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etCode, 0);

                    // Read later by onClick and requestLogin. If no code request ever succeeds, it
                    // stays "".
                    isRegister = getCodeModel.data.isRegister;
                    ToastUtil.toastLongMessage("已发送验证码\n注意查收");
                    // Starts the 60-second resend lockout.
                    timeCount();
                } else {
                    ToastUtils.showShort(LoginActivity.this, getCodeModel.error_msg);
                }
            }

            @Override
            public void onError(Exception ex) {

                phone_loging_gif.setVisibility(View.GONE);
                tvSendCode.setVisibility(View.VISIBLE);
            }
        });
    }

    //倒计时60秒
    private void timeCount() {
        // Counts down 60000 ms in 1000 ms steps. With 59,400 ms left, integer division gives 59
        // and the label reads "重新获取(59s)".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setTextColor(getResources().getColor(R.color.colorLoginBtn));
                tvSendCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
                tvSendCode.setEnabled(false);
                // Clears the flag so the phone watcher cannot re-enable the button during the
                // countdown.
                isChangedTextColor = false;
            }

            @Override
            public void onFinish() {
                // After the countdown the button is enabled again regardless of phone length,
                // since the flag stays false.
                tvSendCode.setTextColor(getResources().getColor(R.color.colorLoginBtn));
                tvSendCode.setText("重新获取     ");
                tvSendCode.setEnabled(true);
                isChangedTextColor = false;
            }
        }.start();
    }

    //验证码登录
    private void requestLogin(String phoneNum, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone_num", phoneNum);
        params.put("code", code);
        // Sent as the fixed string "2"; requestBindAndRegister sends the same value.
        params.put("client_id", "2");

        HttpImpl.postParams().url(UrlConstant.SMS_LOGIN)
                .request(new OkHttpBaseRequest(params))
                .load(null)
                .build().enqueue(new OkRequestCallback<SMSLoginModel>() {
            @Override
            public void onResponse(SMSLoginModel smsLoginModel) {

                // Hidden first, so the spinner clears for both success and failure codes.
                phoneLoadingGif.setVisibility(View.GONE);
                if (smsLoginModel.error_code == 0) {
                    // With error code 0 but null data, nothing happens beyond hiding the spinner.
                    if (smsLoginModel.data != null) {
                        // The token is handed to LoginManager before any navigation starts.
                        LoginManager.loginSuccess(smsLoginModel.data.access_token);
                        // A flag of "0" opens the questionnaire and finishes here. Other values
                        // leave navigation and finishing to getUserJoinedSocial's callbacks.
                        if (isRegister.equals("0")) {
                            Intent intent = new Intent(LoginActivity.this, QuestionnaireActivity.class);
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                            finish();
                        } else {
                            getUserJoinedSocial();
                        }
                        // Runs in both branches once a token is received, telling the one-key
                        // login SDK to close its authorization screen.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                } else {
                    ToastUtils.showShort(LoginActivity.this, smsLoginModel.error_msg);
                }
            }

            @Override
            public void onError(Exception ex) {

                phoneLoadingGif.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Delivered on the main thread, so finish runs there; any sender posting CloseActEvent closes
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThis(CloseActEvent event) {
        finish();
    }

    //绑定手机号和微信注册
    private void requestBindAndRegister(String phoneNum, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone_num", phoneNum);
        params.put("code", code);
        params.put("client_id", "2");
        // The WeChat openid and hash code come from shared preferences rather than from this
        // screen. The bind ties the typed phone number to the WeChat identity stored earlier.
        params.put("weixin_openid", BizSharedPreferencesUtils.getWxOpenid());
        params.put("hash_code", BizSharedPreferencesUtils.getWxHashCode());

        // Unlike the other requests, this one passes DefLoad.use(this) as the loading option
        // instead of null.
        HttpImpl.postParams().url(UrlConstant.BIND_PHONE)
                .request(new OkHttpBaseRequest(params))
                .load(DefLoad.use(this))
                .build().enqueue(new OkRequestCallback<SMSLoginModel>() {
            @Override
            public void onResponse(SMSLoginModel smsLoginModel) {

                if (smsLoginModel.error_code == 0) {
                    if (smsLoginModel.data != null) {
                        // On success the server's error_msg is shown as the toast text too. The
                        // token is then stored and the user always goes to the questionnaire.
                        ToastUtils.showShort(LoginActivity.this, smsLoginModel.error_msg);
                        LoginManager.loginSuccess(smsLoginModel.data.access_token);
                        Intent intent = new Intent(LoginActivity.this, QuestionnaireActivity.class);
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showShort(LoginActivity.this, smsLoginModel.error_msg);
                    }
                } else {
                    ToastUtils.showShort(LoginActivity.this, smsLoginModel.error_msg);
                }
            }

            // Failures are ignored: no toast appears and the screen stays as it was.
            @Override
            public void onError(Exception ex) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from touching the views after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void getUserJoinedSocial() {
        HashMap<String, Object> params = new HashMap<>();
        // Requests the first page of up to 100 joined communities in ascending order.
        params.put("page", "1");
        params.put("page_size", "100");
        params.put("order_way", "asc");
        HttpImpl.get(UrlConstant.USER_JOIN_SOCIAL).bind(this)
                .load(null)
                .request(new OkHttpBaseRequest(params)).enqueue(new OkRequestCallback<UserJoinSocialModel>() {
            @Override
            public void onResponse(UserJoinSocialModel response) {
                Intent intent = new Intent(LoginActivity.this, MyCommunityActivity.class);
                Bundle bundle = new Bundle();
                // A zero error code stores the list on MyApplication and passes show_group "0".
                // Any other code passes "1" and stores nothing.
                if (response.getError_code() == 0) {
                    response.getData().getList();
                    bundle.putString("show_group", "0");
                    MyApplication.getInstance().setCommunityList(response.getData().getList());
                } else {
                    bundle.putString("show_group", "1");
                }
                // Every outcome, including onError, opens MyCommunityActivity with
                // isShowSuccessDialog 1 and finishes this screen, so a login that reaches this
                // method never stays here.
                intent.putExtra("isShowSuccessDialog", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Exception ex) {
                Intent intent = new Intent(LoginActivity.this, MyCommunityActivity.class);
                // On a network error, show_group "1" is put straight on the intent rather than
                // through a Bundle; both routes arrive as the same string extra.
                intent.putExtra("show_group", "1");
                intent.putExtra("isShowSuccessDialog", 1);
                startActivity(intent);
                finish();
            }
        });
    }
}
