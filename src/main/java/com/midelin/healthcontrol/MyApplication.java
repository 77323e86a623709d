/*
 * Sets up process-wide state at start and exposes the Application through a static getter.
 * onCreate stores the instance, initialises preferences and registers activity tracking. It then
 * connects the stored login token to the shared HTTP client, loads two asset fonts with fallbacks
 * and initialises the chat UI kit. It also keeps the in-memory list of communities the user has
 * joined.
 */
package com.midelin.healthcontrol;

import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.example.http_api.v2okhttp.base.OkHttpConf;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.model.UserJoinSocialModel;
import com.midelin.healthcontrol.utils.ActivityManager;
import com.midelin.healthcontrol.utils.SharedPreferencesUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public static Typeface TEXT_TYPE = Typeface.DEFAULT;      // DIN 数字字体
    public static Typeface TEXT_SEMIBOLD = Typeface.DEFAULT_BOLD; // Poppins 半粗体

    private static MyApplication instance;

    // 用户已加入的社区
    private List<UserJoinSocialModel.DataBean.ListBean> communityList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code reached from the later init calls can use getInstance(); before
        // onCreate it returns null.
        instance = this;
        SharedPreferencesUtils.init(this);
        registerActivityLifecycleCallbacks(ActivityManager.getAppInstance());
        // A method reference, so the token is read from storage on every request and a new login
        // takes effect without registering again.
        OkHttpConf.getInstance().setTokenSupplier(BizSharedPreferencesUtils::getToken);
        TEXT_TYPE = loadFont("front/DIN Condensed Bold.ttf", Typeface.DEFAULT);
        TEXT_SEMIBOLD = loadFont("front/Poppins-SemiBold.ttf", Typeface.DEFAULT_BOLD);
        TUIKit.init(this, UrlConstant.SDK_ID);
    }

    /**
     * createFromAsset throws a RuntimeException for a missing or unreadable asset, and the given
     * default is returned then.
     */
    private Typeface loadFont(String path, Typeface fallback) {
        try {
            return Typeface.createFromAsset(getAssets(), path);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(BizSharedPreferencesUtils.getToken());
    }

    public void setCommunityList(List<UserJoinSocialModel.DataBean.ListBean> list) {
        // Null is stored as an empty list so getCommunityList never returns null; a non-null list
        // is kept by reference.
        communityList = list == null ? new ArrayList<UserJoinSocialModel.DataBean.ListBean>() : list;
    }

    public List<UserJoinSocialModel.DataBean.ListBean> getCommunityList() {
        return communityList;
    }
}
