// Stand-in for Huawei's HMS push helper (HMSAgent): result of asking HMS for a push token.
package com.midelin.healthcontrol.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
