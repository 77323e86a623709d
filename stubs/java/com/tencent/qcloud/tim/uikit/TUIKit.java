// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): keeps the application context and logs in to the IM stand-in.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {
    private static Context appContext;

    public static void init(Context context, int sdkAppID) {
        // sdkAppID is ignored here; TUIKit itself uses it to initialize the IM SDK.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }
        });
    }
}
