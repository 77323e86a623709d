// Stand-in for Huawei's HMS push helper (HMSAgent): result of connecting to HMS.
package com.midelin.healthcontrol.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
