/*
 * Drives the app's login flows: one-key login through the carrier-auth SDK, swapping that SDK's
 * token for an access token on the server, and WeChat login by code. oneKeyLogin stores the
 * context in a static field and opens the SDK auth page. Its callbacks then run
 * getOneClickLoginToken and the private getUserJoinedSocial in turn, or fall back to
 * LoginActivity. Every path that leaves the entry page ends in buttonListener, so the page
 * registered through setOnFinishPageListener can close itself. The isFirst flag is shared state
 * that keeps a single token exchange running at a time.
 */
package com.midelin.healthcontrol.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.activity.BindPhoneNumActivity;
import com.midelin.healthcontrol.activity.QuestionnaireActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.CloseActEvent;
import com.midelin.healthcontrol.main.MyCommunityActivity;
import com.midelin.healthcontrol.model.OneClickLogingModel;
import com.midelin.healthcontrol.model.UserJoinSocialModel;
import com.midelin.healthcontrol.model.WeiXinLoginModel;
import com.midelin.healthcontrol.utils.BlueToothLogUpLoadUtils;
import com.midelin.healthcontrol.utils.DeviceUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录模块-顶层Manager
 */
public class LoginManager {
    private static final String TAG = "LoginManager";

    /**
     * Context saved by oneKeyLogin and read later by the asynchronous callbacks in
     * getOneClickLoginToken and the private getUserJoinedSocial, which have no context argument of
     * their own.
     */
    private static Context mContext;

    /**
     * Set to false when the first tap on the SDK login button starts a token exchange. It becomes
     * true again only through setOnFinishPageListener or a network error in getOneClickLoginToken.
     */
    private static boolean isFirst = true;//是否第一次点击登录按钮

    /**
     * Static single listener; a later registration replaces the earlier one.
     */
    private static OnFinishPageListener buttonClickListener;

    public interface OnFinishPageListener {
        void finishPage();
    }

    /**
     * 设置页面关闭回调，并重置点击状态
     * @param listener
     */
    public static void setOnFinishPageListener(OnFinishPageListener listener){
        // Registering a page also re-arms the one-tap guard, so each newly shown entry page can
        // start one token exchange.
        buttonClickListener = listener;
        isFirst = true;
    }

