// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): one-key login is unavailable (as without a SIM), so the auth page never opens.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager {

    /** Result code of a failed attempt to open the auth page (1000 would mean the page is shown). */
    private static final int CODE_UNAVAILABLE = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
    }

    /** Answers on the main thread, after the caller has returned, as the SDK does. */
    public void openLoginAuth(boolean autoFinish, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        // In this stub autoFinish is ignored and loginListener is never called; the SDK reports a
        // one-key login tap through it.
        final String result = unavailableResult();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, result);
            }
        });
    }

    public void finishAuthActivity() {
    }

    public void setLoadingVisibility(boolean visible) {
    }

    private static String unavailableResult() {
        try {
            return new JSONObject()
                    .put("innerCode", CODE_UNAVAILABLE)
                    .put("innerDesc", "未检测到可用的SIM卡，一键登录不可用")
                    .put("token", "")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
