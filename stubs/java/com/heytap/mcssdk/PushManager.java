// Stand-in for OPPO push (com.heytap.mcssdk): there is no OPPO push service here; accepts calls, delivers nothing.
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.callback.PushAdapter;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void register(Context context, String appKey, String appSecret, PushAdapter callback) {
    }
}
