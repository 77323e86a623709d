package com.midelin.healthcontrol.utils.bluetoothutils.bleutils.callback;

/**
 * description ： BLE 连接回调
 */
public interface ConnectCallback {

    void onConnSuccess();

    // timeout 为 true 表示连接超时
    void onConnFailed(boolean timeout);
}
