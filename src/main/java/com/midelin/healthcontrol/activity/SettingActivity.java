/*
 * Shows account settings: a masked phone number and the cache size, plus entries for changing the
 * number, clearing the cache, about, logout and account cancellation. initView fills the labels
 * and wires every entry to onClick, which either opens another screen or starts a request. Logout
 * goes through a confirmation dialog and a POST, then to a one-key or a regular login screen.
 * Cancellation goes through a drop-down popup and a GET whose error code picks the next screen.
 * The EventBus registration made in onCreate lets a number saved elsewhere update the masked
 * label, and onDestroy unregisters it.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.PopupWindowCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.SetPhoneNumEvent;
import com.midelin.healthcontrol.login.LoginActivity;
import com.midelin.healthcontrol.login.LoginManager;
import com.midelin.healthcontrol.login.LogoutManager;
import com.midelin.healthcontrol.mine.activity.CloseAccountActivity;
import com.midelin.healthcontrol.mine.activity.CloseAccountProcessingActivity;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.ForbiddenCloseAccountConditionModel;
import com.midelin.healthcontrol.utils.AbScreenUtils;
import com.midelin.healthcontrol.utils.BadgeUtils;
import com.midelin.healthcontrol.utils.DataCleanManger;
import com.midelin.healthcontrol.utils.DeviceUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.LogoutDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView llBack;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.rl_phonenum)
    RelativeLayout rlPhonenum;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rl_clearcache)
    RelativeLayout rlClearcache;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.btn_logout)
    TextView btnLogout;
    @BindView(R.id.close_account)
    RelativeLayout closeAccountLayout;

    @BindView(R.id.close_account_icon)
    ImageView closeAccountIcon;

    /**
     * Read once from stored user info in initView; the event handler updates only the label, not
     * this field.
     */
    private String phoneNum;


    /**
     * Created in initView and dismissed and cleared in onDestroy; its OK button calls logout.
     */
    private LogoutDialog logoutDialog;
    /**
     * Holds the cancellation popup so the popup's own click handler can dismiss it; a new popup is
     * built on every tap.
     */
    private PopupWindow mPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        immersionBar.titleBarMarginTop(getWindow()
                .getDecorView()).barColor(R.color.transparent)
                .statusBarDarkFont(true).keyboardEnable(false).init();

        phoneNum = BizSharedPreferencesUtils.getUserInfo().phone_num;
        setPhoneNum(phoneNum);

        rlAbout.setOnClickListener(this);
        rlClearcache.setOnClickListener(this);
        rlPhonenum.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        llBack.setOnClickListener(this);
        closeAccountLayout.setOnClickListener(this);

        logoutDialog = new LogoutDialog(this, R.style.MyDialog);
        logoutDialog.setOnButtonClickListener(new LogoutDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick() {
                logout();
            }

            @Override
            public void cancelButtonClick() {
                logoutDialog.dismiss();
            }
        });

        //显示缓存
        try {
            // A size of "0B" is displayed as "0.00B" and any other value is shown as returned; a
            // failure leaves the label untouched.
            tvCache.setText(DataCleanManger.getTotalCacheSize(this).equals("0B") ? "0.00B" : DataCleanManger.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //logout
    public void logout() {
        HashMap<String, Object> map = new HashMap<>();
        // Posts with an empty parameter map.
        HttpImpl.postParams().
                url(UrlConstant.LOGOUT)
                .request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(this))
                .build().enqueue(new OkRequestCallback<CommonModel>() {
            @Override
            public void onResponse(CommonModel model) {
                // Only error code 0 has any effect. The app badge count is reset to 0 even when
                // data is null, but the toast, session teardown and login redirect all need
                // non-null data.
                if (model.error_code == 0) {
                    //设置图标数字
                    BadgeUtils.setCount(0, MyApplication.getInstance());
                    if (model.data != null) {
                        ToastUtils.showShort(SettingActivity.this, model.error_msg);

                        //退出 重新登陆登录
                        LogoutManager.logoutSuccess(SettingActivity.this, logoutDialog);
                        //redirect to auth page
                        //onekey Login(else  verification Login)
                        if (!DeviceUtils.isDoubleSimCard(SettingActivity.this)) {
                            oneKeyLogin();
                        } else {
                            Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        ToastUtils.showShort(SettingActivity.this, model.error_msg);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * onekey Login
     */
    private void oneKeyLogin() {
        LoginManager.oneKeyLogin(this);

        //one key login is succeed then finish this page
        LoginManager.setOnFinishPageListener(new LoginManager.OnFinishPageListener() {
            @Override
            public void finishPage() {
                finish();
            }
        });
    }


    /**
     * 显示手机号
     */
    private void setPhoneNum(String phoneNum) {
        // A null or empty number leaves the label as it is; so does a number of six characters or
        // fewer, because the length check below skips it.
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        if (phoneNum.length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phoneNum.length(); i++) {
                char c = phoneNum.charAt(i);
                // Indexes 3 to 6 inclusive become asterisks, four in all: "13812345678" shows as
                // "138****5678", and the 7-character "1234567" as "123****".
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            tvPhonenum.setText(sb.toString());
        }
    }

    /**
     * Delivered on the main thread because it updates a view; it receives the number that
     * SetPhoneNumActivity posts after a successful save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePhoneNum(SetPhoneNumEvent setPhoneNumEvent) {
        setPhoneNum(setPhoneNumEvent.phone_num);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_phonenum:
                startActivity(new Intent(this, SetPhoneNumActivity.class));
                break;
            case R.id.rl_clearcache:
                //清除缓存
                DataCleanManger.clearAllCache(this);
                try {
                    if (DataCleanManger.getTotalCacheSize(this).equals("0B")) {
                        tvCache.setText("0.00B");
                    }
                    ToastUtils.showCenter40Toast(this, "缓存已清除", Toast.LENGTH_SHORT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btn_logout:
                // No logout request is sent until the dialog's OK button is pressed.
                logoutDialog.show();
                break;
            case R.id.close_account:
                showLogoutAccountPopup();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registering here lets SetPhoneNumEvent reach changePhoneNum while this screen exists;
        // the matching unregister in onDestroy makes the bus drop its reference.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        if (logoutDialog != null) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }


    /**
     * 显示注销弹窗
     */
    private void showLogoutAccountPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.layout_close_account, null);
        // Alpha 153 out of 255 makes the popup background about 60% opaque.
        contentView.getBackground().setAlpha(153);
        TextView tvCloseAccount = contentView.findViewById(R.id.tv_close_account);
        tvCloseAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request starts, so the popup does not stay up while the
                // request runs.
                mPop.dismiss();
                closeAccount();
            }
        });

        mPop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup's size is WRAP_CONTENT, so the content is measured here to learn its real
        // width before placing it.
        mPop.getContentView().measure(
                makeDropDownMeasureSpec(mPop.getWidth()),
                makeDropDownMeasureSpec(mPop.getHeight()));
        mPop.setOutsideTouchable(false);
        // Focusable makes the popup take input focus, so key events such as back go to it first.
        mPop.setFocusable(true);
        // Shifts the popup so its right edge sits 14dp inside the anchor's right edge. With a
        // popup of 300px, an anchor of 1000px and 14dp = 42px, offsetX = -(300 - 1000 + 42) = 658,
        // so the popup spans 658 to 958 from the anchor's start.
        int offsetX = 0 - (mPop.getContentView().getMeasuredWidth() - closeAccountLayout.getWidth() +
                AbScreenUtils.dp2px(this, 14.0F));
        PopupWindowCompat.showAsDropDown(mPop,
                closeAccountLayout, offsetX, 0, Gravity.START);
    }

    /**
     * Turns a PopupWindow size into a measure spec: WRAP_CONTENT becomes UNSPECIFIED so the
     * content picks its own size, and any other value becomes an EXACTLY spec of that size.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    private void closeAccount() {
        HashMap<String, Object> map = new HashMap<>();
        // A GET with no parameters; error code 0 opens CloseAccountProcessingActivity and any
        // other code opens CloseAccountActivity.
        HttpImpl.get()
                .url(UrlConstant.ACCOUNT_CANCELLATION_INFO)
                .request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(this))
                .build().enqueue(new OkRequestCallback<ForbiddenCloseAccountConditionModel>() {
            @Override
            public void onResponse(ForbiddenCloseAccountConditionModel model) {
                if (model.error_code == 0) {
                    gotoCloseAccountProcessingPage();
                } else {
                    gotoCloseAccountPage();
                }
            }

            @Override
            public void onError(Exception e) {
                // Shows the exception's message when there is one, otherwise a fixed fallback
                // text.
                if (e != null && e.getMessage() != null) {
                    ToastUtil.toastShortMessage(e.getMessage());
                } else {
                    ToastUtil.toastShortMessage("系统错误");
                }
            }
        });
    }

    private void gotoCloseAccountProcessingPage() {
        Intent intent = new Intent(this, CloseAccountProcessingActivity.class);
        startActivity(intent);
    }

    private void gotoCloseAccountPage() {
        Intent intent = new Intent(this, CloseAccountActivity.class);
        startActivity(intent);
    }
}
