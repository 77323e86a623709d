// Stand-in for Huawei's HMS push helper (HMSAgent): accepts the calls, never connects, delivers nothing.
package com.midelin.healthcontrol.agent;

import android.app.Application;
import android.content.Context;

import com.midelin.healthcontrol.agent.common.handler.ConnectHandler;
import com.midelin.healthcontrol.agent.push.handler.GetTokenHandler;

public final class HMSAgent {

    public static void init(Application app) {
    }

    /** HMS is never reached here, so the handler is not called. */
    public static void connect(Context context, ConnectHandler handler) {
    }

    public static final class Push {

        public static void getToken(GetTokenHandler handler) {
        }
    }
}
