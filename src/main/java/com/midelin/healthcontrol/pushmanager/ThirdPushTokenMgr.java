/*
 * Holds one process-wide push token and forwards it to the IM SDK's offline push manager.
 * setThirdPushToken must run first. While the token is null or empty, setPushTokenToTIM only logs
 * and returns, so it has to be called again once a token is stored. The SDK reports the result
 * asynchronously to the callback, which only logs success or the error code and description.
 */
package com.midelin.healthcontrol.pushmanager;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

/**
 * Keeps the phone vendor's push token and hands it to IM for offline pushes.
 */
public class ThirdPushTokenMgr {
    private static final String TAG = "ThirdPushTokenMgr";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking or null check.
     */
    private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    private String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return instance;
    }

    public void setThirdPushToken(String token) {
        thirdPushToken = token;
    }

    public void setPushTokenToTIM() {
        if (TextUtils.isEmpty(thirdPushToken)) {
            Logger.d(TAG, "no push token yet");
            return;
        }
        // Each call sends a new config built from the current token, so repeated calls resend it.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(new V2TIMOfflinePushConfig(0, thirdPushToken),
                new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Logger.d(TAG, "push token set");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Logger.d(TAG, "push token not set: " + code + " " + desc);
                    }
                });
    }
}