    /**
     * SDK一键登录 外部调用入口
     */
    public static void oneKeyLogin(Context context) {
        // Kept for the server callbacks, which run after this method has returned.
        mContext = context;
        // Phones with two SIM cards skip the SDK entirely and go to the manual LoginActivity.
        if (!DeviceUtils.isDoubleSimCard(context)) {//判断是否为双卡手机
            //闪验一键登录需要初始化基本的UI配置
            OneKeyLoginManager.getInstance()
                    .setAuthThemeConfig(OneKeyLoginConfig.getCJSConfig(MyApplication.getInstance().getApplicationContext()), new ShanYanUIConfig.Builder().build());
            //闪验一键登录第一步：拉起授权页
            OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                // Reports whether the SDK auth page opened. _result is parsed as JSON first, so a
                // non-JSON result throws JSONException and skips both branches and the
                // buttonListener call.
                @Override
                public void getOpenLoginAuthStatus(int _code, String _result) {
                    try {
                        JSONObject jsonObject = new JSONObject(_result);
                        // 1000 counts as opened; any other code uploads a failure log with status
                        // "1" and opens manual login instead.
                        if (1000 == _code) {
                            BlueToothLogUpLoadUtils.uploadAppLog("evokeOneKeyLogin", "", "", "", "msg:" + _result + ",code:" + _code, "0", "", "", "", "oneKeyLogin");
                            Log.e("VVV", "拉起授权页成功： _code==" + jsonObject.get("innerCode") + "   _result==" + _result);
                        } else {//授权页拉起失败，改为手动登录
                            BlueToothLogUpLoadUtils.uploadAppLog("evokeOneKeyLogin", "", "", "", "msg:" + _result + ",code:" + _code, "1", "", "", "", "oneKeyLogin");
                            Intent intent0 = new Intent(context, LoginActivity.class);
                            // NEW_TASK is required because the context may not be an Activity, and
                            // Android rejects startActivity from a non-Activity context without
                            // it.
                            intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //注意本行的FLAG设置
                            context.startActivity(intent0);
                            Log.e("VVV", "拉起授权页失败： _code==" + _code + "   _result==" + _result);
                        }
                        // The caller's page is closed in both cases, whether the SDK page or
                        // LoginActivity now takes over.
                        buttonListener();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new OneKeyLoginListener() {
                // Fires on user actions inside the SDK auth page. 1011 only logs, 1000 starts the
                // token exchange, and every other code falls back to manual login.
                @Override
                public void getOneKeyLoginStatus(int _code, String _result) {
                    try {
                        JSONObject jsonObject = new JSONObject(_result);
                        if (1011 == _code) {
                            //闪验一键登录第三步：用户点授权页返回按钮
                            Log.e("VVV", "用户点击授权页返回： _code==" + _code + "   _result==" + _result);
                        } else if (1000 == _code) {
                            //闪验一键登录第二步：用户点击登录
                            BlueToothLogUpLoadUtils.uploadAppLog("toOneKeyLogin", "", "", "", "msg:" + _result + ",code:" + _code, "0", "", "", "", "oneKeyLogin");
                            // Repeated 1000 callbacks from fast taps are dropped here, so only the
                            // first one reaches the server.
                            if (isFirst) {
                                isFirst = false;//解决多次点击问题
                                Log.e("VVV", "用户点击登录获取token： _code==" + _code);
                                // Reads "token" from the SDK result JSON; the cast throws
                                // ClassCastException if the value is not a String.
                                getOneClickLoginToken((String) jsonObject.get("token"));
                            }
                        } else {//登录失败，改为手动登录
                            BlueToothLogUpLoadUtils.uploadAppLog("toOneKeyLogin", "", "", "", "msg:" + _result + ",code:" + _code, "1", "", "", "", "oneKeyLogin");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //注意本行的FLAG设置
                            context.startActivity(intent);
                            ToastUtil.toastLongMessage("手机号一键登录失败，请手动输入");
                            Log.e("VVV", "用户点击登录获取token失败： _code==" + _code + "   _result==" + _result);
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            buttonListener();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Dual-SIM path: goes straight to manual login and closes the caller's page.
            Intent intent0 = new Intent(context, LoginActivity.class);
            intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //注意本行的FLAG设置
            context.startActivity(intent0);
            buttonListener();
        }

    }

    /**
     * 用一键登录token换取登录信息
     */
    public static void getOneClickLoginToken(String _token) {
        // Posts the SDK token to ONE_CLICK_LOGIN. Success saves the access token and routes by
        // registration state. A server error opens manual login. A network error only hides the
        // loader and re-arms isFirst.
        Log.e(TAG, "getOneClickLoginToken");
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",_token);
        HttpImpl.postParams()
                .url(UrlConstant.ONE_CLICK_LOGIN)
                .request(new OkHttpBaseRequest(params))
                .build()
                .enqueue(new OkRequestCallback<OneClickLogingModel>() {
                    @Override
                    public void onResponse(OneClickLogingModel bean) {
                        int errorCode = bean.getError_code();
                        // Hides the SDK loading indicator before any branch, so the auth page is
                        // not left spinning whatever the outcome.
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                        if (errorCode == 0) {
                            // The access token is saved before either navigation, so it is stored
                            // before the follow-up social-list request is sent.
                            loginSuccess(bean.getData().getAccess_token());
                            // isRegister "0" opens QuestionnaireActivity with flag 1. Any other
                            // value loads the joined-community list and passes "1" so the success
                            // dialog is shown.
                            if (bean.getData().getIsRegister().equals("0")){//第一次登录
                                Intent mIntent =new Intent(mContext, QuestionnaireActivity.class);
                                mIntent.putExtra("flag",1);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(mIntent);
                                buttonListener();
                            }else { //不是第一次登录
                                getUserJoinedSocial("1");
                            }
                        } else {
                            Intent mIntent =new Intent(mContext, LoginActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(mIntent);
                            buttonListener();
                            // The server's error_msg is shown above the fixed fallback text.
                            ToastUtil.toastLongMessage(bean.getError_msg()+"\n手机号一键登录失败，请手动输入");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                        // Re-arms the guard so the user can tap login again after a network
                        // failure.
                        isFirst = true;
                    }
                });
    }

    /**
     * 请求我的圈子列表
     */
    private static void getUserJoinedSocial(String _dialog) {
        // Requests the first page of up to 100 joined communities in ascending order; the same
        // query appears in the public overload below.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page","1");
        params.put("page_size","100");
        params.put("order_way","asc");

        HttpImpl.get(UrlConstant.USER_JOIN_SOCIAL)
                .load(null)
                .request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<UserJoinSocialModel>() {
                    @Override
                    public void onResponse(UserJoinSocialModel bean) {

                        Intent mIntent =new Intent(mContext, MyCommunityActivity.class);
                        Bundle bundle = new Bundle();
                        // error_code 0 stores the list on MyApplication and sends show_group "0".
                        // Any other code sends show_group "1" and leaves the stored list
                        // unchanged.
                        if (bean.getError_code() == 0){
                            bean.getData().getList();
                            bundle.putString("show_group","0");
                            MyApplication.getInstance().setCommunityList(bean.getData().getList());
                        }else {
                            bundle.putString("show_group","1");
                        }
                        // "1" adds isShowSuccessDialog=1; the one caller in this class passes "1".
                        if (_dialog.equals("1")) {
                            mIntent.putExtra("isShowSuccessDialog",1);
                        }
                        mIntent.putExtras(bundle);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(mIntent);
                        // The SDK auth page is closed only after MyCommunityActivity has been
                        // started.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        buttonListener();
                    }

                    @Override
                    public void onError(Exception e) {
                        // On a network failure show_group is set to "1" and the app still goes to
                        // MyCommunityActivity, so login continues without the list.
                        Intent mIntent =new Intent(mContext, MyCommunityActivity.class);
                        mIntent.putExtra("show_group","1");
                        if (_dialog.equals("1")) {
                            mIntent.putExtra("isShowSuccessDialog",1);
                        }
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(mIntent);
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        buttonListener();
                    }

                });
    }

    /**
     * 通知页面关闭
     */
    private static void buttonListener() {
        // Null when no page has registered; the call is then a no-op.
        if (buttonClickListener != null) {
            buttonClickListener.finishPage();
        }
    }

    /**
     * 保存accessToken
     */
    public static void loginSuccess(String _accessToken) {
        // Persists the token through OneKeyLoginConfig; the one-key and WeChat flows both store
        // their token here.
        OneKeyLoginConfig.saveToken(_accessToken);
    }

    /**
     * Sends the WeChat code with client_id "2". myContext must be an Activity because the loading
     * dialog is built from it with a cast, which throws ClassCastException otherwise.
     */
    public static void toWxLogin(String _wxCode, Context myContext) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("weixin_code", _wxCode);
        params.put("client_id", "2");
        HttpImpl.postParams()
                .url(UrlConstant.WECHAT_LOGIN)
                .request(new OkHttpBaseRequest(params))
                .load(DefLoad.use((Activity) myContext))
                .build()
                .enqueue(new OkRequestCallback<WeiXinLoginModel>() {
                    @Override
                    public void onResponse(WeiXinLoginModel bean) {
                        // Success requires both HTTP-level code 200 and error_code 0. The token is
                        // saved, the stored wx-login value is overwritten with an empty string,
                        // and the list loads through the Context overload.
                        if (bean.code == 200 && bean.error_code == 0){
                            loginSuccess(bean.data.access_token);
                            BizSharedPreferencesUtils.setWxLogin("");
                            getUserJoinedSocial(myContext);
                        }else if (bean.code == 200 && bean.error_code == 3003){
                            BizSharedPreferencesUtils.setWxOpenid(bean.data.openid);
                            BizSharedPreferencesUtils.setWxHashCode(bean.data.hash_code);
                            Intent intent = new Intent(myContext, BindPhoneNumActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //注意本行的FLAG设置
                            myContext.startActivity(intent);
                            buttonListener();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                });
    }

    /**
     * 微信登录请求我的圈子列表
     */
    public static void getUserJoinedSocial(Context myContext) {
        // Same query as the private variant, but it uses the given context instead of mContext. It
        // always requests the success dialog and also posts CloseActEvent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page","1");
        params.put("page_size","100");
        params.put("order_way","asc");

        HttpImpl.get(UrlConstant.USER_JOIN_SOCIAL)
                .load(null)
                .request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<UserJoinSocialModel>() {
                    @Override
                    public void onResponse(UserJoinSocialModel bean) {

                        Intent mIntent =new Intent(myContext, MyCommunityActivity.class);
                        Bundle bundle = new Bundle();
                        if (bean.getError_code() == 0){
                            bean.getData().getList();
                            bundle.putString("show_group","0");
                            MyApplication.getInstance().setCommunityList(bean.getData().getList());
                        }else {
                            bundle.putString("show_group","1");
                        }
                        mIntent.putExtra("isShowSuccessDialog",1);
                        mIntent.putExtras(bundle);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        myContext.startActivity(mIntent);
                        // Broadcast on the default EventBus after MyCommunityActivity has started,
                        // before the listener and SDK page are closed.
                        EventBus.getDefault().post(new CloseActEvent());
                        buttonListener();
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }

                    @Override
                    public void onError(Exception e) {
                        Intent mIntent =new Intent(myContext, MyCommunityActivity.class);
                        mIntent.putExtra("show_group","1");
                        mIntent.putExtra("isShowSuccessDialog",1);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        myContext.startActivity(mIntent);
                        EventBus.getDefault().post(new CloseActEvent());
                        buttonListener();
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }

                });
    }

}
