// Stand-in for vivo push (com.vivo.push): accepts the calls, never registers, delivers nothing.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {

    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() throws VivoPushException {
    }

    /** Push is never turned on here, so the listener is not called. */
    public void turnOnPush(IPushActionListener listener) {
    }

    public String getRegId() {
        return null;
    }
}
