/*
 * Splash screen that decides where the app starts. onCreate runs initView, which either finishes
 * at once when the launch is flagged as brought-to-front or schedules a 3-second routing runnable.
 * It then runs initData, which registers for EventBus, saves version info and any deep-link
 * id/type, and fires the remote config and upgrade requests. The runnable passes through a chain
 * of gates: network connection, a stored agreement flag, then the READ_PHONE_STATE permission.
 * After that, gotoLoginOrMainPage sends a logged-in user to MyCommunityActivity through the
 * joined-communities request, or starts one-key login otherwise; a PrivacyEvent and the permission
 * result with request code 123 re-enter the chain, and onDestroy undoes the handler post and the
 * EventBus registration.
 */
package com.midelin.healthcontrol.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.gyf.barlibrary.ImmersionBar;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.NoNetWorkActivity;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.PrivacyEvent;
import com.midelin.healthcontrol.login.LoginManager;
import com.midelin.healthcontrol.login.OneKeyLoginConfig;
import com.midelin.healthcontrol.main.MyCommunityActivity;
import com.midelin.healthcontrol.model.AppConfigModel;
import com.midelin.healthcontrol.model.UserJoinSocialModel;
import com.midelin.healthcontrol.utils.CommonUtils;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.upgrade.UpgradeVersionUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends AppCompatActivity {

    /**
     * Main-thread handler carrying the delayed routing runnable; onDestroy clears it so the
     * runnable cannot start screens after the activity is gone.
     */
    private Handler handler = new Handler();
    private ImmersionBar immersionBar;

    /**
     * Query parameters of a VIEW launch, also written to shared preferences; they stay null when
     * the launch is not a deep link, and a parameter absent from the Uri comes back null.
     */
    private String type;
    private String id;
    private static final String TAG = "SplashActivity";


    /**
     * Every call resets these Resources to a freshly defaulted Configuration (setToDefaults puts
     * fontScale at 1) before returning them, so a user font-size setting does not scale text
     * loaded through this activity.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 设置窗口特征：没有标题
         */
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        /**
         * 窗口标识 FULLSCREEN  隐藏所有窗口装饰（手机电池状态栏）显示内容使用全屏
         */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title feature and fullscreen flag are set before setContentView, since window
        // features must be requested before content is added.
        setContentView(R.layout.activity_splash);

        // initView may call finish(), yet initData still runs, so EventBus is registered in either
        // case and the unregister in onDestroy always has a matching registration.
        initView();

        initData();


    }

    /**
     * Request code 123 matches the one used in initPermission; only the first result is read
     * because that request holds at most the single READ_PHONE_STATE entry. An empty result array,
     * which Android delivers when the request is interrupted, leads to no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "44444 " + grantResults.length);
        if (requestCode == 123 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoSplashNextPage();
            } else {
                // A denial does not re-request; the dialog offers a route to the app's system
                // settings instead.
                showPermissionDialog();
            }
        }
    }


    private void initData() {
        EventBus.getDefault().register(this); // EventBus.getDefault() 是一个简单的单例
        //获取当前版本号并保存到本地
        BizSharedPreferencesUtils.setAppVersion(CommonUtils.getAppVersionName(this));
        BizSharedPreferencesUtils.setSysVersion(CommonUtils.getSystemVersion());
        // The config response fills shared preferences asynchronously, and the 3-second routing
        // does not wait for it.
        requestConfig();
        UpgradeVersionUtils.getInstance().getAppUpGrade(1);

        //保存外部链接打开时带入的id和type
        Intent intent = getIntent();
        // Only ACTION_VIEW launches with a data Uri are read; for example, a Uri ending in
        // ?id=5&type=2 stores "5" and "2", while a missing parameter is passed to its setter as
        // null.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                id = data.getQueryParameter("id");
                type = data.getQueryParameter("type");
                BizSharedPreferencesUtils.setViewActionId(id);
                BizSharedPreferencesUtils.setViewActionType(type);
            }
        }
        //记录当前连接状态
        BizSharedPreferencesUtils.setIsWifi(0);
    }

    /**
     * Binds views and sets dark status bar icons through ImmersionBar, then chooses between
     * closing and routing.
     */
    private void initView() {
        ButterKnife.bind(this);
        /**
         * ImmersionBar初始化
         */
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();

        Intent intent = getIntent();
        //如果是从点击通知栏中的消息打开app，不执行跳转逻辑；此处通过flag判断
        boolean isFromPush = (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;

        // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought
        // forward, so the splash closes at once instead of scheduling the routing, leaving the
        // existing screens in place.
        if (isFromPush) {
            finish();
        } else {
            goLoginOrMain();
        }
    }


    /**
     * Android6.0之后需要动态申请权限
     */
    private void initPermission() {
        // Runtime permission requests exist only from API 23 (Android 6.0); below that this does
        // nothing, matching hasGrantedPermissions, which reports true there.
        if (Build.VERSION.SDK_INT >= 23) {
            int phonePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            ArrayList<String> permissions = new ArrayList<>();
            if (phonePermission == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            // The list holds at most one entry, so the request is made only when READ_PHONE_STATE
            // is denied; the answer arrives in onRequestPermissionsResult under code 123.
            if (!permissions.isEmpty()) {
                String[] params = new String[permissions.size()];
                permissions.toArray(params);
                ActivityCompat.requestPermissions(this, params, 123);
            }
        }
    }


    /**
     * 请求系统配置信息
     */
    private void requestConfig() {
        // Loads server-side settings as field_name/field_value pairs using an empty parameter map;
        // onError has no body, so a failed request leaves whatever values the preferences already
        // held.
        HttpImpl.get().url(UrlConstant.APP_CONFIG)
                .request(new OkHttpBaseRequest(new HashMap<String, Object>()))
                .load(null).build().enqueue(new OkRequestCallback<AppConfigModel>() {
            @Override
            public void onResponse(AppConfigModel response) {
                // Work happens only when error_code is 0, data is present and the list is
                // non-empty; otherwise nothing is touched, including the notify switch.
                if (response.error_code == 0 && response.data != null && response.data.list.size() != 0) {
                    //初始化默认隐藏
                    BizSharedPreferencesUtils.setNotifySwitchStatus("");
                    // Each entry is matched by exact field_name and passed to its own preference
                    // setter; for example, {field_name "IM_RECALL_LIMIT", field_value "120"}
                    // reaches setImRevokeLimit("120"), while names not listed here are skipped.
                    for (int i = 0; i < response.data.list.size(); i++) {
                        if ("TEAM_MAX_USER".equals(response.data.list.get(i).field_name)) {
                            //保存最大组成员数
                            BizSharedPreferencesUtils.setCreateGroupMemberMax(response.data.list.get(i).field_value);
                        } else if ("BLUETOOTH_DATA_UPLOAD".equals(response.data.list.get(i).field_name)) {
                            //保存蓝牙手表上传数据的间隔时间
                            BizSharedPreferencesUtils.setPostData(response.data.list.get(i).field_value);
                        } else if ("HEALTH_RECORD_BODYDATA_REQUIRED_ID".equals(response.data.list.get(i).field_name)) {
                            //问卷：身体状况本地存储
                            BizSharedPreferencesUtils.setBodyQuestionId(response.data.list.get(i).field_value);
                        } else if ("HEALTH_RECORD_DISEASE_REQUIRED_ID".equals(response.data.list.get(i).field_name)) {
                            //问卷：疾病问题问卷ID
                            BizSharedPreferencesUtils.setMedicalQuestionId(response.data.list.get(i).field_value);
                        } else if ("HEALTH_RECORD_EXERCISE_REQUIRED_ID".equals(response.data.list.get(i).field_name)) {
                            //问卷：生活方式
                            BizSharedPreferencesUtils.setLiefStyleQuestionId(response.data.list.get(i).field_value);
                        } else if ("HEALTH_RECORD_DIET_REQUIRED_ID".equals(response.data.list.get(i).field_name)) {
                            //问卷:饮食问卷
                            BizSharedPreferencesUtils.setDietaryQuestionId(response.data.list.get(i).field_value);
                        } else if ("CAMP_DEFAULT_ID".equals(response.data.list.get(i).field_name)) {
                            //保存默认训练营id
                            BizSharedPreferencesUtils.setTrainCampId(response.data.list.get(i).field_value);
                        } else if ("ANDROID_STORE_HIDE".equals(response.data.list.get(i).field_name)) {
                            //保存隐藏的型号
                            BizSharedPreferencesUtils.setHideDevices(response.data.list.get(i).field_value);
                        } else if ("ANDROID_STORE_VERSION".equals(response.data.list.get(i).field_name)) {
                            //保存隐藏型号对应的版本
                            BizSharedPreferencesUtils.setHideDevicesVersion(response.data.list.get(i).field_value);
                        } else if ("MEDICAL_ITEMS".equals(response.data.list.get(i).field_name)) {
                            //保存检验项列表
                            BizSharedPreferencesUtils.setLaboratoryExamination(response.data.list.get(i).field_value);
                        } else if ("IM_RECALL_LIMIT".equals(response.data.list.get(i).field_name)) {
                            //保存im撤回最大限制时间
                            BizSharedPreferencesUtils.setImRevokeLimit(response.data.list.get(i).field_value);
                        } else if ("QUE2_DEFAULT_ID".equals(response.data.list.get(i).field_name)) {
                            //保存中医体质问卷id
                            BizSharedPreferencesUtils.setQueID(response.data.list.get(i).field_value);
                        } else if ("SHOW_NOTIFY_SWITCH_GROUPS".equals(response.data.list.get(i).field_name)) {
                            //保存手机通知提示开关groups
                            BizSharedPreferencesUtils.setNotifySwitchStatus(StringUtils.safeString(response.data.list.get(i).field_value));
                        } else if ("DOCTOR_MSG_CONSULTATION_INTRO".equals(response.data.list.get(i).field_name)) {
                            //保存医生咨询问卷介绍
                            BizSharedPreferencesUtils.setDoctorMsgConsultationIntro(response.data.list.get(i).field_value);
                        } else if ("CUSTOMER_SERVICE_PHONE".equals(response.data.list.get(i).field_name)) {
                            BizSharedPreferencesUtils.setServicePhone(response.data.list.get(i).field_value);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }


    /**
     * 没有token进入登录页面，有token进入我的社群页
     */
    private void goLoginOrMain() {
        /**
         * 实现闪屏页固定3s后进行界面跳转
         */
        handler.postDelayed(new Runnable() {

            // Runs 3000 ms after initView on the main thread; each branch starts at most one next
            // screen, and this runnable never calls finish() itself, leaving that to
            // getUserJoinedSocial or the login finish listener.
            @Override
            public void run() {
                if (!NetworkUtils.isConnected(SplashActivity.this)) {
                    Intent intent = new Intent(SplashActivity.this, NoNetWorkActivity.class);
                    startActivity(intent);
                } else {
                    Log.d(TAG, "11111");
                    // Agreement counts as accepted only when the stored value is exactly "1"; any
                    // other value opens PrivacyAgreementActivity, and agreePrivacy resumes the
                    // chain when a PrivacyEvent is posted.
                    if (!BizSharedPreferencesUtils.getUserArgeement().equals("1")) {
                        Intent intent = new Intent(SplashActivity.this, PrivacyAgreementActivity.class);
                        startActivity(intent);
                    } else {
                        Log.d(TAG, "2222");
                        if (hasGrantedPermissions()) {
                            gotoLoginOrMainPage();
                        } else {
                            Log.d(TAG, "3333");
                            initPermission();
                        }
                    }
                    // The upgrade check runs whenever a connection exists, whichever screen was
                    // chosen above, and is skipped when offline.
                    intentUpgrade();
                }
            }
        }, 3000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        immersionBar.destroy();
        // Passing null removes every pending callback and message, including the 3-second routing
        // runnable if the activity dies before it fires.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the registration in initData; without it, EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    boolean isFirst = true;

    /**
     * Before API 23 permissions are granted at install time, so only newer systems are actually
     * checked.
     */
    boolean hasGrantedPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            int granted = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            return granted == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }


    /**
     * Fetches the user's joined communities and ends by opening MyCommunityActivity, closing the
     * one-key login page and finishing the splash, on success and error alike. An argument of "1"
     * adds the int extra isShowSuccessDialog = 1; the only caller here passes "0", so the extra is
     * not set.
     */
    private void getUserJoinedSocial(String isShowSuccessDialog) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", "1");
        // Page 1 with a page_size of 1000 asks for the first 1000 communities, in ascending order,
        // in a single call.
        map.put("page_size", "1000");
        map.put("order_way", "asc");
        HttpImpl.get(UrlConstant.USER_JOIN_SOCIAL).bind(this).load(null)
                .request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<UserJoinSocialModel>() {
                    @Override
                    public void onResponse(UserJoinSocialModel response) {
                        Intent intent;
                        intent = new Intent(SplashActivity.this, MyCommunityActivity.class);
                        Bundle bundle = new Bundle();
                        // show_group is "0" when error_code is 0, in which case the list is also
                        // cached in MyApplication; it is "1" for any other error code or on a
                        // request failure.
                        if (response.getError_code() == 0) {
                            response.getData().getList();
                            bundle.putString("show_group", "0");
                            MyApplication.getInstance().setCommunityList(response.getData().getList());
                        } else {
                            bundle.putString("show_group", "1");
                        }
                        if (isShowSuccessDialog.equals("1")) {
                            intent.putExtra("isShowSuccessDialog", 1);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        Intent intent = new Intent(SplashActivity.this, MyCommunityActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("show_group", "1");
                        if (isShowSuccessDialog.equals("1")) {
                            intent.putExtra("isShowSuccessDialog", 1);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        finish();
                    }
                });
    }

    public void intentUpgrade() {
        UpgradeVersionUtils.getInstance().initAppUpgrade(true, false, 1);
    }


    /**
     * Delivered on the main thread; repeats the permission and network checks of the delayed
     * runnable but skips the agreement check and the upgrade call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agreePrivacy(PrivacyEvent privacyEvent) {
        if (hasGrantedPermissions()) {
            gotoSplashNextPage();
        } else {
            initPermission();
        }
    }

    /**
     * Shared end of the permission-grant and privacy paths: offline goes to NoNetWorkActivity,
     * online goes to the login-or-main decision.
     */
    private void gotoSplashNextPage() {
        if (!NetworkUtils.isConnected(this)) {
            Intent intent = new Intent(SplashActivity.this, NoNetWorkActivity.class);
            startActivity(intent);
        } else {
            gotoLoginOrMainPage();
        }

    }


    /**
     * isLogin picks the branch. A logged-in user gets the community request followed by
     * setUserInfo; otherwise the one-key login starts, and a listener finishes the splash when the
     * login flow calls finishPage.
     */
    private void gotoLoginOrMainPage() {
        MyApplication application = MyApplication.getInstance();
        if (application.isLogin()) {
            getUserJoinedSocial("0");
            OneKeyLoginConfig.setUserInfo();
        } else {
            LoginManager.oneKeyLogin(this);
            LoginManager.setOnFinishPageListener(new LoginManager.OnFinishPageListener() {
                @Override
                public void finishPage() {
                    Log.e(TAG, "finishPage: finish了");
                    finish();
                }
            });
        }
    }

    /**
     * Built on the first denial and reused by later ones, so repeated denials show the same dialog
     * instance.
     */
    private AlertDialog mPermissionDialog;

    private void showPermissionDialog() {
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("使用该功能，需要开启权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // "package:" plus the package name is the Uri form that
                            // ACTION_APPLICATION_DETAILS_SETTINGS expects, opening this app's own
                            // settings page where the permission can be switched on.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    }).create();

        }
        mPermissionDialog.show();
    }

    /**
     * Reached only from the dialog's own buttons, so mPermissionDialog has already been built when
     * this runs.
     */
    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }
}
