/*
 * Logs the current user into the IM SDK as an app-wide singleton, then registers the device's
 * brand-specific push token with it. When no signature is cached, imLogin fetches the user info
 * and then the signature over HTTP, and only then calls imSdkLogin; failed requests retry through
 * a shared counter. On success, executeLoginSuccess sets the in-memory and stored login flags,
 * posts an event, starts push registration and reports to the stored callback. The flags,
 * callback, retry counter and in-flight guard are shared by every step, and clearData resets them
 * for a later login.
 */
package com.midelin.healthcontrol.im;

import android.text.TextUtils;
import android.util.Log;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.heytap.mcssdk.callback.PushAdapter;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.agent.HMSAgent;
import com.midelin.healthcontrol.agent.common.handler.ConnectHandler;
import com.midelin.healthcontrol.agent.push.handler.GetTokenHandler;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.ImLoginSuccessEvent;
import com.midelin.healthcontrol.model.IMUserSignModel;
import com.midelin.healthcontrol.model.UserInfoModel;
import com.midelin.healthcontrol.pushmanager.Logger;
import com.midelin.healthcontrol.pushmanager.ThirdPushTokenMgr;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ImLoginImpl {

    /**
     * Log tag passed to both Logger and Log.
     */
    private String TAG = "KoibImManager";
    /**
     * Set only by executeLoginSuccess and cleared only by clearData; while true, imLogin reports
     * success at once without contacting the SDK.
     */
    private boolean hasLogin = false;
    /**
     * Receives the result of the last imLogin call that got past the hasLogin check; earlier
     * callers are replaced.
     */
    private KoibImCallback mCallback;
    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static ImLoginImpl instance = new ImLoginImpl();
    /**
     * Shared by both retry paths, so failures from either count toward the same limit of three.
     */
    private int retryCount = 0;
    /**
     * Guards imSdkLogin against a second SDK login while one is pending; both SDK callbacks clear
     * it.
     */
    private boolean isLoginIng = false;

    public static ImLoginImpl getInstance() {
        return instance;
    }

    public void imLogin(final KoibImCallback mCallback) {
        Logger.d(TAG, "inLogin 111");
        if (hasLogin) {
            if (mCallback != null) {
                mCallback.onSuccess(null);
            }
            return;
        }

        this.mCallback = mCallback;
        Logger.d(TAG, "inLogin 222");
        // The SDK's own status decides the path; only the logged-out state starts any work.
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        switch (loginStatus) {
            // Already logged in or logging in: no request is made, and the callback is stored but
            // not called here.
            case V2TIMManager.V2TIM_STATUS_LOGINED:
                // 已经登录
                break;
            case V2TIMManager.V2TIM_STATUS_LOGINING:
                // 正在登录
                break;
            case V2TIMManager.V2TIM_STATUS_LOGOUT:
                // 未登录
                if (TextUtils.isEmpty(BizSharedPreferencesUtils.getImSign())) {
                    // 如果 sig 为空，需要重新获取
                    getUserId();
                } else {
                    // With a cached signature the HTTP calls are skipped and the stored user id is
                    // used.
                    imSdkLogin(BizSharedPreferencesUtils.getUserInfo().user_id, BizSharedPreferencesUtils.getImSign());
                }
                break;
        }
    }

    private void getUserId() {
        HttpImpl.get().url(UrlConstant.USER_INFO).request(new OkHttpBaseRequest(new HashMap<>()))
                .load(null).build().enqueue(new OkRequestCallback<UserInfoModel>() {

                    @Override
                    public void onResponse(UserInfoModel response) {

                        // Success needs both error code 0 and a data body; anything else ends the
                        // login with an error and no retry.
                        if (response.error_code == 0 && response.data != null) {
                            Log.e(TAG, "用户姓名:" + response.data.nick_name);

                            // The cache is read again, so a signature stored since imLogin checked
                            // it is used instead of fetching a new one.
                            if (BizSharedPreferencesUtils.getImSign().equals("")) {
                                ImLoginImpl.this.getImSig(response.data.user_id);
                            } else {
                                ImLoginImpl.this.imSdkLogin(BizSharedPreferencesUtils.getUserInfo().user_id, BizSharedPreferencesUtils.getImSign());
                            }
                        } else {
                            executeLoginError("im get user id error");
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        // Transport failures retry, but a bad response at the earlier branch does
                        // not.
                        retryGetUserId();
                    }
                });

    }

    private void retryGetUserId() {
        // Example: the first failure makes the count 1 and the second makes it 2, and both retry;
        // the third makes it 3 and reports the error.
        retryCount++;
        if (retryCount < 3) {
            getUserId();
        } else {
            executeLoginError("im get user id error");
        }
    }

    // 获取 IM 登录的密钥
    private void getImSig(String userId) {
        // The request body is an empty map, so the userId argument is used only for the SDK login
        // that follows.
        HttpImpl.get().url(UrlConstant.GET_IMSIG).request(new OkHttpBaseRequest(new HashMap<>()))
                .load(null).build().enqueue(new OkRequestCallback<IMUserSignModel>() {
                    @Override
                    public void onResponse(IMUserSignModel response) {
                        if (response.error_code == 0) {
                            Log.e(TAG, "获取im登录密钥");
                            // The signature is cached before logging in, so a later imLogin can
                            // skip this request until clearData empties it.
                            BizSharedPreferencesUtils.setImSign(response.data.sig);
                            ImLoginImpl.this.imSdkLogin(userId, response.data.sig);
                        } else {
                            executeLoginError("getImSigError");
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        retryGetImSig(userId);
                    }
                });
    }

    /**
     * Uses the same counter as retryGetUserId, so user-info failures reduce the retries left here.
     */
    private void retryGetImSig(String userId) {
        retryCount++;
        if (retryCount < 3) {
            getImSig(userId);
        } else {
            executeLoginError("getImSigError");
        }
    }

    // 调用 SDk 登录账号
    private void imSdkLogin(String userId, String sig) {
        // 正在登录时忽略重复调用
        if (isLoginIng) {
            return;
        }
        isLoginIng = true;
        Logger.d(TAG, "imSdkLogin 000000");
        TUIKit.login(userId, sig, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // The guard is cleared first so that the retried signature request can reach
                // imSdkLogin again.
                isLoginIng = false;
                // Each SDK login failure fetches a fresh signature, and it counts toward the
                // shared retry limit.
                retryGetImSig(userId);
                Log.e(TAG, "im登录失败：" + errCode + "---" + errMsg);
                Logger.d(TAG, "inLogin 999");
            }

            @Override
            public void onSuccess(Object data) {
                Logger.d(TAG, "inLogin 1010");
                isLoginIng = false;
                executeLoginSuccess();
            }
        });
    }

    /**
     * 获取 华为 推送的 token,然后将其传给TIM
     */
    private void getHuaWeiPushToken() {
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int resultCode) {
                Log.e(TAG, "华为token：" + resultCode);
                // The result code is only logged; the manager is asked to send its token to the IM
                // SDK whatever the outcome.
                ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
            }
        });
    }

    /**
     * 设置 推送TOKEN
     */
    public void setPushToken() {
        // Brands are checked in order, and only the first match registers, so a device gets one
        // push service.
        if (BrandUtil.isBrandXiaoMi()) { // 小米离线推送
            // This branch and the Meizu one only start registration; nothing in them passes a
            // token to the IM SDK.
            MiPushClient.registerPush(MyApplication.getInstance(), "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        } else if (BrandUtil.isBrandHuawei()) { // 华为离线推送
            HMSAgent.init(MyApplication.getInstance());
            HMSAgent.connect(MyApplication.getInstance(), new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    // Token retrieval runs after every connect result, whatever the value of rst.
                    getHuaWeiPushToken();
                    Log.e(TAG, "huawei push HMS connect end:" + rst);
                }
            });
        } else if (BrandUtil.isBrandOppo()) { // oppo离线推送
            if (com.heytap.mcssdk.PushManager.isSupportPush(MyApplication.getInstance())) {
                com.heytap.mcssdk.PushManager.getInstance().register(MyApplication.getInstance(),
                        "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET",
                        new PushAdapter() {
                            @Override
                            public void onRegister(int responseCode, String registerID) {
                                Log.e(TAG, "ErrorCode.SUCCESS：" + responseCode + "---" + registerID);
                                // A response code of 0 means registration succeeded; the id is
                                // stored in the manager before it is forwarded to the IM SDK.
                                if (responseCode == 0) {
                                    ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
                                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                                }
                            }
                        });
            }
        } else if (MzSystemUtils.isBrandMeizu(MyApplication.getInstance())) { // 魅族离线推送
            com.meizu.cloud.pushsdk.PushManager.register(MyApplication.getInstance(), "YOUR_MEIZU_APP_ID",
                    "YOUR_MEIZU_APP_KEY");
        } else if (BrandUtil.isBrandVivo()) { // vivo离线推送
            Log.e(TAG, "vivo手机");
            // Vivo 注册推送
            try {
                // An initialization failure is only printed, and turnOnPush is still called
                // afterward.
                PushClient.getInstance(MyApplication.getInstance()).initialize();
            } catch (VivoPushException e) {
                e.printStackTrace();
            }
            PushClient.getInstance(MyApplication.getInstance()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // A state of 0 means push was turned on; only then is the registration id read
                    // and forwarded.
                    if (state == 0) {
                        String regId = PushClient.getInstance(
                                        MyApplication.getInstance().getApplicationContext())
                                .getRegId(); // 获取 regid
                        Log.e(TAG, "vivopush open vivo push success regId = " + regId);
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        Log.e(TAG, "vivopush open vivo push fail state = " + state);
                    }
                }
            });
        }
    }

    /**
     * 登录成功后的处理
     */
    private void executeLoginSuccess() {
        // The flags are set before the callback runs, so code reached from the callback already
        // sees the user as logged in.
        hasLogin = true;
        BizSharedPreferencesUtils.setImLoginValue("1");
        EventBus.getDefault().post(new ImLoginSuccessEvent(1));
        Log.e(TAG, "im登录成功");
        // Push registration starts only after a successful IM login, so tokens go to a logged-in
        // session.
        setPushToken();
        if (mCallback != null) {
            mCallback.onSuccess(null);
        }
    }

    private void executeLoginError(String msg) {
        Logger.d(TAG, "inLogin 000000");
        if (mCallback != null) {
            // Failures always report a null module and code 0; only the message tells the causes
            // apart.
            mCallback.onError(null, 0, msg);
        }
    }

    public void clearData() {
        // Local state and stored values are cleared at once, without waiting for the SDK logout
        // result, which is only logged.
        hasLogin = false;
        BizSharedPreferencesUtils.setImSign("");
        BizSharedPreferencesUtils.setImLoginValue("");
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String s) {
                Logger.d(TAG, "im log out error" + s);
            }

            @Override
            public void onSuccess() {
                Logger.d(TAG, "im log out success");
            }
        });
    }

    public boolean isLogined() {
        // Reflects only this object's flag, not the SDK's own login status.
        return hasLogin;
    }
}
